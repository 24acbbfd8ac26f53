/*
 * Bridges one Element to one AWT component. init creates the component unless one was set,
 * registers it as this bridge's peer, replays the element's attributes and then style values it
 * lacks through attributeSet, and only then subscribes to later changes; unload undoes the
 * registration and subscription. Helpers resolve images against the URL context and fire handlers
 * named in the element's attributes.
 */
package com.obnonor.client.tags;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.bridges.xal.XalTokens;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;

import java.awt.*;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class AwtComponentBridge extends AbstractTagImpl {
	private Component uiComponent;

	protected abstract void createUiComponent();

	public Component getUiComponent() {
		return uiComponent;
	}

	public void setUiComponent(Component uiComponent) {
		this.uiComponent = uiComponent;
	}

	public void init() {
		// Keeps a component set before init, as configureChildBridge does.
		if (uiComponent == null) {
			createUiComponent();
		}
		getUiContentHandler().registerPeer(uiComponent, this);
		parseInitialAttributes(getElement());
		super.init();
	}

	public void unload() {
		getUiContentHandler().unregisterPeer(uiComponent);
		super.unload();
	}

	protected void parseInitialAttributes(Element elem) {
		Enumeration names = elem.getAttributeNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			attributeSet(new AttributeChangeEvent(elem, name, elem.getAttribute(name)));
		}
		refreshStyles();
	}

	// for attributes the element does not set itself
	protected void refreshStyles() {
		Element elem = getElement();
		Hashtable styleProperties = ((ClientSessionImpl) getSession()).getSystemConfig().getXalSystem()
				.getStyleProperties(elem, elem.getAttribute(XalTokens.CLASSNAME));
		Enumeration names = styleProperties.keys();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			// The element wins: with class c styled editable true and the element's editable
			// false, only false is applied.
			if (elem.getAttribute(name) == null) {
				attributeSet(new AttributeChangeEvent(elem, name, (String) styleProperties.get(name)));
			}
		}
	}

	public Object fireEvent(String type, ClientEvent event) {
		String handler = getElement().getAttribute(type);
		return handler == null ? null : fireEvent(type, handler, getElement(), event);
	}

	protected void addEventInfo(ClientEvent event, Object peer, String key, String idKey) {
		// The peer must be registered, or getHandlerForPeer gives null and this throws
		// NullPointerException.
		Element elem = getUiContentHandler().getHandlerForPeer(peer).getElement();
		event.setAttribute(key, elem);
		event.setParameter(idKey, elem.getAttribute("id"));
	}

	public Container getApplicationContext() {
		return getSession().getDisplayService().getApplicationContext();
	}

	protected Image loadImage(String url) {
		try {
			// A relative url resolves against the context: file:/doc/ and img/a.png give
			// file:/doc/img/a.png.
			return Toolkit.getDefaultToolkit().getImage(new URL(new URL(getUrlContext()), url));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(url, e);
		}
	}

	protected Image loadPattern(String url) {
		return loadImage(url);
	}
}
