package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Fills a polygon whose points lie in a widthBase x heightBase design space, scaled and aligned
 * into the draw rectangle. Positions are cached until the rectangle changes.
 */
public class AlignedLayout extends Drawable
{
    private int color;
    private ColorProvider colorSource;
    private Point[] items;
    private int align;
    private int[] xPositions;
    private int[] yPositions;
    private int widthBase;
    private int heightBase;
    private int lastY;
    private int lastX;
    private int lastWidth;
    private int lastHeight;
    private int flags;
    
    public AlignedLayout(final int color, final Point[] array, final int n, final int n2, final int n3, final int n4) {
        this(null, array, n, n2, n3, n4);
        this.color = color;
    }
    
    /**
     * align 0 keeps design size, 2 scales uniformly to the shorter side and 3 to the longer side.
     * Other values stretch width and height separately. flags 0x1/0x8 align center/right; 0x2/0x20
     * center/bottom.
     */
    public AlignedLayout(final ColorProvider colorSource, final Point[] items, final int widthBase, final int heightBase, final int align, final int flags) {
        this.colorSource = colorSource;
        this.items = items;
        this.widthBase = widthBase;
        this.heightBase = heightBase;
        this.align = align;
        this.flags = flags;
    }
    
    private int[] computePositions(final int n, final Point[] array, int[] array2, final int n2, final int n3, final boolean b) {
        final int n4 = b ? this.widthBase : this.heightBase;
        if (array2 == null) {
            array2 = new int[array.length];
        }
        for (int i = 0; i < array2.length; ++i) {
            int n5;
            if (b) {
                n5 = array[i].x;
            }
            else {
                n5 = array[i].y;
            }
            if (n3 == 0) {
                array2[i] = n + n5;
            }
            else {
                // Example: x 50 with widthBase 100 in a 240-wide target maps to n + 120.
                array2[i] = n + n5 * n3 / n4;
            }
        }
        return array2;
    }
    
    public void paint(final int x, final int y, final int n, int n2, final Graphics graphics) {
        if (this.colorSource != null) {
            // The provider is asked only once and then dropped, so later color changes are not
            // picked up.
            this.color = this.colorSource.getColor();
            this.colorSource = null;
        }
        // Points are recomputed only when position or size changes or none exist yet.
        if (x != this.lastX || y != this.lastY || n != this.lastWidth || n2 != this.lastHeight || this.xPositions == null) {
            int n3 = n;
            int n4 = n2;
            switch (this.align) {
                case 0: {
                    n3 = 0;
                    n4 = 0;
                    break;
                }
                case 2: {
                    n4 = (n3 = Math.min(n, n2));
                    break;
                }
                case 3: {
                    n4 = (n3 = Math.max(n, n2));
                    break;
                }
            }
            int n5 = x;
            if ((this.flags & 0x1) == 0x1) {
                if (n3 == 0) {
                    // Unscaled shapes align by their design size. Example: width 240 with
                    // widthBase 100, centered, shifts by 70.
                    n5 += n - this.widthBase >> 1;
                }
                else {
                    n5 += n - n3 >> 1;
                }
            }
            else if ((this.flags & 0x8) == 0x8) {
                if (n3 == 0) {
                    n5 += n - this.widthBase;
                }
                else {
                    n5 += n - n3;
                }
            }
            int n6 = y;
            if ((this.flags & 0x2) == 0x2) {
                if (n4 == 0) {
                    n6 += n2 - this.heightBase >> 1;
                }
                else {
                    n6 += n2 - n4 >> 1;
                }
            }
            else if ((this.flags & 0x20) == 0x20) {
                if (n4 == 0) {
                    n6 += n2 - this.heightBase;
                }
                else {
                    n6 += n2 - n4;
                }
            }
            this.xPositions = this.computePositions(n5, this.items, this.xPositions, n, n3, true);
            this.yPositions = this.computePositions(n6, this.items, this.yPositions, n2, n4, false);
            this.lastX = x;
            this.lastY = y;
            this.lastWidth = n;
            this.lastHeight = n2;
        }
        CanvasUtil.fillPolygon(this.xPositions, this.yPositions, this.color, graphics);
    }
    
    public AlignedLayout() {}
}
