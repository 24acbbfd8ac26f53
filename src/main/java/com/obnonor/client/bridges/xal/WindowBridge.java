/*
 * Binds a WindowFrame to an element and keeps the two in step. Attribute changes on the element
 * become calls on the frame, and child bridges are placed in the frame's content pane. In the
 * other direction, window events are fired as script events, and state, position and size changes
 * are written back as attributes. setUiComponent does its wiring only on the first call, adding
 * bridges for the close, minimize and maximize buttons and the title bar and registering this
 * bridge as a listener; unload removes those listeners. While initial attributes are parsed,
 * minimize and maximize only record the wanted state, which is applied once parsing ends.
 */
package com.obnonor.client.bridges.xal;

import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.xal.LayoutBridge;
import com.obnonor.client.tags.xal.XalAttributeConverter;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.StructureChangeEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import unnamed.PanelComponent;
import unnamed.WindowEventListener;
import unnamed.WindowEvent;
import unnamed.WindowFrame;

public class WindowBridge extends PanelBridge implements WindowEventListener {
	//
	// Fields
	//
	private ButtonBridge closeButton;
	private ButtonBridge minButton;
	private ButtonBridge maxButton;
	private PanelBridge titleBar;
	
	/**
	 * Kept so that unload can remove the same listener instance that createUiComponent attached.
	 */
	private ComponentListener componentListener;
	
	/**
	 * True only while super.parseInitialAttributes runs; minimize, maximize and restore then only
	 * record initialState instead of acting on the frame.
	 */
	private boolean initializing = false;
	// window state: 1 = minimized, 2 = maximized, 3 = normal
	private int initialState = 3;
	
	/**
	 * The frame is installed through setUiComponent first, so its child bridges exist before the
	 * position and size write-back listener is attached.
	 */
	protected void createUiComponent(){
		WindowFrame frame = new WindowFrame(getApplicationContext());
		setUiComponent(frame);
		componentListener = new WindowComponentListener(this);
		frame.addComponentListener(componentListener);
	}
	
	/**
	 * For example, an element with maximized set to true makes maximize store 2 during parsing;
	 * once the flag is cleared, maximize runs again and now acts on the frame, after all other
	 * attributes are applied.
	 */
	protected void parseInitialAttributes( Element elem ) {
		initializing = true;
		super.parseInitialAttributes( elem );
		initializing = false;
		// State 3 is normal, so nothing needs applying.
		if(initialState != 3) {
			WindowFrame frame = (WindowFrame) getUiComponent();
			if(initialState == 2) {
				maximize(frame);
			} else {
				minimize(frame);
			}
		}
	}
	
	public void setUiComponent ( PanelComponent newWindow ) {
		// Only the first call wires anything, so child bridges and listeners are never created
		// twice.
		if( getUiComponent() == null ) {
			super.setUiComponent(newWindow);
			WindowFrame window = (WindowFrame) newWindow;
			closeButton = new ButtonBridge();
			configureChildBridge(closeButton, window.getCloseButton(), XalTokens.BUTTON, XalTokens.CLASS_CLOSE_BUTTON);
			minButton = new ButtonBridge();
			configureChildBridge(minButton, window.getMinimizeButton(), XalTokens.BUTTON, XalTokens.CLASS_MIN_BUTTON);
			maxButton = new ButtonBridge();
			configureChildBridge(maxButton, window.getMaximizeButton(), XalTokens.BUTTON, XalTokens.CLASS_MAX_BUTTON);
			titleBar = new PanelBridge();
			configureChildBridge(titleBar, window.getTitleBar(), XalTokens.PANEL, XalTokens.CLASS_TITLE_BAR);
			window.addWindowEventListener(this);
			
			// listen for structure changes of the window's content pane
			window.getContentPane().addStructureListener(this);
			// componentBridgeAdded relies on this BorderLayout, because it adds every child with
			// the CENTER constraint.
			setupWindowContentPane();
		}
	}

	protected void setupWindowContentPane(){
		((WindowFrame)getUiComponent()).getContentPane().setLayout(new BorderLayout());
	}	
	
	/**
	 * Removes the three listeners attached at creation before the superclass unloads.
	 */
	public void unload(){
		WindowFrame winFrame = (WindowFrame)getUiComponent();
		winFrame.removeWindowEventListener(this);
		winFrame.getContentPane().removeStructureListener(this);
		winFrame.removeComponentListener(componentListener);
		super.unload();
	}
	
	public void componentBridgeAdded ( 
		StructureChangeEvent event, AwtComponentBridge newChild ) {
		// The child's index in the element is translated into a container index, so the children
		// keep their element order in the pane.
		Container contentPane = ((WindowFrame) getUiComponent()).getContentPane();
		contentPane.add(newChild.getUiComponent(), BorderLayout.CENTER, 
			translateIndexToContainerIndex ( event.getIndex(), contentPane ) );
	}
	
	public void layoutBridgeAdded ( 
		StructureChangeEvent event, LayoutBridge bridge ) {
	}
	
	/**
	 * Outside parsing this calls the frame directly; during parsing it only records state 1.
	 */
	private void minimize(WindowFrame window) {
		if(initializing) {
			initialState = 1;
		} else {
			window.setMinimized(false);
		}
	}
	
	private void maximize(WindowFrame window) {
		if(initializing) {
			initialState = 2;
		} else {
			window.setMaximized(false);
		}
	}
	
	private void restore(WindowFrame window) {
		if(initializing) {
			initialState = 3;
		} else {
			window.setNormal(false);
		}
	}
			
	/**
	 * Names are compared by reference, so only names that are the same String instances as the
	 * XalTokens constants match; any other name goes to PanelBridge.
	 */
	public void attributeSet( AttributeChangeEvent event ) {
		String name = event.getName();
		String value = event.getNewValue();
		WindowFrame window = (WindowFrame) getUiComponent();
		if(name == XalTokens.TITLE) {
			window.setTitle(value);
			
		} else if(name == XalTokens.IMAGE_MIN) {
			window.setMinimizeImage(loadImage(value));
		} else if(name == XalTokens.IMAGE_MAX) {
			window.setMaximizeImage(loadImage(value));
		} else if(name == XalTokens.IMAGE_CLOSE) {
			window.setCloseImage(loadImage(value));
		} else if(name == XalTokens.IMAGE_RESTORE) {
			window.setRestoreImage(loadImage(value));
		} else if(name == XalTokens.IMAGE_ICON) {
			window.setIconImage(loadImage(value));
			
		} else if(name == XalTokens.RESIZABLE) {
			window.setResizable(AttributeConverter.toBoolean(value));
		} else if(name == XalTokens.MINIMIZABLE) {
			window.setMinimizable(AttributeConverter.toBoolean(value));
		} else if(name == XalTokens.MAXIMIZABLE) {
			window.setMaximizable(AttributeConverter.toBoolean(value));
		} else if(name == XalTokens.CLOSABLE) {
			window.setClosable(AttributeConverter.toBoolean(value));
		
		} else if(name == XalTokens.MINIMIZED) {
			// A false value restores the window only if it is currently minimized (state 1), so
			// clearing minimized leaves a maximized window as it is.
			if(AttributeConverter.toBoolean(value)) {
				minimize(window);
			} else if(window.getState() == 1) {
				restore(window);
			}
		} else if(name == XalTokens.MAXIMIZED) {
			// Likewise, clearing maximized restores the window only from state 2.
			if(AttributeConverter.toBoolean(value)) {
				maximize(window);
			} else if(window.getState() == 2) {
				restore(window);
			}
		} else if(name == XalTokens.CENTERED) {
			window.setCentered(AttributeConverter.toBoolean(value));
		 
		} else if(name == XalTokens.TITLE_BACKGROUND) {
			window.getTitleBar().setBackgroundPattern(loadPattern(value));
		} else if(name == XalTokens.TITLE_FOREGROUND) {
			window.getTitleBar().setForeground(XalAttributeConverter.toColor(value));
		} else if(name == XalTokens.MARGIN) {
			// The margin goes to the content pane's layout, not the frame, so it insets the
			// children.
			window.getContentPane().getContentLayout().setMargins(XalAttributeConverter.toBoundingMeasures(value));
		
		} else if(name == XalTokens.DROPPABLE) {
			window.getContentPane().setDroppable(AttributeConverter.toBoolean(value));
		} else if(name == XalTokens.SHOW_TITLE_BAR) {
			window.getTitleBar().setVisible(AttributeConverter.toBoolean(value));
		
		} else {
			super.attributeSet( event );
		}
	}	
	
	public void onAttributeRemoved(AttributeChangeEvent event){
		String name = event.getName();
		WindowFrame window = (WindowFrame) getUiComponent();
		
		// Only the title is cleared here; the removal of any other attribute is left to the
		// superclass.
		if(name == XalTokens.TITLE) {
			window.setTitle(null);			
		} else {
			super.onAttributeRemoved(event);
		}
	}
	
	public void componentBridgeRemoved ( 
		StructureChangeEvent event, AwtComponentBridge oldChild ) {
		((WindowFrame) getUiComponent()).getContentPane().remove(oldChild.getUiComponent());
	}
	
	public void layoutBridgeRemoved ( 
		StructureChangeEvent event, LayoutBridge bridge ) {
	}

	// WindowEventListener methods	
	public void windowClosed(WindowEvent event) {
		// The close event fires first; the element is then detached from its parent, and an
		// element without a parent is left in place.
		fireEvent(XalTokens.ON_WINDOW_CLOSE, null);
		Element elem = getElement();
		if(elem.getParent() != null) {
			elem.getParent().removeChild(elem);
		}
	}

	public void windowClosing(WindowEvent event) {
		// Only a handler that returns Boolean false vetoes the close; null or any other result
		// closes the frame.
		Object obj = fireEvent(XalTokens.ON_WINDOW_CLOSING, null);
		if(obj instanceof Boolean && ! ((Boolean) obj).booleanValue()) {
			event.consume();
		} else {
			WindowFrame window = (WindowFrame) getUiComponent();
			window.close();
		}
	}
	
	public void windowMinimizing(WindowEvent event) {
		Object obj = fireEvent(XalTokens.ON_WINDOW_MINIMIZING, null);
		if(obj instanceof Boolean && ! ((Boolean) obj).booleanValue()) {
			event.consume();
		}
	}
	
	/**
	 * Even when the handler returns false, the state is still written back, so the element records
	 * minimized true and drops maximized.
	 */
	public void windowMinimized(WindowEvent event) {
		Object obj = fireEvent(XalTokens.ON_WINDOW_MINIMIZE, null);
		if(obj instanceof Boolean && ! ((Boolean) obj).booleanValue()) {
			event.consume();
		}
		writeBackRemoveAttribute(XalTokens.MAXIMIZED);
		writeBackAttribute(XalTokens.MINIMIZED, XalTokens.TRUE);
	}
	
	public void windowMaximizing(WindowEvent event) {
		Object obj = fireEvent(XalTokens.ON_WINDOW_MAXIMIZING, null);
		if(obj instanceof Boolean && ! ((Boolean) obj).booleanValue()) {
			event.consume();
		}
	}
	
	public void windowMaximized(WindowEvent event) {
		Object obj = fireEvent(XalTokens.ON_WINDOW_MAXIMIZE, null);
		if(obj instanceof Boolean && ! ((Boolean) obj).booleanValue()) {
			event.consume();
		}
		writeBackRemoveAttribute(XalTokens.MINIMIZED);
		writeBackAttribute(XalTokens.MAXIMIZED, XalTokens.TRUE);
	}
	
	public void windowRestoring(WindowEvent event) {
		Object obj = fireEvent(XalTokens.ON_WINDOW_RESTORING, null);
		if(obj instanceof Boolean && ! ((Boolean) obj).booleanValue()) {
			event.consume();
		}
	}
	
	/**
	 * A restore clears both state attributes, leaving the element in normal state.
	 */
	public void windowRestored(WindowEvent event) {
		Object obj = fireEvent(XalTokens.ON_WINDOW_RESTORE, null);
		if(obj instanceof Boolean && ! ((Boolean) obj).booleanValue()) {
			event.consume();
		}
		writeBackRemoveAttribute(XalTokens.MINIMIZED);
		writeBackRemoveAttribute(XalTokens.MAXIMIZED);
	}

	/**
	 * Writes the frame's position and size back as pixel attributes; for example, a move to (120,
	 * 40) writes x "120px" and y "40px". Hide and show events are ignored.
	 */
	private static class WindowComponentListener implements ComponentListener {
		//
		// MEMBER VARIABLES
		//
		private final WindowBridge bridge;
		
		//
		// CONSTRUCTORS
		//

		private WindowComponentListener ( WindowBridge bridge ) {
			this.bridge = bridge;
		}
		
		//
		// LISTENER METHODS
		//
		public void componentHidden ( ComponentEvent event ) {
		}
		
		public void componentShown (ComponentEvent event) {
		}
		
		public void componentMoved ( ComponentEvent event ) {
			Component window = event.getComponent();
			this.bridge.writeBackAttribute( XalTokens.X, "" + 
				window.getLocation().x + "px" );
			this.bridge.writeBackAttribute( XalTokens.Y, "" + 
				window.getLocation().y + "px" );
		}
		
		public void componentResized ( ComponentEvent event ) {
			Component window = event.getComponent();
			this.bridge.writeBackAttribute( XalTokens.WIDTH, "" + 
				window.getSize().width + "px" );
			this.bridge.writeBackAttribute( XalTokens.HEIGHT, "" + 
				window.getSize().height + "px" );
		}
	}
}
