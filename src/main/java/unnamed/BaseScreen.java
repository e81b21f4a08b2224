package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

/**
 * A Canvas that paints its own title, an optional fixed item below it (tab bar), the body list
 * and a scroll indicator. It stays a normal (not full-screen) Canvas, so the platform shows the
 * commands on the soft keys; they reach handleCommand through a CommandRelay and go to the
 * focused item first, then to the CommandListener. A command with sub-commands (insertCommand)
 * opens a menu of them instead.
 */
public class BaseScreen extends Canvas {
    /** Name under which Theme looks up the screen's style. */
    public String name = "globalform";
    public long lastActivity;
    /** Height of the visible body. */
    public int pageSize;

    protected BaseList body;
    /** The body's rectangle. */
    protected int areaWidth, areaHeight, originX, originY;
    protected int focusIndex;
    /** Size at the last layout. */
    protected int width, height;
    protected Style style;

    private String title;
    private TextItem titleItem;
    private Event component;
    private int componentY;
    private CommandListener listener;
    private SelectListener selectListener;
    private ScreenListener screenListener;
    /** Commands shown on the screen, and the sub-commands of a command. */
    private final ObjectList commands = new ObjectList();
    private final Hashtable subCommands = new Hashtable();
    private boolean needsLayout = true;
    private int barWidth = 3, barColor = 0x333333;
    private boolean barShown;
    private int pointerY;
    private boolean dragged, onBar;
    /** Set while a field's native editor covers the screen: coming back from it is no new show. */
    boolean editing;

    public BaseScreen(String title, Style style, boolean createBody) {
        super.setCommandListener(new CommandRelay(this));
        this.title = title;
        if (createBody) {
            body = new BaseList(true, null);
            body.owner = this;
        }
        setStyle(style != null ? style : Theme.getStyle(this));
    }

    public BaseScreen(String title, boolean createBody) {
        this(title, null, createBody);
    }

    // ---- style and title ----

    /**
     * Background, title style (key 2) and scroll bar style (key 126) come from the style.
     */
    public void setStyle(Style style) {
        this.style = style;
        Style ts = (Style) style.getObject(2);
        if (titleItem == null) {
            titleItem = new TextItem(null, title, ts);
            titleItem.owner = this;
        } else if (ts != null) {
            titleItem.setStyle(ts);
        }
        Style bar = (Style) style.getObject(126);
        if (bar != null) {
            Integer i = bar.getInteger(119);
            if (i != null)
                barWidth = i.intValue();
            i = bar.getInteger(120);
            if (i != null)
                barColor = i.intValue();
        }
        // not updateLayout: subclasses override it and may not be constructed yet
        needsLayout = true;
        repaint();
    }

    public void applyStyle(Style style) {
        setStyle(style);
    }

    public void applyListStyle(Style style) {
        setStyle(style);
    }

    public void applyLayout(Style style) {
        setStyle(style);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleItem.setText(title);
    }

    public void setTitleWithStyle(String title, Style style) {
        this.title = title;
        titleItem.setTextWithStyle(title, style);
    }

    /**
     * Adds a fixed item between the title and the body (the tab bar).
     */
    public void addComponent(Event item) {
        component = item;
        item.owner = this;
        needsLayout = true;
    }

    // ---- listeners and commands ----

    public void setCommandListener(CommandListener l) {
        listener = l;
    }

    public CommandListener commandListener() {
        return listener;
    }

    public void setSelectListener(SelectListener l) {
        selectListener = l;
    }

    /** Told when the state of the screen changed (an item's state). */
    public void setScreenListener(ScreenListener l) {
        screenListener = l;
    }

    /** Passes an item's state change to the SelectListener and the ScreenListener. */
    void notifySelect(Event item) {
        if (selectListener != null)
            selectListener.onSelect(item);
        if (screenListener != null)
            screenListener.onChange(this);
    }

    public void addCommand(Command c) {
        super.addCommand(c);
        if (!commands.contains(c))
            commands.add(c);
    }

    /** Removing a command also drops its sub-commands. */
    public void removeCommand(Command c) {
        super.removeCommand(c);
        commands.remove(c);
        subCommands.remove(c);
    }

    public void clearCommands() {
        while (commands.size() > 0)
            removeCommand((Command) commands.get(commands.size() - 1));
    }

    /**
     * Adds sub as a sub-command of parent: parent then opens a menu of its sub-commands.
     */
    public void insertCommand(Command sub, Command parent) {
        ObjectList subs = (ObjectList) subCommands.get(parent);
        if (subs == null) {
            subs = new ObjectList();
            subCommands.put(parent, subs);
        }
        if (!subs.contains(sub))
            subs.add(sub);
    }

    /**
     * Shows the sub-commands in a list; the chosen one is handled after this screen is back.
     */
    private void showSubCommands(Command parent, final ObjectList subs) {
        final List menu = new List(parent.getLabel(), Choice.IMPLICIT);
        for (int i = 0; i < subs.size(); i++)
            menu.append(((Command) subs.get(i)).getLabel(), null);
        menu.addCommand(Theme.cancelCommand);
        menu.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                DisplayUtil.show(BaseScreen.this);
                if (c == List.SELECT_COMMAND)
                    handleCommand((Command) subs.get(menu.getSelectedIndex()));
            }
        });
        DisplayUtil.show(menu);
    }

    /**
     * A command from the platform: the focused item may take it, else the CommandListener gets it.
     */
    protected boolean handleCommand(Command c) {
        lastActivity = System.currentTimeMillis();
        ObjectList subs = (ObjectList) subCommands.get(c);
        if (subs != null) {
            showSubCommands(c, subs);
            return true;
        }
        if (checkCommand(c))
            return true;
        if (listener == null)
            return false;
        listener.commandAction(c, this);
        return true;
    }

    protected boolean checkCommand(Command c) {
        return handleCommandKey(c);
    }

    protected boolean handleCommandKey(Command c) {
        Event item = getCurrentItem();
        if (item != null && item.handleCommand(c)) {
            repaint();
            return true;
        }
        return false;
    }

    /** Called after an item changed its state or its commands. */
    public void refreshCommands() {
    }

    /** Shows the commands of an item. */
    public void attach(ObjectList commands, Event item) {
        if (commands != null) {
            for (int i = 0; i < commands.size(); i++)
                addCommand((Command) commands.get(i));
        }
    }

    /** Removes the commands of an item. */
    public void detach(Event item) {
        if (item.commands != null) {
            for (int i = 0; i < item.commands.size(); i++)
                removeCommand((Command) item.commands.get(i));
        }
    }

    // ---- items ----

    /**
     * The focused item, looked up through nested lists.
     */
    public Event getCurrentItem() {
        Event item = body != null ? body.focusedItem : null;
        while (item instanceof BaseList && ((BaseList) item).focusedItem != null)
            item = ((BaseList) item).focusedItem;
        return item;
    }

    /**
     * Focuses an item of the body.
     */
    public void focusChild(Event item) {
        if (body != null)
            body.focus(body.indexOf(item), 1);
    }

    /** Shows item: added to the body unless it is there already, and focused. */
    public void showItem(Event item) {
        if (item != null && body != null && body.indexOf(item) < 0)
            body.append(item);
        focusChild(item);
    }

    /**
     * Focuses item, or when it is null the body item at index.
     */
    public void selectItemAt(int index, Event item, boolean select) {
        if (body == null)
            return;
        if (item != null)
            index = body.indexOf(item);
        body.focus(index, 1);
    }

    /** Whether (x, y) is in the body's rectangle. */
    public boolean containsPoint(int x, int y) {
        return x >= originX && x < originX + areaWidth && y >= originY && y < originY + areaHeight;
    }

    // ---- layout and scrolling ----

    /**
     * An item asked for a new layout; it is done before the next paint.
     */
    protected void updateLayout(ObjectList area, Event dirty) {
        needsLayout = true;
        repaint();
    }

    public void refresh() {
        updateLayout(null, null);
    }

    void doLayout() {
        needsLayout = false;
        width = getWidth();
        height = getHeight();
        int y = 0;
        if (title != null)
            y = titleItem.measureHeight(width, width);
        componentY = y;
        if (component != null)
            y += component.measureHeight(width, width);
        layoutContent(0, y, width, height - y);
    }

    /**
     * Places the body in the given rectangle, narrowed by the scroll bar when the body is taller.
     */
    protected void layoutContent(int x, int y, int w, int h) {
        originX = x;
        originY = y;
        areaWidth = w;
        areaHeight = h;
        pageSize = h;
        barShown = false;
        if (body != null) {
            body.setHeight(h);
            body.owner = this;
            if (body.measureHeight(w, w) > h) {
                barShown = true;
                areaWidth = w - barWidth - 1;
                body.measureHeight(areaWidth, areaWidth);
            }
        }
    }

    public int getScrollY() {
        return body != null ? body.offset : 0;
    }

    /**
     * Sets the body offset (0 or less), clamped to the content.
     */
    public void scrollTo(int y, boolean smooth) {
        if (body == null)
            return;
        int old = body.offset;
        body.offset = y;
        body.setHeight(areaHeight);
        body.clampOffset();
        if (body.offset != old)
            repaint();
    }

    /**
     * Sets the width of the scroll bar beside the body; 0 leaves it to a screen that paints a bar
     * of its own (ChatScreen's chat and forum tabs). The body keeps its scroll position.
     */
    public void setScrollState(int barWidth, boolean relayout) {
        if (barWidth != this.barWidth) {
            this.barWidth = barWidth;
            if (relayout)
                refresh();
        }
    }

    public void scrollBy(int dy) {
        scrollTo(getScrollY() + dy, false);
    }

    public boolean isOnScrollBar(int x, int y) {
        return barShown && x >= originX + areaWidth && y >= originY && y < originY + areaHeight;
    }

    // ---- painting ----

    protected void paint(Graphics g) {
        if (needsLayout || getWidth() != width || getHeight() != height)
            doLayout();
        paintBackground(g);
        paintScreen(g);
        paintFooter(g);
    }

    protected void paintBackground(Graphics g) {
        if (style != null && style.background != null) {
            style.background.paint(0, 0, width, height, g);
        } else {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, width, height);
        }
    }

    /**
     * Title, fixed item, body and scroll indicator.
     */
    protected void paintScreen(Graphics g) {
        if (title != null)
            titleItem.paintContent(0, 0, 0, width, g);
        if (component != null)
            component.paintContent(0, componentY, 0, width, g);
        paintContent(g);
        if (barShown && body.height > 0) {
            int thumb = areaHeight * areaHeight / body.height;
            if (thumb < 8)
                thumb = 8;
            int range = body.height - areaHeight;
            int ty = range > 0 ? -body.offset * (areaHeight - thumb) / range : 0;
            g.setColor(barColor);
            g.fillRect(originX + areaWidth + 1, originY + ty, barWidth, thumb);
        }
    }

    /**
     * Paints the body, clipped to its rectangle.
     */
    protected void paintContent(Graphics g) {
        if (body == null)
            return;
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipRect(originX, originY, areaWidth, areaHeight);
        body.paintContent(originX, originY, originX, originX + areaWidth, g);
        g.setClip(cx, cy, cw, ch);
    }

    protected void paintFooter(Graphics g) {
    }

    // ---- animation ----

    /**
     * One animation step of the title, the fixed item and the body.
     */
    public void render(long now, BoundingBox box) {
        tick(now, box);
    }

    public void tick(long now, BoundingBox box) {
        if (title != null)
            titleItem.update(now, box);
        if (component != null)
            component.update(now, box);
        if (body != null)
            body.update(now, box);
    }

    public void invalidate(int x, int y, int w, int h) {
        repaint(x, y, w, h);
    }

    // ---- keys ----

    protected void keyPressed(int keyCode) {
        keyEvent(keyCode);
    }

    protected void keyRepeated(int keyCode) {
        keyEvent(keyCode);
    }

    private void keyEvent(int keyCode) {
        lastActivity = System.currentTimeMillis();
        int gameAction = 0;
        try {
            gameAction = getGameAction(keyCode);
        } catch (Exception e) {
        }
        if (needsLayout)
            doLayout();
        handleKeyInput(keyCode, gameAction);
        repaint();
    }

    public boolean handleKeyInput(int keyCode, int gameAction) {
        return handleKey(keyCode, gameAction);
    }

    /**
     * The body first; then UP/DOWN scroll by a fifth of the page.
     */
    protected boolean handleKey(int keyCode, int gameAction) {
        if (body != null && body.handleKey(keyCode, gameAction))
            return true;
        if (gameAction == UP || gameAction == DOWN) {
            int old = getScrollY();
            scrollBy((gameAction == UP ? 1 : -1) * (areaHeight / 5 + 1));
            return getScrollY() != old;
        }
        return false;
    }

    // ---- pointer ----

    protected void pointerPressed(int x, int y) {
        lastActivity = System.currentTimeMillis();
        pointerY = y;
        dragged = false;
        onBar = isOnScrollBar(x, y);
        handlePointerPressed(x, y);
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        if (!dragged && Math.abs(y - pointerY) < 5)
            return;
        dragged = true;
        handlePointerDragged(x, y);
        pointerY = y;
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        lastActivity = System.currentTimeMillis();
        if (!dragged)
            handlePointerReleased(x, y);
        repaint();
    }

    protected boolean handlePointerPressed(int x, int y) {
        if (onBar)
            return true;
        if (component != null && y >= componentY && y < componentY + component.height)
            return component.handlePointerPressed(x, y - componentY);
        if (body != null && containsPoint(x, y))
            return body.handlePointerPressed(x - originX, y - originY);
        return false;
    }

    /**
     * On the scroll bar: scrolls to the matching position; elsewhere the item under the pointer
     * may use the drag, else the body follows it.
     */
    protected boolean handlePointerDragged(int x, int y) {
        if (body == null)
            return false;
        if (onBar) {
            scrollTo(-(y - originY) * (body.height - areaHeight) / Math.max(1, areaHeight), false);
            return true;
        }
        if (containsPoint(x, y) && body.handlePointerDragged(x - originX, y - originY))
            return true;
        scrollBy(y - pointerY);
        return true;
    }

    protected boolean handlePointerReleased(int x, int y) {
        if (onBar)
            return true;
        if (component != null && y >= componentY && y < componentY + component.height)
            return component.handlePointerReleased(x, y - componentY);
        if (body != null && containsPoint(x, y))
            return body.handlePointerReleased(x - originX, y - originY);
        return false;
    }

    // ---- show and hide ----

    protected void showNotify() {
        lastActivity = System.currentTimeMillis();
        Theme.currentScreen = this;
        AnimationThread.active = true;
        if (style != null && style.background != null)
            style.background.start();
        if (body != null)
            body.onShow();
        if (component != null)
            component.onShow();
        if (editing)
            editing = false;
        else
            onShow();
    }

    protected void hideNotify() {
        onHide();
        if (component != null)
            component.onHide();
        if (body != null)
            body.onHide();
        if (style != null && style.background != null)
            style.background.stop();
    }

    protected void sizeChanged(int w, int h) {
        updateLayout(null, null);
    }

    protected void onShow() {
    }

    protected void onHide() {
    }
}
