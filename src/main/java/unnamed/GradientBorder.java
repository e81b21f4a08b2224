package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Translucent rectangular rings shifted by (dx, dy), like a glow or shadow. The innermost ring
 * has the first colour, the outermost the second, the ones between step from one to the other.
 */
public class GradientBorder extends Border {

    private final int[] colors;
    private final int dx;
    private final int dy;
    private int[] line;

    /**
     * @param argb1 ARGB colour of the inner ring
     * @param argb2 ARGB colour of the outer ring
     * @param borderWidth number of rings
     */
    public GradientBorder(int argb1, int argb2, int borderWidth, int dx, int dy) {
        this.borderWidth = borderWidth;
        this.colors = CanvasUtil.gradientColors(argb1, argb2, borderWidth);
        this.dx = dx;
        this.dy = dy;
    }

    public void drawBorder(int x, int y, int width, int height, Graphics g) {
        x += dx;
        y += dy;
        int len = Math.max(width, height);
        if (line == null || line.length < len) {
            line = new int[len];
        }
        for (int i = 0; i < borderWidth; i++) {
            // ring i is inset i pixels; the outermost (i == 0) gets the last colour
            int w = width - 2 * i;
            int h = height - 2 * i;
            if (w < 2 || h < 2) {
                break;
            }
            int color = colors[borderWidth - 1 - i];
            for (int j = 0; j < len; j++) {
                line[j] = color;
            }
            // four edges with the corners drawn once, so that the alpha is not doubled
            CanvasUtil.drawRGBClipped(line, x + i, y + i, w, 1, true, g);
            CanvasUtil.drawRGBClipped(line, x + i, y + i + h - 1, w, 1, true, g);
            CanvasUtil.drawRGBClipped(line, x + i, y + i + 1, 1, h - 2, true, g);
            CanvasUtil.drawRGBClipped(line, x + i + w - 1, y + i + 1, 1, h - 2, true, g);
        }
    }
}
