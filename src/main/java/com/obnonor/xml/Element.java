/*
 * A mutable XML-like node: a local name, a parent link, ordered children and string attributes.
 * Each change updates the node first and then tells its listeners synchronously on the calling
 * thread, in registration order, so they see the new state; attribute listeners hear sets and
 * removals, structure listeners hear child additions and removals.
 */
package com.obnonor.xml;

import com.obnonor.xml.events.*;

import java.util.*;
import java.util.function.Consumer;

public class Element {
	private final String localName;
	private Element parent;
	private final Vector children = new Vector();
	private final Hashtable attributes = new Hashtable();
	private final Vector attributeListeners = new Vector();
	private final Vector structureListeners = new Vector();

	public Element(String localName) {
		this.localName = localName;
	}

	public String getLocalName() {
		return localName;
	}

	public Element getParent() {
		return parent;
	}

	/**
	 * Returns the live list itself; PanelBridge.init reads it by index.
	 */
	public Vector getChildren() {
		return children;
	}

	public Enumeration getAttributeNames() {
		return attributes.keys();
	}

	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		// Hashtable rejects null, so a null value throws NullPointerException before any listener
		// runs; removeAttribute clears a value.
		attributes.put(name, value);
		AttributeChangeEvent event = new AttributeChangeEvent(this, name, value);
		tell(attributeListeners, listener -> ((AttributeChangeListener) listener).attributeSet(event));
	}

	public void removeAttribute(String name) {
		attributes.remove(name);
		AttributeChangeEvent event = new AttributeChangeEvent(this, name, null);
		tell(attributeListeners, listener -> ((AttributeChangeListener) listener).onAttributeRemoved(event));
	}

	public void appendChild(Element child) {
		child.parent = this;
		children.addElement(child);
		StructureChangeEvent event = new StructureChangeEvent(this, child, children.size() - 1);
		tell(structureListeners, listener -> ((StructureChangeListener) listener).onChildAdded(event));
	}

	public void removeChild(Element child) {
		// A child not in the list gives -1 here, and removeElementAt then throws.
		int index = children.indexOf(child);
		children.removeElementAt(index);
		child.parent = null;
		StructureChangeEvent event = new StructureChangeEvent(this, child, index);
		tell(structureListeners, listener -> ((StructureChangeListener) listener).onChildRemoved(event));
	}

	public void addAttributeListener(AttributeChangeListener listener) {
		// Vector keeps duplicates: a listener added twice hears each change twice, and one remove
		// drops only the first.
		attributeListeners.addElement(listener);
	}

	public void removeAttributeListener(AttributeChangeListener listener) {
		attributeListeners.removeElement(listener);
	}

	public void addStructureListener(StructureChangeListener listener) {
		structureListeners.addElement(listener);
	}

	public void removeStructureListener(StructureChangeListener listener) {
		structureListeners.removeElement(listener);
	}

	// from a copy: a listener may remove itself
	private static void tell(Vector listeners, Consumer tell) {
		for (Object listener : listeners.toArray()) {
			tell.accept(listener);
		}
	}
}
