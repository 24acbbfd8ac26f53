package com.obnonor.client;

import java.awt.Container;

public class DisplayService {
	private final Container applicationContext;
	private int freezeCount;

	public DisplayService(Container applicationContext) {
		this.applicationContext = applicationContext;
	}

	public Container getApplicationContext() {
		return applicationContext;
	}

	// Freezes nest; the last unfreeze lays out and repaints the desktop.
	public void freezeUiUpdates(boolean freeze) {
		if (freeze) {
			freezeCount++;
		} else if (--freezeCount == 0) {
			applicationContext.validate();
			applicationContext.repaint();
		}
	}
}
