package unnamed;

/**
 * An advert from AdStorage: name is the shop, text the banner or SMS body, code the download or
 * SMS number and description the url. Callers use it as an Emoticon.
 */
public class Advert extends Emoticon {

    public Advert(boolean visible, String name, String text, String code, String description) {
        super(visible, name, text, code, description);
    }

    /**
     * imageData must not be null; see Emoticon.
     */
    public Advert(boolean visible, String name, String text, String code, String description, byte[] imageData) {
        super(visible, name, text, code, description, imageData);
    }
}
