// Stand-in for the outside UI toolkit's panel, built on Swing.
package unnamed;

import com.obnonor.xml.events.StructureChangeListener;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class PanelComponent extends JPanel {
	private Image backgroundPattern;

	// drag and drop is not rebuilt
	public void addStructureListener(StructureChangeListener listener) {
	}

	public void removeStructureListener(StructureChangeListener listener) {
	}

	public void setDroppable(boolean droppable) {
	}

	public void setBackgroundPattern(Image backgroundPattern) {
		this.backgroundPattern = backgroundPattern;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (backgroundPattern != null) {
			g.drawImage(backgroundPattern, 0, 0, getWidth(), getHeight(), this);
		}
	}

	public ContentLayout getContentLayout() {
		return new ContentLayout();
	}

	public class ContentLayout {
		public void setMargins(Insets margins) {
			setBorder(new EmptyBorder(margins));
		}
	}
}
