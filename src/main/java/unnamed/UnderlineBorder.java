/*
 * Draws only a bottom line: a rectangle borderWidth tall along the bottom edge of the box, filled
 * in the fixed colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A border on the bottom edge only.
 */
public class UnderlineBorder extends Border {

    private final int color;

    public UnderlineBorder(int color, int borderWidth) {
        this.color = color;
        this.borderWidth = borderWidth;
    }

    public void drawBorder(int x, int y, int width, int height, Graphics g) {
        g.setColor(color);
        g.fillRect(x, y + height - borderWidth, width, borderWidth);
    }
}
