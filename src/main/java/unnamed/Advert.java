package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An advert from AdStorage: name is the shop, text the banner or SMS body, code the download or
 * SMS number and description the url. Its image stays null unless the constructor that takes
 * imageData is used.
 */
public class Advert {
    
    private boolean visible = false;
    private String name = "";
    private String text = "";
	private String code = "";
	private String description = "";
    private Image image = null;
    
    public Advert(boolean visible, String name, String text, String code, String description) {
        this.visible = visible;
        this.name = name;
        this.text = text;
		this.code = code;
		this.description = description;
    }
    
    public Advert(boolean visible, String name, String text, String code, String description, byte []imageData) {
        this.visible = visible;
        this.name = name;
        this.text = text;
		this.code = code;
		this.description = description;
        // Decodes the whole array. A null imageData throws NullPointerException.
        this.image = Image.createImage(imageData, 0, imageData.length);
    }
	
	public String getDescription() {
		return description;
	}
    
    public Image getImage() {
        return image;
    }
    
    public String getName() {
        return name;
    }
    
	public String getCode() {
		return code;
	}
	
    public String getText() {
        return text;
    }    
}
