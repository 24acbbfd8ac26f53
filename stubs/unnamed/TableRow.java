// Stand-in for the outside UI toolkit's table row.
package unnamed;

public class TableRow {
}
