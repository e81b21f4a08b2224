/*
 * Keeps two parallel vectors, labels and icons, and stores "" for an absent label or icon so both
 * stay index-aligned. layout sets the bar height, and paint recomputes the cell offsets in cellX,
 * adjusts scrollX and draws clipped cells. handlePointerReleased maps taps through the cellX left
 * by the last paint, so before the first paint no tap hits a cell. Edits call invalidate, while
 * select only calls refresh.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Tab bar of a TabbedForm: one cell per tab (icon and/or label) from left to right, the selected
 * one in Theme.activetab, the others in Theme.inactivetab. The bar scrolls sideways to keep the
 * selected tab visible and then shows the arrow images of style keys 155/156. A tap on a cell
 * selects that tab.
 */
public class TabStrip extends Event {
    protected boolean hasFocus;
    private final Vector labels = new Vector();
    private final Vector icons = new Vector();
    /**
     * Index of the selected tab; remove clamps it, but select stores any value, and paint handles
     * an out-of-range value through its selected < n guard.
     */
    private int selected;
    /**
     * Horizontal shift applied to every cell; paint only ever lowers it or sets it to a value that
     * is 0 or negative, so it is never positive.
     */
    private int scrollX;
    /**
     * Prefix sums of cell widths: cellX[i] is the left edge of cell i relative to the bar start,
     * and cellX[n] is the total width; index 0 is never written, so it stays 0.
     */
    private int[] cellX = new int[0];
    private Image leftArrow, rightArrow;

    /**
     * Either array may be null.
     */
    public TabStrip(String[] labels, Image[] icons, Style style) {
        super(style);
        // A non-null labels array decides the tab count, and icons past that count are ignored;
        // with labels null the icons array decides it, so both null throws NullPointerException.
        int n = labels != null ? labels.length : icons.length;
        for (int i = 0; i < n; i++)
            append(labels != null ? labels[i] : null, icons != null && i < icons.length ? icons[i] : null);
    }

    public void append(String label, Image icon) {
        insert(labels.size(), label, icon);
    }

    public void insert(int index, String label, Image icon) {
        labels.insertElementAt(label == null ? "" : label, index);
        // The "" placeholder keeps the slot, and icon(i) turns any non-Image back into null.
        icons.insertElementAt(icon == null ? (Object) "" : icon, index);
        invalidate();
    }

    public void remove(int index) {
        labels.removeElementAt(index);
        icons.removeElementAt(index);
        // Example: with 3 tabs and the last one selected, removing it leaves 2 tabs and moves the
        // selection to index 1; removing the only tab gives 0.
        if (selected >= labels.size())
            selected = Math.max(0, labels.size() - 1);
        invalidate();
    }

    public void select(int index) {
        selected = index;
        refresh();
    }

    public void setImage(int index, Image icon) {
        icons.setElementAt(icon == null ? (Object) "" : icon, index);
        invalidate();
    }

    public void setLabel(int index, String label) {
        labels.setElementAt(label == null ? "" : label, index);
        invalidate();
    }

    private Image icon(int i) {
        Object o = icons.elementAt(i);
        return o instanceof Image ? (Image) o : null;
    }

    private static Style cellStyle(boolean active) {
        return active ? Theme.activetab : Theme.inactivetab;
    }

    private static Font fontOf(Style s) {
        return s.font != null ? s.font : Font.getDefaultFont();
    }

    private int cellWidth(int i) {
        Style s = cellStyle(i == selected);
        // Width depends on whether the tab is selected, because the active and inactive styles can
        // differ. Example: margins 2+2, paddings 3+3, icon 16, gap 4 and label width 24 give 54;
        // the gap is added only when there is both an icon and a non-empty label.
        int w = s.marginLeft + s.paddingLeft + s.paddingRight + s.marginRight;
        Image icon = icon(i);
        String label = (String) labels.elementAt(i);
        if (icon != null)
            w += icon.getWidth() + (label.length() > 0 ? s.paddingHorizontal : 0);
        return w + fontOf(s).stringWidth(label);
    }

    public void applyTheme(Style style) {
        super.applyTheme(style);
        // A missing key or a failed load leaves the arrow null, and paint then skips it.
        leftArrow = loadArrow(style.getString(155));
        rightArrow = loadArrow(style.getString(156));
    }

    private Image loadArrow(String src) {
        try {
            return src != null ? Theme.loadImage(src, this, false) : null;
        } catch (IOException e) {
            return null;
        }
    }

    protected void layout(int firstLineWidth, int availWidth) {
        int h = 0;
        for (int i = 0; i < labels.size(); i++) {
            // Both styles are measured for every tab (a == 0 active, a == 1 inactive), so the bar
            // height does not change when the selection moves.
            for (int a = 0; a < 2; a++) {
                Style s = cellStyle(a == 0);
                Image icon = icon(i);
                int ch = Math.max(fontOf(s).getHeight(), icon != null ? icon.getHeight() : 0)
                        + s.marginTop + s.paddingTop + s.paddingBottom + s.marginBottom;
                h = Math.max(h, Math.max(ch, s.minHeight));
            }
        }
        boundsWidth = availWidth;
        boundsHeight = h;
    }

    protected void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        int n = labels.size();
        // Widths are recomputed on every paint because a tab's width changes with its selection
        // state and style.
        if (cellX.length != n + 1)
            cellX = new int[n + 1];
        for (int i = 0; i < n; i++)
            cellX[i + 1] = cellX[i] + cellWidth(i);
        int w = rightBorder - leftBorder;
        // keep the selected tab inside the bar
        if (selected < n) {
            if (cellX[selected + 1] + scrollX > w)
                scrollX = w - cellX[selected + 1];
            if (cellX[selected] + scrollX < 0)
                scrollX = -cellX[selected];
        }
        // Pulls the content back when its end would leave empty space at the right. Example: a
        // total of 80 in a width of 100 gives min(0, 20), which is 0.
        if (cellX[n] + scrollX < w)
            scrollX = Math.min(0, w - cellX[n]);
        // Saves the caller's clip, because clipRect below only narrows it; the saved clip is
        // restored at the end.
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipRect(leftBorder, y, w, boundsHeight);
        for (int i = 0; i < n; i++) {
            Style s = cellStyle(i == selected);
            // Margins lie outside the painted background box.
            int bx = x + scrollX + cellX[i] + s.marginLeft;
            int by = y + s.marginTop;
            int bw = cellX[i + 1] - cellX[i] - s.marginLeft - s.marginRight;
            int bh = boundsHeight - s.marginTop - s.marginBottom;
            if (s.background != null)
                s.background.paint(bx, by, bw, bh, g);
            int tx = bx + s.paddingLeft;
            Image icon = icon(i);
            if (icon != null) {
                g.drawImage(icon, tx, by + bh / 2, Graphics.LEFT | Graphics.VCENTER);
                tx += icon.getWidth() + s.paddingHorizontal;
            }
            Font f = fontOf(s);
            g.setFont(f);
            g.setColor(s.getTextColor());
            g.drawString((String) labels.elementAt(i), tx, by + (bh - f.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        }
        // Arrows show only while content lies beyond that edge.
        if (scrollX < 0 && leftArrow != null)
            g.drawImage(leftArrow, leftBorder, y + boundsHeight / 2, Graphics.LEFT | Graphics.VCENTER);
        if (cellX[n] + scrollX > w && rightArrow != null)
            g.drawImage(rightArrow, rightBorder, y + boundsHeight / 2, Graphics.RIGHT | Graphics.VCENTER);
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * A tap on a cell selects its tab.
     */
    protected boolean handlePointerReleased(int x, int y) {
        // Converts the tap into the same coordinates as cellX by removing the content origin and
        // the scroll shift.
        x -= contentX + scrollX;
        for (int i = 0; i + 1 < cellX.length; i++) {
            if (x >= cellX[i] && x < cellX[i + 1]) {
                ((TabbedForm) owner).selectTab(i);
                return true;
            }
        }
        return false;
    }

    protected String tagName() {
        return "tabbar";
    }
}
