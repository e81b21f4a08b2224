package unnamed;

/**
 * A user's profile: a ProfileStore entry (friend list), the short chat profile kept by a
 * ChatController, or the full profile of ProfileForm. Callers use several names for the same
 * value: name = nickname, type = gender (0 male, 1 female), city = location, active = online,
 * public = confirmed.
 */
public class ProfileData {

    private int recordId;
    private String name;
    private byte type;
    private int age;
    private String city;
    private boolean online;
    private boolean confirmed;
    private boolean gprs;
    private boolean photo;
    private boolean diary;
    private String status;
    private String signature;
    private String extraInfo;
    private boolean premium;

    public ProfileData() {
    }

    /**
     * online and confirmed are the two flags of a friend entry and of a ProfileStore record.
     */
    public ProfileData(int recordId, String name, byte type, int age, String city, boolean online, boolean confirmed) {
        this.recordId = recordId;
        this.name = name;
        this.type = type;
        this.age = age;
        this.city = city;
        this.online = online;
        this.confirmed = confirmed;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String name) {
        this.name = name;
    }

    public byte getType() {
        return type;
    }

    public int getGender() {
        return type;
    }

    public void setGender(byte type) {
        this.type = type;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocation(String city) {
        this.city = city;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isActive() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isPublic() {
        return confirmed;
    }

    public boolean isGprs() {
        return gprs;
    }

    public void setGprs(boolean gprs) {
        this.gprs = gprs;
    }

    public boolean hasPhoto() {
        return photo;
    }

    public void setHasPhoto(boolean photo) {
        this.photo = photo;
    }

    /**
     * The chat profile's "photo public" flag; it is what hasPhoto reports there.
     */
    public void setPhotoPublic(boolean photo) {
        this.photo = photo;
    }

    public boolean hasDiary() {
        return diary;
    }

    public void setHasDiary(boolean diary) {
        this.diary = diary;
    }

    /**
     * The chat profile's field 5; ChatScreen offers "Lihat Status" by hasDiary when it is set.
     */
    public void setFriendsVisible(boolean diary) {
        this.diary = diary;
    }

    /** The status text of the full profile. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
