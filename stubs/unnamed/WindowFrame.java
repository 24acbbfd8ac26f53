// Stand-in for the outside UI toolkit's window: a Swing panel with a title bar over a content pane.
package unnamed;

import java.awt.*;
import java.util.Vector;
import java.util.function.BiConsumer;
import javax.swing.*;

public class WindowFrame extends PanelComponent {
	private final Container desktop;
	private final PanelComponent titleBar = new PanelComponent();
	private final PanelComponent contentPane = new PanelComponent();
	private final JLabel titleLabel = new JLabel();
	private final ButtonComponent minimizeButton = new ButtonComponent();
	private final ButtonComponent maximizeButton = new ButtonComponent();
	private final ButtonComponent closeButton = new ButtonComponent();
	private final Vector listeners = new Vector();
	private boolean centered;
	// 1 = minimized, 2 = maximized, 3 = normal
	private int state = 3;
	private Rectangle normalBounds;

	public WindowFrame(Container desktop) {
		this.desktop = desktop;
		setLayout(new BorderLayout());
		titleLabel.setForeground(null); // shows the title bar's foreground
		titleBar.add(titleLabel);
		titleBar.add(minimizeButton);
		titleBar.add(maximizeButton);
		titleBar.add(closeButton);
		minimizeButton.setText("_");
		maximizeButton.setText("[]");
		closeButton.setText("X");
		minimizeButton.addActionListener(e -> setMinimized(true));
		maximizeButton.addActionListener(e -> changeState(state == 2 ? 3 : 2, true));
		// only asks: a listener decides and calls close()
		closeButton.addActionListener(e -> tell(WindowEventListener::windowClosing));
		add(titleBar, BorderLayout.NORTH);
		add(contentPane, BorderLayout.CENTER);
		desktop.add(this);
	}

	public PanelComponent getTitleBar() {
		return titleBar;
	}

	public PanelComponent getContentPane() {
		return contentPane;
	}

	public ButtonComponent getMinimizeButton() {
		return minimizeButton;
	}

	public ButtonComponent getMaximizeButton() {
		return maximizeButton;
	}

	public ButtonComponent getCloseButton() {
		return closeButton;
	}

	public void addWindowEventListener(WindowEventListener listener) {
		listeners.addElement(listener);
	}

	public void removeWindowEventListener(WindowEventListener listener) {
		listeners.removeElement(listener);
	}

	public String getTitle() {
		return titleLabel.getText();
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public void setIconImage(Image image) {
		titleLabel.setIcon(new ImageIcon(image));
	}

	public void setMinimizeImage(Image image) {
		minimizeButton.setIcon(new ImageIcon(image));
	}

	public void setMaximizeImage(Image image) {
		maximizeButton.setIcon(new ImageIcon(image));
	}

	public void setRestoreImage(Image image) {
		maximizeButton.setSelectedIcon(new ImageIcon(image));
	}

	public void setCloseImage(Image image) {
		closeButton.setIcon(new ImageIcon(image));
	}

	// no resize handles
	public void setResizable(boolean resizable) {
	}

	public void setMinimizable(boolean minimizable) {
		minimizeButton.setVisible(minimizable);
	}

	public void setMaximizable(boolean maximizable) {
		maximizeButton.setVisible(maximizable);
	}

	public void setClosable(boolean closable) {
		closeButton.setVisible(closable);
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		setBounds(getBounds());
	}

	public void setBounds(int x, int y, int width, int height) {
		if (centered) {
			x = (desktop.getWidth() - width) / 2;
			y = (desktop.getHeight() - height) / 2;
		}
		super.setBounds(x, y, width, height);
	}

	public int getState() {
		return state;
	}

	public void setMinimized(boolean tell) {
		changeState(1, tell);
	}

	public void setMaximized(boolean tell) {
		changeState(2, tell);
	}

	public void setNormal(boolean tell) {
		changeState(3, tell);
	}

	// with tell, a consumed windowMinimizing (and so on) vetoes the change
	private void changeState(int newState, boolean tell) {
		if (state == newState || tell && !tell(newState == 1 ? WindowEventListener::windowMinimizing
				: newState == 2 ? WindowEventListener::windowMaximizing : WindowEventListener::windowRestoring)) {
			return;
		}
		if (state == 3) {
			normalBounds = getBounds();
		}
		state = newState;
		if (newState == 2) {
			setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
		} else if (newState == 1) {
			setBounds(normalBounds.x, normalBounds.y, normalBounds.width, titleBar.getPreferredSize().height);
		} else {
			setBounds(normalBounds);
		}
		maximizeButton.setSelected(newState == 2);
		revalidate();
		if (tell) {
			tell(newState == 1 ? WindowEventListener::windowMinimized
				: newState == 2 ? WindowEventListener::windowMaximized : WindowEventListener::windowRestored);
		}
	}

	public void close() {
		desktop.remove(this);
		desktop.repaint();
		tell(WindowEventListener::windowClosed);
	}

	private boolean tell(BiConsumer<WindowEventListener, WindowEvent> call) {
		WindowEvent event = new WindowEvent();
		for (Object listener : listeners.toArray()) {
			call.accept((WindowEventListener) listener, event);
		}
		return !event.isConsumed();
	}
}
