package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/**
 * List or choice entry that can draw an on/off icon left of its label. Kind EXCLUSIVE is a radio
 * box and MULTIPLE a checkbox, and only these two get an icon; IMPLICIT and any other kind are
 * label-only.
 */
public class ChoiceItem extends IconItem {

    /**
     * Drawn icons are static and shared by every instance. They are drawn once, in the iconColor
     * of whichever item builds them first.
     */
    private static Image dotIcon;
    private static Image ringIcon;
    private static Image crossBoxIcon;
    private static Image boxIcon;

    private boolean isCheckbox;
    private Image onIcon;
    private Image offIcon;
    public boolean selected;
    private Image currentIcon;
    private int iconColumnWidth;
    private int labelOffsetY;
    public boolean hasIcon;
    private int kind;
    private int iconColor;
    private boolean noOffIcon;
    private boolean noOnIcon;
    private int stateIconY;
    /** Name of what the entry stands for (e.g. a user), set by setName. */
    private String name;

    public ChoiceItem(String label, Image image, int type, Style style) {
        super(label, image, style);
        kind = type;

        hasIcon = kind == Choice.EXCLUSIVE || kind == Choice.MULTIPLE;
        isCheckbox = kind == Choice.MULTIPLE;

        role = 3;
    }

    /**
     * The name given by setName or setTagName, else the kind's tag.
     */
    protected String tagName() {
        if (name != null)
            return name;
        if (kind == Choice.EXCLUSIVE)
            return "radiobox";
        else if (kind == Choice.MULTIPLE)
            return "checkbox";
        else if (kind == Choice.IMPLICIT)
            return "listitem";

        return "popup";
    }

    /**
     * Icons are created here on first layout unless the style set them to "none". The label is
     * laid out in the width left after the icon column. Example: a 12 px icon with margin 2
     * reserves 14 px, and boundsWidth grows by 14.
     */
    protected void layout(int firstLineWidth, int availWidth) {
        if (!hasIcon) {
            super.layout(firstLineWidth, availWidth);
            return;
        }

        if ((onIcon == null) && (!noOnIcon)) {
            onIcon = createOnIcon();
        }

        if ((offIcon == null) && (!noOffIcon)) {
            offIcon = createOffIcon();
        }

        int w = (onIcon == null) ? 0 : onIcon.getWidth();
        // offIcon is non-null here whenever noOffIcon is false, since the block above has just
        // filled it.
        if ((!noOffIcon) && (offIcon.getWidth() > w)) {
            w = offIcon.getWidth();
        }
        int width = w + gap;
        iconColumnWidth = width;

        int h = (onIcon == null) ? 0 : onIcon.getHeight();
        if ((!noOffIcon) && (offIcon.getHeight() > h)) {
            h = offIcon.getHeight();
        }

        super.layout(firstLineWidth - width, availWidth - width);
        boundsWidth += width;

        // An icon taller than the label raises the height to the icon's and pushes the label down
        // by the difference. Otherwise the icon follows anchor bits 16 (top) or 32 (bottom), else
        // it is centred. Example: label 20, icon 12 gives stateIconY = 4.
        if (boundsHeight < h) {
            labelOffsetY = h - boundsHeight;
            boundsHeight = h;
            stateIconY = 0;
        } else {
            if ((anchor & Item.LAYOUT_TOP) == Item.LAYOUT_TOP) {
                stateIconY = 0;
            } else if ((anchor & Item.LAYOUT_BOTTOM) == Item.LAYOUT_BOTTOM) {
                stateIconY = boundsHeight - h;
            } else {
                stateIconY = (boundsHeight - h) / 2;
            }
            labelOffsetY = 0;
        }

        // Picked after the icons exist, so a selection set before the first layout still shows the
        // right icon.
        if (selected)
            currentIcon = onIcon;
        else
            currentIcon = offIcon;
    }

    /**
     * Checkbox: a 12x12 double frame with both diagonals. Radio: an 11x11 square in iconColor with
     * a white disc and a 5 px centre dot.
     */
    private Image createOnIcon() {
        if (isCheckbox) {
            if (crossBoxIcon == null) {
                crossBoxIcon = Image.createImage(12, 12);
                Graphics g = crossBoxIcon.getGraphics();
                g.setColor(iconColor);
                g.drawRect(0, 0, 11, 11);
                g.drawRect(1, 1, 9, 9);
                g.drawLine(0, 0, 11, 11);
                g.drawLine(11, 0, 0, 11);
            }

            return crossBoxIcon;
        }

        if (dotIcon == null) {
            dotIcon = Image.createImage(11, 11);
            Graphics g = dotIcon.getGraphics();
            g.setColor(iconColor);
            g.fillRect(0, 0, 12, 12);
            g.setColor(0xFFFFFF);
            g.fillArc(1, 1, 9, 9, 0, 360);
            g.setColor(iconColor);
            g.fillArc(3, 3, 5, 5, 0, 360);
        }

        return dotIcon;
    }

    private Image createOffIcon() {
        if (isCheckbox) {
            if (boxIcon == null) {
                boxIcon = Image.createImage(12, 12);
                Graphics g = boxIcon.getGraphics();
                g.setColor(iconColor);
                g.drawRect(0, 0, 11, 11);
                g.drawRect(1, 1, 9, 9);
            }

            return boxIcon;
        }

        if (ringIcon == null) {
            ringIcon = Image.createImage(11, 11);
            Graphics g = ringIcon.getGraphics();
            g.setColor(iconColor);
            g.fillRect(0, 0, 12, 12);
            g.setColor(0xFFFFFF);
            g.fillArc(1, 1, 9, 9, 0, 360);
        }

        return ringIcon;
    }

    /**
     * The icon is drawn top left. The label is then shifted right past the icon column and down
     * by labelOffsetY.
     */
    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        if (hasIcon) {
            if (currentIcon != null) {
                g.drawImage(currentIcon, x, y + stateIconY, Graphics.TOP | Graphics.LEFT);
            }

            x += iconColumnWidth;
            leftBorder += iconColumnWidth;
            y += labelOffsetY;
        }

        super.paint(x, y, leftBorder, rightBorder, g);
    }

    /**
     * Style keys 11/12 are the radio on/off icons and 9/10 the checkbox ones. A missing key falls
     * back to the parent's style, and "none" suppresses that icon.
     */
    public void applyAttributes(Style style) {
        super.applyAttributes(style);

        if (hasIcon) {
            Style parentStyle = null;
            if (parent != null) {
                parentStyle = parent.style;
            }

            if (kind == Choice.EXCLUSIVE) {
                String iconSrc = style.getString(11);
                if ((iconSrc == null) && (parentStyle != null)) {
                    iconSrc = parentStyle.getString(11);
                }

                if ("none".equals(iconSrc)) {
                    noOnIcon = true;
                } else {
                    loadIcon(iconSrc, false);
                }
            }
            if (kind == Choice.EXCLUSIVE) {
                String iconSrc = style.getString(12);
                if ((iconSrc == null) && (parentStyle != null)) {
                    iconSrc = parentStyle.getString(12);
                }

                if ("none".equals(iconSrc)) {
                    noOffIcon = true;
                } else {
                    loadIcon(iconSrc, true);
                }
            }

            if (kind == Choice.MULTIPLE) {
                String iconSrc = style.getString(9);
                if ((iconSrc == null) && (parentStyle != null)) {
                    iconSrc = parentStyle.getString(9);
                }

                if ("none".equals(iconSrc)) {
                    noOnIcon = true;
                } else {
                    loadIcon(iconSrc, false);
                }
            }
            if (kind == Choice.MULTIPLE) {
                String iconSrc = style.getString(10);
                if ((iconSrc == null) && (parentStyle != null)) {
                    iconSrc = parentStyle.getString(10);
                }

                if ("none".equals(iconSrc)) {
                    noOffIcon = true;
                } else {
                    loadIcon(iconSrc, true);
                }
            }
        }
    }

    /**
     * off true loads the off icon. A null source or an IOException leaves the field as it was, so
     * a null icon is later drawn by layout.
     */
    private void loadIcon(String src, boolean off) {
        if (src == null)
            return;

        try {
            if (off) {
                offIcon = Theme.loadImage(src, this, true);
            } else {
                onIcon = Theme.loadImage(src, this, true);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Switches the visible icon at once, without waiting for another layout.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            currentIcon = onIcon;
        } else {
            currentIcon = offIcon;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagName(String name) {
        setName(name);
    }

    /** The name given by setName, else the label. */
    public String getTitle() {
        return name != null ? name : super.getTitle();
    }

    public String getLabel() {
        return getText();
    }

    /** The text shown; with getTitle it keys the entry. */
    public String getSubtitle() {
        return getText();
    }

    public void setOffIcon(Image image) {
        offIcon = image;
    }

    public void setOnIcon(Image image) {
        onIcon = image;
    }
}
