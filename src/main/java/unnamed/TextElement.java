package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;

/**
 * A text effect that a TextItem uses to measure, wrap and draw its lines (style key 88).
 */
public abstract class TextElement {

    protected Style style;

    protected Font font = Font.getDefaultFont();

    /**
     * Takes the font of the style.
     */
    public void applyStyle(Style style) {
        this.style = style;
        if (style.font != null) {
            font = style.font;
        }
    }

    /**
     * Animation hook, called by the item on every animation step.
     */
    public void render(TextItem item, long time, BoundingBox box) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Draws the lines one below the other. y is the baseline of the first line; the first line
     * starts at x, the others at leftBorder. A layout of Item.LAYOUT_CENTER centres the lines
     * between the borders, Item.LAYOUT_RIGHT aligns them to rightBorder.
     */
    public void drawLines(String[] lines, int color, int x, int y, int leftBorder, int rightBorder,
            int lineHeight, int maxWidth, int layout, Graphics g) {
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int lineX = i == 0 ? x : leftBorder;
            if ((layout & Item.LAYOUT_CENTER) == Item.LAYOUT_CENTER) {
                lineX = (leftBorder + rightBorder - measureWidth(line)) / 2;
            } else if ((layout & Item.LAYOUT_CENTER) == Item.LAYOUT_RIGHT) {
                lineX = rightBorder - measureWidth(line);
            }
            // drawn with a left anchor, so that text parts and icons can be placed one after the other
            drawText(line, color, lineX, y, Graphics.LEFT | Graphics.BOTTOM, g);
            y += lineHeight;
        }
    }

    public abstract void drawText(String text, int color, int x, int y, int anchor, Graphics g);

    public int measureWidth(String text) {
        return font.stringWidth(text);
    }

    public int getLineHeight() {
        return font.getHeight();
    }

    public String[] wrapText(String text, Font font, int firstLineWidth, int lineWidth) {
        return TextUtil.wrapText(text, font, firstLineWidth, lineWidth);
    }
}
