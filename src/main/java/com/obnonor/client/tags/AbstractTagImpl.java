/*
 * Base of the tag bridges: init(session, element) must run first, binding both and subscribing to
 * the element's attribute changes, which unload undoes. attributeSet and onAttributeRemoved do
 * nothing here, for subclasses to override. It also runs handler methods named by string through
 * reflection, and writes attributes back only while the thread's synchronization state allows.
 */
package com.obnonor.client.tags;

import com.obnonor.client.*;
import com.obnonor.client.xml.ThreadBasedSynchronizer;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.AttributeChangeListener;

public class AbstractTagImpl implements AttributeChangeListener {
	private ClientSessionImpl session;
	private Element element;

	public void init(ClientSessionImpl session, Element element) {
		this.session = session;
		this.element = element;
		// Calling the no-argument init last lets subclass overrides use the session and element.
		init();
	}

	public void init() {
		element.addAttributeListener(this);
	}

	public void unload() {
		element.removeAttributeListener(this);
	}

	public Element getElement() {
		return element;
	}

	public ClientSession getSession() {
		return session;
	}

	public UiContentHandler getUiContentHandler() {
		return session.getUiContentHandler();
	}

	public String getUrlContext() {
		return session.getUrlContext(Thread.currentThread());
	}

	public void attributeSet(AttributeChangeEvent event) {
	}

	public void onAttributeRemoved(AttributeChangeEvent event) {
	}

	// a handler is package.Class.method: a public static method taking a ClientEvent
	public Object fireEvent(String type, String handler, Element elem, ClientEvent event) {
		int dot = handler.lastIndexOf('.');
		try {
			return Class.forName(handler.substring(0, dot)).getMethod(handler.substring(dot + 1), ClientEvent.class)
					.invoke(null, event != null ? event : new ClientEvent(elem));
		} catch (Exception e) {
			// Every failure inside comes out as RuntimeException with the handler as message: no
			// dot, a missing class or method, or an exception the handler throws.
			throw new RuntimeException(handler, e);
		}
	}

	protected void writeBackAttribute(String name, String value) {
		if (ThreadBasedSynchronizer.isSynchronizing()) {
			element.setAttribute(name, value);
		}
	}

	protected void writeBackRemoveAttribute(String name) {
		if (ThreadBasedSynchronizer.isSynchronizing()) {
			element.removeAttribute(name);
		}
	}
}
