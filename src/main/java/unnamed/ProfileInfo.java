package unnamed;

/**
 * The short facts about a user shown in a list row or on the profile page. Age is kept as the
 * text the server sent.
 */
public class ProfileInfo {

    private String name;
    private boolean male;
    private boolean gprs;
    private boolean photo;
    private boolean diary;
    private String age;
    private String city;

    public ProfileInfo() {
    }

    public ProfileInfo(String name, boolean male, boolean gprs, boolean photo, boolean diary) {
        this.name = name;
        this.male = male;
        this.gprs = gprs;
        this.photo = photo;
        this.diary = diary;
    }

    public void setNickname(String name) {
        this.name = name;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public boolean hasPhoto() {
        return photo;
    }

    public void setHasPhoto(boolean photo) {
        this.photo = photo;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
