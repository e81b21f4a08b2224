package unnamed;

import javax.microedition.lcdui.Graphics;

public class SplitFillBar extends Drawable
{
    private int leftColor;
    private int rightColor;
    private int splitWidth;
    private boolean percentMode;
    private boolean reversed;
    
    /**
     * n == 1 measures the split from the right edge. Example: width 100 and split -30 give 30
     * pixels, and reversed gives 70.
     */
    public SplitFillBar(final int leftColor, final int rightColor, final int splitWidth, final int n) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        this.splitWidth = ((splitWidth < 0) ? (-splitWidth) : splitWidth);
        // a negative width means a percentage of the drawn width
        this.percentMode = (splitWidth < 0);
        this.reversed = (n == 1);
    }
    
    public void paint(final int n, final int n2, final int n3, final int n4, final Graphics graphics) {
        int i = this.splitWidth;
        if (this.percentMode) {
            i = n3 * i / 100;
        }
        // A zero split falls back to min(width, height).
        if (i == 0) {
            i = Math.min(n3, n4);
        }
        if (this.reversed) {
            i = n3 - i;
        }
        graphics.setColor(this.leftColor);
        // The left fill is one pixel wider and overlaps the first column of the right fill.
        graphics.fillRect(n, n2, i + 1, n4);
        graphics.setColor(this.rightColor);
        graphics.fillRect(n + i, n2, n3 - i, n4);
    }
    
    public SplitFillBar() {}
}
