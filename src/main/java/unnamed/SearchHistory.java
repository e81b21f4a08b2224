/*
 * Keeps up to 20 search strings, newest first, in memory and in an RMS record store holding one
 * writeUTF string per record. The constructor loads the store ordered by record id. add rejects
 * case-insensitive duplicates, prepends the entry, appends a record, and trims both copies past
 * the limit. Each store method closes the store before returning once it has opened it, and every
 * error is printed and otherwise ignored.
 */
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

public class SearchHistory
{
    /**
     * Newest first; getEntries hands out this same Vector.
     */
    private Vector entries;
    /**
     * Limit for both the list and the store.
     */
    private final int maxSize = 20;
    private String storeName;
    
    public SearchHistory() {
        this.storeName = "cjmlcn.dat";
        this.entries = new Vector();
        this.loadEntries();
    }
    
    public boolean add(final String entry) {
        for (int size = this.entries.size(), i = 0; i < size; ++i) {
            // Both sides are lowercased, so "ABC" is rejected when "abc" is stored.
            if (entry.toLowerCase().compareTo(((String) this.entries.elementAt(i)).toLowerCase()) == 0) {
                return false;
            }
        }
        this.entries.insertElementAt(entry, 0);
        this.saveEntry(entry);
        // The list and the store are trimmed together. Memory drops its last entry and the store
        // drops its oldest record.
        if (this.entries.size() > this.maxSize) {
            this.entries.removeElementAt(this.entries.size() - 1);
            this.removeOldest();
        }
        return true;
    }
    
    private boolean loadEntries() {
        // Set false on any failure, while whatever records could be read stay loaded.
        boolean ok = true;
        RecordStore store = null;
        RecordEnumeration records = null;
        try {
            // true creates the store on first use, so a fresh install loads nothing.
            store = RecordStore.openRecordStore(this.storeName, true);
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            return false;
        }
        try {
            // No filter or comparator, so records come in no set order, which the loop below makes
            // up for.
            records = store.enumerateRecords(null, null, false);
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            ok = false;
        }
        this.entries.removeAllElements();
        final Vector ids = new Vector();
        try {
            // The enumeration comes in no set order, so each entry goes in by its record id,
            // highest (newest) first, as add keeps it. Past 20, the last (oldest) entry is dropped.
            while (records.hasNextElement()) {
                final int recordId = records.nextRecordId();
                final DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(recordId)));
                try {
                    final String entry = in.readUTF();
                    int at = 0;
                    // Walks past ids greater than this one. Example: ids [9, 5] and record 7 give
                    // at 1 and [9, 7, 5].
                    while (at < ids.size() && ((Integer) ids.elementAt(at)).intValue() > recordId) {
                        ++at;
                    }
                    ids.insertElementAt(new Integer(recordId), at);
                    this.entries.insertElementAt(entry, at);
                    // ids is trimmed along with entries so the two stay parallel.
                    if (this.entries.size() > this.maxSize) {
                        this.entries.removeElementAt(this.entries.size() - 1);
                        ids.removeElementAt(ids.size() - 1);
                    }
                }
                catch (EOFException e) {
                    System.out.println(e);
                    e.printStackTrace();
                    ok = false;
                }
            }
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            ok = false;
        }
        catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
            ok = false;
        }
        try {
            // Closed even after read errors, so each open is matched.
            store.closeRecordStore();
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }
    
    private void saveEntry(final String entry) {
        RecordStore store = null;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            store = RecordStore.openRecordStore(this.storeName, true);
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            return;
        }
        try {
            try {
                store.getNextRecordID();
            }
            catch (RecordStoreException e) {
                System.out.println(e);
                e.printStackTrace();
            }
            // The record body is the entry in writeUTF form, which readUTF in loadEntries reads
            // back.
            dataOutputStream.writeUTF(entry);
            dataOutputStream.flush();
        }
        catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            // Record ids in a MIDP record store grow with each added record, so this entry gets
            // the highest id and loads first.
            store.addRecord(byteArray, 0, byteArray.length);
            byteArrayOutputStream.reset();
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        try {
            store.closeRecordStore();
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }
    
    /**
     * Deletes one record per call, the one with the lowest id: the oldest.
     */
    public void removeOldest() {
        RecordStore store = null;
        RecordEnumeration records = null;
        try {
            store = RecordStore.openRecordStore(this.storeName, true);
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            return;
        }
        try {
            records = store.enumerateRecords(null, null, false);
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        try {
            if (records.hasNextElement()) {
                // Scans every id for the smallest. Example: ids 3, 1 and 7 delete record 1. An
                // empty store deletes nothing.
                int oldestId = records.nextRecordId();
                while (records.hasNextElement()) {
                    oldestId = Math.min(oldestId, records.nextRecordId());
                }
                try {
                    store.deleteRecord(oldestId);
                }
                catch (RecordStoreException e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        try {
            store.closeRecordStore();
        }
        catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }
    
    public int size() {
        return this.entries.size();
    }
    
    /**
     * The live list, not a copy; changes to it do not reach the store.
     */
    public Vector getEntries() {
        return this.entries;
    }
}
