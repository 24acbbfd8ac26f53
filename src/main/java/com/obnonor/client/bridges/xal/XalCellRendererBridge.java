/*
 * Cell renderer bridge built on ToggleButtonBridge. It keeps the editable attribute locally
 * instead of passing it on, and applies style-class properties for attributes the element lacks.
 * Event handlers are looked up on the element first and then on its style class, and context-menu
 * events carry table click details. refreshStyles pushes a synchronization state, freezes UI
 * updates and resets the thread's URL context, and undoes all three in its finally block.
 */
package com.obnonor.client.bridges.xal;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.bridges.CellRendererBridge;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.xml.ThreadBasedSynchronizer;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;

import java.util.Enumeration;
import java.util.Hashtable;

import unnamed.PopupMenu;
import unnamed.TableColumn;
import unnamed.TableModel;
import unnamed.TableRow;

class XalCellRendererBridge extends ToggleButtonBridge implements CellRendererBridge {
	//
	// Fields
	//
	private boolean editable = false;
	/**
	 * Tells an explicit editable="false" apart from an attribute that was never set.
	 */
	private boolean editableSet = false;

	private static final String COLUMN_INDEX_KEY = "columnIndex";
	private static final String COLUMN_ID_KEY = "columnId";
	private static final String ROW_ID_KEY = "rowId";
	private static final String ROW_KEY = "row";
	private static final String COLUMN_KEY = "column";
	
	public boolean isEditable() {
		return editable;
	}
	
	public boolean isEditableSet() {
		return editableSet;
	}
	
	//
	// Bridge Methods
	//
	public void init() {
		// Both flags are reset before super.init, so a reused bridge forgets the previous
		// element's editable setting.
		this.editable = false;
		this.editableSet = false;
		super.init();
	}
	
	public void attributeSet( AttributeChangeEvent change ) {
		if(change.getName() == XalTokens.EDITABLE) {
			// Only the exact string "true" gives true; any other value, including null, gives
			// false, and the superclass never sees this attribute.
			editable = "true".equals( change.getNewValue() );
			editableSet = true;
      return;
		}
		super.attributeSet( change );
	}

	public void beforeAttributeSet( AttributeChangeEvent change ) {
	}

    protected void refreshStyles() {
    	String origUrl = null;

        ThreadBasedSynchronizer.pushSynchronizationState(false);

        try {
            // The original context is saved and restored in the finally block, but only if it was
            // not null.
            origUrl = getUrlContext();
            ((ClientSessionImpl) getSession()).resetUrlContext(Thread.currentThread());
            getSession().getDisplayService().freezeUiUpdates(true);

            // apply the class styles for attributes not set on the element
	    	Element elem = getElement();
            Hashtable styleProperties = ((ClientSessionImpl)getSession()).getSystemConfig().getXalSystem()
                    .getStyleProperties(elem, elem.getAttribute(XalTokens.CLASSNAME));
    		Enumeration keys = styleProperties.keys();
    		while(keys.hasMoreElements()) {
                String propName = (String)keys.nextElement();
                String propValue = (String)styleProperties.get(propName);
                try {
                    // Only attributes missing from the element receive the style value, so
                    // explicit attributes win; a failure on one property is caught and the loop
                    // moves on to the next.
                    if(elem.getAttribute(propName) == null) {
                        AttributeChangeEvent attrChange = new AttributeChangeEvent(elem, propName, propValue);
                        attributeSet(attrChange);
                    }
                } catch (Exception e) {
                }
            }
        } finally {
            // restore the sync state and freeze state which was before 
            // refreshStyles
            ThreadBasedSynchronizer.popSynchronizationState(false);
            getSession().getDisplayService().freezeUiUpdates(false);
            if (origUrl != null) {
                ((ClientSessionImpl) getSession()).setUrlContext(Thread.currentThread(), origUrl);
            }
        }

    }

	/**
	 * Returns null without running anything when neither the element nor its style class defines a
	 * handler for the type.
	 */
	public Object fireEvent(String type, ClientEvent evt) {
		Element elem = getElement();
		
		// try an explicitly specified event handler
		String value = elem.getAttribute( type );

		// otherwise fall back to a handler defined by the element's style class
		if (value == null) {
			value = ((ClientSessionImpl)getSession()).getSystemConfig().getXalSystem()
					.getStyleEventHandler(elem, elem.getAttribute(XalTokens.CLASSNAME), type);
		}
	    Object retval = null;

	    if (value != null) {
	        retval = this.fireEvent(type, value, elem, evt);
	    }

	    return retval;
	}		
	
    /**
     * Fires the context menu event for the clicked element.
     */
    public void onContextMenu(Object obj, PopupMenu popup, Object[] clickInfo) {
        Element elem = getElement();

        // The target is the element of obj when obj is an Element, or the element of its peer
        // handler; when obj is null, is this renderer's own component, or has no handler, the
        // renderer's own element is used.
        if (obj != null && obj != this.getUiComponent()) {
            if (obj instanceof Element) {
                elem = (Element)obj;
            } else {
                AbstractTagImpl handler = this.getUiContentHandler().getHandlerForPeer(obj);

                if (handler != null)
                    elem = handler.getElement();
            }
        }
        
        String eventFn = elem.getAttribute(XalTokens.ON_CONTEXT_MENU);
        // Only an explicit attribute counts here; unlike fireEvent, no style-class handler is
        // consulted.
        if (eventFn == null) {
            return;
        }
        
        ClientEvent evObj = new ClientEvent(elem);
        
        // clickInfo holds the column at index 1, the row at 2 and the table model at 3. The column
        // index is sent both as an Integer attribute and as a string parameter, so index 2 gives 2
        // and "2".
        if (clickInfo != null) {
            TableColumn colObj = (TableColumn)clickInfo[1];        
            addEventInfo(evObj, colObj, COLUMN_KEY, COLUMN_ID_KEY);
                                                    
            TableRow rowObj = (TableRow)clickInfo[2];
            addEventInfo(evObj, rowObj, ROW_KEY, ROW_ID_KEY);
            
            TableModel tableModel = (TableModel)clickInfo[3];
            Integer clickIndex = new Integer(tableModel.getColumnIndex(colObj));
            evObj.setAttribute(COLUMN_INDEX_KEY, clickIndex);
            evObj.setParameter(COLUMN_INDEX_KEY, clickIndex.toString());
            
        }
        if (popup != null) {
            // The popup's id attribute is passed to the handler as the popupId parameter.
            Element popupElem = getUiContentHandler().getHandlerForPeer(popup).getElement();            
            evObj.setParameter("popupId", popupElem.getAttribute("id"));            
        }
        fireEvent(XalTokens.ON_CONTEXT_MENU, elem.getAttribute(XalTokens.ON_CONTEXT_MENU), elem, evObj);
    }	
}
