// Stand-in for the outside UI toolkit's popup menu.
package unnamed;

public class PopupMenu extends javax.swing.JPopupMenu {
}
