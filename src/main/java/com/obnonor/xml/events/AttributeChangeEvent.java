/*
 * Reports that an attribute of the source Element was set, with its new value, or removed, with
 * null; a null name throws NullPointerException.
 */
package com.obnonor.xml.events;

import com.obnonor.xml.Element;

import java.util.EventObject;

public class AttributeChangeEvent extends EventObject {
	private final String name;
	private final String newValue;

	public AttributeChangeEvent(Element source, String name, String newValue) {
		super(source);
		// interned: the bridges compare names with ==
		this.name = name.intern();
		this.newValue = newValue;
	}

	public String getName() {
		return name;
	}

	public String getNewValue() {
		return newValue;
	}
}
