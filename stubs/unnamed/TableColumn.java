// Stand-in for the outside UI toolkit's table column.
package unnamed;

public class TableColumn {
}
