/*
 * Fills a rounded rectangle in one colour over the bounds given to paint. The no-argument
 * constructor leaves colour 0 and both arcs 0, which gives a plain black rectangle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RoundRectShape extends Drawable {

	private int color;
	private int arcWidth;
	private int arcHeight;

	public RoundRectShape(int color, int arcWidth, int arcHeight) {
		this.color = color;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		g.setColor(color);
		g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public RoundRectShape() {}
}
