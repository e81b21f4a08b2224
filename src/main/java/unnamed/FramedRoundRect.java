/*
 * Paints a rounded rectangle: a RoundRectShape fill, then a RoundRectBorder ring in another colour
 * over the same bounds, with the same arc sizes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A filled round rectangle with a round ring of another colour around it.
 */
public class FramedRoundRect extends Drawable {

    private final RoundRectShape fill;
    private final RoundRectBorder frame;

    public FramedRoundRect(int color, int arcWidth, int arcHeight, int borderColor, int borderWidth) {
        fill = new RoundRectShape(color, arcWidth, arcHeight);
        frame = new RoundRectBorder(borderColor, borderWidth, arcWidth, arcHeight);
        this.borderWidth = borderWidth;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        // The fill goes first so that the ring, drawn after it, covers its edge.
        fill.paint(x, y, width, height, g);
        frame.drawBorder(x, y, width, height, g);
    }
}
