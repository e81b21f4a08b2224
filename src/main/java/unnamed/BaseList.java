package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Vertical container of items (or a grid, style key 4). As a screen body it scrolls: offset (0 or
 * less) shifts the children up, and the focused child is kept inside visibleHeight. UP/DOWN (in a
 * grid also LEFT/RIGHT) move the focus among the focusable children; other keys go to the focused
 * child first.
 */
public class BaseList extends Event {
    protected ObjectList items = new ObjectList();
    /** Scroll offset of the children, 0 or less. */
    protected int offset;
    /** Paint caches, never filled here; kept for the callers that reset them. */
    protected Event firstCached, lastCached;
    protected Event focusedItem;
    protected int cursorIndex = -1;
    protected int selectedIndex = -1;
    /** When true the focused item is not scrolled into view. */
    protected boolean scrollLocked;
    protected boolean clipEnabled;
    protected int clipTop;
    /** Height of the visible part, 0 if the list does not scroll itself. */
    protected int visibleHeight;
    /** Height of the content with the box, above the height of a list that scrolls itself. */
    private int fullHeight;
    protected boolean focusFirst;

    /** Columns of the grid (style key 4), 1 for a plain list. */
    private int columns = 1;
    private int[] rowX = new int[0], rowY = new int[0];
    private int scrollTarget = -1;

    public BaseList(boolean focusFirst) {
        this(null, focusFirst, null, 0);
    }

    public BaseList(boolean focusFirst, Style style) {
        this(null, focusFirst, style, 0);
    }

    public BaseList(Event[] items, boolean focusFirst, Style style, int height) {
        super(style);
        this.focusFirst = focusFirst;
        visibleHeight = height;
        if (items != null) {
            for (int i = 0; i < items.length; i++)
                append(items[i]);
        }
    }

    // ---- contents ----

    public int append(Event item) {
        return append(item, null);
    }

    public int append(Event item, Style style) {
        insert(items.size(), item, style);
        return items.size() - 1;
    }


    public int addItem(Event item) {
        return append(item);
    }

    public int addItem(Event item, Style style) {
        return append(item, style);
    }

    public void insert(int index, Event item) {
        insert(index, item, null);
    }

    public void insert(int index, Event item, Style style) {
        items.insertAt(index, item);
        item.parent = this;
        if (style != null)
            item.setStyle(style);
        // an item that had the focus in another list has none here, nor its commands
        if (item.focused)
            item.defocus();
        if (cursorIndex >= index)
            cursorIndex++;
        if (focusedItem == null && wantsFocus() && item.isFocusable())
            focus(index, 1);
        invalidate();
    }

    /** Whether the first focusable item gets the focus when it is added. */
    protected boolean wantsFocus() {
        return focusFirst;
    }

    public void remove(int index) {
        Event item = (Event) items.remove(index);
        if (item == focusedItem) {
            item.defocus();
            focusedItem = null;
            cursorIndex = -1;
            if (wantsFocus())
                focusFrom(index < items.size() ? index : index - 1, 1);
        } else if (cursorIndex > index) {
            cursorIndex--;
        }
        invalidate();
    }

    public void setItem(int index, Event item) {
        setItemAt(index, item, null);
    }

    /**
     * Replaces item index (past the end: appends it); a focused item hands the focus on.
     */
    public void setItemAt(int index, Event item, Style style) {
        if (index >= items.size()) {
            insert(items.size(), item, style);
            return;
        }
        Event old = (Event) items.remove(index);
        items.insertAt(index, item);
        item.parent = this;
        if (style != null)
            item.setStyle(style);
        if (old == focusedItem) {
            old.defocus();
            focusedItem = null;
            focus(index, 1);
        }
        invalidate();
    }

    /**
     * Removes every item (their commands leave the screen with the focus).
     */
    public void deleteAll() {
        clearFocus();
        items.clear();
        offset = 0;
        invalidate();
    }

    /**
     * Replaces the contents by the given list; the focused item keeps the focus if it is in it.
     */
    public void setItems(ObjectList list) {
        items = list;
        for (int i = 0; i < list.size(); i++)
            itemAt(i).parent = this;
        cursorIndex = list.indexOf(focusedItem);
        if (cursorIndex < 0 && focusedItem != null) {
            focusedItem.defocus();
            focusedItem = null;
        }
        invalidate();
    }

    public void clearItems() {
        deleteAll();
    }

    public void clear() {
        deleteAll();
    }

    public Event itemAt(int index) {
        return (Event) items.get(index);
    }


    public Event[] getItems() {
        Event[] a = new Event[items.size()];
        items.toArray(a);
        return a;
    }


    public int size() {
        return items.size();
    }

    public int getItemCount() {
        return size();
    }

    public int getCount() {
        return size();
    }

    public int indexOf(Event item) {
        return items.indexOf(item);
    }

    public Event getFocusedItem() {
        return focusedItem;
    }

    /** Index of the focused item, -1 if none. */
    public int getSelectedIndex() {
        return cursorIndex;
    }

    public Event getSelectedItem() {
        int i = getSelectedIndex();
        return i >= 0 && i < items.size() ? itemAt(i) : null;
    }

    // ---- focus and scrolling ----

    /**
     * Focuses item index (-1 or out of range: none); direction tells a child list where to start
     * (below 0: at its end).
     */
    public void focus(int index, int direction) {
        Event item = index >= 0 && index < items.size() ? itemAt(index) : null;
        if (focusedItem != null && focusedItem != item)
            focusedItem.defocus();
        focusedItem = item;
        cursorIndex = item == null ? -1 : index;
        if (item != null) {
            focused = true;
            item.focus();
            if (item instanceof BaseList && ((BaseList) item).focusedItem == null)
                ((BaseList) item).focusFrom(direction < 0 ? ((BaseList) item).size() - 1 : 0, direction);
            // nothing to show of an item that cannot take the focus, such as an empty list
            if (item.isFocusable())
                scrollToItem(index);
            refresh();
        }
    }

    /**
     * Focuses the first focusable item from index on, going in direction (1 or -1).
     */
    protected void focusFrom(int index, int direction) {
        int step = direction < 0 ? -1 : 1;
        for (int i = index; i >= 0 && i < items.size(); i += step) {
            if (itemAt(i).isFocusable()) {
                focus(i, direction);
                return;
            }
        }
    }

    public void clearFocus() {
        if (focusedItem != null)
            focusedItem.defocus();
        focusedItem = null;
        cursorIndex = -1;
        focused = false;
    }

    protected void focus() {
        super.focus();
        if (focusedItem != null)
            focusedItem.focus();
    }

    protected void defocus() {
        if (focusedItem != null)
            focusedItem.defocus();
        super.defocus();
    }

    protected boolean isFocusable() {
        if (!active)
            return false;
        for (int i = 0; i < items.size(); i++) {
            if (itemAt(i).isFocusable())
                return true;
        }
        return false;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        focus(index, 1);
    }


    public void setFocusIndex(int index) {
        focus(index, 1);
    }

    /**
     * Scrolls item index into view at the next paint.
     */
    public void scrollToItem(int index) {
        scrollTarget = index;
    }


    /** Sets the scroll offset. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Sets the visible height. */
    public void setHeight(int height) {
        visibleHeight = height;
    }

    public void moveTo(int x, int y) {
        setOffset(x);
    }

    public void applyStyle(Style style, boolean resetStyle) {
        setStyle(style);
    }

    /** Drops the paint caches, e.g. after a one-off paint into an image. */
    public void clearDirty() {
        firstCached = lastCached = null;
    }

    /**
     * Keeps offset between the end of the content and 0.
     */
    void clampOffset() {
        int min = visibleHeight - fullHeight;
        if (offset < min)
            offset = min;
        if (offset > 0)
            offset = 0;
    }

    // ---- layout and painting ----

    /**
     * A list inside another keeps the maximum height of its style (key 145) and scrolls its
     * content inside it, as a screen's body does.
     */
    protected void refreshBounds(int firstLineWidth, int availWidth) {
        super.refreshBounds(firstLineWidth, availWidth);
        fullHeight = height;
        Integer max = parent != null ? style.getInteger(145) : null;
        if (max != null) {
            visibleHeight = max.intValue();
            height = Math.min(height, visibleHeight);
        }
    }

    /**
     * Stacks the children; with style key 4 above 1 they fill a grid of that many columns.
     */
    protected void layout(int firstLineWidth, int availWidth) {
        int n = items.size();
        if (rowY.length != n) {
            rowX = new int[n];
            rowY = new int[n];
        }
        Integer cols = style != null ? style.getInteger(4) : null;
        columns = cols != null && cols.intValue() > 1 ? cols.intValue() : 1;
        int cellWidth = availWidth / columns;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < n; i++) {
            int x = (i % columns) * cellWidth;
            if (x == 0) {
                y += rowHeight;
                rowHeight = 0;
            }
            Event item = itemAt(i);
            rowY[i] = y;
            rowHeight = Math.max(rowHeight, item.measureHeight(cellWidth, cellWidth));
            if (item.centered)
                x += (cellWidth - item.width) / 2;
            else if (item.rightAligned)
                x += cellWidth - item.width;
            rowX[i] = x;
        }
        boundsWidth = availWidth;
        boundsHeight = y + rowHeight;
    }

    /**
     * Paints the children one below the other, shifted by offset; lays the list out first if it
     * was never laid out (lists painted directly).
     */
    protected void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        if (!laidOut)
            layout(rightBorder - leftBorder, rightBorder - leftBorder);
        if (visibleHeight > 0) {
            int i = scrollTarget;
            if (i >= 0 && i < rowY.length && !scrollLocked) {
                int top = contentY + rowY[i];
                int bottom = top + itemAt(i).height;
                if (bottom + offset > visibleHeight)
                    offset = visibleHeight - bottom;
                if (top + offset < 0)
                    offset = -top;
            }
            clampOffset();
        }
        scrollTarget = -1;
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        if (parent != null && visibleHeight > 0)
            g.clipRect(getX(), getY(), width, height);
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        for (int i = 0; i < rowY.length; i++) {
            Event item = itemAt(i);
            int iy = y + offset + rowY[i];
            if (iy > clipY + clipH || iy + item.height < clipY)
                continue;
            item.paintContent(x + rowX[i], iy, x, x + boundsWidth, g);
            // a child that changed the clip does not change it for the next one
            g.setClip(clipX, clipY, clipW, clipH);
        }
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * Index of the child at (x, y) (relative to the content origin, without offset), -1 if none.
     */
    private int rowAt(int x, int y) {
        for (int i = 0; i < rowY.length; i++) {
            Event item = itemAt(i);
            if (y >= rowY[i] && y < rowY[i] + item.height && x >= rowX[i] && x < rowX[i] + item.width)
                return i;
        }
        return -1;
    }

    // ---- input ----

    protected boolean handleKey(int keyCode, int gameAction) {
        if (focusedItem != null && focusedItem.handleKey(keyCode, gameAction))
            return true;
        int step;
        if (gameAction == Canvas.DOWN || gameAction == Canvas.UP)
            step = gameAction == Canvas.DOWN ? columns : -columns;
        else if (columns > 1 && (gameAction == Canvas.RIGHT || gameAction == Canvas.LEFT))
            step = gameAction == Canvas.RIGHT ? 1 : -1;
        else
            return false;
        for (int i = cursorIndex + step; i >= 0 && i < items.size(); i += step) {
            Event item = itemAt(i);
            if (!item.isFocusable())
                continue;
            // an item out of sight: let the screen scroll towards it first
            if (parent == null && visibleHeight > 0 && i < rowY.length && (step > 0
                    ? contentY + rowY[i] + offset > visibleHeight
                    : contentY + rowY[i] + item.height + offset < 0))
                return false;
            focus(i, step);
            return true;
        }
        return false;
    }

    protected boolean handlePointerPressed(int x, int y) {
        int i = rowAt(x - contentX, y - contentY - offset);
        if (i < 0)
            return false;
        Event item = itemAt(i);
        if (item.isFocusable() && i != cursorIndex)
            focus(i, 1);
        item.handlePointerPressed(x - contentX - rowX[i], y - contentY - offset - rowY[i]);
        return true;
    }

    /**
     * A release on the focused item that the item does not use acts like FIRE.
     */
    protected boolean handlePointerReleased(int x, int y) {
        int i = rowAt(x - contentX, y - contentY - offset);
        if (i < 0)
            return false;
        Event item = itemAt(i);
        if (item.handlePointerReleased(x - contentX - rowX[i], y - contentY - offset - rowY[i]))
            return true;
        return i == cursorIndex && handleKey(0, Canvas.FIRE);
    }

    protected boolean handlePointerDragged(int x, int y) {
        int i = rowAt(x - contentX, y - contentY - offset);
        if (i < 0)
            return false;
        return itemAt(i).handlePointerDragged(x - contentX - rowX[i], y - contentY - offset - rowY[i]);
    }

    // ---- show, hide, animation ----

    protected void onShow() {
        super.onShow();
        for (int i = 0; i < items.size(); i++) {
            Event item = itemAt(i);
            if (item.active)
                item.onShow();
        }
    }

    protected void onHide() {
        super.onHide();
        for (int i = 0; i < items.size(); i++)
            itemAt(i).onHide();
    }

    public void update(long now, BoundingBox box) {
        super.update(now, box);
        for (int i = 0; i < items.size(); i++) {
            Event item = itemAt(i);
            if (item.active)
                item.update(now, box);
        }
    }
}
