package unnamed;

import java.util.Vector;

/**
 * A growable list of objects.
 */
public class ObjectList {

    private final Vector list;

    public ObjectList() {
        list = new Vector();
    }

    public ObjectList(int capacity) {
        list = new Vector(capacity > 0 ? capacity : 10);
    }

    public void add(Object o) {
        list.addElement(o);
    }

    public void addAll(ObjectList other) {
        for (int i = 0; i < other.size(); i++) {
            add(other.get(i));
        }
    }

    public void insertAt(int index, Object o) {
        list.insertElementAt(o, index);
    }

    public Object get(int index) {
        return list.elementAt(index);
    }

    /**
     * Removes and returns the element at index.
     */
    public Object remove(int index) {
        Object o = list.elementAt(index);
        list.removeElementAt(index);
        return o;
    }

    /**
     * Removes o (by identity); false if it was not in the list.
     */
    public boolean remove(Object o) {
        int i = indexOf(o);
        if (i < 0) {
            return false;
        }
        list.removeElementAt(i);
        return true;
    }

    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    /**
     * Index of o by identity, -1 if absent.
     */
    public int indexOf(Object o) {
        for (int i = 0; i < list.size(); i++) {
            if (list.elementAt(i) == o) {
                return i;
            }
        }
        return -1;
    }

    public int size() {
        return list.size();
    }

    public void clear() {
        list.removeAllElements();
    }

    public Object[] toArray() {
        Object[] a = new Object[list.size()];
        list.copyInto(a);
        return a;
    }

    /**
     * Copies the elements into target (which must be large enough) and returns target.
     */
    public Object[] toArray(Object[] target) {
        list.copyInto(target);
        return target;
    }
}
