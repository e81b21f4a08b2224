package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;

/**
 * Base of every item shown on a BaseScreen. An item has a box: margin, border, padding and the
 * content that layout() measures (boundsWidth x boundsHeight); width and height are the whole box.
 * The style is applied lazily, on the first layout or an explicit setStyle, so that subclass field
 * initialisers run before applyAttributes.
 */
public abstract class Event {
    protected Style style;
    protected String id;
    protected Event parent;
    protected BaseScreen owner;
    protected String label;
    /** 0 plain, 1 link, 2 button, 3 interactive; 0 is not focusable. */
    protected int role;
    /** The item's own commands, shown on the screen while the item has focus. */
    protected ObjectList commands;

    /** Layout bits (MIDP Item LAYOUT_* values) and what they say. */
    protected int anchor;
    protected boolean centered, rightAligned, expand;
    /** Horizontal and vertical padding of the style. */
    protected int gap, lineGap;
    protected int marginLeft, marginRight, marginTop, marginBottom;
    protected int paddingLeft, paddingRight, paddingTop, paddingBottom;
    protected int borderWidth;
    /** Content size, set by layout(). */
    protected int boundsWidth, boundsHeight;
    /** Size of the whole box, set by refreshBounds(). */
    public int width, height;
    /** y of a field painted outside of a list (FilteredList's search field). */
    protected int fieldY;
    protected boolean laidOut;
    protected boolean active = true;
    protected boolean focused;

    /** Offset of the content origin from the box origin. */
    protected int contentX, contentY;

    private boolean styled;
    private int layoutBits;
    private boolean layoutFixed;
    private Style plainStyle;
    private int lastAvail = -1;
    private int posX, posY, relX, relY;
    private Font labelFont;
    private int labelColor;
    private int labelHeight;
    /** The label's lines: a '\n' in it starts a new one. */
    private String[] labelLines;

    public Event() {
        this(null, 0, 0, null);
    }

    public Event(Style style) {
        this(null, 0, 0, style);
    }

    public Event(String label, int layout, int role, Style style) {
        this.label = label;
        this.role = role;
        this.style = style;
        layoutBits = layout;
        layoutFixed = layout != 0;
        anchor = layout;
        updateAlign();
    }

    private void updateAlign() {
        centered = (anchor & Item.LAYOUT_CENTER) == Item.LAYOUT_CENTER;
        rightAligned = (anchor & Item.LAYOUT_CENTER) == Item.LAYOUT_RIGHT;
        expand = (anchor & Item.LAYOUT_EXPAND) != 0;
    }

    // ---- style ----

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        if (style == null)
            style = Theme.defaultStyle;
        this.style = style;
        styled = true;
        applyAttributes(style);
        invalidate();
    }

    public void setStyle(Style style, int unused) {
        setStyle(style);
    }

    public void applyAttributes(Style style) {
        applyStyle(style);
    }

    public void applyStyle(Style style) {
        applyTheme(style);
    }

    /**
     * Takes the box model and the layout bits from the style. A layout given to setLayout, or a
     * non-zero one given to the constructor, wins over the style's.
     */
    public void applyTheme(Style style) {
        marginLeft = style.marginLeft;
        marginRight = style.marginRight;
        marginTop = style.marginTop;
        marginBottom = style.marginBottom;
        paddingLeft = style.paddingLeft;
        paddingRight = style.paddingRight;
        paddingTop = style.paddingTop;
        paddingBottom = style.paddingBottom;
        gap = style.paddingHorizontal;
        lineGap = style.paddingVertical;
        borderWidth = style.border != null ? style.border.borderWidth : 0;
        anchor = layoutFixed ? layoutBits : style.layout;
        updateAlign();
    }

    /**
     * Restores the unfocused style.
     */
    protected void restoreStyle(Style original) {
        setStyle(original);
    }

    /**
     * Gives the item focus: switches to the focused style (key 1 of its style), if any.
     */
    protected void focus() {
        if (focused)
            return;
        focused = true;
        plainStyle = null;
        Style f = style != null ? (Style) style.getObject(1) : null;
        if (f != null) {
            plainStyle = style;
            setStyle(f);
        }
    }

    protected void defocus() {
        if (!focused)
            return;
        focused = false;
        if (plainStyle != null) {
            restoreStyle(plainStyle);
            plainStyle = null;
        }
    }

    /**
     * Whether keys can move the focus to this item.
     */
    protected boolean isFocusable() {
        return active && role != 0;
    }

    public void setActive(boolean active) {
        if (this.active && !active)
            onHide();
        this.active = active;
    }

    protected String tagName() {
        return "item";
    }

    public String getTitle() {
        return label;
    }

    /** The label; a chat line keeps its sender there. */
    public String getContent() {
        return getTitle();
    }

    /** Text of a text item, null for other items. */
    public String getText() {
        return null;
    }

    /**
     * Sets the role: 0 plain (not focusable), 1 link, 2 button, 3 interactive.
     */
    public void setMode(int mode) {
        role = mode;
    }

    public void setSelectable(boolean selectable) {
        setMode(selectable ? 3 : 0);
    }

    // ---- layout ----

    public void setLayout(int layout) {
        layoutBits = layout;
        layoutFixed = true;
        anchor = layout;
        updateAlign();
        invalidate();
    }

    public void setLayoutMode(int layout) {
        setLayout(layout);
    }

    public void setAlign(int layout) {
        setLayout(layout);
    }

    /**
     * Measures the content into boundsWidth/boundsHeight for the given widths.
     */
    protected void layout(int firstLineWidth, int availWidth) {
        computeSize(firstLineWidth, availWidth);
    }

    protected void computeSize(int firstLineWidth, int availWidth) {
    }

    /**
     * Applies a pending style, lays out the content in what the box leaves of availWidth and sets
     * width and height.
     */
    protected void refreshBounds(int firstLineWidth, int availWidth) {
        if (!styled) {
            styled = true;
            if (style == null)
                style = Theme.getStyle(this);
            applyAttributes(style);
        }
        labelHeight = 0;
        if (label != null) {
            Style ls = (Style) style.getObject(3);
            if (ls == null)
                ls = style;
            labelFont = ls.font != null ? ls.font : Font.getDefaultFont();
            labelColor = ls.getTextColor();
            labelLines = TextUtil.wrapText(label, labelFont, Integer.MAX_VALUE, Integer.MAX_VALUE);
            labelHeight = labelFont.getHeight() * labelLines.length;
        }
        contentX = marginLeft + borderWidth + paddingLeft;
        contentY = marginTop + labelHeight + borderWidth + paddingTop;
        int extraW = contentX + paddingRight + borderWidth + marginRight;
        layout(firstLineWidth - extraW, availWidth - extraW);
        width = expand ? availWidth : boundsWidth + extraW;
        if (width < style.minWidth)
            width = style.minWidth;
        if (width > availWidth)
            width = availWidth;
        height = contentY + boundsHeight + paddingBottom + borderWidth + marginBottom;
        if (height < style.minHeight)
            height = style.minHeight;
        lastAvail = availWidth;
        laidOut = true;
    }

    /**
     * The height of the box, laid out first if needed.
     */
    public int measureHeight(int firstLineWidth, int availWidth) {
        if (!laidOut || availWidth != lastAvail)
            refreshBounds(firstLineWidth, availWidth);
        return height;
    }

    /**
     * Marks the layout stale and asks the screen for a new one.
     */
    public void invalidate() {
        laidOut = false;
        if (parent != null)
            parent.invalidate();
        else if (owner != null)
            owner.updateLayout(null, this);
    }

    public void relayout() {
        invalidate();
        refresh();
    }

    /**
     * Repaints the screen showing the item.
     */
    public void refresh() {
        BaseScreen s = getParentScreen();
        if (s != null)
            s.repaint();
    }

    public void notifyItems(ObjectList area) {
    }

    // ---- position ----

    /** x of the box as last painted. */
    public int getX() {
        return posX;
    }

    public int getY() {
        return posY;
    }

    public int getLeft() {
        return relX;
    }

    public void moveTo(int x, int y) {
        relX = x;
        relY = y;
    }

    /**
     * Adds a rectangle given relative to the content origin to the repaint area.
     */
    protected void includeIn(BoundingBox box, int x, int y, int w, int h) {
        box.include(posX + contentX + x, posY + contentY + y, w, h);
    }

    // ---- painting ----

    /**
     * Paints the whole box with its top left corner at (x, y): background, border, label and
     * then the content through paint().
     */
    public void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        if (!laidOut)
            refreshBounds(rightBorder - leftBorder, rightBorder - leftBorder);
        posX = x;
        posY = y;
        int bx = x + marginLeft;
        int by = y + marginTop + labelHeight;
        int bw = width - marginLeft - marginRight;
        int bh = height - marginTop - labelHeight - marginBottom;
        if (labelHeight > 0) {
            g.setFont(labelFont);
            g.setColor(labelColor);
            for (int i = 0; i < labelLines.length; i++)
                g.drawString(labelLines[i], bx, y + marginTop + i * labelFont.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        if (style.background != null)
            style.background.paint(bx, by, bw, bh, g);
        if (style.border != null)
            style.border.drawBorder(bx, by, bw, bh, g);
        int cx = x + contentX;
        paint(cx, y + contentY, cx, bx + bw - borderWidth - paddingRight, g);
    }

    /**
     * Paints the content at (x, y); leftBorder and rightBorder are its horizontal extent.
     */
    protected void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        draw(x, y, leftBorder, rightBorder, g);
    }

    protected void draw(int x, int y, int leftBorder, int rightBorder, Graphics g) {
    }

    // ---- animation ----

    /**
     * One animation step, called through the screen: adds what changed to box.
     */
    public void update(long now, BoundingBox box) {
        if (style != null && style.background != null)
            style.background.process(getParentScreen(), this, now, box);
    }

    /**
     * One animation step of an item registered with AnimationThread: scrolls it, then update().
     */
    public void render(long now, BoundingBox box) {
        if (advanceScroll())
            includeIn(box, 0, 0, boundsWidth, boundsHeight);
        update(now, box);
    }

    public void tick(long now, BoundingBox box) {
        update(now, box);
    }

    public boolean advanceScroll() {
        return false;
    }

    protected void onShow() {
        if (style != null && style.background != null)
            style.background.start();
    }

    protected void onHide() {
        if (style != null && style.background != null)
            style.background.stop();
    }

    // ---- input ----

    protected boolean handleKey(int keyCode, int gameAction) {
        return false;
    }

    /** Pointer events get coordinates relative to the item's box. */
    protected boolean handlePointerPressed(int x, int y) {
        return false;
    }

    protected boolean handlePointerReleased(int x, int y) {
        return handlePointer(x, y);
    }

    protected boolean handlePointerDragged(int x, int y) {
        return handleDrag(x, y);
    }

    protected boolean handlePointer(int x, int y) {
        return false;
    }

    protected boolean handleDrag(int x, int y) {
        return false;
    }

    protected boolean handleCommand(Command c) {
        return false;
    }

    // ---- screen ----

    public BaseScreen getParentScreen() {
        for (Event e = this; e != null; e = e.parent) {
            if (e.owner != null)
                return e.owner;
        }
        return null;
    }

    /**
     * Tells the screen's SelectListener that the item's state changed.
     */
    public void finishSelection() {
        BaseScreen s = getParentScreen();
        if (s != null)
            s.notifySelect(this);
    }
}
