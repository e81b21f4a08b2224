package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Static helpers around Display.
 */
public final class DisplayUtil {

    /** The screen asked for last: Display.setCurrent takes effect only later. */
    private static Displayable shown;

    private DisplayUtil() {
    }

    public static boolean isCurrent(Displayable d) {
        return d.isShown();
    }

    public static boolean isVisible(Displayable d) {
        return isCurrent(d);
    }

    /** The screen on display, or the one asked for and still to come. */
    public static Displayable getCurrent(Display display) {
        return shown != null ? shown : display != null ? display.getCurrent() : null;
    }

    public static void repaint(Canvas c) {
        c.repaint();
    }

    public static void repaint(Canvas c, int x, int y, int w, int h) {
        c.repaint(x, y, w, h);
    }

    /**
     * Shows d and remembers the display for the toolkit.
     */
    public static void setCurrent(Display display, Displayable d) {
        Theme.display = display;
        shown = d;
        display.setCurrent(d);
    }

    public static void show(Display display, Displayable d) {
        setCurrent(display, d);
    }

    public static void showScreen(Display display, Displayable d) {
        setCurrent(display, d);
    }

    /** Shows d on Theme.display. */
    public static void show(Displayable d) {
        setCurrent(Theme.display, d);
    }
}
