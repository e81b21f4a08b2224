/*
 * Fills a polygon whose vertices are given in a design box of widthBase by heightBase, fitted into
 * the rectangle passed to paint. paint takes the fill color once from a ColorProvider when one was
 * given. It rebuilds the screen coordinates only when the target rectangle differs from the last
 * call: it picks a box size from scaleMode, offsets the box origin by the anchor, and maps each
 * axis with computePositions. The cached arrays then go to CanvasUtil.fillPolygon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class AlignedLayout extends Drawable
{
    private int color;
    /**
     * Read once on the first paint and then set to null, so later paints keep that color.
     */
    private ColorProvider colorSource;
    private Point[] points;
    private int scaleMode;
    /**
     * Screen coordinates from the last layout, filled in place by computePositions so the arrays
     * are allocated only once.
     */
    private int[] xPositions;
    private int[] yPositions;
    private int widthBase;
    private int heightBase;
    /**
     * Rectangle of the last layout, which paint compares against to decide whether to recompute.
     */
    private int lastY;
    private int lastX;
    private int lastWidth;
    private int lastHeight;
    private int anchor;
    
    public AlignedLayout(final int color, final Point[] points, final int widthBase, final int heightBase, final int scaleMode, final int anchor) {
        // Passing null as colorSource keeps paint from overwriting the color set next.
        this(null, points, widthBase, heightBase, scaleMode, anchor);
        this.color = color;
    }
    
    /**
     * scaleMode 0 keeps design size, 2 scales uniformly to the shorter side and 3 to the longer side.
     * Other values stretch width and height separately. The Graphics anchor aligns horizontally
     * (HCENTER, RIGHT) and vertically (VCENTER, BOTTOM).
     */
    public AlignedLayout(final ColorProvider colorSource, final Point[] points, final int widthBase, final int heightBase, final int scaleMode, final int anchor) {
        this.colorSource = colorSource;
        this.points = points;
        this.widthBase = widthBase;
        this.heightBase = heightBase;
        this.scaleMode = scaleMode;
        this.anchor = anchor;
    }
    
    /**
     * Maps one axis of every point. A scaledSize of 0 just offsets design coordinates by origin;
     * otherwise each coordinate is scaled by scaledSize over widthBase or heightBase. A passed-in
     * array is reused, and its length, not that of points, bounds the loop.
     */
    private int[] computePositions(final int origin, final Point[] points, int[] positions, final int size, final int scaledSize, final boolean horizontal) {
        final int base = horizontal ? this.widthBase : this.heightBase;
        if (positions == null) {
            positions = new int[points.length];
        }
        for (int i = 0; i < positions.length; ++i) {
            int coord;
            if (horizontal) {
                coord = points[i].x;
            }
            else {
                coord = points[i].y;
            }
            if (scaledSize == 0) {
                positions[i] = origin + coord;
            }
            else {
                // Example: x 50 with widthBase 100 in a 240-wide target maps to origin + 120.
                positions[i] = origin + coord * scaledSize / base;
            }
        }
        return positions;
    }
    
    public void paint(final int x, final int y, final int width, int height, final Graphics graphics) {
        if (this.colorSource != null) {
            this.color = this.colorSource.getColor();
            this.colorSource = null;
        }
        // The null check forces a first layout even when the rectangle equals the default zero
        // last values.
        if (x != this.lastX || y != this.lastY || width != this.lastWidth || height != this.lastHeight || this.xPositions == null) {
            int scaledWidth = width;
            int scaledHeight = height;
            // Example for a 240 by 320 rectangle: mode 2 gives a 240 square, mode 3 a 320 square,
            // and any mode other than 0, 2 or 3 keeps 240 by 320.
            switch (this.scaleMode) {
                case 0: {
                    scaledWidth = 0;
                    scaledHeight = 0;
                    break;
                }
                case 2: {
                    scaledHeight = (scaledWidth = Math.min(width, height));
                    break;
                }
                case 3: {
                    scaledHeight = (scaledWidth = Math.max(width, height));
                    break;
                }
            }
            // The shift applies after the subtraction, so centering adds half the spare width.
            // Example: mode 0 with widthBase 100 and width 240 gives left = x + 70, while mode 3
            // on 240 by 320 gives x - 40, so the box overhangs both sides. HCENTER is tested
            // before RIGHT.
            int left = x;
            if ((this.anchor & Graphics.HCENTER) == Graphics.HCENTER) {
                if (scaledWidth == 0) {
                    left += width - this.widthBase >> 1;
                }
                else {
                    left += width - scaledWidth >> 1;
                }
            }
            else if ((this.anchor & Graphics.RIGHT) == Graphics.RIGHT) {
                if (scaledWidth == 0) {
                    left += width - this.widthBase;
                }
                else {
                    left += width - scaledWidth;
                }
            }
            int top = y;
            if ((this.anchor & Graphics.VCENTER) == Graphics.VCENTER) {
                if (scaledHeight == 0) {
                    top += height - this.heightBase >> 1;
                }
                else {
                    top += height - scaledHeight >> 1;
                }
            }
            else if ((this.anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
                if (scaledHeight == 0) {
                    top += height - this.heightBase;
                }
                else {
                    top += height - scaledHeight;
                }
            }
            // The last rectangle is stored only after both axes are mapped, so the cache matches
            // the arrays.
            this.xPositions = this.computePositions(left, this.points, this.xPositions, width, scaledWidth, true);
            this.yPositions = this.computePositions(top, this.points, this.yPositions, height, scaledHeight, false);
            this.lastX = x;
            this.lastY = y;
            this.lastWidth = width;
            this.lastHeight = height;
        }
        // Drawn on every call, whether or not the coordinates were recomputed.
        CanvasUtil.fillPolygon(this.xPositions, this.yPositions, this.color, graphics);
    }
    
    public AlignedLayout() {}
}
