/*
 * Receives an element's attribute sets and removals; a removal's event carries a null value.
 */
package com.obnonor.xml.events;

public interface AttributeChangeListener {
	void attributeSet(AttributeChangeEvent event);

	void onAttributeRemoved(AttributeChangeEvent event);
}
