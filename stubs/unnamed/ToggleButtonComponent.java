// Stand-in for the outside UI toolkit's toggle button.
package unnamed;

public class ToggleButtonComponent extends javax.swing.JToggleButton {
}
