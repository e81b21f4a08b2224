package unnamed;

public class AdapterTextItem extends TextItem {

	public AdapterTextItem( String label, String text, Style style) {
		super(label, text, style);

		// Both constructors install a SmileText, which setAdapterValue casts to.
		renderer = new SmileText();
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
