/*
 * Lays out and paints a text item with one image beside, above or below the text, on top of
 * TextItem's own layout and paint. layout() measures the image and narrows or grows the text area.
 * It then runs the parent layout and stores the image position in iconX and iconY and the text
 * shift in iconOffsetY. paint() reads those fields to draw the image and to move the text origin
 * and borders before the parent draws the text. An optional focus image replaces the image while
 * the item has focus.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/**
 * A text item with an image beside, above or below it. The alignment, a Graphics anchor, puts the
 * icon left (LEFT), right (RIGHT), on top (TOP) or at the bottom (BOTTOM).
 */
public class IconItem extends TextItem
{
  protected Image icon;
  /**
   * Any value other than LEFT or RIGHT, including HCENTER|VCENTER from style value 4, is laid out
   * as an image above or below the text.
   */
  protected int alignment = Graphics.LEFT;

  protected int iconX; protected int iconY;
  /**
   * Set from the image size in layout(). Beside the text iconWidth also counts gap, and above or
   * below iconHeight also counts padding, so paint() shifts the text by the padded size.
   */
  protected int iconWidth; protected int iconHeight;
  /**
   * Moves the text down when the image beside it is taller than the text, so the text sits centred
   * or at the bottom of the image height.
   */
  protected int iconOffsetY;
  protected boolean textVisible = true;
  /**
   * offsetX and offsetY move only the image in paint(), because the text origin is restored before
   * the parent paints.
   */
  protected int offsetY;
  protected int offsetX;
  /**
   * Space added to the image height when the image sits above or below the text. It falls back to
   * lineGap in applyAttributes().
   */
  private int padding;
  private Image focusedIcon;
  /**
   * The normal image, saved by focus() so that defocus() can put it back.
   */
  private Image plainIcon;
  private Image badge;

  public IconItem(String text, Image icon, Style style)
  {
    this(null, text, icon, style);
  }

  public IconItem(String label, String text, Image image, Style style)
  {
    super(label, text, 1, style);
    if (image != null)
      setIcon(image);
  }

  protected String tagName()
  {
    return "icon";
  }

  protected void layout(int firstLineWidth, int availWidth)
  {
    // With no image the item lays out as a plain text item.
    if (this.icon == null)
    {
      super.layout(firstLineWidth, availWidth);
      return;
    }
    this.iconWidth = this.icon.getWidth();
    this.iconHeight = this.icon.getHeight();
    int baseY = 0;

    if ((this.alignment == Graphics.LEFT) || (this.alignment == Graphics.RIGHT))
    {
      // icon beside the text
      this.iconWidth += this.gap;
      // Example: width 100, a 16 px image and gap 4 leave 80 px for the text lines.
      firstLineWidth -= this.iconWidth;
      availWidth -= this.iconWidth;

      if (this.textVisible)
        super.layout(firstLineWidth, availWidth);
      else {
        // With the text hidden the item is only the image: zero text width and the image height.
        this.boundsWidth = 0;
        this.boundsHeight = this.iconHeight;
      }

      if (this.iconHeight > this.boundsHeight)
      {
        // Masking with LAYOUT_VCENTER yields TOP, BOTTOM, VCENTER or 0, and 0 counts as centred.
        // Example: an image 20 high beside text 12 high, centred, gives iconOffsetY 4, so the text
        // is drawn 4 px lower.
        int valign = this.anchor & Item.LAYOUT_VCENTER;
        if ((valign == Item.LAYOUT_VCENTER) || (valign == 0))
          this.iconOffsetY = ((this.iconHeight - this.boundsHeight) / 2);
        else if (valign == Item.LAYOUT_BOTTOM)
          this.iconOffsetY = (this.iconHeight - this.boundsHeight);
        else
          this.iconOffsetY = 0;
        this.boundsHeight = this.iconHeight;
      }
      else
      {
        if (this.boundsHeight > this.iconHeight)
        {
          this.iconOffsetY = 0;
          // Here the image moves instead. Text 30 high beside an image 20 high, centred, gives
          // baseY 5, which becomes the image's y below.
          int valign = this.anchor & Item.LAYOUT_VCENTER;
          if ((valign == Item.LAYOUT_VCENTER) || (valign == 0))
            baseY = (this.boundsHeight - this.iconHeight) / 2;
          else if (valign == Item.LAYOUT_BOTTOM)
            baseY = this.boundsHeight - this.iconHeight;
        }
        else {
          this.iconOffsetY = 0;
        }
      }

      if ((this.expand) && (this.alignment == Graphics.RIGHT))
      {
        // An expanding right-aligned item takes the whole narrowed width, so the image added next
        // ends at the far right.
        this.boundsWidth = firstLineWidth;
      }
      this.boundsWidth += this.iconWidth;
    }
    else
    {
      // icon above or below the text
      this.iconHeight += this.padding;

      if (this.textVisible)
        super.layout(firstLineWidth, availWidth);
      else {
        this.boundsHeight = 0;
        this.boundsWidth = 0;
      }

      this.boundsHeight += this.iconHeight;
      // The item is as wide as the wider of the text and the image.
      if (this.iconWidth > this.boundsWidth) {
        this.boundsWidth = this.iconWidth;
      }
    }

    int x = 0;
    int y = baseY;
    if (this.alignment != Graphics.LEFT)
    {
      if (this.alignment == Graphics.RIGHT)
      {
        // RIGHT places the image at the end of the narrowed text width, where its reserved slot
        // starts.
        x = firstLineWidth;
      }
      else {
        // Centres the image. Subtraction binds before the shift, so width 100 and an image 20 wide
        // give x 40.
        if (this.expand)
          x = firstLineWidth - this.iconWidth >> 1;
        else {
          x = this.boundsWidth - this.iconWidth >> 1;
        }
        if (this.alignment == Graphics.BOTTOM)
        {
          // BOTTOM starts the padded image slot where the text ends, so the slot fills the lower
          // part of the item height.
          y += (this.boundsHeight - this.iconHeight);
        }
      }
    }
    this.iconX = x;
    this.iconY = y;
  }

  public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
    if (this.icon != null) {
      int shiftedX = x + this.offsetX;
      int shiftedY = y + this.offsetY;
      g.drawImage(this.icon, shiftedX + this.iconX, shiftedY + this.iconY, Graphics.TOP | Graphics.LEFT);

      // LEFT moves the text past the image and gap, RIGHT pulls the right border in, and TOP
      // pushes the text below the padded image. BOTTOM and centred leave the text at the top.
      if (this.alignment == Graphics.LEFT) {
        shiftedX += this.iconWidth;
        leftBorder += this.iconWidth;
        shiftedY += this.iconOffsetY;
      } else if (this.alignment == Graphics.RIGHT) {
        rightBorder -= this.iconWidth;
        shiftedY += this.iconOffsetY;
      } else if (this.alignment == Graphics.TOP) {
        shiftedY += this.iconHeight;
      }

      // Taking the offsets back out keeps offsetX and offsetY from moving the text.
      x = shiftedX - this.offsetX;
      y = shiftedY - this.offsetY;
    }
    if (this.textVisible)
      super.paint(x, y, leftBorder, rightBorder, g);
    // The badge's top-right corner sits on rightBorder, which RIGHT alignment has already pulled
    // to the left of the image.
    if (this.badge != null)
      g.drawImage(this.badge, rightBorder, y, Graphics.TOP | Graphics.RIGHT);
  }

  /**
   * Icon shown while the item has focus.
   */
  public void setFocusedIcon(Image image) {
    this.focusedIcon = image;
  }

  /**
   * Selected and pressed images both just set the focus image.
   */
  public void setSelectedIcon(Image image) {
    setFocusedIcon(image);
  }

  public void setPressedIcon(Image image) {
    setFocusedIcon(image);
  }

  /**
   * Small image painted at the right end of the item.
   */
  public void setBadge(Image image) {
    this.badge = image;
    refresh();
  }

  protected void focus() {
    super.focus();
    if (this.focusedIcon != null) {
      // Keeps the normal image for defocus(). Without a focus image, focus leaves the image as it
      // is.
      this.plainIcon = this.icon;
      this.icon = this.focusedIcon;
    }
  }

  protected void defocus() {
    super.defocus();
    if (this.focusedIcon != null)
      this.icon = this.plainIcon;
  }

  public void applyAttributes(Style style) {
    super.applyAttributes(style);
    // Style values 0 to 4 pick the alignment, and any other value leaves it unchanged.
    Integer value = style.getInteger(7);
    if (value != null) {
      switch (value.intValue()) {
      case 0:
        this.alignment = Graphics.LEFT;
        break;
      case 1:
        this.alignment = Graphics.RIGHT;
        break;
      case 2:
        this.alignment = Graphics.TOP;
        break;
      case 3:
        this.alignment = Graphics.BOTTOM;
        break;
      case 4:
        this.alignment = Graphics.HCENTER | Graphics.VCENTER;
      }

    }

    value = style.getInteger(82);
    if (value != null)
      this.offsetY = value.intValue();
    value = style.getInteger(81);
    if (value != null) {
      this.offsetX = value.intValue();
    }

    // An explicit padding wins. Without one, a zero padding takes lineGap, while an earlier
    // nonzero padding stays.
    value = style.getInteger(286);
    if (value != null)
      this.padding = value.intValue();
    else if (this.padding == 0)
      this.padding = this.lineGap;
  }

  public void setIcon(Image image)
  {
    setIcon(image, null);
  }

  public void setIcon(Image image, Style style) {
    // The style is applied first, so the layout that follows invalidate() sees the new alignment
    // and padding.
    if (style != null)
      applyAttributes(style);
    this.icon = image;
    invalidate();
  }

  public void setAlignment(int alignment) {
    this.alignment = alignment;
    // Unlike setIcon, this only marks the layout stale and does not call invalidate.
    this.laidOut = false;
  }
}
