/*
 * Mirrors a panel element as a PanelComponent holding the components of its child elements. init
 * subscribes to structure changes and replays each existing child as an added one; a panel, button
 * or cell child gets a new bridge, kept under its element so removal can find and unload it. x, y,
 * width and height move or resize the component in pixels; other attributes go to the base class.
 */
package com.obnonor.client.bridges.xal;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.xal.XalAttributeConverter;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.*;

import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.PanelComponent;

public class PanelBridge extends AwtComponentBridge implements StructureChangeListener {
	private final Hashtable childBridges = new Hashtable();

	protected void createUiComponent() {
		setUiComponent(new PanelComponent());
	}

	public void init() {
		super.init();
		Element elem = getElement();
		elem.addStructureListener(this);
		Vector children = elem.getChildren();
		for (int i = 0; i < children.size(); i++) {
			onChildAdded(new StructureChangeEvent(elem, (Element) children.elementAt(i), i));
		}
	}

	public void unload() {
		getElement().removeStructureListener(this);
		super.unload();
	}

	public void attributeSet(AttributeChangeEvent event) {
		String name = event.getName();
		Component c = getUiComponent();
		if (name == XalTokens.X) {
			c.setLocation(XalAttributeConverter.toPixels(event.getNewValue()), c.getY());
		} else if (name == XalTokens.Y) {
			c.setLocation(c.getX(), XalAttributeConverter.toPixels(event.getNewValue()));
		} else if (name == XalTokens.WIDTH) {
			c.setSize(XalAttributeConverter.toPixels(event.getNewValue()), c.getHeight());
		} else if (name == XalTokens.HEIGHT) {
			c.setSize(c.getWidth(), XalAttributeConverter.toPixels(event.getNewValue()));
		} else {
			super.attributeSet(event);
		}
	}

	public void onChildAdded(StructureChangeEvent event) {
		String tag = event.getChild().getLocalName();
		AwtComponentBridge bridge;
		if (tag.equals(XalTokens.PANEL)) {
			bridge = new PanelBridge();
		} else if (tag.equals(XalTokens.BUTTON)) {
			bridge = new ButtonBridge();
		} else if (tag.equals(XalTokens.CELL)) {
			bridge = new XalCellRendererBridge();
		} else {
			// Any other tag gets no bridge and no component, so element indexes can run past the
			// container's component count.
			return;
		}
		// init makes the child's component, which componentBridgeAdded then inserts.
		bridge.init((ClientSessionImpl) getSession(), event.getChild());
		childBridges.put(event.getChild(), bridge);
		componentBridgeAdded(event, bridge);
	}

	public void onChildRemoved(StructureChangeEvent event) {
		AwtComponentBridge bridge = (AwtComponentBridge) childBridges.remove(event.getChild());
		// Null for a child whose tag got no bridge, which is then ignored.
		if (bridge != null) {
			componentBridgeRemoved(event, bridge);
			bridge.unload();
		}
	}

	public void componentBridgeAdded(StructureChangeEvent event, AwtComponentBridge newChild) {
		Container panel = (Container) getUiComponent();
		panel.add(newChild.getUiComponent(), translateIndexToContainerIndex(event.getIndex(), panel));
	}

	public void componentBridgeRemoved(StructureChangeEvent event, AwtComponentBridge oldChild) {
		((Container) getUiComponent()).remove(oldChild.getUiComponent());
	}

	protected int translateIndexToContainerIndex(int index, Container container) {
		// Container.add rejects a position past the count. Example: children panel and an unknown
		// tag, then a button at index 2 into a one-component container: min(2, 1) = 1 appends it.
		return Math.min(index, container.getComponentCount());
	}

	protected void configureChildBridge(AwtComponentBridge bridge, Component peer, String tag, String className) {
		// A fresh element holding only the class lets that class's styles configure an existing
		// part component; setting the peer first keeps init from making a new one.
		Element elem = new Element(tag);
		elem.setAttribute(XalTokens.CLASSNAME, className);
		bridge.setUiComponent(peer);
		bridge.init((ClientSessionImpl) getSession(), elem);
	}
}
