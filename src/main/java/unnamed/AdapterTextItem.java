package unnamed;

public class AdapterTextItem extends TextItem {

	public AdapterTextItem( String label, String text, Style style) {
		super(label, text, style);

		// Both constructors install a SmileText, which setImageYOffset casts to.
		renderer = new SmileText();
	}

	/**
	 * Keeps the SmileText of the constructor when the style brings no text effect (key 88).
	 */
	public void applyAttributes(Style style) {
		TextElement own = renderer;
		super.applyAttributes(style);
		if (renderer == null && own != null) {
			renderer = own;
			own.applyStyle(style);
		}
	}

	public void setImageYOffset(int offset) {
		((SmileText)renderer).setImageYOffset(offset);
	}

	public AdapterTextItem( String label, String text, int color, Style style) {
		super(label, text, style);

		// color is passed both to the SmileText constructor and as its text colour.
		renderer = new SmileText(color);
		((SmileText)renderer).setTextColor(color);
	}
}
