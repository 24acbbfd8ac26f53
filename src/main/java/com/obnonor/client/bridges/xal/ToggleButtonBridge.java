/*
 * Button bridge that makes a ToggleButtonComponent instead of a plain button.
 */
package com.obnonor.client.bridges.xal;

import unnamed.ToggleButtonComponent;

public class ToggleButtonBridge extends ButtonBridge {
	protected void createUiComponent() {
		setUiComponent(new ToggleButtonComponent());
	}
}
