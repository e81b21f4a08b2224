package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The strip between the tab bar and the body of a TabbedForm. While visible it shows a title
 * with an optional icon; while active a status message (showStatus) takes the title's place and
 * shows even when the title is hidden. The chat screen sets the title on every paint.
 */
public final class StatusNotifier {
    private static final IconItem item = new IconItem(null, null, null);
    private static boolean visible, active;
    private static String title, status;

    private StatusNotifier() {
    }

    public static void setVisible(boolean visible) {
        StatusNotifier.visible = visible;
    }

    public static void setActive(boolean active) {
        StatusNotifier.active = active;
    }

    public static void setText(String text) {
        title = text;
    }

    public static void setText(String text, Style style) {
        setStyle(style);
        title = text;
    }

    public static void setIcon(Image icon) {
        setIcon(icon, null);
    }

    public static void setIcon(Image icon, Style style) {
        setStyle(style);
        if (icon != item.icon)
            item.setIcon(icon);
    }

    public static void showStatus(String text) {
        status = text;
    }

    private static void setStyle(Style style) {
        if (style != null && style != item.style)
            item.setStyle(style);
    }

    /**
     * Height of the strip for the given width, 0 when it is hidden.
     */
    static int measureHeight(int width) {
        String text = active && status != null ? status : visible ? title : null;
        if (text == null && !visible)
            return 0;
        if (text == null ? item.getText() != null : !text.equals(item.getText()))
            item.setText(text);
        return item.measureHeight(width, width);
    }

    static void paint(int x, int y, int width, Graphics g) {
        item.paintContent(x, y, x, x + width, g);
    }
}
