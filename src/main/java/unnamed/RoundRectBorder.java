package unnamed;

import javax.microedition.lcdui.Graphics;

public class RoundRectBorder extends Border {

    protected int color;
    private int arcWidth;
    private int arcHeight;

    /**
     * 
     * @param color ARGB color, transparent is ignored
     * @param borderWidth boder width
     * @param arcWidth the horizontal diameter of the arc at the four corners
     * @param arcHeight the vertical diamater of the arc at the four corners
     */
    public RoundRectBorder(int color, int borderWidth, int arcWidth, int arcHeight) {
        this.color = color;
        this.borderWidth = borderWidth;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    /**
     * Width and height are reduced by 1 because drawRoundRect covers width+1 pixels. Extra rings
     * are inset by i on each side and keep the same arc size, so borderWidth 3 draws outlines at
     * insets 0, 1 and 2.
     */
    public void drawBorder(int x, int y, int width, int height, Graphics g) {
        g.setColor(color);
        --width;
        --height;
        g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
        if (borderWidth > 1) {
            int i = borderWidth - 1;
            while (i > 0) {
                g.drawRoundRect(x + i, y + i, width - 2 * i, height - 2 * i, arcWidth, arcHeight);
                --i;
            }
        }
    }

    /**
     * Leaves color, borderWidth and arc sizes at their defaults.
     */
    public RoundRectBorder() {
    }
}
