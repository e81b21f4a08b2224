package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The user's own account: name, password and the flags the login and registration replies set.
 * Kept as one record in the record store "cjmacc.dat".
 */
public class Account {

    private static final String STORE = "cjmacc.dat";

    public String userName = "";
    public String password = "";
    public boolean registered;
    public boolean remember;
    public int registerCount;
    public boolean abroad;
    public boolean facebookEnabled;
    public boolean twitterEnabled;
    /** Saved once, on the first successful login. */
    public boolean activated;
    public boolean connected;
    public String fbEmail = "";
    public String fbPassword = "";
    /** Registration id of an earlier registration on this phone, "" when none. */
    public String storedUserId = "";
    /** Twitter login of the Twitter tab: the user, and the password sent as the token of each request. */
    public String userId = "";
    public String token = "";
    /** Not stored: true while there are no text ads, so the lists hold no ad rows. */
    public boolean adFree;

    /** Loads the stored record; a missing or short record leaves the defaults. */
    public void load() {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            try {
                if (rs.getNumRecords() > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                    userName = in.readUTF();
                    password = in.readUTF();
                    registered = in.readBoolean();
                    remember = in.readBoolean();
                    registerCount = in.readInt();
                    abroad = in.readBoolean();
                    facebookEnabled = in.readBoolean();
                    twitterEnabled = in.readBoolean();
                    activated = in.readBoolean();
                    connected = in.readBoolean();
                    fbEmail = in.readUTF();
                    fbPassword = in.readUTF();
                    storedUserId = in.readUTF();
                    userId = in.readUTF();
                    token = in.readUTF();
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            System.out.println("account load: " + e);
        }
    }

    /** Writes the record, the first one of the store. */
    public void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(userName);
            out.writeUTF(password);
            out.writeBoolean(registered);
            out.writeBoolean(remember);
            out.writeInt(registerCount);
            out.writeBoolean(abroad);
            out.writeBoolean(facebookEnabled);
            out.writeBoolean(twitterEnabled);
            out.writeBoolean(activated);
            out.writeBoolean(connected);
            out.writeUTF(fbEmail);
            out.writeUTF(fbPassword);
            out.writeUTF(storedUserId);
            out.writeUTF(userId);
            out.writeUTF(token);
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            try {
                if (rs.getNumRecords() > 0)
                    rs.setRecord(1, data, 0, data.length);
                else
                    rs.addRecord(data, 0, data.length);
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            System.out.println("account save: " + e);
        }
    }
}
