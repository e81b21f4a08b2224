package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * Choice group of ChoiceItems (type EXCLUSIVE, MULTIPLE, IMPLICIT or POPUP). FIRE or a tap on
 * the focused item selects it (MULTIPLE: toggles it) and tells the screen's SelectListener; an
 * IMPLICIT group sends its select command instead. In a list (listMode) of type EXCLUSIVE the
 * selection follows the focus.
 */
public class ItemArray extends BaseList {

    /** Icons for selected/unselected entries of MULTIPLE lists; null lets ChoiceItem draw them. */
    public static Image onIcon, offIcon;

    protected int type;
    /** Set when the group is the body of a SelectList. */
    protected boolean listMode;
    /** Set when the group always has the focus. */
    protected boolean locked;
    private Command selectCommand;

    public ItemArray(String label, int type, Style style) {
        this(label, type, null, style, false);
    }

    public ItemArray(String label, int type, ChoiceItem[] items, Style style, boolean allowImplicit) {
        super(null, false, style, 0);
        this.label = label;
        this.type = type;
        if (items != null) {
            for (int i = 0; i < items.length; i++)
                add(items[i]);
        }
    }

    /**
     * Builds one ChoiceItem per name; icons may be shorter than names or null.
     */
    public static ChoiceItem[] fromArrays(String[] names, Image[] icons, int type, Style style) {
        ChoiceItem[] items = new ChoiceItem[names.length];
        for (int i = 0; i < names.length; i++)
            items[i] = new ChoiceItem(names[i], icons != null && i < icons.length ? icons[i] : null, type, style);
        return items;
    }

    protected boolean wantsFocus() {
        return focusFirst || listMode;
    }

    public int add(ChoiceItem item) {
        return append(item);
    }

    public int append(String text, Image icon, Style style) {
        return add(new ChoiceItem(text, icon, type, style));
    }

    public void set(int index, String text, Image icon, Style style) {
        ChoiceItem item = getAt(index);
        item.setText(text);
        item.setIcon(icon);
        if (style != null)
            item.setStyle(style);
    }

    public void clear() {
        deleteAll();
    }

    public ChoiceItem getAt(int index) {
        return (ChoiceItem) itemAt(index);
    }

    public String getItemText(int index) {
        return getAt(index).getText();
    }

    /**
     * Index of the first selected item, -1 if none.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (getAt(i).selected)
                return i;
        }
        return -1;
    }

    /**
     * Selects or deselects an item. Outside MULTIPLE, selecting clears the others and deselecting
     * is ignored (one entry always stays selected, as in a MIDP Choice).
     */
    public void setSelected(int index, boolean selected) {
        if (index < 0 || index >= items.size())
            return;
        if (type != Choice.MULTIPLE) {
            if (!selected)
                return;
            for (int i = 0; i < items.size(); i++)
                getAt(i).setSelected(false);
        }
        getAt(index).setSelected(selected);
        refresh();
    }

    public void setItemSelected(ChoiceItem item, boolean selected) {
        int i = indexOf(item);
        if (i >= 0)
            setSelected(i, selected);
        else
            item.setSelected(selected);
    }

    public void setFocusedIndex(int index, boolean unused) {
        focus(index, 1);
    }

    public void setSelectCommand(Command cmd) {
        selectCommand = cmd;
    }

    public void focus(int index, int direction) {
        super.focus(index, direction);
        if (listMode && type == Choice.EXCLUSIVE && focusedItem != null)
            setSelected(cursorIndex, true);
    }

    protected boolean handleKey(int keyCode, int gameAction) {
        if (gameAction != Canvas.FIRE || focusedItem == null)
            return super.handleKey(keyCode, gameAction);
        if (type == Choice.MULTIPLE)
            setSelected(cursorIndex, !getAt(cursorIndex).selected);
        else
            setSelected(cursorIndex, true);
        if (type == Choice.IMPLICIT) {
            BaseScreen s = getParentScreen();
            if (s != null)
                s.handleCommand(selectCommand != null ? selectCommand : SelectList.SELECT_COMMAND);
        } else {
            finishSelection();
        }
        return true;
    }

    protected String tagName() {
        return "choicegroup";
    }
}
