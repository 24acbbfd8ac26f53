/*
 * Contract for cell bridges: an editable flag, whether one was set, and context-menu handling.
 */
package com.obnonor.client.bridges;

import unnamed.PopupMenu;

public interface CellRendererBridge {
	boolean isEditable();

	boolean isEditableSet();

	void onContextMenu(Object obj, PopupMenu popup, Object[] clickInfo);
}
