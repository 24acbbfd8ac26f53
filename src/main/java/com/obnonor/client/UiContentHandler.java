/*
 * Maps each UI component to the bridge registered for it, so code holding only a component can
 * reach its element; registering the same peer again replaces the bridge.
 */
package com.obnonor.client;

import com.obnonor.client.tags.AbstractTagImpl;

import java.util.Hashtable;

public class UiContentHandler {
	private final Hashtable handlers = new Hashtable();

	public void registerPeer(Object peer, AbstractTagImpl handler) {
		handlers.put(peer, handler);
	}

	public void unregisterPeer(Object peer) {
		handlers.remove(peer);
	}

	public AbstractTagImpl getHandlerForPeer(Object peer) {
		return (AbstractTagImpl) handlers.get(peer);
	}
}
