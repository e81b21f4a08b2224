package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Menu item data: a name path, an icon and label text, all set only by the constructor.
 */
class MenuEntry {
  public String[] names;
  public Image icon;
  public String text;

  public MenuEntry(String[] path, Image image, String text) {
    this.names = path;
    this.icon = image;
    this.text = text;
  }
}
