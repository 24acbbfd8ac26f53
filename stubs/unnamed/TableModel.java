// Stand-in for the outside UI toolkit's table model.
package unnamed;

import java.util.Vector;

public class TableModel {
	private final Vector columns = new Vector();

	public void addColumn(TableColumn column) {
		columns.addElement(column);
	}

	public int getColumnIndex(TableColumn column) {
		return columns.indexOf(column);
	}
}
