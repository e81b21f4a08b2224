package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * SmileText for titles: the text keeps the colour of the item and gets a shadow in the colour of
 * style key 89, one pixel down and right.
 */
public class TitleSmileText extends SmileText {

    private int shadowColor;

    public void applyStyle(Style s) {
        super.applyStyle(s);
        Integer c = s.getInteger(89);
        if (c != null) {
            shadowColor = c.intValue();
        }
    }

    public void drawText(String text, int color, int x, int y, int anchor, Graphics g) {
        textColor = shadowColor;
        super.drawText(text, color, x + 1, y + 1, anchor, g);
        textColor = color;
        super.drawText(text, color, x, y, anchor, g);
    }
}
