package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A border painter of a style.
 */
public abstract class Border {

    /** Thickness in pixels. */
    public int borderWidth;

    public abstract void drawBorder(int x, int y, int width, int height, Graphics g);
}
