/*
 * Paints a filled shape whose top corners are rounded by the given arc sizes. A plain rectangle
 * drawn over its lower half squares off the bottom corners.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RoundRectFill extends Drawable {
	private int fillColor;
	private int arcWidth;
	private int arcHeight;

    public RoundRectFill(int fillColor, int arcWidth, int arcHeight) {
        this.fillColor = fillColor;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        g.setColor(fillColor);
		g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        int h;
        int midY = y+(height / 2);
        // h is half the height rounded up, so height 9 gives h 5 and the rectangle from midY
        // reaches the bottom edge.
        if ((height & 1) == 1) {
            h = (height / 2) + 1;
        } else {
            h = (height / 2);
        }
        // square off the lower half
        g.fillRect(x, midY, width, h+1);
    }

    public RoundRectFill() {
    }
}
