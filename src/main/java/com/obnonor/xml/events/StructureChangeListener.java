/*
 * Receives child additions and removals, after the element's children list has changed.
 */
package com.obnonor.xml.events;

public interface StructureChangeListener {
	void onChildAdded(StructureChangeEvent event);

	void onChildRemoved(StructureChangeEvent event);
}
