/*
 * Holds one client session's services: the display service around the desktop container, the style
 * configuration and the peer-to-bridge registry, each made once and returned as the same object
 * every time. It also keeps a URL context per thread, which falls back to the document URL.
 */
package com.obnonor.client;

import java.awt.Container;
import java.util.Hashtable;

public class ClientSessionImpl implements ClientSession {
	private final DisplayService displayService;
	private final SystemConfig systemConfig = new SystemConfig();
	private final UiContentHandler uiContentHandler = new UiContentHandler();
	private final String documentUrl;
	private final Hashtable urlContexts = new Hashtable();

	public ClientSessionImpl(Container desktop, String documentUrl) {
		this.displayService = new DisplayService(desktop);
		this.documentUrl = documentUrl;
	}

	public DisplayService getDisplayService() {
		return displayService;
	}

	public SystemConfig getSystemConfig() {
		return systemConfig;
	}

	public UiContentHandler getUiContentHandler() {
		return uiContentHandler;
	}

	public String getUrlContext(Thread thread) {
		String url = (String) urlContexts.get(thread);
		return url != null ? url : documentUrl;
	}

	/**
	 * Hashtable rejects null, so a null url throws NullPointerException; an entry stays until
	 * resetUrlContext removes it.
	 */
	public void setUrlContext(Thread thread, String url) {
		urlContexts.put(thread, url);
	}

	public void resetUrlContext(Thread thread) {
		urlContexts.remove(thread);
	}
}
