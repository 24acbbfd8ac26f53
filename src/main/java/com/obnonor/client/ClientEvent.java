/*
 * An event object handed to handler methods: its source is the Element whose handler runs, and it
 * carries two name maps, objects as attributes and strings as parameters, filled in before the
 * handler is called.
 */
package com.obnonor.client;

import com.obnonor.xml.Element;

import java.util.EventObject;
import java.util.HashMap;

// HashMap: values may be null
public class ClientEvent extends EventObject {
	private final HashMap attributes = new HashMap();
	private final HashMap parameters = new HashMap();

	public ClientEvent(Element source) {
		super(source);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setParameter(String name, String value) {
		parameters.put(name, value);
	}

	public String getParameter(String name) {
		return (String) parameters.get(name);
	}
}
