/*
 * Keeps the user's settings in public fields and stores them as one binary record in the record
 * store "cjm.ini". The constructor sets defaults, then loadSettings copies stored records into the
 * fields; when it reports false, createRecord appends the current fields as a new record and
 * remembers its id. saveSettings later overwrites that same record. All three methods walk the
 * same field order through DataInput and DataOutput streams, so a field added to one must be added
 * at the same position in the other two.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Per user settings, stored as one record in the record store.
 */
public class SettingsStore {

    /**
     * Name of the record store; it must be set before loadSettings, saveSettings or createRecord
     * opens it.
     */
    private String storeName;
    /**
     * Id of the record saveSettings overwrites; set by loadSettings to the last parsed record, or
     * by createRecord to the id the new record is expected to get.
     */
    private int recordId;
    /**
     * First byte of the record; saveSettings writes 0x01, while createRecord writes whatever value
     * the field holds at that time.
     */
    public byte version = 0x00;
    public String nickname = "";
    public String city = "";
    public String host = "";
    public int serverPort = 0;
    public int chatMode = 2;
    public int timeout = 0;
    public boolean offerRegistration = false;
    public boolean vibrate = false;
    public int maxFriends = 30;
    public boolean autoReply = false;
    public boolean showAvatars = true;
    public int backgroundColor = 0xFFFFFF;
    public boolean notify = true;
    /**
     * Static and not part of the stored record, like loggedIn and bannerDisabled.
     */
    public static String screenSize = "240_320";
    public boolean loggedIn = false;
    /** Not stored either: the banner refresher runs unless this is set. */
    public boolean bannerDisabled = false;
    public String statusMessage = "";
    public String bannerVersion = "0";
    public String textAdsVersion = "0";
    public boolean friendUpdate = false;
    public int messageCount = 0;
    public boolean premium = false;
    public String greeting = "";
    public String signature = "";
    public boolean banned = false;
    public boolean active = true;
    public String keyword = "";
    public String tag = "";
    /**
     * Exactly ten strings are read and written, so the array needs at least ten elements;
     * resetDefaults leaves these alone.
     */
    public String autoMessages[] = {
        "How r u dear? gi ngapain? Kenalan yu, plis balas sms ak ya! Ak tunggu ..dear :)",
        "Namamu imut2 gt,pasti seimut2 orgnya.Boleh nalan? Balas ak ya! :)",
        "Namamu keren,jgn2 sekeren tampangmu nih.Boleh nalan?Plis,Balas ak ya! :)",
        "Baru liat fotomu aja dah naksir.Boleh nalan? Ayo dong.. Balas ya! :x",
        "Fotomu lucu,pasti deh orgnya juga lucu.Boleh nalan dong?Balas ya! :D",
        "Aku cewe sporty n asyik diajak curhat, mo kenal ma kamu yg keren,boleh?Balas dong! :)",
        "Aku cewe sexy,pengen curhat sama kamu yang macho nih,boleh ya?Ayo dong.. Balas ya!",
        "Aku cewe lucu, pengen curhat sama kamu yang imut nih,boleh ya?Balas dong!",
        "Aku cowo keren,pengen kenal sama kamu yang lucu,boleh?Ayo dong.. Balas ya!",
        "Aku cowo macho,pengen kenal sama kamu yang sexy,boleh ya?Plis,Balas dong! :)"
    };

    public SettingsStore() {
        // Defaults come first; when a stored record ends early, the fields read before the end
        // keep the stored values and the rest keep what they held before, and createRecord then
        // writes that mix.
        resetDefaults();

        storeName = "cjm.ini";

        // loadSettings also returns false when a record was parsed but a later step failed, in
        // which case another record is added next to the existing ones.
        if (!loadSettings()) {
            createRecord();
        }

    }

    /**
     * Restores the built-in values of the stored fields; autoMessages, loggedIn, bannerDisabled
     * and recordId are not touched, and active becomes false here although its field initializer
     * sets true.
     */
    public void resetDefaults() {

        version = 0x00;
        nickname = "";
        city = "";
        host = "chat.example";

        serverPort = 1232;
        chatMode = 2;
        timeout = 60;
        // Offers "Daftar baru" and the membership question on a new install.
        offerRegistration = true;
        vibrate = false;
        maxFriends = 30;
        autoReply = false;

        notify = true;
        showAvatars = true;
        backgroundColor = 0xFFFFFF;
        statusMessage = "";
        bannerVersion = "0";
        textAdsVersion = "0";
        friendUpdate = false;
        messageCount = 0;
        premium = false;
        greeting = "";
        signature = "";
        keyword = "";
        tag = "";
        banned = false;
        active = false;

    }

    /**
     * Returns false if the store is empty or any step fails. Every record is parsed in turn, so
     * the last one enumerated wins and its id becomes recordId. With no comparator, the
     * enumeration order is not defined by RMS. A record that ends early (a short or older layout)
     * is deleted, and the constructor adds a full one in its place.
     */
    public boolean loadSettings() {

        RecordStore rs = null;
        RecordEnumeration re = null;
        boolean retValue = true;
        int records = 0;

        try {
            // Passing true creates the store when it is absent, so a first run finds zero records
            // and returns false.
            rs = RecordStore.openRecordStore(storeName, true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            return false;
        }

        try {
            // If counting fails, records stays 0 and the else branch yields false as well.
            records = rs.getNumRecords();
        } catch (RecordStoreException e) {
            System.out.println(e);
            retValue = false;
        }

        if (records > 0) {

            try {
                re = rs.enumerateRecords(null, null, false);
            } catch (RecordStoreException e) {
                System.out.println(e);
                e.printStackTrace();
                retValue = false;
            }

            try {
                while (re.hasNextElement()) {
                    int i = re.nextRecordId();
                    ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(i));
                    DataInputStream dis = new DataInputStream(bais);

                    try {
                        // recordId is taken before parsing, so it names this record even if the
                        // parse then fails and the record is deleted.
                        recordId = i;
                        // Reads fields in exactly the order saveSettings and createRecord write
                        // them; readUTF expects the two-byte length prefix that writeUTF puts
                        // before each string.
                        version = dis.readByte();
                        nickname = dis.readUTF();
                        city = dis.readUTF();
                        host = dis.readUTF();
                        serverPort = dis.readInt();
                        chatMode = dis.readInt();
                        timeout = dis.readInt();
                        offerRegistration = dis.readBoolean();
                        vibrate = dis.readBoolean();
                        maxFriends = dis.readInt();
                        autoReply = dis.readBoolean();
                        notify = dis.readBoolean();
                        showAvatars = dis.readBoolean();
                        backgroundColor = dis.readInt();
                        statusMessage = dis.readUTF();
                        bannerVersion = dis.readUTF();
                        textAdsVersion = dis.readUTF();
                        friendUpdate = dis.readBoolean();
                        for (int x = 0; x < 10; x++) {
                            autoMessages[x] = dis.readUTF();
                        }
                        messageCount = dis.readInt();
                        premium = dis.readBoolean();
                        greeting = dis.readUTF();
                        signature = dis.readUTF();
                        keyword = dis.readUTF();
                        tag = dis.readUTF();
                        banned = dis.readBoolean();
                        active = dis.readBoolean();

                    } catch (EOFException e) {
                        System.out.println(e);
                        e.printStackTrace();
                        retValue = false;
                        rs.deleteRecord(i);
                    }
                }
            } catch (RecordStoreException e) {
                System.out.println(e);
                e.printStackTrace();
                retValue = false;
            } catch (IOException e) {
                System.out.println(e);
                e.printStackTrace();
                retValue = false;
            }

        } else {
            retValue = false;
        }

        try {
            // The store is closed whether or not parsing succeeded; a failed open has already
            // returned before this point.
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            retValue = false;
        }

        return retValue;
    }

    /**
     * Overwrites the record recordId with the current fields; recordId must name an existing
     * record, so this follows the constructor's load or create. Failures are only printed and the
     * method returns normally.
     */
    public void saveSettings() {

        RecordStore rs = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            rs = RecordStore.openRecordStore(storeName, true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            return;
        }
        try {
            // The saved layout is marked 0x01, and the field keeps that value afterwards.
            version = 0x01;
            dos.writeByte(version);
            dos.writeUTF(nickname);
            dos.writeUTF(city);
            dos.writeUTF(host);
            dos.writeInt(serverPort);
            dos.writeInt(chatMode);
            dos.writeInt(timeout);
            dos.writeBoolean(offerRegistration);
            dos.writeBoolean(vibrate);
            dos.writeInt(maxFriends);
            dos.writeBoolean(autoReply);
            dos.writeBoolean(notify);

            dos.writeBoolean(showAvatars);
            dos.writeInt(backgroundColor);
            dos.writeUTF(statusMessage);
            dos.writeUTF(bannerVersion);
            dos.writeUTF(textAdsVersion);
            System.out.println("UPDATE FRIEND " + friendUpdate);
            dos.writeBoolean(friendUpdate);
            for (int x = 0; x < 10; x++) {
                dos.writeUTF(autoMessages[x]);
            }
            dos.writeInt(messageCount);
            dos.writeBoolean(premium);
            dos.writeUTF(greeting);
            dos.writeUTF(signature);
            dos.writeUTF(keyword);
            dos.writeUTF(tag);
            dos.writeBoolean(banned);
            dos.writeBoolean(active);
            dos.flush();

        } catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();

        }
        byte[] b = baos.toByteArray();

        try {
            // setRecord replaces the whole record, so the new byte length may differ from the old
            // one.
            rs.setRecord(recordId, b, 0, b.length);
            baos.reset();
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }

        try {
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();

        }
    }

    /**
     * Appends a record built from the current fields and remembers its id, using the same layout
     * as saveSettings except that version is written as it stands.
     */
    private void createRecord() {
        RecordStore rs = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        int nextId = 0;

        try {
            rs = RecordStore.openRecordStore(storeName, true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
            return;
        }

        try {

            try {
                // getNextRecordID gives the id the next addRecord will get, so recordId is known
                // before the add; if the call fails, nextId stays 0.
                nextId = rs.getNextRecordID();
            } catch (RecordStoreException e) {
                System.out.println(e);
                e.printStackTrace();
            }
            recordId = nextId;

            dos.writeByte(version);
            dos.writeUTF(nickname);
            dos.writeUTF(city);
            dos.writeUTF(host);
            dos.writeInt(serverPort);
            dos.writeInt(chatMode);
            dos.writeInt(timeout);
            dos.writeBoolean(offerRegistration);
            dos.writeBoolean(vibrate);
            dos.writeInt(maxFriends);
            dos.writeBoolean(autoReply);
            dos.writeBoolean(notify);

            dos.writeBoolean(showAvatars);
            dos.writeInt(backgroundColor);
            dos.writeUTF(statusMessage);
            dos.writeUTF(bannerVersion);
            dos.writeUTF(textAdsVersion);
            dos.writeBoolean(friendUpdate);
            for (int x = 0; x < 10; x++) {
                dos.writeUTF(autoMessages[x]);
            }
            dos.writeInt(messageCount);
            dos.writeBoolean(premium);
            dos.writeUTF(greeting);
            dos.writeUTF(signature);
            dos.writeUTF(keyword);
            dos.writeUTF(tag);
            dos.writeBoolean(banned);
            dos.writeBoolean(active);
            dos.flush();

        } catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();

        }
        byte[] b = baos.toByteArray();

        try {
            // addRecord appends a new record; any records already in the store stay in place.
            rs.addRecord(b, 0, b.length);
            baos.reset();
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }

        try {
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();

        }
    }
}
