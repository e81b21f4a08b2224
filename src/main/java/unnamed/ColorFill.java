/*
 * Fills a rectangle with one solid colour. The colour is read from a ColorProvider on the first
 * paint, then cached, and the provider reference is dropped.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ColorFill extends Drawable {

    private int color;
    private ColorProvider colorSource;
    private boolean resolved;

    public ColorFill(ColorProvider src) {
        colorSource = src;
        resolved = false;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        // After the first paint, any later change in the provider's colour is never seen.
        if (!resolved) {
            color = colorSource.getColor();
            resolved = true;
            colorSource = null;
        }

        g.setColor(color);
        g.fillRect(x, y, width, height);
    }

    /** A fill without a provider paints its own colour, black. */
    public ColorFill() {
        resolved = true;
    }
}
