package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A ColorGradient inside a rectangle with rounded corners.
 */
public class GradientFill extends ColorGradient {

    private final int arcWidth;
    private final int arcHeight;

    public GradientFill(int topColor, int bottomColor, int extent, int arcWidth, int arcHeight) {
        super(topColor, bottomColor, extent);
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        int[] grad = getColors(height);
        int a = arcWidth / 2;
        int b = Math.min(arcHeight / 2, height / 2);
        for (int j = 0; j < height; j++) {
            // rows within b of the top or bottom edge are shortened by the corner ellipse
            int d = j < b ? b - j : (j >= height - b ? j - (height - b - 1) : 0);
            int inset = 0;
            if (d > 0) {
                double t = (d - 0.5) / b;
                inset = a - (int) (a * Math.sqrt(1 - t * t) + 0.5);
            }
            g.setColor(j < grad.length ? grad[j] : bottomColor);
            g.drawLine(x + inset, y + j, x + width - 1 - inset, y + j);
        }
    }
}
