/*
 * Holds one friend's stored values: name, gender byte, status id and text, and the first-time and
 * new-message flags. Every field is fixed by the constructor except the record id, which
 * setRecordId can change later.
 */
package unnamed;

/**
 * One FriendStore entry. The record id is the RecordStore id and is set when the entry is saved.
 */
public class FriendRecord {

    /**
     * May hold a placeholder from the constructor until the entry is saved.
     */
    private int recordId;
    private String name;
    private byte gender;
    private int statusId;
    private String statusMessage;
    private boolean firstTime;
    private boolean newMessage;

    public FriendRecord(int recordId, String name, byte gender, int statusId, String statusMessage,
            boolean firstTime, boolean newMessage) {
        this.recordId = recordId;
        this.name = name;
        this.gender = gender;
        this.statusId = statusId;
        this.statusMessage = statusMessage;
        this.firstTime = firstTime;
        this.newMessage = newMessage;
    }

    public int getRecordId() {
        return recordId;
    }

    /**
     * The only setter, so an entry built before saving can take the id its RecordStore assigns.
     */
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public byte getGender() {
        return gender;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public boolean hasNewMessage() {
        return newMessage;
    }
}
