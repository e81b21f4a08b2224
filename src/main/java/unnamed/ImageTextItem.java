/*
 * Event item whose computeSize fixes boundsWidth, boundsHeight, overflow and the wrapped
 * description that draw then uses. For an image wider than the available width, overflow holds the
 * excess. xOffs, kept between -overflow and 0, then shifts the image inside a clip of the item
 * width; handleKey steps it by 10 pixels and handleDrag by the drag distance. applyTheme supplies
 * the text color, font and vertical image offset, and sizing falls back to the default font until
 * then.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/**
 * Shows the image when one is set, otherwise the text in the theme font and color. Images wider
 * than the space scroll sideways by key or drag. A description, when set, is painted in lines to
 * the right of the image (which then stays left).
 */
public class ImageTextItem extends Event
{
    private Image image;
    private String text;
    private int textColor;
    private Font font;
    /**
     * Vertical shift of the image in draw, set from the style in applyTheme.
     */
    private int yOffset;
    /**
     * -1 means no fixed height; any other value replaces the computed height.
     */
    private int fixedHeight;
    /**
     * Horizontal scroll of the image: 0 shows its left edge and -overflow its right edge.
     */
    private int xOffs;
    /**
     * Pixels by which the image exceeds the available width; 0 disables clipping and scrolling.
     */
    private int overflow;
    private String description;
    /**
     * Null unless both an image and a description are set.
     */
    private String[] descLines;
    /**
     * x of the description relative to the item: image width plus gap.
     */
    private int descX;
    
    public ImageTextItem(final String label, final Image image, final int layout, final String text) {
        this(label, image, layout, text, 0, null);
    }
    
    public ImageTextItem(final String label, final Image image, final int layout, final String text, final Style style) {
        this(label, image, layout, text, 0, style);
    }
    
    public ImageTextItem(final String label, final Image image, final int layout, final String text, final int role) {
        this(label, image, layout, text, role, null);
    }
    
    public ImageTextItem(final String label, final Image image, final int layout, final String text, final int role, final Style style) {
        super(label, layout, role, style);
        this.fixedHeight = -1;
        this.image = image;
        this.text = text;
    }
    
    public void setImage(final Image image) {
        // The old offset may lie outside the new image's range, so scrolling restarts at 0 before
        // the size is recomputed.
        this.image = image;
        this.xOffs = 0;
        this.invalidate();
        this.relayout();
    }
    
    public String getText() {
        return this.text;
    }
    
    /**
     * Aligns the image by a Graphics anchor: HCENTER centres it, RIGHT right-aligns it.
     */
    public void setAlignment(final int anchor) {
        // HCENTER wins when both bits are set, and LAYOUT_EXPAND is always added.
        final int horizontal = (anchor & Graphics.HCENTER) != 0 ? Item.LAYOUT_CENTER
                : (anchor & Graphics.RIGHT) != 0 ? Item.LAYOUT_RIGHT : Item.LAYOUT_LEFT;
        this.setLayout(Item.LAYOUT_EXPAND | horizontal);
    }
    
    public void setDescription(final String description) {
        this.description = description;
        this.relayout();
    }
    
    /**
     * A highlighted item is painted in its focused style.
     */
    public void setHighlighted(final boolean highlighted) {
        if (highlighted) {
            this.focus();
        }
        else {
            this.defocus();
        }
    }
    
    public void setText(final String text) {
        this.text = text;
        // Text only sizes the item when no image is set; clearing laidOut makes relayout recompute
        // it.
        if (this.image == null) {
            this.laidOut = false;
            this.relayout();
        }
    }
    
    public void draw(final int x, final int y, final int leftBorder, final int rightBorder, final Graphics graphics) {
        if (this.image != null) {
            int clipX = 0;
            int clipY = 0;
            int clipWidth = 0;
            int clipHeight = 0;
            // The clip is saved only when it will be narrowed, so it can be restored after the
            // image.
            if (this.overflow != 0) {
                clipX = graphics.getClipX();
                clipY = graphics.getClipY();
                clipWidth = graphics.getClipWidth();
                clipHeight = graphics.getClipHeight();
                // Intersects the clip with the item width and keeps its vertical extent, so the
                // scrolled image cannot spill sideways.
                graphics.clipRect(x, clipY, this.boundsWidth, clipHeight);
            }
            final int imageY = y + this.yOffset;
            final int imageX = x + this.xOffs;
            if (this.expand && this.descLines == null) {
                // Example: imageX 10 and rightBorder 230 centre the image at 120.
                if (this.centered) {
                    graphics.drawImage(this.image, imageX + (rightBorder - imageX) / 2, imageY, Graphics.TOP | Graphics.HCENTER);
                }
                else if (this.rightAligned) {
                    graphics.drawImage(this.image, rightBorder, imageY, Graphics.TOP | Graphics.RIGHT);
                }
                else {
                    graphics.drawImage(this.image, imageX, imageY, Graphics.TOP | Graphics.LEFT);
                }
            }
            else {
                graphics.drawImage(this.image, imageX, imageY, Graphics.TOP | Graphics.LEFT);
            }
            if (this.overflow != 0) {
                graphics.setClip(clipX, clipY, clipWidth, clipHeight);
            }
            if (this.descLines != null) {
                graphics.setColor(this.textColor);
                graphics.setFont(this.font);
                // Lines start at the item top, one font height apart, and ignore yOffset.
                for (int i = 0; i < this.descLines.length; i++) {
                    graphics.drawString(this.descLines[i], x + this.descX, y + i * this.font.getHeight(), Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        else if (this.text != null) {
            graphics.setColor(this.textColor);
            graphics.setFont(this.font);
            graphics.drawString(this.text, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    protected void computeSize(final int firstLineWidth, final int availWidth) {
        // Reset first so an item that now fits stops scrolling.
        this.overflow = 0;
        if (this.image != null) {
            this.boundsHeight = this.image.getHeight();
            this.boundsWidth = this.image.getWidth();
            // images wider than the available width become horizontally scrollable
            if (this.boundsWidth > availWidth) {
                // Example: a 300-wide image with availWidth 240 gives overflow 60 and boundsWidth
                // 240, so xOffs ranges from -60 to 0.
                this.overflow = this.boundsWidth - availWidth;
                this.boundsWidth = availWidth;
                this.role = 3;
            }
        }
        else if (this.text != null) {
            // font stays null until applyTheme sets it.
            if (this.font == null) {
                this.font = Font.getDefaultFont();
            }
            this.boundsHeight = this.font.getHeight();
            this.boundsWidth = this.font.stringWidth(this.text);
        }
        else {
            this.boundsHeight = 0;
            this.boundsWidth = 0;
        }
        this.descLines = null;
        if (this.image != null && this.description != null) {
            if (this.font == null) {
                this.font = Font.getDefaultFont();
            }
            this.descX = this.boundsWidth + this.gap;
            // Both line widths are the space right of the image. Example: availWidth 240, a
            // 40-wide image and gap 4 leave 196 pixels per line.
            this.descLines = TextUtil.wrapText(this.description, this.font, availWidth - this.descX, availWidth - this.descX);
            int w = 0;
            for (int i = 0; i < this.descLines.length; i++) {
                w = Math.max(w, this.font.stringWidth(this.descLines[i]));
            }
            this.boundsWidth = this.descX + w;
            // Example: a 30-high image beside three 12-pixel lines gives height 36.
            this.boundsHeight = Math.max(this.boundsHeight, this.descLines.length * this.font.getHeight());
        }
        if (this.fixedHeight != -1) {
            this.boundsHeight = this.fixedHeight;
        }
    }
    
    protected String getTypeName() {
        return "img";
    }
    
    public void applyTheme(final Style style) {
        super.applyTheme(style);
        this.textColor = style.getTextColor();
        this.font = style.font;
        // When the style has no such integer, the previous yOffset is kept.
        final Integer integer = style.getInteger(160);
        if (integer != null) {
            this.yOffset = (int)integer;
        }
    }
    
    protected boolean handleKey(final int keyCode, final int gameAction) {
        if (this.overflow != 0) {
            // Moves the image 10 pixels left while its right edge is hidden, clamping at
            // -overflow; KEY_NUM6 goes to super instead. Example: overflow 60 and xOffs -55 give
            // -60.
            if (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6 && this.xOffs + this.overflow > 0) {
                int xOffs = this.xOffs - 10;
                if (xOffs + this.overflow < 0) {
                    xOffs = -this.overflow;
                }
                this.xOffs = xOffs;
                return true;
            }
            // Moves back 10 pixels right, clamping at 0; KEY_NUM4 goes to super instead.
            if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4 && this.xOffs < 0) {
                int xOffs = this.xOffs + 10;
                if (xOffs > 0) {
                    xOffs = 0;
                }
                this.xOffs = xOffs;
                return true;
            }
        }
        return super.handleKey(keyCode, gameAction);
    }
    
    protected boolean handleDrag(final int x, final int y) {
        if (this.overflow != 0) {
            // Shifts by the distance from the frame centre, with the same clamp. Example:
            // boundsWidth 200 and x 120 lower xOffs by 20.
            int xOffs = this.xOffs + ((this.boundsWidth >> 1) - x);
            if (xOffs + this.overflow < 0) {
                xOffs = -this.overflow;
            }
            else if (xOffs > 0) {
                xOffs = 0;
            }
            this.xOffs = xOffs;
            return true;
        }
        return super.handleDrag(x, y);
    }
}
