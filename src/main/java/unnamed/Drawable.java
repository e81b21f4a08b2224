package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A background painter of a style.
 */
public abstract class Drawable {

    /** Width of a border the painter draws itself, 0 if none. */
    public int borderWidth;

    /**
     * Paints the background into the given rectangle.
     */
    public abstract void paint(int x, int y, int width, int height, Graphics g);

    /**
     * Animation step; an animated background adds the area to repaint to box.
     */
    public void process(BaseScreen parent, Event item, long time, BoundingBox box) {
    }

    /** Called when the screen is shown. */
    public void start() {
    }

    /** Called when the screen is hidden. */
    public void stop() {
    }

    /** Releases resources. */
    public void dispose() {
    }
}
