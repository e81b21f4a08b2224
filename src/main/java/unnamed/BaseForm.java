package unnamed;

/**
 * A screen whose body is a list of items, like an LCDUI Form. Every method works on the current
 * body (TabbedForm swaps it).
 */
public class BaseForm extends BaseScreen {

    public BaseForm(String title, Style style) {
        super(title, style, true);
    }

    public int append(Event item) {
        return body.append(item);
    }

    public int addItem(Event item) {
        return append(item);
    }

    public int addItem(Event item, Style style) {
        return body.append(item, style);
    }

    /**
     * Appends a plain text line.
     */
    public int addLabel(String text, Style style) {
        return append(new TextItem(null, text, style));
    }

    public int appendText(String text) {
        return addLabel(text, null);
    }

    public Event getItem(int index) {
        return body.itemAt(index);
    }

    public void clearItems() {
        body.deleteAll();
    }

    public int getItemCount() {
        return body.size();
    }

    public int getCount() {
        return getItemCount();
    }

    /** Index of the focused item, -1 if none. */
    public int getFocusIndex() {
        return body.cursorIndex;
    }

    /**
     * Focuses an item of the body, or takes the focus from it. Unlike focusChild this never
     * changes the tab, so it also works for an item that several tabs share.
     */
    public void setItemFocus(Event item, boolean focus) {
        int i = body.indexOf(item);
        if (i < 0)
            return;
        if (focus)
            body.focus(i, 1);
        else if (i == body.cursorIndex)
            body.focus(-1, 1);
    }

    /**
     * Focuses the first focusable item from index on, going forward or backward.
     */
    public void focusItem(int index, boolean forward) {
        body.focusFrom(index, forward ? 1 : -1);
    }

    public void setSelectedIndex(int index) {
        focusItem(index, true);
    }

    /** Gives the first focusable item the focus when none has it. */
    public void updateSelection() {
        if (body.focusedItem == null)
            focusItem(0, true);
        repaint();
    }

    /**
     * Lays out again an item the body already shows, after its icon changed (ChatScreen's trend
     * list); appending it would show it twice.
     */
    public int addChatItem(Event item) {
        relayout(item);
        return body.indexOf(item);
    }

    /** Height of the body's content. */
    public int getTotalHeight() {
        int w = areaWidth > 0 ? areaWidth : getWidth();
        return body.measureHeight(w, w);
    }

    public void relayout(Event item) {
        item.relayout();
    }

    /** Scrolls to page n of the body (0 is the top). */
    public void setPageIndex(int n) {
        scrollTo(-n * areaHeight, false);
    }
}
