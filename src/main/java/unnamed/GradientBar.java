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
     * Draws one horizontal line per row over height n2. Width is cut by one because drawLine
     * includes both end points. Rows before drawStart use color; rows from drawStart on take
     * gradient colors.
     */
    public void paint(int i, int n, int sourceWidth, final int n2, final Graphics graphics) {
        --sourceWidth;
        graphics.setStrokeStyle(this.strokeStyle);
        int drawStart = this.drawStart;
        int drawEnd = this.drawEnd;
        // Gradient colors are recomputed only when the height changes. Example: percent offsets
        // 25..75 at height 40 give rows 10..30, which is 20 colors.
        if (this.gradientColors == null || this.cachedHeight != n2) {
            int n3 = n2;
            if (this.startOffset != this.endOffset) {
                n3 = this.endOffset - this.startOffset;
                if (this.percent) {
                    this.drawStart = this.startOffset * n2 / 100;
                    this.drawEnd = this.endOffset * n2 / 100;
                    n3 = this.drawEnd - this.drawStart;
                }
                else {
                    this.drawStart = this.startOffset;
                    this.drawEnd = this.endOffset;
                }
                drawStart = this.drawStart;
                drawEnd = this.drawEnd;
            }
            else {
                // Equal offsets spread the gradient over the full height from row 0.
                drawEnd = (this.drawEnd = n2);
            }
            this.gradientColors = CanvasUtil.gradientColors(this.color, this.endColor, n3);
            this.cachedHeight = n2;
        }
        graphics.setColor(this.color);
        for (int j = 0; j < n2; ++j) {
            if (j >= drawStart && j < drawEnd) {
                graphics.setColor(this.gradientColors[j - drawStart]);
            }
            graphics.drawLine(i, n, i + sourceWidth, n);
            ++n;
        }
        graphics.setStrokeStyle(0);
    }
    
    public GradientBar() {}
}
