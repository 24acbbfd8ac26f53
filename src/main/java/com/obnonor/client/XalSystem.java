/*
 * Stores style classes, each a table from attribute name to value, keyed by the class name an
 * element gives.
 */
package com.obnonor.client;

import com.obnonor.xml.Element;

import java.util.Hashtable;

public class XalSystem {
	private final Hashtable styles = new Hashtable();

	public void setStyle(String className, Hashtable properties) {
		styles.put(className, properties);
	}

	public Hashtable getStyleProperties(Element elem, String className) {
		// A null or unknown class gives a fresh empty table, so callers never get null.
		Hashtable properties = className == null ? null : (Hashtable) styles.get(className);
		return properties != null ? properties : new Hashtable();
	}

	public String getStyleEventHandler(Element elem, String className, String type) {
		return (String) getStyleProperties(elem, className).get(type);
	}
}
