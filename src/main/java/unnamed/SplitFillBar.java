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
     * side == 1 measures the split from the right edge. Example: width 100 and split -30 give 30
     * pixels, and reversed gives 70.
     */
    public SplitFillBar(final int leftColor, final int rightColor, final int splitWidth, final int side) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        this.splitWidth = ((splitWidth < 0) ? (-splitWidth) : splitWidth);
        // a negative width means a percentage of the drawn width
        this.percentMode = (splitWidth < 0);
        this.reversed = (side == 1);
    }
    
    public void paint(final int x, final int y, final int width, final int height, final Graphics graphics) {
        int split = this.splitWidth;
        if (this.percentMode) {
            split = width * split / 100;
        }
        // A zero split falls back to min(width, height).
        if (split == 0) {
            split = Math.min(width, height);
        }
        if (this.reversed) {
            split = width - split;
        }
        graphics.setColor(this.leftColor);
        // The left fill is one pixel wider and overlaps the first column of the right fill.
        graphics.fillRect(x, y, split + 1, height);
        graphics.setColor(this.rightColor);
        graphics.fillRect(x + split, y, width - split, height);
    }
    
    public SplitFillBar() {}
}
