/*
 * Fills a rectangle with one horizontal line per row. Rows run in color until a band where they
 * step through colors from color to endColor. startOffset and endOffset give that band in pixels
 * or, when percent is set, in percent of the height; equal offsets make the band the full height.
 * The band limits and gradient colors are cached and rebuilt only when the height changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class GradientBar extends Drawable
{
    private int color;
    private int endColor;
    private int strokeStyle;
    private int startOffset;
    private int endOffset;
    private boolean percent;
    private int[] gradientColors;
    private int cachedHeight;
    private int drawStart;
    private int drawEnd;
    
    public GradientBar(final int color, final int endColor, final int strokeStyle, final int startOffset, final int endOffset, final boolean percent) {
        this.color = color;
        this.endColor = endColor;
        this.strokeStyle = strokeStyle;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.percent = percent;
    }
    
    /**
     * Draws one horizontal line per row over the height. Width is cut by one because drawLine
     * includes both end points. Rows before drawStart use color; rows from drawStart on take
     * gradient colors.
     */
    public void paint(int x, int y, int width, final int height, final Graphics graphics) {
        --width;
        graphics.setStrokeStyle(this.strokeStyle);
        // Locals start from the cached band, which still holds when the height is unchanged.
        int drawStart = this.drawStart;
        int drawEnd = this.drawEnd;
        if (this.gradientColors == null || this.cachedHeight != height) {
            int rows = height;
            if (this.startOffset != this.endOffset) {
                rows = this.endOffset - this.startOffset;
                if (this.percent) {
                    // Example: height 50 with offsets 20 and 80 percent gives rows 10 to 39, a
                    // 30-color gradient.
                    this.drawStart = this.startOffset * height / 100;
                    this.drawEnd = this.endOffset * height / 100;
                    rows = this.drawEnd - this.drawStart;
                }
                else {
                    this.drawStart = this.startOffset;
                    this.drawEnd = this.endOffset;
                }
                drawStart = this.drawStart;
                drawEnd = this.drawEnd;
            }
            else {
                drawEnd = (this.drawEnd = height);
            }
            this.gradientColors = CanvasUtil.gradientColors(this.color, this.endColor, rows);
            this.cachedHeight = height;
        }
        graphics.setColor(this.color);
        for (int j = 0; j < height; ++j) {
            // Rows past drawEnd keep the last gradient color, since the color is not set again.
            if (j >= drawStart && j < drawEnd) {
                graphics.setColor(this.gradientColors[j - drawStart]);
            }
            graphics.drawLine(x, y, x + width, y);
            ++y;
        }
        // Restores the solid stroke for later drawing.
        graphics.setStrokeStyle(Graphics.SOLID);
    }
    
    public GradientBar() {}
}
