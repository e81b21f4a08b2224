/*
 * Collects a name in an 8-character field and hands it to a ChatCallback. The first OK press only
 * swaps the soft commands and clears firstStep. Later OK presses submit a non-empty name, or show
 * an alert when the field is empty. setup must run before a submitting OK, because callback is set
 * only there. checkCommand and refreshCommands switch between the two "Batal" commands depending
 * on whether the field is about to become empty or has text.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

// Meminta nama pengguna/client
public class NameInputForm extends BaseForm implements CommandListener {

    private Command okCommand = new Command("OK", Command.OK, 1);
    private Command cancelCommand = new Command("Batal", Command.BACK, 2);
    /**
     * Shares its label with cancelCommand but has CANCEL type and priority 0; both commands return
     * to returnScreen.
     */
    private Command backCommand = new Command("Batal", Command.CANCEL, 0);
    private FilterField nameField;
    public Displayable returnScreen;
    private LadaMidlet midlet;
    private ChatCallback callback;
    public boolean firstStep = true;

    public NameInputForm(LadaMidlet midlet, Displayable returnScreen) {
        super("Chatting", Theme.formStyle);
        this.midlet = midlet;
        this.returnScreen = returnScreen;
        setCommandListener(this);
        addCommand(okCommand);
        addCommand(cancelCommand);

        addLabel("Masukkan Nama:", Theme.labelStyle);
        nameField = new FilterField(null, "", 8, TextField.ANY, Theme.inputStyle);
        nameField.setText("");
        append(nameField);
    }

    public void applyAttributes(Style style) {
        applyStyle(style);
    }

    /**
     * Widths up to 128 get the small style and widths of 240 or more the large style. The field is
     * cleared on every call, but firstStep is left as it is.
     */
    public void setup(String title, ChatCallback callback) {
        if (ScreenConfig.screenWidth <= 128) {
            applyAttributes(Theme.smallScreenStyle);
        } else if (ScreenConfig.screenWidth >= 240) {

            applyAttributes(Theme.largeScreenStyle);
        }
        setTitle(title);
        this.callback = callback;
        nameField.setText("");
    }

    public void commandAction(Command cmd, Displayable disp) {
        if (cmd == okCommand) {
            if (!firstStep) {
                String name = nameField.getText();
                if (name.length() > 0) {
                    callback.onNameEntered(name);
                } else {
                    midlet.showAlert(getTitle(), AlertType.ERROR, "Nama tidak boleh kosong.");
                }
            } else {
                addCommand(backCommand);
                removeCommand(cancelCommand);
                firstStep = false;
            }
        } else if (cmd == cancelCommand || cmd == backCommand) {
            midlet.show(returnScreen);
        }
    }

    protected boolean checkCommand(Command cmd) {
        // A Delete with one character left will empty the field, so the back command takes the
        // place of the cancel command.
        if (nameField.getText() != null && cmd.getLabel().equals("Delete") && nameField.getText().length() == 1) {
            addCommand(backCommand);
            removeCommand(cancelCommand);
        }
        return super.checkCommand(cmd);
    }

    public void refreshCommands() {
        // Once the field holds text, the cancel command replaces the back command.
        if (nameField.getText() != null && nameField.getText().length() > 0) {
            removeCommand(backCommand);
            addCommand(cancelCommand);
        }
        super.refreshCommands();
    }

    protected void paintContent(Graphics g) {
        super.paintContent(g);
        // Draws a footer band: 40 pixels from the bottom and 35 tall on screens taller than 210,
        // otherwise the bottom 25 pixels. The 0x72BB fill covers the white one.
        if (ScreenConfig.screenHeight > 210) {
            g.setColor(0xffffff);
            g.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
            g.setColor(0x72BB);
            g.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
        } else {
            g.setColor(0xffffff);
            g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
            g.setColor(0x72BB);
            g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
        }
    }
}
