/*
 * Narrow session view that gives bridges the display service holding the desktop container.
 */
package com.obnonor.client;

public interface ClientSession {
	DisplayService getDisplayService();
}
