package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A smiley of SmileText: its codes, its icon and its name, all set only by the constructor.
 */
class Smiley {
  public String[] codes;
  public Image icon;
  public String name;

  public Smiley(String[] codes, Image image, String name) {
    this.codes = codes;
    this.icon = image;
    this.name = name;
  }
}
