/*
 * Puts a single FilterField on a screen and exposes its text and maximum length. A non-null title
 * also becomes the editor's label. getItem returns the same editor instance the body holds, so
 * changes made through either reference affect both.
 */
package unnamed;

public class TextBoxItem extends BaseScreen {

    protected FilterField textEditor;

    public TextBoxItem(String title, String text, int maxLength, int constraints, Style style) {
        super(title, style, true);
        textEditor = new FilterField(null, text, maxLength, constraints, style);
        if (title != null) {
            textEditor.label = title;
        }
        body.append(textEditor);
    }

    public String getText() {
        return textEditor.getText();
    }

    public void setText(String text) {
        textEditor.setText(text);
    }

    public int getMaxLength() {
        return textEditor.getMaxSize();
    }

    /** The editor, e.g. to put it on another screen. */
    public FilterField getItem() {
        return textEditor;
    }

    protected String getType() {
        return "textbox";
    }
}
