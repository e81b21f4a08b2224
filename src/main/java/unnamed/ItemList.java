/*
 * Keeps ChatController objects in insertion order and looks them up by index or by nickname.
 * Removing one by name, or clearing all, first calls clearMessages on each controller affected.
 */
package unnamed;

import java.util.Vector;

/**
 * Holds ChatControllers.
 */
public class ItemList {

    private Vector items = new Vector();

    public void clearItems() {
        for (int i = 0; i < size(); i++) {
            getItem(i).clearMessages();
        }
        items.removeAllElements();
    }

    public void addItem(ChatController item) {
        items.addElement(item);
    }

    /**
     * An index out of range gives null instead of an exception.
     */
    public ChatController getItem(int i) {
        try {
            return (ChatController) items.elementAt(i);
        } catch (Exception e) {
            return null;
        }
    }

    public void removeItemByName(String nickname) {
        ChatController item = findItem(nickname);
        if (item != null) {
            item.clearMessages();
            items.removeElement(item);
        }
    }

    public void removeItem(ChatController item) {
        items.removeElement(item);
    }

    /**
     * Names are compared ignoring case, so "abc" finds an item named "ABC". A search name starting
     * with "(" matches the first item.
     */
    public ChatController findItem(String nickname) {
        int length = size();
        String searchName = nickname.toLowerCase();

        if (length == 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            ChatController item = getItem(i);
            if (searchName.startsWith("(")) {
                return item;
            } else if (searchName.compareTo(item.getNickname().toLowerCase()) == 0) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches a nickname made of the given name followed by " ("; unlike findItem, case counts
     * here.
     */
    public ChatController findItemByPrefix(String nickname) {
        for (int i = 0; i < size(); i++) {
            ChatController item = getItem(i);
            if (item.getNickname().startsWith(nickname + " (")) {
                return item;
            }
        }
        return null;
    }

    public int size() {
        return items.size();
    }
}
