/*
 * Reports a child added to or removed from the source parent; the index is the new last slot on
 * add and the child's former slot on removal.
 */
package com.obnonor.xml.events;

import com.obnonor.xml.Element;

import java.util.EventObject;

public class StructureChangeEvent extends EventObject {
	private final Element child;
	private final int index;

	public StructureChangeEvent(Element parent, Element child, int index) {
		super(parent);
		this.child = child;
		this.index = index;
	}

	public Element getChild() {
		return child;
	}

	public int getIndex() {
		return index;
	}
}
