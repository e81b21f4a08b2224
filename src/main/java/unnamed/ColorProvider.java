package unnamed;

/**
 * A colour value of the style sheet.
 */
public class ColorProvider {

    private final int color;

    /**
     * @param color RGB (or ARGB) value
     * @param dynamic unused: every colour of the style sheet is fixed
     */
    public ColorProvider(int color, boolean dynamic) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
