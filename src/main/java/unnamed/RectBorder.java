package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * a typical rectangular border.
 */
public class RectBorder extends Border {

    protected int color;

    /**
     * 
     * @param color ARGB border color
     * @param borderWidth pixels count for the border width
     */
    public RectBorder(int color, int borderWidth) {
        this.color = color;
        this.borderWidth = borderWidth;
    }

    public void drawBorder(int x, int y, int width, int height, Graphics g) {
        --width; // to fit within the given width and height
        --height;
        g.setColor(color);
        g.drawRect(x, y, width, height);
        if (borderWidth > 1) {
            int i = borderWidth - 1;
            while (i > 0) {
                // Each inner ring is inset i pixels per side. borderWidth 3 on a 20x10 box draws
                // 19x9, 17x7 and 15x5 rectangles.
                g.drawRect(x + i, y + i, width - (i << 1), height - (i << 1));
                --i;
            }

        }
    }

    public RectBorder() {
    }
}
