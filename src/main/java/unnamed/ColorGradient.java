package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Vertical gradient from the top colour to the bottom colour over the first rows of the
 * rectangle; the rows below keep the bottom colour.
 */
public class ColorGradient extends Drawable {

    private final int topColor;
    protected final int bottomColor;
    private final int extent;
    private int[] colors;
    private int cachedHeight = -1;

    /**
     * @param extent rows of the gradient; a negative value is a percentage of the height and 0
     *            means the whole height
     */
    public ColorGradient(int topColor, int bottomColor, int extent) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.extent = extent;
    }

    /**
     * Gradient colours for a rectangle of the given height, computed again only when the height
     * changes.
     */
    protected int[] getColors(int height) {
        if (colors == null || cachedHeight != height) {
            int rows = extent;
            if (rows < 0) {
                rows = height * -rows / 100;
            } else if (rows == 0) {
                rows = height;
            }
            colors = CanvasUtil.gradientColors(topColor, bottomColor, Math.min(rows, height));
            cachedHeight = height;
        }
        return colors;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        int[] grad = getColors(height);
        for (int j = 0; j < grad.length; j++) {
            g.setColor(grad[j]);
            g.drawLine(x, y + j, x + width - 1, y + j);
        }
        g.setColor(bottomColor);
        g.fillRect(x, y + grad.length, width, height - grad.length);
    }
}
