package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Fills the rectangle with a translucent ARGB colour.
 */
public class AlphaFill extends Drawable {

    private final int argb;

    /** One row of the fill colour, grown on demand. */
    private int[] row;

    public AlphaFill(int argb) {
        this.argb = argb;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (row == null || row.length < width) {
            row = new int[width];
            for (int i = 0; i < width; i++) {
                row[i] = argb;
            }
        }
        for (int j = 0; j < height; j++) {
            CanvasUtil.drawRGBClipped(row, x, y + j, width, 1, true, g);
        }
    }
}
