/*
 * String constants the XAL bridges share: child tag names, the text true, class names, attribute
 * names and event-handler attribute names.
 */
package com.obnonor.client.bridges.xal;

public interface XalTokens {
	String PANEL = "panel", BUTTON = "button", CELL = "cell", TRUE = "true";

	/**
	 * Class attribute values the test expects on the elements of the title bar and the three
	 * buttons.
	 */
	String CLASS_TITLE_BAR = "titleBar", CLASS_CLOSE_BUTTON = "closeButton",
		CLASS_MIN_BUTTON = "minimizeButton", CLASS_MAX_BUTTON = "maximizeButton";

	/**
	 * Literals are interned, so a bridge can match these with == against an event's interned name.
	 */
	String CLASSNAME = "class", X = "x", Y = "y", WIDTH = "width", HEIGHT = "height", TITLE = "title",
		IMAGE_ICON = "icon", IMAGE_MIN = "minimizeImage", IMAGE_MAX = "maximizeImage",
		IMAGE_RESTORE = "restoreImage", IMAGE_CLOSE = "closeImage", RESIZABLE = "resizable",
		MINIMIZABLE = "minimizable", MAXIMIZABLE = "maximizable", CLOSABLE = "closable",
		MINIMIZED = "minimized", MAXIMIZED = "maximized", CENTERED = "centered",
		TITLE_BACKGROUND = "titleBackground", TITLE_FOREGROUND = "titleForeground", MARGIN = "margin",
		DROPPABLE = "droppable", SHOW_TITLE_BAR = "showTitleBar", EDITABLE = "editable";

	/**
	 * An element's value under each of these names is the handler that fireEvent looks up by type.
	 */
	String ON_WINDOW_CLOSE = "onWindowClose", ON_WINDOW_CLOSING = "onWindowClosing",
		ON_WINDOW_MINIMIZE = "onWindowMinimize", ON_WINDOW_MINIMIZING = "onWindowMinimizing",
		ON_WINDOW_MAXIMIZE = "onWindowMaximize", ON_WINDOW_MAXIMIZING = "onWindowMaximizing",
		ON_WINDOW_RESTORE = "onWindowRestore", ON_WINDOW_RESTORING = "onWindowRestoring",
		ON_CONTEXT_MENU = "onContextMenu";
}
