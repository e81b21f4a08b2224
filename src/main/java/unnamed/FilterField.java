package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Text field. The text is edited in a native TextBox, opened by FIRE, a tap or the "Edit"
 * command. While the field has focus (a field outside of any list, like FilteredList's search
 * field: always) the screen shows "Edit", and "Delete" (last character) and "Clear" when there is
 * text. Every change is reported to the screen's SelectListener. A PASSWORD field shows one '*'
 * per character. The caret is always at the end of the text. sendCommand, when the screen shows
 * it, acts as FIRE on the screen (without opening the editor).
 */
public class FilterField extends TextItem implements CommandListener {

    public static final Command actionCommand = new Command("Edit", Command.ITEM, 1);
    public static final Command backspaceCommand = new Command("Delete", Command.ITEM, 2);
    private static final Command clearCommand = new Command("Clear", Command.ITEM, 3);
    public static final Command sendCommand = new Command("Kirim", Command.OK, 1);
    /** The only input mode; the native editor picks its own. */
    public static final int DEFAULT_MODE = 0;

    /** The command that opens the editor (setCommand). */
    public Command editCommand = actionCommand;

    /** Maximum display width; 0 for none. */
    public int inputWidth;
    private String value;
    private final int maxSize;
    private final int constraints;
    private BaseScreen returnScreen;
    /** Set while sendCommand presses FIRE: the screen sends, even an empty text. */
    boolean sending;

    public FilterField(String label, String text, int maxSize, int constraints) {
        this(label, text, maxSize, constraints, null);
    }

    public FilterField(String label, String text, int maxSize, int constraints, Style style) {
        super(label, null, 3, style);
        this.maxSize = maxSize;
        this.constraints = constraints;
        setText(text);
    }

    public String getText() {
        return value;
    }

    /**
     * Sets the text; a PASSWORD field shows stars instead.
     */
    public void setText(String text) {
        value = text == null ? "" : text;
        if ((constraints & TextField.PASSWORD) != 0) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < value.length(); i++)
                stars.append('*');
            super.setText(stars.toString());
        } else {
            super.setText(value);
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getCaretPosition() {
        return value.length();
    }

    /**
     * Deletes length characters from offset on.
     */
    public void delete(int offset, int length) {
        setText(value.substring(0, offset) + value.substring(offset + length));
        updateCommands();
    }

    /** Does nothing: DEFAULT_MODE is the only mode. */
    public void setInputMode(int mode) {
    }

    public void setCommand(Command c) {
        editCommand = c;
    }

    protected void layout(int firstLineWidth, int availWidth) {
        if (inputWidth > 0 && availWidth > inputWidth)
            firstLineWidth = availWidth = inputWidth;
        super.layout(firstLineWidth, availWidth);
        // an empty field keeps the height of one line
        if (boundsHeight < getLineHeight())
            boundsHeight = getLineHeight();
    }

    protected void refreshBounds(int firstLineWidth, int availWidth) {
        super.refreshBounds(firstLineWidth, availWidth);
        if (focused || parent == null)
            updateCommands();
    }

    protected void focus() {
        super.focus();
        updateCommands();
    }

    protected void defocus() {
        super.defocus();
        updateCommands();
    }

    /**
     * Shows or hides the field's commands on its screen.
     */
    private void updateCommands() {
        BaseScreen s = getParentScreen();
        if (s == null)
            return;
        boolean shown = focused || parent == null;
        showCommand(s, editCommand, shown);
        showCommand(s, backspaceCommand, shown && value.length() > 0);
        showCommand(s, clearCommand, shown && value.length() > 0);
    }

    private static void showCommand(BaseScreen s, Command c, boolean shown) {
        if (shown)
            s.addCommand(c);
        else
            s.removeCommand(c);
    }

    protected boolean handleCommand(Command c) {
        if (c == editCommand) {
            edit();
        } else if (c == sendCommand) {
            BaseScreen s = getParentScreen();
            sending = true;
            s.handleKeyInput(s.getKeyCode(Canvas.FIRE), Canvas.FIRE);
            sending = false;
        } else if (c == backspaceCommand) {
            if (value.length() > 0)
                setText(value.substring(0, value.length() - 1));
            changed();
        } else if (c == clearCommand) {
            setText("");
            changed();
        } else {
            return false;
        }
        return true;
    }

    protected boolean handleKey(int keyCode, int gameAction) {
        if (gameAction != Canvas.FIRE || sending)
            return false;
        edit();
        return true;
    }

    /**
     * A tap on the field opens the editor. A field outside of any list gets screen coordinates.
     */
    protected boolean handlePointer(int x, int y) {
        if (parent == null)
            y -= fieldY;
        if (y < 0 || y >= height)
            return false;
        edit();
        return true;
    }

    private void changed() {
        updateCommands();
        finishSelection();
        BaseScreen s = getParentScreen();
        if (s != null)
            s.refreshCommands();
    }

    /**
     * Opens the native editor; OK takes its text.
     */
    private void edit() {
        returnScreen = getParentScreen();
        if (returnScreen == null || Theme.display == null)
            return;
        String title = label != null ? label : returnScreen.getTitle();
        int size = maxSize > 0 ? maxSize : 500;
        TextBox box;
        try {
            box = new TextBox(title, value, size, constraints);
        } catch (IllegalArgumentException e) {
            box = new TextBox(title, "", size, constraints);
        }
        box.addCommand(Theme.okCommand);
        box.addCommand(Theme.cancelCommand);
        box.setCommandListener(this);
        returnScreen.editing = true;
        DisplayUtil.show(box);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == Theme.okCommand) {
            setText(((TextBox) d).getString());
            changed();
        }
        DisplayUtil.show(returnScreen);
    }

    protected String tagName() {
        return "textfield";
    }
}
