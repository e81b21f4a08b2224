package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Up to 20 search strings with index 0 first. Each string is kept as one record in the record
 * store.
 */
public class SearchHistory
{
    private Vector entries;
    private final int maxSize = 20;
    private String storeName;
    
    public SearchHistory() {
        this.storeName = "cjmlcn.dat";
        (this.entries = new Vector()).removeAllElements();
        this.loadEntries();
    }
    
    public boolean add(final String s) {
        for (int size = this.entries.size(), i = 0; i < size; ++i) {
            // Case-insensitive duplicate check. An existing term is not moved to the front, and
            // false is returned.
            if (s.toLowerCase().compareTo(((String) this.entries.elementAt(i)).toLowerCase()) == 0) {
                return false;
            }
        }
        this.entries.insertElementAt(s, 0);
        this.saveEntry(s);
        // The list and the store are trimmed together. Memory drops its last entry and the store
        // drops its oldest record.
        if (this.entries.size() > 20) {
            this.entries.removeElementAt(this.entries.size() - 1);
            this.removeOldest();
        }
        return true;
    }
    
    private boolean loadEntries() {
        boolean b = true;
        RecordStore open = null;
        RecordEnumeration enumerateRecords = null;
        try {
            open = RecordStore.openRecordStore(this.storeName, true);
        }
        catch (RecordStoreException ex3) {
            System.out.println(ex3);
            ex3.printStackTrace();
            return false;
        }
        try {
            enumerateRecords = open.enumerateRecords(null, null, false);
        }
        catch (RecordStoreException ex4) {
            System.out.println(ex4);
            ex4.printStackTrace();
            b = false;
        }
        // Cleared before reading so a reload does not duplicate entries.
        this.entries.removeAllElements();
        final Vector ids = new Vector();
        try {
            // The enumeration comes in no set order, so each entry goes in by its record id,
            // highest (newest) first, as add keeps it. Past 20, the last (oldest) entry is dropped.
            while (enumerateRecords.hasNextElement()) {
                final int recordId = enumerateRecords.nextRecordId();
                final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(open.getRecord(recordId)));
                try {
                    final String utf = dataInputStream.readUTF();
                    int at = 0;
                    while (at < ids.size() && ((Integer) ids.elementAt(at)).intValue() > recordId) {
                        ++at;
                    }
                    ids.insertElementAt(new Integer(recordId), at);
                    this.entries.insertElementAt(utf, at);
                    if (this.entries.size() > 20) {
                        this.entries.removeElementAt(this.entries.size() - 1);
                        ids.removeElementAt(ids.size() - 1);
                    }
                }
                catch (EOFException ex) {
                    System.out.println(ex);
                    ex.printStackTrace();
                    b = false;
                }
            }
        }
        catch (RecordStoreException ex5) {
            System.out.println(ex5);
            ex5.printStackTrace();
            b = false;
        }
        catch (IOException ex2) {
            System.out.println(ex2);
            ex2.printStackTrace();
            b = false;
        }
        try {
            open.closeRecordStore();
        }
        catch (RecordStoreException ex6) {
            System.out.println(ex6);
            ex6.printStackTrace();
            b = false;
        }
        // False if any step failed. Entries read before the failure stay in the list.
        return b;
    }
    
    private void saveEntry(final String s) {
        RecordStore open = null;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            open = RecordStore.openRecordStore(this.storeName, true);
        }
        catch (RecordStoreException ex2) {
            System.out.println(ex2);
            ex2.printStackTrace();
            return;
        }
        try {
            try {
                open.getNextRecordID();
            }
            catch (RecordStoreException ex7) {
                System.out.println(ex7);
                ex7.printStackTrace();
            }
            // Record layout is a single writeUTF string: a two-byte length, then modified UTF-8.
            dataOutputStream.writeUTF(s);
            dataOutputStream.flush();
        }
        catch (IOException ex3) {
            System.out.println(ex3);
            ex3.printStackTrace();
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            open.addRecord(byteArray, 0, byteArray.length);
            byteArrayOutputStream.reset();
        }
        catch (RecordStoreException ex4) {
            System.out.println(ex4);
            ex4.printStackTrace();
        }
        try {
            open.closeRecordStore();
        }
        catch (RecordStoreException ex5) {
            System.out.println(ex5);
            ex5.printStackTrace();
        }
    }
    
    /**
     * Deletes one record per call, the one with the lowest id: the oldest.
     */
    public void removeOldest() {
        RecordStore open = null;
        RecordEnumeration enumerateRecords = null;
        try {
            open = RecordStore.openRecordStore(this.storeName, true);
        }
        catch (RecordStoreException ex2) {
            System.out.println(ex2);
            ex2.printStackTrace();
            return;
        }
        try {
            enumerateRecords = open.enumerateRecords(null, null, false);
        }
        catch (RecordStoreException ex3) {
            System.out.println(ex3);
            ex3.printStackTrace();
        }
        try {
            if (enumerateRecords.hasNextElement()) {
                int oldestId = enumerateRecords.nextRecordId();
                while (enumerateRecords.hasNextElement()) {
                    oldestId = Math.min(oldestId, enumerateRecords.nextRecordId());
                }
                try {
                    open.deleteRecord(oldestId);
                }
                catch (RecordStoreException ex5) {
                    System.out.println(ex5);
                    ex5.printStackTrace();
                }
            }
        }
        catch (RecordStoreException ex6) {
            System.out.println(ex6);
            ex6.printStackTrace();
        }
        try {
            open.closeRecordStore();
        }
        catch (RecordStoreException ex7) {
            System.out.println(ex7);
            ex7.printStackTrace();
        }
    }
    
    public int size() {
        return this.entries.size();
    }
    
    /**
     * Returns the live Vector, so changes by the caller alter the history.
     */
    public Vector getEntries() {
        return this.entries;
    }
}
