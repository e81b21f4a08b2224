package unnamed;

public class AdapterTextItem extends TextItem {

	public AdapterTextItem( String label, String text, Style style) {
		super(label, text, style);

		// Both constructors install a SmileText, which setAdapterValue casts to.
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

	public void setAdapterValue(int v) {
		((SmileText)renderer).setImageYOffset(v);
	}

	public AdapterTextItem( String label, String text, int type, Style style) {
		super(label, text, style);

		// type is passed both to the SmileText constructor and as its text colour.
		renderer = new SmileText(type);
		((SmileText)renderer).setTextColor(type);
	}
}
