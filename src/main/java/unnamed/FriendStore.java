/*
 * Keeps a list of friend records in memory and mirrors it in a device record store named by
 * storeName, which is opened and closed around each operation. The constructor loads every stored
 * record into the list, ordered by record id. addFriend appends a new friend whose name is not yet
 * listed and writes it as a new record, while removeFriend deletes by list position. Records hold,
 * in order, a UTF name, a gender byte, an int status id, a UTF status message and two booleans, so
 * load must read them in the same order that flush writes them.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class FriendStore {
    /**
     * Ordered by record id after load; later additions go on the end, and their ids come from
     * getNextRecordID, so they normally keep that order.
     */
    private Vector friends;
    private String storeName;

    public FriendStore(String storeName) {
        this.storeName = storeName;
        this.friends = new Vector();
        // The boolean result is not checked, so a failed load leaves the list empty or partly
        // filled.
        load();
    }

    /**
     * Matching ignores case: "Ali" and "ALI" both become "ali" and match. The loop stops at the
     * first match. Any exception is printed and the result found so far is returned.
     */
    public boolean containsName(String username) {
        System.out.println("User " + username.toLowerCase());
        System.out.println(" profile vector " + this.friends);
        Enumeration e = this.friends.elements();
        boolean found = false;
        try {
            while (true) {
            	  if (e.hasMoreElements() && !found) {

            		  FriendRecord f = (FriendRecord)e.nextElement();
                      System.out.println("Find User " + f.getName());
                      if (f.getName().toLowerCase().equals(username.toLowerCase())) {
                          System.out.println("PROFILE NAME " + f.getName() + ",Compare with " + username);
                          found = true;
                      }
            	  }else {
                      break;
                  }
              }
        } catch (Exception ex) {
        	System.out.println("Kena Exception");
        	ex.printStackTrace();
        }
        return found;
    }

    /** Inserts the friend before the first entry whose record id is not lower. */
    private boolean insertSorted(FriendRecord friend) {
        // Linear scan: with ids 2, 5, 9 and a new id 7, the scan stops at 9, at index 2, giving 2,
        // 5, 7, 9.
        Enumeration e = this.friends.elements();
        while (e.hasMoreElements()) {
           
        	FriendRecord cur = (FriendRecord)e.nextElement();
            if (cur.getRecordId() >= friend.getRecordId()) {
                this.friends.insertElementAt(friend, this.friends.indexOf(cur));
                return true;
            }
        }
        // No listed id is higher or equal, so the friend goes at the end.
        this.friends.addElement(friend);
        return true;
    }

    /**
     * Returns true only when every step succeeds. If the store cannot be opened, it returns false
     * before the list is touched.
     */
    public boolean load() {
        RecordStore store = null;
        RecordEnumeration en = null;
        boolean ok = true;
        try {
            store = RecordStore.openRecordStore(this.storeName, true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            return false;
        }
        try {
            // No filter or comparator is given, so records come back in no fixed order, which is
            // why each one is placed through insertSorted.
            en = store.enumerateRecords(null, null, false);
        } catch (RecordStoreException e) {
            System.out.println(e);
            ok = false;
        }
        // Emptied before refilling, so a reload replaces the list rather than adding to it.
        this.friends.removeAllElements();
        try {
            while (en.hasNextElement()) {
                int id = en.nextRecordId();
                ByteArrayInputStream bais = new ByteArrayInputStream(store.getRecord(id));
                DataInputStream dis = new DataInputStream(bais);
                try {
                    String friendName = dis.readUTF();
                    byte gender = dis.readByte();
                    int statusId = dis.readInt();
                    String statusMessage = dis.readUTF();
                    boolean firstTime = dis.readBoolean();
                    boolean newMessage = dis.readBoolean();
                    FriendRecord contact = new FriendRecord(id, friendName, gender, statusId, statusMessage, firstTime, newMessage);
                    insertSorted(contact);
                } catch (EOFException e) {
                    System.out.println(e);
                    ok = false;
                }
            }
        } catch (RecordStoreException e) {
            System.out.println(e);
            ok = false;
        } catch (IOException e) {
            System.out.println(e);
            ok = false;
        }
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
            ok = false;
        }
        return ok;
    }

    /**
     * Deletes every record in the store one by one, going on past single failures. It leaves the
     * in-memory list as it is, so size() still counts the old friends until load runs.
     */
    public void clear() {
        RecordStore store = null;
        RecordEnumeration en = null;
        try {
            store = RecordStore.openRecordStore(this.storeName, true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            return;
        }
        try {
            en = store.enumerateRecords(null, null, false);
        } catch (RecordStoreException e) {
            System.out.println(e);
        }
        try {
            while (en.hasNextElement()) {
                int id = en.nextRecordId();
                try {
                    store.deleteRecord(id);
                } catch (RecordStoreException e) {
                    System.out.println(e);
                }
            }
        } catch (RecordStoreException e) {
            System.out.println(e);
        }
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
        }
    }

    public void removeFriend(int selected) {
        // selected is an index into the list; an out-of-range index throws before the store is
        // opened. The friend leaves the list once its record is deleted.
        int id = ((FriendRecord)this.friends.elementAt(selected)).getRecordId();
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(this.storeName, true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            return;
        }
        try {
            // The list entry is removed only after the delete succeeds, so a failed delete keeps
            // the list and store matched.
            store.deleteRecord(id);
            this.friends.removeElementAt(selected);
        } catch (RecordStoreException e) {
            System.out.println(e);
        }
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
        }
    }

    /** Writes the last friend in the list as a new record; if that fails, it leaves the list. */
    private void flush() {
        RecordStore store = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            store = RecordStore.openRecordStore(this.storeName, true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            // The friend that addFriend just appended is dropped here, so the list does not show a
            // friend that was never stored.
            this.friends.removeElementAt(this.friends.size() - 1);
            return;
        }
        FriendRecord curr = (FriendRecord)this.friends.elementAt(this.friends.size() - 1);
        try {
            int i;
            try {
                // This asks for the id that addRecord will assign next, so the in-memory id
                // matches the stored one that removeFriend later deletes by. If the call fails, 0
                // is used.
                i = store.getNextRecordID();
            } catch (RecordStoreException e) {
                i = 0;
                System.out.println(e);
            }
            curr.setRecordId(i);
            dos.writeUTF(curr.getName());
            dos.writeByte(curr.getGender());
            dos.writeInt(curr.getStatusId());
            dos.writeUTF(curr.getStatusMessage());
            dos.writeBoolean(curr.isFirstTime());
            dos.writeBoolean(curr.hasNewMessage());
            dos.flush();
        } catch (IOException e) {
            System.out.println(e);
        }
        // If writing failed partway, the bytes written so far are still stored.
        byte[] bytes = baos.toByteArray();
        try {
            store.addRecord(bytes, 0, bytes.length);
            baos.reset();
            System.out.println("FLUSH FRIEND RMS OK");
        } catch (RecordStoreException e) {
            System.out.println(e);
            // Removed by identity rather than by last index.
            this.friends.removeElement(curr);
        }
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
        }
    }

    public int size() {
        return this.friends.size();
    }

    /**
     * Returns the live list, so changes the caller makes to it are not written to the store.
     */
    public Vector getFriends() {
        return this.friends;
    }

    /**
     * A name already listed in any letter case is silently ignored. The friend must be appended
     * before flush, because flush stores the last element.
     */
    public void addFriend(FriendRecord friend) {
        if (!containsName(friend.getName())) {
            this.friends.addElement(friend);
            flush();
        }
    }
}
