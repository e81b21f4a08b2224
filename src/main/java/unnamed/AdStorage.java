/*
 * Keeps ads in the device record store. Text records go to store "b" for banners or "t" for
 * tracks, each as one int followed by four strings. Each banner image goes into its own store,
 * split into records of at most 10240 bytes. saveAd writes the text record first and writes the
 * image store only if that succeeds. loadAdsInto reads the text records back through loadRecords,
 * rebuilds each banner's image store name, and joins the image bytes through loadImage. The public
 * methods catch record store errors and report them as false, an empty table or null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class AdStorage implements Runnable
{
	private int state = 1;
	public void run()
	{
		if (this.state==1)
		{		
		}
	}

	 
    /** Loads all records of a store into a table keyed by their record number. */
	public static Hashtable loadRecords(String storeName) {
		// The layout read here must match what writeRecord writes: an int ad number, then four UTF
		// strings.
		RecordStore store = null;
		Hashtable iklanList = new Hashtable();
		try {			     
			// Opening with false makes a missing store throw RecordStoreNotFoundException, so the
			// method returns the empty table.
			store = RecordStore.openRecordStore(storeName, false);			     	
			RecordEnumeration list = store.enumerateRecords(null, null, true);			     
			int numRecord = list.numRecords();
			for (int i = 0; i < numRecord; i++) {			     
				int recordId = list.nextRecordId();				     	
				byte[] recordData = store.getRecord(recordId);
				ByteArrayInputStream bais = new ByteArrayInputStream(recordData);
				DataInputStream dis = new DataInputStream(bais);
				// The key is the ad number stored inside the record, not the RMS record ID. If two
				// records carry the same number, only the one read last is kept.
				Integer intId = new  Integer(dis.readInt());
				String[] info = new String[4];
				info[0] = dis.readUTF();
				info[1] = dis.readUTF();
				info[2] = dis.readUTF();
				info[3] = dis.readUTF();
				iklanList.put(intId, info);
				dis.close();
				bais.close();
				bais = null;
				dis = null;
				System.gc();
			}		     
		}catch (RecordStoreNotFoundException e) {

		}catch (RecordStoreNotOpenException e) {

		} catch (InvalidRecordIDException e) {

		}catch (RecordStoreException e) {

		}catch (IOException e){
			
		}finally
		{			     	
			try {					 
				if (store != null)
				{			     			
					store.closeRecordStore();			     		
				}
			}
			catch (Exception e) {

			}
		}
		// If a record fails to read, the loop stops, but the records read before it are still
		// returned.
		return iklanList;
	}

	/**
	 * Writes the text record to store "b", then the image into a store named
	 * adNumber.infoDL.infoBanner, which loadAdsInto rebuilds from the record. adNumber must
	 * parse as an int, or NumberFormatException escapes. data must be non-null because the log
	 * line reads its length. RMS store names are limited to 32 characters.
	 */
	public static boolean saveAd(String infoDL, String infoBanner, String infoShop, String infoUrl, String  adNumber,byte[] data) 
	{    	
		String imageStoreName = adNumber+"."+infoDL+"."+infoBanner;
		String[] info = new String[4];
		info[0] = infoDL;
		info[1] = infoBanner;
		info[2] = infoShop;
		
		info[3] = infoUrl;
		
		int recordNumber = Integer.parseInt(adNumber); 
		 
		System.out.println("Saving "+imageStoreName+" with "+data.length);
		// The image store is written only after the text record is stored. If the image write then
		// fails, the text record stays in "b".
		if ( writeRecord(info, recordNumber,"b")) 
		{    		
			return replaceStore(imageStoreName,data);
		}else
		{    		
			return false;
		}    		    			   
	}

	/**
	 * Deleting the store removes every track record at once. A missing store is ignored.
	 */
	public static void clearTrackRecords() {
		try
		{	
			RecordStore.deleteRecordStore("t");
		}catch (RecordStoreNotFoundException e) {

		}catch (RecordStoreException e) {

		}
	}
	public static void clearBannerRecords() {
		System.out.println("Delete Banner Ads");
		try
		{	
			RecordStore.deleteRecordStore("b");
		}catch (RecordStoreNotFoundException e) {

		}catch (RecordStoreException e) {

		}
	}	
	public static boolean saveTrack(String infoDL, String  infoBanner, String  infoShop, String  infoUrl, String    adNumber) 
	{
		String[] info = new String[4];
		info[0] = infoDL;
		info[1] = infoBanner;
		info[2] = infoShop;
		info[3] = infoUrl; 
		// adNumber must parse as an int, or NumberFormatException escapes before anything is
		// written.
		int recordNumber = Integer.parseInt(adNumber); 
		if ( writeRecord(info, recordNumber,"t")) 
		{    		
			return true;
		}else
		{
			return false;
		}    	
	}



	 
    /** Writes a record to the RMS. */
	public static boolean writeRecord(String[] info, int recordNumber,String storeName) {
		RecordStore store = null;
		boolean result = true;
		try {
			// addRecord appends a new record on each call, so saving the same number again adds a
			// second record rather than replacing the first.
			store = RecordStore.openRecordStore(storeName, true);			     
			ByteArrayOutputStream baos = new ByteArrayOutputStream();			     	
			DataOutputStream dos = new DataOutputStream(baos);			     	
			dos.writeInt(recordNumber);			     	
			dos.writeUTF(info[0]);			     		
			dos.writeUTF(info[1]);			     	
			dos.writeUTF(info[2]);
			dos.writeUTF(info[3]);
			dos.flush();			     	
			byte[] recData = baos.toByteArray();			     	
			baos.reset();
			dos.close();
			
			store.addRecord(recData, 0, recData.length);

		}catch (SecurityException se) {                     
			result = false;

		}catch (RecordStoreNotOpenException e) {
			result = false;

		} catch (InvalidRecordIDException e) {
			result = false;
		}catch (RecordStoreFullException e) {
			result = false;
		}catch (RecordStoreException e) {
			result = false;
		}catch (IOException e){
			result = false;

		}catch (Exception e){
			// This also turns a null entry in info, which writeUTF cannot write, into a false
			// result.
			result = false;
		}finally
		{			     	
			try {					 
				if (store != null)
				{			     			
					store.closeRecordStore();			     		
				}
			}
			catch (Exception e) {

			}
		}
		System.gc();
		return result;
	}
	/**
	 * Each record holds the total image length, the chunk index, the chunk's byte count, and then
	 * the bytes. pCounter marks where the current chunk ends and pStart where it begins. Example:
	 * 25000 bytes with a 10240 limit give chunks of 10240, 10240 and 4520 bytes with indices 0, 1
	 * and 2. Empty data writes no records.
	 */
	private static void writeChunks(RecordStore pRecordStore, byte[] pByteImageFile, int pRecordNumber, int pStart, int pCounter, int pChunkLimit) throws IOException, RecordStoreException {
			int numberOfBytes = 0;

			while( pCounter< pByteImageFile.length )
			{
				// Takes a full chunk while more than pChunkLimit bytes remain, otherwise takes
				// only the remainder.
				if (pByteImageFile.length > pCounter + pChunkLimit)
					numberOfBytes = pChunkLimit;
				else
					numberOfBytes = pByteImageFile.length - pCounter;
				pCounter += numberOfBytes;
				byte[] range = new byte[numberOfBytes];
				ByteArrayOutputStream baos = new ByteArrayOutputStream(pChunkLimit);
				DataOutputStream dos = new DataOutputStream(baos);
				dos.writeInt(pByteImageFile.length);
				dos.writeInt(pRecordNumber);
				dos.writeInt(numberOfBytes);
				System.arraycopy(pByteImageFile, pStart, range, 0, range.length);
				pStart = pCounter;
				dos.write(range);
				dos.flush();
				byte[] recData = baos.toByteArray();
				baos.reset();
				dos.close();
				dos = null;
				baos=null;
				range = null;
				pRecordStore.addRecord(recData, 0, recData.length);
				System.gc();
				// The chunk index rises by one per record. loadImage multiplies it by 10240 to
				// place the chunk.
				pRecordNumber++;

			}

	}
	private static boolean replaceStore(String storeName, byte[] data) {
		RecordStore store = null;
		boolean result = true;
		try{

			try
			{	
				// The old store is deleted first so chunks of an earlier image cannot mix with the
				// new ones. A failed delete, such as when the store does not exist yet, is
				// ignored.
				RecordStore.deleteRecordStore(storeName);
			}catch(Exception e)
			{

			}
			store = RecordStore.openRecordStore(storeName, true);

			// Splits the data into chunks of at most 10240 bytes, one record each
			writeChunks(store, data, 0, 0, 0, 10240);
		
		}catch (SecurityException se) {                     
			result = false;
		}catch (RecordStoreNotOpenException e) {
			result = false;
		} catch (InvalidRecordIDException e) {
			result = false;
		}catch (RecordStoreFullException e) {
			result = false;
		}catch (RecordStoreException e) {
			result = false;
		}catch (IOException e){
			result = false;
		
		}finally
		{			     	
			try {					 
				if (store != null)
				{			     			
					store.closeRecordStore();			     		
				}
				
			}
			catch (Exception e) {

			}
		}
		Runtime.getRuntime().gc();
		return result;
	}

	/** Loads chunked image data from the RMS. */
	public static byte[] loadImage(String storeName) {
		RecordStore store = null;
		   byte[] result = new byte[0];
		byte[] byteImageFile = new byte[0];		

		try {
			
			
			// Opening with true means a missing store is created empty, and the method then
			// returns null.
			store = RecordStore.openRecordStore(storeName, true);

			// joins the stored chunks back into one byte array
		
			RecordEnumeration list = store.enumerateRecords(null, null, true);			     
			int numRecord = list.numRecords();
			
			boolean firstRun = false;							
			int currentLength = 0;
			int chunkLimit = 10240; 
			for (int i = 0; i < numRecord; i++) {			     
				int recordId = list.nextRecordId();				     	
				byte[] recordData = store.getRecord(recordId);				
				ByteArrayInputStream bais = new ByteArrayInputStream(recordData);
				DataInputStream dis = new DataInputStream(bais);
				if (firstRun == false) {
					// Only the first record's total length sizes the output array. Later records'
					// copies of it are read and discarded to reach the next field.
					byteImageFile = new byte[dis.readInt()+1];
					firstRun = true;
				} else
				{
					dis.readInt();
				}

				// The offset is 10240 times the chunk index, and it must match the limit
				// replaceStore passes to writeChunks. Example: chunk 2 lands at offset 20480.
				currentLength = chunkLimit * dis.readInt();
				recordData = new byte[dis.readInt()];
				dis.read(recordData);				

				System.arraycopy(recordData, 0, byteImageFile, currentLength, recordData.length);
				recordData = null;
				dis.close();
				bais.close();				
				dis = null;
				bais = null;								
				
			}
		
	
		}catch (RecordStoreNotOpenException e) {
			System.out.println("RMS not opened");
		} catch (InvalidRecordIDException e) {
			System.out.println("Invalid RMS ID");
	
		}catch (RecordStoreException e) {
			System.out.println("RMS Exception");
		
		}catch (IOException e){
			System.out.println("IO RMS Exception");
			
		}finally
		{			     	
			try {					 
				if (store != null)
				{			     			
					store.closeRecordStore();			     		
				}
				
			}
			catch (Exception e) {
				System.out.println("Error Closing RMS Exception");

			}
		}

		// With no records the array keeps length 0 and null is returned. After an error partway
		// through, the partly filled array is returned.
		if (byteImageFile.length==0) {
			result = null;
		} else
		{
			result = byteImageFile;
		}
		byteImageFile = null;
		return result;

	}
	public static void loadAdsInto(Hashtable listIklan,String storeName)
	{
  
		Hashtable listIklanRMS = AdStorage.loadRecords(storeName);
		int countItem = listIklanRMS.size();
		System.out.println("Item Iklan "+storeName+" "+countItem);
		// An empty or missing store leaves listIklan unchanged.
		if (countItem<1) return;
		
		System.out.println("start load images from RMS -> done") ;
		for (int i=0;i<countItem;i++)
		{								
			// Lookups use the keys 0 up to count minus 1, so only ads numbered in that range are
			// found.
			String[] info = (String[])listIklanRMS.get(new Integer(i));
			byte[] imageData =null;
			Advert ad=null;
		
			
			// An absent or short entry is logged and skipped.
			if (info==null || info.length<=2){ System.out.println("error get info"); Runtime.getRuntime().gc(); continue;}
			System.out.println("INFO 0 "+info[0]);
			System.out.println("INFO 1 "+info[1]);
			System.out.println("INFO 2 "+info[2]);
			if (storeName.equals("b"))
			{
				// This must match the store name that saveAd builds from adNumber, infoDL and
				// infoBanner.
				String imageStoreName = i+"."+info[0]+"."+ info[1];
				System.out.println("url images .. "+imageStoreName);
				// Any Throwable here, including running out of memory, leaves ad null, so that ad
				// is not added.
				try{
					
					System.out.println("begin putting images .. "+imageStoreName);
					 
					imageData = AdStorage.loadImage(imageStoreName);
				
					// The Advert takes info[2], info[1], info[0] and info[3] in that order. The
					// image bytes may be null when the image store is empty.
					ad = new Advert(true,info[2], info[1],info[0],info[3],imageData);
					
				    Runtime.getRuntime().gc(); 
				  
				}catch(Throwable t)
				{					
					System.out.println("error putting images .. "+imageStoreName);
				}				
			}else if (storeName.equals("t"))
			{  
				// Track ads are built without image data. For any store name other than "b" or
				// "t", ad stays null.
				ad = new Advert(true,info[2], info[1],info[0],info[3]);
			}
			
			try{
				System.gc();					
				
				if (ad!=null){
					// The key is the string form of i, not an Integer.
					listIklan.put(i+"",ad);											
					System.out.println("putting iklan .. ok ");
				}
				Runtime.getRuntime().gc();

			}catch(Throwable t)
			{
				System.out.println("Out of Memory Exception");
			}
			
			ad=null;
			Runtime.getRuntime().gc();
		}	
		
		Runtime.getRuntime().gc();
		listIklanRMS = null;
		Runtime.getRuntime().gc();
		System.out.println("After load Free Mem "+ Runtime.getRuntime().freeMemory());
	}

	 
    /** Ensure the flag record store exists; create if necessary */
	public static void ensureFlagStore() {
		RecordStore store = null;
		try{
			// The store is opened with create true only so that it exists afterwards. It is closed
			// right away.
			store = RecordStore.openRecordStore("dl.flag", true);
		}catch (RecordStoreNotFoundException ex) {				     	
		} catch (RecordStoreNotOpenException ex) {	     				
		} catch (InvalidRecordIDException ex) {	     				
		} catch (RecordStoreException ex) {			     
		}finally
		{			     	
			try {					 
				if (store != null)
				{			     			
					store.closeRecordStore();	
					
				}
				
			}
			catch (Exception e) {

			}
		}
	}
	
}
