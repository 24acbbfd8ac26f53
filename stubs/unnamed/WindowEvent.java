// Stand-in for the outside UI toolkit's window event.
package unnamed;

public class WindowEvent {
	private boolean consumed;

	public void consume() {
		consumed = true;
	}

	public boolean isConsumed() {
		return consumed;
	}
}
