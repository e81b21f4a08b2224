/*
 * Keeps a list of ProfileData entries in memory, mirrored in a named RMS record store with one
 * record per profile. The constructor loads every record, sorted by record id. add() appends an
 * entry only when no name matches ignoring case, then writes just that entry; remove() deletes the
 * record before dropping the list entry. Each record holds, in order, a UTF name, a type byte, an
 * int age, a UTF city and two booleans, and load() and save() must agree on that order. Failures
 * are printed, not thrown.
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

public class ProfileStore
{
	/**
	 * After load() the list is in ascending record id order; add() appends at the end.
	 */
	private Vector profiles;
	private String storeName;

	public ProfileStore(String storeName)
	{
		this.storeName = storeName;
		this.profiles = new Vector();
		this.load();
	}

	public boolean contains(String user)
	{
		System.out.println("User " + user.toLowerCase());
		System.out.println( " profile vector " + profiles);
		Enumeration enumeration = this.profiles.elements();
		boolean result = false;
		try{
			while(enumeration.hasMoreElements() && !result)
			{
				ProfileData data = (ProfileData)enumeration.nextElement();
				System.out.println("Find User " + data.getName());
				// Names match ignoring case, so "Abc" and "abc" count as the same profile.
				if(data.getName().toLowerCase().equals(user.toLowerCase()))
				{
					System.out.println("PROFILE NAME " + data.getName() + ",Compare with " + user);
					result = true;
					break;
				}
			}
		}
		catch(Exception e)
		{
			// An exception during the scan is printed and the method returns false.
			System.out.println("Kena Exception");
			e.printStackTrace();
		}
		return result;
	}

	private boolean insertSorted(ProfileData entry)
	{
		Enumeration enumeration = this.profiles.elements();

		while(enumeration.hasMoreElements())
		{
			ProfileData oldData = (ProfileData)enumeration.nextElement();
			// Inserts before the first entry whose id is at least the new id, keeping ascending
			// order; for example, ids 2, 5, 9 plus 6 give 2, 5, 6, 9. It always reports true.
			if(oldData.getRecordId() >= entry.getRecordId())
			{
				this.profiles.insertElementAt(entry, this.profiles.indexOf(oldData));
				return true;

			}
		}

		this.profiles.addElement(entry);
		return true;
	}

	public boolean load()
	{
		RecordStore store = null;
		RecordEnumeration enumeration = null;
		boolean result = true;

		try
		{
			// Opening with create set to true gives an empty store on first use instead of
			// failing.
			store = RecordStore.openRecordStore(this.storeName, true);
		}
		catch(RecordStoreException exception)
		{
			System.out.println(exception);
			return false;
		}

		try
		{
			enumeration = store.enumerateRecords(null, null, false); 
		}
		catch(RecordStoreException exception)
		{
			System.out.println(exception);			
			result = false;
		}

		// The list is rebuilt from scratch on each call, so loading twice does not duplicate
		// entries.
		this.profiles.removeAllElements();
		try
		{
			// A RecordStoreException or an IOException other than EOFException ends the loop
			// early, and the entries read before it stay in the list.
			while(enumeration.hasNextElement())
			{
				int recordId = enumeration.nextRecordId();
				byte[] recordData = store.getRecord(recordId);
				ByteArrayInputStream bas = new ByteArrayInputStream(recordData);
				DataInputStream in = new DataInputStream(bas);
				String name;
				byte type;
				int age;
				String city;
				boolean status;
				boolean viewStatus;

				try
				{
					// Fields are read in save() order. A record that ends early throws
					// EOFException: it is skipped, the result becomes false, and the loop goes on
					// with the next record.
					name = in.readUTF();
					type = in.readByte();
					age = in.readInt();
					city = in.readUTF();
					status = in.readBoolean();
					viewStatus = in.readBoolean();
					insertSorted(new ProfileData(recordId, name, type, age, city, status, viewStatus));
				}
				catch(EOFException eof)
				{
					System.out.println(eof);
					result = false;
				}
			}
		}
		catch(RecordStoreException exception)
		{
			System.out.println(exception);
			result = false;
		}
		catch(IOException e)
		{
			System.out.println(e);
			result = false;

		}

		try
		{
			// The store is closed even after a failed read.
			store.closeRecordStore();
		}
		catch(RecordStoreException exception)
		{
			System.out.println(exception);
			result = false;
		}

		return result;
	}

	/**
	 * Deletes every record one by one and goes on past records that fail. The in-memory list is
	 * left as it is until load() runs again.
	 */
	public void deleteAll()
	{
		RecordStore store = null;
		RecordEnumeration enumeration = null;

		try
		{ store = RecordStore.openRecordStore(this.storeName, true); }
		catch(RecordStoreException exception) {
			System.out.println(exception);
			return; }

		try
		{ enumeration = store.enumerateRecords(null, null, false); }
		catch(RecordStoreException exception) {
			System.out.println(exception); }

		try
		{
			while(enumeration.hasNextElement())
			{
				int recordId = enumeration.nextRecordId();
				try
				{ store.deleteRecord(recordId); }
				catch(RecordStoreException exception) {
					System.out.println(exception); }
			}
		}
		catch(RecordStoreException exception) {
			System.out.println(exception); }

		try
		{ store.closeRecordStore(); }
		catch(RecordStoreException exception) {
			System.out.println(exception); }
	}

	/**
	 * index is a position in getFriends(). The entry leaves the list once its record is
	 * deleted.
	 */
	public void remove(int index)
	{
		// The record id is read before the store is opened, so a bad index throws
		// ArrayIndexOutOfBoundsException before any record is touched.
		int recordId = ((ProfileData)this.profiles.elementAt(index)).getRecordId();
		RecordStore store = null;
		try { store = RecordStore.openRecordStore(this.storeName, true); }
		catch(RecordStoreException exception) {
			System.out.println(exception);
			return; }

		try { store.deleteRecord(recordId);
			this.profiles.removeElementAt(index); }
		catch(RecordStoreException exception) {
			System.out.println(exception); }

		try { store.closeRecordStore(); }
		catch(RecordStoreException exception) {
			System.out.println(exception); }
	}

	/**
	 * Writes only the last element of the list, so it must run right after an append. If the
	 * write fails, the element leaves the list again.
	 */
	private void save()
	{
		RecordStore store = null;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bout);

		try { store = RecordStore.openRecordStore(this.storeName, true); }
		catch(RecordStoreException exception) {
			System.out.println(exception);
			this.profiles.removeElementAt(this.profiles.size() - 1);
			return; }

		// The entry to write is the last one, at size minus one.
		int lastIndex = this.profiles.size();

		ProfileData data = (ProfileData)this.profiles.elementAt(lastIndex - 1);
		int recordID = 0;
		try
		{
			// The id is taken before addRecord, which assigns that same next id, so the entry's id
			// matches its new record. If this call fails, the id stays 0.
			try { recordID = store.getNextRecordID(); }
			catch (RecordStoreException exception) {
				System.out.println(exception); }

			data.setRecordId(recordID);
			out.writeUTF(data.getName());
			out.writeByte(data.getType());
			out.writeInt(data.getAge());
			out.writeUTF(data.getCity());
			out.writeBoolean(data.isActive());
			out.writeBoolean(data.isPublic());
			out.flush();
		}
		catch(IOException exception) {
			System.out.println(exception); }
		byte[] recordData = bout.toByteArray();
		try
		{
			store.addRecord(recordData, 0, recordData.length);

			bout.reset();
			System.out.println("FLUSH FRIEND RMS OK");
		}
		catch(RecordStoreException e) {
			System.out.println(e);
			this.profiles.removeElement(data); }

		try
		{
			store.closeRecordStore();
		}
		catch(RecordStoreException exception)
		{
			System.out.println(exception);
		}
	}

	public int count()
	{
		return this.profiles.size();
	}

	public Vector getFriends()
	{
		// Returns the live list, so changes made by the caller change this store's list without
		// touching the records.
		return this.profiles;
	}

	public void add(ProfileData data)
	{
		// A name already present, ignoring case, is skipped and nothing is written.
		if(this.contains(data.getName())) return;
		this.profiles.addElement(data);
		this.save();
	}

	/** Marks the friend called name offline, in memory only. */
	public void markOffline(String name)
	{
		// Every entry with the name, ignoring case, is marked, not just the first.
		for(int i = 0; i < this.profiles.size(); i++)
		{
			ProfileData data = (ProfileData)this.profiles.elementAt(i);
			if(data.getName().toLowerCase().equals(name.toLowerCase()))
				data.setOnline(false);
		}
	}
}
