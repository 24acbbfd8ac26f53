// Stand-in for the outside UI toolkit's window listener.
package unnamed;

public interface WindowEventListener {
	void windowClosing(WindowEvent event);

	void windowClosed(WindowEvent event);

	void windowMinimizing(WindowEvent event);

	void windowMinimized(WindowEvent event);

	void windowMaximizing(WindowEvent event);

	void windowMaximized(WindowEvent event);

	void windowRestoring(WindowEvent event);

	void windowRestored(WindowEvent event);
}
