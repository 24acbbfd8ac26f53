/*
 * Bridge whose UI component is a new ButtonComponent, made when init finds none set.
 */
package com.obnonor.client.bridges.xal;

import com.obnonor.client.tags.AwtComponentBridge;

import unnamed.ButtonComponent;

public class ButtonBridge extends AwtComponentBridge {
	protected void createUiComponent() {
		setUiComponent(new ButtonComponent());
	}
}
