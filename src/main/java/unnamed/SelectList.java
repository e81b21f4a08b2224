package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * Selectable list of items.
 * The 'type' passed to the constructor is EXCLUSIVE, MULTIPLE or IMPLICIT;
 * an IMPLICIT list shows the select command while it has items.
 */
public class SelectList extends BaseScreen {

    /**
     * One Command instance shared by every list as the default select command.
     */
    public static final Command SELECT_COMMAND = new Command("Select", Command.ITEM, 3);
    private Command selectCommand = SELECT_COMMAND;
    protected int type;     // EXCLUSIVE, MULTIPLE or IMPLICIT
    protected ItemArray itemList;

    public SelectList(String title, int type, Style style) {
        // Starts empty, so an IMPLICIT list gets no select command until its first item is
        // appended.
        this(title, type, new String[0], new Image[0], style);
    }

    public SelectList(String title, int type, String names[], Image icons[], Style style) {
        this(title, type, ItemArray.fromArrays(names, icons, type, style), style);
    }

    public SelectList(String title, int type, ChoiceItem items[], Style style) {
        super(title, style, false);
        // Any other type throws IllegalArgumentException.
        if (type!=Choice.EXCLUSIVE && type!=Choice.IMPLICIT && type!=Choice.MULTIPLE)
            throw new IllegalArgumentException();
        this.type = type;
        itemList = new ItemArray(null, this.type, items, style, true);
        itemList.listMode = true;
        itemList.owner = this;
        itemList.locked = true;
        // The item array is the screen body, so getItemCount() counts its entries.
        body = itemList;
    }

    public int getItemCount() {
        return body.size();
    }

    public String getLabel(int n) {
        return getItem(n).getText();
    }

    public ChoiceItem getItem(int n) {
        return itemList.getAt(n);
    }

    /**
     * Append an item.
     */
    public int append(String name, Image icon, Style style) {
        return appendItem(new ChoiceItem(name, icon, type, style));
    }

    /**
     * Append an item.
     */
    public int appendItem(ChoiceItem item) {
        // The else below belongs to the inner if. On the first item, an IMPLICIT list with a
        // select command gets that command. Otherwise, including an IMPLICIT list whose command
        // was removed, the item list is attached.
        int ind = itemList.add(item);
        if (ind == 0)
            if (type==Choice.IMPLICIT && selectCommand!=null)
                addCommand(selectCommand);
            else
                attach(itemList.commands, itemList);
        return ind;
    }

    public void setItem(int n, String name, Image icon) {
        setItemStyled(n, name, icon, null);
    }

    public void setItemStyled(int n, String name, Image icon, Style style) {
        itemList.set(n, name, icon, style);
    }

    public void deleteItem(int n) {
        itemList.remove(n);
        // Mirrors appendItem: only removing the last item undoes what the first append did, with
        // the same pairing of else to the inner if.
        if (itemList.size() == 0)
            if (type==Choice.IMPLICIT && selectCommand!=null)
                super.removeCommand(selectCommand);
            else
                detach(itemList);
    }

    public void clearItems() {
        itemList.clear();
        // Runs whether or not the list held items.
        if (type==Choice.IMPLICIT && selectCommand!=null)
            super.removeCommand(selectCommand);
        else
            detach(itemList);
    }

    /**
     * Get the index of the selected item, -1 if none.
     */
    public int getSelectedIndex() {
        return itemList.getSelectedIndex();
    }

    /**
     * Focus the given item.
     */
    public void setSelectedItem(ChoiceItem item) {
        selectItemAt(-1, item, false);
    }

    /**
     * Label of the selected item, null if none.
     */
    public String getSelectedName() {
        int i = getSelectedIndex();
        return i < 0 ? null : getLabel(i);
    }

    /**
     * Deselect all items.
     */
    public void resetSelection() {
        for (int i = 0; i < itemList.size(); i++)
            itemList.getAt(i).setSelected(false);
    }

    public int getFocusIndex() {
        return itemList.cursorIndex;
    }

    /**
     * Focus item n and scroll it into view.
     */
    public void scrollTo(int n) {
        itemList.focus(n, 1);
    }

    public void setItemEnabled(int n, boolean enable) {
        itemList.setSelected(n, enable);
        // in a menu the selected row is also the focused one
        if (enable && type != Choice.MULTIPLE)
            itemList.setFocusedIndex(n, true);
    }

    /**
     * Removing the select command also forgets it, so it is not added again.
     */
    public void removeCommand(Command cmd) {
        // Forgetting the command stops appendItem and setSelectCommand from adding it back.
        if (cmd == selectCommand)
            selectCommand = null;
        super.removeCommand(cmd);
    }

    /**
     * Set the command to use for "select" (IMPLICIT lists only).
     */
    public void setSelectCommand(Command cmd) {
        // Ignored for EXCLUSIVE and MULTIPLE lists. A null cmd removes the select command
        // altogether.
        if (type==Choice.IMPLICIT) {
            if (selectCommand != null)
                super.removeCommand(selectCommand);
            selectCommand = cmd;
            // As in appendItem, the command is shown only while the list has items.
            if (itemList.size()>0 && cmd!=null)
                addCommand(cmd);
            itemList.setSelectCommand(cmd);
        }
    }

    /**
     * Set the highlighted item in the list.
     */
    public void setSelectedIndex(int n) {
        itemList.setSelectedIndex(n);
    }

    protected String getKind() { return "list"; }
}
