package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A style of the style sheet: box model, font and colour, background, border and a table of
 * further attributes addressed by numeric keys.
 */
public class Style {

    /** Boolean attribute value "yes" (for example key 150, no wrap). */
    public static final Boolean TRUE = Boolean.TRUE;

    /** Boolean attribute value "no". */
    public static final Boolean FALSE = Boolean.FALSE;

    /** Name in the style sheet, set by Theme. */
    public String name;

    /** Selector used by Theme.getStyle(Event). */
    public String typeName;

    public int marginLeft, marginRight, marginTop, marginBottom;
    public int paddingLeft, paddingRight, paddingTop, paddingBottom;
    public int paddingVertical, paddingHorizontal;

    /** Layout bits (MIDP Item LAYOUT_* values). */
    public int layout;

    /** Minimum width and height (keys 58 and 144), 0 if not set. */
    public int minWidth, minHeight;

    public int fontColor;
    public ColorProvider fontColorObj;
    public Font font;
    public Drawable background;
    public Border border;

    private final short[] keys;
    private final Object[] values;

    public Style(int marginLeft, int marginRight, int marginTop, int marginBottom,
            int paddingLeft, int paddingRight, int paddingTop, int paddingBottom,
            int paddingVertical, int paddingHorizontal, int layout, int fontColor,
            ColorProvider fontColorObj, Font font, Drawable background, Border border,
            short[] keys, Object[] values) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingVertical = paddingVertical;
        this.paddingHorizontal = paddingHorizontal;
        this.layout = layout;
        this.fontColor = fontColor;
        this.fontColorObj = fontColorObj;
        this.font = font;
        this.background = background;
        this.border = border;
        this.keys = keys;
        this.values = values;
        Integer w = getInteger(58);
        if (w != null) {
            minWidth = w.intValue();
        }
        Integer h = getInteger(144);
        if (h != null) {
            minHeight = h.intValue();
        }
    }

    public Style(int marginLeft, int marginRight, int marginTop, int marginBottom,
            int paddingLeft, int paddingRight, int paddingTop, int paddingBottom,
            int paddingVertical, int paddingHorizontal, int layout, int fontColor,
            Font font, Drawable background, Border border, short[] keys, Object[] values) {
        this(marginLeft, marginRight, marginTop, marginBottom, paddingLeft, paddingRight,
                paddingTop, paddingBottom, paddingVertical, paddingHorizontal, layout, fontColor,
                null, font, background, border, keys, values);
    }

    /**
     * Raw value of an attribute, null if the style does not have it.
     */
    public Object getObject(int key) {
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] == key) {
                    return values[i];
                }
            }
        }
        return null;
    }

    /**
     * Integer value of an attribute; a colour value gives its RGB.
     */
    public Integer getInteger(int key) {
        Object o = getObject(key);
        if (o instanceof ColorProvider) {
            return new Integer(((ColorProvider) o).getColor());
        }
        if (o instanceof Integer) {
            return (Integer) o;
        }
        return null;
    }

    public String getString(int key) {
        Object o = getObject(key);
        return o instanceof String ? (String) o : null;
    }

    public Boolean getBoolean(int key) {
        Object o = getObject(key);
        return o instanceof Boolean ? (Boolean) o : null;
    }

    /**
     * The font colour.
     */
    public int getTextColor() {
        if (fontColorObj != null) {
            return fontColorObj.getColor();
        }
        return fontColor;
    }

    /**
     * Releases cached resources of the background.
     */
    public void reset() {
        if (background != null) {
            background.dispose();
        }
    }
}
