/*
 * Runnable demo: builds a desktop JFrame and a window element with title, bounds and close
 * handlers over a panel holding a button and a cell, then binds it with a WindowBridge on the
 * event thread.
 */
package com.obnonor.example;

import com.obnonor.client.*;
import com.obnonor.client.bridges.xal.WindowBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.*;
import java.awt.EventQueue;
import javax.swing.JFrame;

// The host's part; prints what the window writes back.
public class WindowExample implements AttributeChangeListener {
	/**
	 * Returning null lets the close go ahead, as a null answer does in the bridge tests.
	 */
	public static Object closing(ClientEvent event) {
		System.out.println("closing: allowed");
		return null;
	}

	public static Object closed(ClientEvent event) {
		System.out.println("closed");
		// Ends the program once the window has closed.
		System.exit(0);
		return null;
	}

	public void attributeSet(AttributeChangeEvent event) {
		System.out.println(event.getName() + "=" + event.getNewValue());
	}

	public void onAttributeRemoved(AttributeChangeEvent event) {
		System.out.println(event.getName() + " removed");
	}

	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(() -> {
			JFrame host = new JFrame("desktop");
			// Null layout keeps the window at x 40, y 30 as its attributes give.
			host.getContentPane().setLayout(null);
			host.setSize(640, 480);
			Element window = new Element("window");
			String[] attributes = { "title", "Example", "x", "40px", "y", "30px", "width", "360px", "height", "240px",
				"onWindowClosing", "com.obnonor.example.WindowExample.closing",
				"onWindowClose", "com.obnonor.example.WindowExample.closed" };
			for (int i = 0; i < attributes.length; i += 2) {
				window.setAttribute(attributes[i], attributes[i + 1]);
			}
			Element panel = new Element("panel");
			panel.appendChild(new Element("button"));
			panel.appendChild(new Element("cell"));
			window.appendChild(panel);
			// Added after the initial attributes, so only later changes, such as moves written
			// back, are printed.
			window.addAttributeListener(new WindowExample());
			new WindowBridge().init(new ClientSessionImpl(host.getContentPane(), "file:./"), window);
			host.setVisible(true);
		});
	}
}
