// Stand-in for the outside UI toolkit's button.
package unnamed;

public class ButtonComponent extends javax.swing.JButton {
}
