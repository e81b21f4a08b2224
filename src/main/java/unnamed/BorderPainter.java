/*
 * Fills a rectangle and outlines it with a border `borderWidth` pixels thick. Both colors come
 * from two ColorProvider objects that are read on the first paint, cached, and then released.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BorderPainter
extends Drawable {

    private ColorProvider fillSource;

    private ColorProvider borderSource;

    private int fillColor;

    private int borderColor;

    /**
     * False until the first paint resolves the colors; after that the providers are null and only
     * the cached ints are used.
     */
    private boolean initialized;

    public BorderPainter(ColorProvider fill, ColorProvider border, int width) {
        this.fillSource = fill;
        this.borderSource = border;
        this.borderWidth = width;
        this.initialized = false;
    }

    public void paint(int x, int y, int w, int h, Graphics g) {
        // resolve the colors once, then drop the providers
        if (!initialized) {
            this.fillColor = fillSource.getColor();
            this.borderColor = borderSource.getColor();
            this.initialized = true;
            fillSource = null;
            borderSource = null;
        }
        g.setColor(this.fillColor);
        g.fillRect(x, y, w, h);
        // drawRect(x, y, w, h) covers w+1 by h+1 pixels, so shrinking by one keeps the outline
        // inside the filled area.
        w--;
        h--;
        g.setColor(this.borderColor);
        g.drawRect(x, y, w, h);
        if (borderWidth > 1) {
            // Each pass draws a rectangle inset by i on every side. Example: borderWidth 3 and w
            // 10 (9 after the decrement) draw widths 9, 7 (i=1) and 5 (i=2).
            for (int i = this.borderWidth - 1; i > 0; i--) {
                int doubled = i << 1;
                g.drawRect(x + i, y + i, w - doubled, h - doubled);
            }
        }
    }

    public BorderPainter() {
    }

}
