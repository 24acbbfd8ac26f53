/*
 * Holds the session's single XalSystem of style classes.
 */
package com.obnonor.client;

public class SystemConfig {
	private final XalSystem xalSystem = new XalSystem();

	public XalSystem getXalSystem() {
		return xalSystem;
	}
}
