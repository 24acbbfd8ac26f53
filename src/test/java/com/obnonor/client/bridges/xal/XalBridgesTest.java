/*
 * Tests the XAL bridges on a Swing desktop: a WindowBridge with its WindowFrame, panel children
 * and cell bridges. Window tests run steps through run on the AWT event thread, drive the bridge
 * by setting attributes on its element and check the frame, or act on the frame and check what was
 * written back. Handler attributes point at record, which logs each event and returns answer.
 */
package com.obnonor.client.bridges.xal;

import static org.junit.Assert.*;

import com.obnonor.client.*;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.xml.ThreadBasedSynchronizer;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import java.awt.*;
import java.util.*;
import javax.swing.JPanel;
import org.junit.Test;
import unnamed.*;
import unnamed.PopupMenu;

public class XalBridgesTest {
	/**
	 * fireEvent splits this at the last dot into this class and the method record.
	 */
	static final String HANDLER = XalBridgesTest.class.getName() + ".record";
	/**
	 * Return value of record; static and shared, so a test that checks it sets it first.
	 */
	static Object answer;
	/**
	 * Never cleared, so tests read only its last element.
	 */
	static Vector events = new Vector();

	public static Object record(ClientEvent event) {
		events.add(event);
		return answer;
	}

	// on the event thread, then the move and resize events the step posted
	static void run(Runnable step) throws Exception {
		EventQueue.invokeAndWait(step);
		EventQueue.invokeAndWait(() -> {});
	}

	static Element with(Element elem, String... attributes) {
		// Pairs of name and value; each set notifies the element's listeners.
		for (int i = 0; i < attributes.length; i += 2) {
			elem.setAttribute(attributes[i], attributes[i + 1]);
		}
		return elem;
	}

	JPanel desktop = new JPanel(null);
	/**
	 * file:/doc/ is the URL context of every thread without one of its own.
	 */
	ClientSessionImpl session = new ClientSessionImpl(desktop, "file:/doc/");
	WindowBridge bridge = new WindowBridge();
	Element elem = new Element("window");

	WindowFrame open(String... attributes) throws Exception {
		desktop.setSize(800, 600);
		run(() -> bridge.init(session, with(elem, attributes)));
		return (WindowFrame) bridge.getUiComponent();
	}

	String classOf(Object peer) {
		return session.getUiContentHandler().getHandlerForPeer(peer).getElement().getAttribute("class");
	}

	void style(String name, String value) {
		// new String keeps the key uninterned until AttributeChangeEvent interns it, so == matches
		// in the bridges still hold; each call replaces class c.
		session.getSystemConfig().getXalSystem().setStyle("c", new Hashtable(Collections.singletonMap(new String(name), value)));
	}

	@Test
	public void attributesDriveTheFrame() throws Exception {
		// Expects closable false to hide the close button and removing title to empty the frame's
		// title.
		WindowFrame frame = open("title", "Hi", "closable", "false", "margin", "1px 2px 3px 4px");
		assertFalse(frame.getCloseButton().isVisible());
		assertEquals(new Insets(1, 4, 3, 2), frame.getContentPane().getInsets());
		run(() -> elem.removeAttribute("title"));
		assertNull(frame.getTitle());
	}

	@Test
	public void stateFromTheStyleIsAppliedAfterParsing() throws Exception {
		style("maximized", "true");
		// The style's maximized must win over the element's 300px width, leaving the frame 800
		// wide like the desktop.
		assertEquals(800, open("class", "c", "width", "300px").getWidth());
	}

	@Test
	public void stateAttributesChangeTheStateAtRunTime() throws Exception {
		WindowFrame frame = open("width", "300px");
		// State 2 is maximized; the later maximized false restores the 300-pixel width kept from
		// before.
		run(() -> with(elem, "maximized", "true", "minimized", "false"));
		assertEquals(2, frame.getState());
		run(() -> with(elem, "maximized", "false"));
		assertEquals(300, frame.getWidth());
	}

	@Test
	public void childElementsShowInTheContentPane() throws Exception {
		Element panel = new Element("panel");
		elem.appendChild(panel);
		elem.appendChild(new Element("unknown"));
		// The unknown element gets no component, so once the panel is removed the button appended
		// later is the first component.
		Container content = open().getContentPane();
		run(() -> elem.appendChild(new Element("button")));
		run(() -> elem.removeChild(panel));
		assertTrue(content.getComponent(0) instanceof ButtonComponent);
	}

	@Test
	public void frameButtonsFireHandlersAndWriteTheStateBack() throws Exception {
		new Element("desktop").appendChild(elem);
		WindowFrame frame = open("onWindowMinimizing", HANDLER, "onWindowClosing", HANDLER, "onWindowClose", HANDLER);
		// A false answer vetoes the minimize, so the state stays 3, normal.
		answer = false;
		run(frame.getMinimizeButton()::doClick);
		run(frame.getCloseButton()::doClick);
		assertEquals(3, frame.getState());
		// A null answer allows: minimize then maximize leaves maximized true and no minimized;
		// maximizing again drops maximized, and close detaches the element.
		answer = null;
		run(frame.getMinimizeButton()::doClick);
		run(frame.getMaximizeButton()::doClick);
		assertEquals("null true", elem.getAttribute("minimized") + " " + elem.getAttribute("maximized"));
		run(frame.getMaximizeButton()::doClick);
		run(frame.getCloseButton()::doClick);
		assertEquals("null null null", elem.getAttribute("minimized") + " " + elem.getAttribute("maximized") + " " + elem.getParent());
	}

	@Test
	public void movesAndResizesAreWrittenBack() throws Exception {
		WindowFrame frame = open();
		run(() -> frame.setBounds(10, 20, 120, 90));
		assertEquals("10px 20px 120px 90px", elem.getAttribute("x") + " " + elem.getAttribute("y") + " "
			+ elem.getAttribute("width") + " " + elem.getAttribute("height"));
	}

	@Test
	public void titleBarAndButtonsGetBridgesOfTheirOwn() throws Exception {
		WindowFrame frame = open();
		// Each part is registered as a peer whose element's class names that part.
		assertEquals("titleBar", classOf(frame.getTitleBar()));
		assertEquals("closeButton", classOf(frame.getCloseButton()));
		assertEquals("minimizeButton", classOf(frame.getMinimizeButton()));
		assertEquals("maximizeButton", classOf(frame.getMaximizeButton()));
	}

	@Test
	public void unloadedWindowHearsNothing() throws Exception {
		WindowFrame frame = open();
		// After unload nothing reaches the frame or element: the title keeps JLabel's initial
		// empty text, the content pane stays empty and x stays unset.
		run(bridge::unload);
		run(() -> {
			with(elem, "title", "b").appendChild(new Element("button"));
			frame.setLocation(70, 80);
		});
		assertEquals(" 0 null", frame.getTitle() + " " + frame.getContentPane().getComponentCount() + " " + elem.getAttribute("x"));
	}

	XalCellRendererBridge cell(String... attributes) {
		// A cell child of a panel gets its bridge from PanelBridge, found through the peer at
		// component 0; this runs on the test thread.
		Element panel = new Element("panel");
		panel.appendChild(with(new Element("cell"), attributes));
		PanelBridge bridge = new PanelBridge();
		bridge.init(session, panel);
		return (XalCellRendererBridge) session.getUiContentHandler().getHandlerForPeer(((Container) bridge.getUiComponent()).getComponent(0));
	}

	@Test
	public void cellIsEditableOnlyForLowercaseTrue() {
		assertTrue(cell("editable", "true").isEditable());
		XalCellRendererBridge upper = cell("editable", "TRUE");
		// TRUE in capitals is set but not editable; init with a new element clears the set flag.
		assertFalse(upper.isEditable());
		assertTrue(upper.isEditableSet());
		upper.init(session, new Element("cell"));
		assertFalse(upper.isEditableSet());
	}

	@Test
	public void cellStyleValuesApplyWhereTheElementSetsNone() {
		style("editable", "true");
		assertFalse(cell("class", "c", "editable", "false").isEditable());
		Vector seen = new Vector();
		XalCellRendererBridge probe = new XalCellRendererBridge() {
			public void attributeSet(AttributeChangeEvent change) {
				seen.add(ThreadBasedSynchronizer.isSynchronizing() + " " + getUrlContext());
				super.attributeSet(change);
			}
		};
		session.setUrlContext(Thread.currentThread(), "file:/other/");
		probe.init(session, with(new Element("cell"), "class", "c"));
		seen.add(probe.isEditable() + " " + ThreadBasedSynchronizer.isSynchronizing() + " " + probe.getUrlContext());
		// Expected: class, from the element, with write-back on and the thread's context;
		// editable, from the style, with write-back off and the document URL; afterwards editable,
		// write-back on and the thread's context again.
		assertEquals("[true file:/other/, false file:/doc/, true true file:/other/]", seen.toString());
	}

	@Test
	public void cellRunsItsOwnHandlerElseTheStyleClasses() {
		style("onSelect", "com.nowhere.Handlers.run");
		answer = "own";
		assertEquals("own", cell("class", "c", "onSelect", HANDLER).fireEvent("onSelect", null));
		XalCellRendererBridge styled = cell("class", "c");
		// Expects the style's onSelect to be tried when the cell has none, and the call to throw;
		// a type with no handler at all gives null.
		assertThrows(RuntimeException.class, () -> styled.fireEvent("onSelect", null));
		assertNull(styled.fireEvent("onOther", null));
	}

	void register(Object peer, String id) {
		// A plain AbstractTagImpl whose element carries the id, so addEventInfo can find it for
		// the peer.
		AbstractTagImpl handler = new AbstractTagImpl();
		handler.init(session, with(new Element(id), "id", id));
		session.getUiContentHandler().registerPeer(peer, handler);
	}

	@Test
	public void cellContextMenuEventCarriesTheClickedCell() {
		TableModel model = new TableModel();
		TableColumn column = new TableColumn();
		model.addColumn(new TableColumn());
		model.addColumn(column);
		TableRow row = new TableRow();
		PopupMenu popup = new PopupMenu();
		register(column, "c1");
		register(row, "r1");
		register(popup, "p1");
		XalCellRendererBridge cell = cell("onContextMenu", HANDLER);
		// The clicked column is the model's second, so columnIndex reads 1 as attribute and as
		// parameter.
		cell.onContextMenu(null, popup, new Object[] { null, column, row, model });
		ClientEvent event = (ClientEvent) events.lastElement();
		assertEquals("c1 r1 1 1 p1", event.getParameter("columnId") + " " + event.getParameter("rowId") + " "
			+ event.getAttribute("columnIndex") + " " + event.getParameter("columnIndex") + " " + event.getParameter("popupId"));
		assertSame(cell.getElement(), event.getSource());
		Element inner = with(new Element("label"), "onContextMenu", HANDLER);
		// An Element passed as the object, with its own onContextMenu, becomes the event source;
		// the row passed next records nothing, so inner's event stays last.
		cell.onContextMenu(inner, null, null);
		cell.onContextMenu(row, null, null);
		assertSame(inner, ((ClientEvent) events.lastElement()).getSource());
	}
}
