/*
 * Edits the account user name during login. refresh loads the saved name into the field and
 * applies the screen-width style; OK rejects an empty name, saves it to the account and moves on
 * to a newly built PasswordForm, while Batal returns to the login menu.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class NameForm extends BaseForm implements CommandListener {
  private Command okCommand = new Command("OK", Command.OK, 1);
  private Command cancelCommand = new Command("Batal", Command.BACK, 2);
  private LadaMidlet midlet;
  private FilterField nameField;
  private Displayable previous;

  public NameForm(LadaMidlet midlet, Displayable previous, int style) {
    super("Login", Theme.formStyle);
    this.midlet = midlet;
    this.previous = previous;
    this.setCommandListener(this);
    addCommand(okCommand);

    this.addLabel("Masukkan Nama: ", Theme.labelStyle);
    nameField = new FilterField(null, "", 8, TextField.ANY, Theme.inputStyle);
    addItem(nameField);
    addCommand(cancelCommand);
    nameField.setText("");
  }

  public void applyAttributes(Style style) {
    applyStyle(style);
 }

  public void refresh() {

      // Width at most 128 takes the small style, at least 240 the large one; widths in between
      // keep the current style.
      if (ScreenConfig.screenWidth <=128) {

        applyAttributes(Theme.smallScreenStyle);
    }
     else {
    if (ScreenConfig.screenWidth >=240) {
        applyAttributes(Theme.largeScreenStyle);
    }

    }


    nameField.setText(midlet.account.userName);
  }

  public void commandAction(Command command, Displayable displayable) {
    if (command == okCommand) {
      if (nameField.getText().length() == 0) {
        midlet.showAlert("Login", AlertType.ERROR, "Nama tidak boleh kosong!");
      } else {
        // The name is stored and saved before moving on, so it persists even if the password step
        // is cancelled.
        midlet.account.userName = nameField.getText();
        midlet.account.save();
        // A new PasswordForm is built on each OK, carrying this form's previous screen, and
        // refreshed so it shows the saved password.
        PasswordForm passwordForm = new PasswordForm(midlet, previous);
         passwordForm.refresh();
          DisplayUtil.show(Display.getDisplay(midlet), passwordForm);
      }
                } else if (command == cancelCommand) {
              midlet.openLogin("m_mainMenuList");
              // Batal goes back to the login list with item 0 selected. The index is tied to
              // the login list's item order.
              midlet.loginScreen.setItemEnabled(0, true);
    }
  }
    protected void paintFooter(Graphics g) {
	super.paintFooter(g);
        // Footer band: 35 pixels high from 40 above the bottom on screens over 210 pixels tall,
        // else the bottom 25 pixels.
        if(ScreenConfig.screenHeight > 210) {
            g.setColor(0xffffff);
            g.fillRect(0, ScreenConfig.screenHeight-40, ScreenConfig.screenWidth, 35);
            g.setColor(0x72bb);
            g.fillRect(0, ScreenConfig.screenHeight-40, ScreenConfig.screenWidth, 35);
        } else {
            g.setColor(0xffffff);
            g.fillRect(0, ScreenConfig.screenHeight-25, ScreenConfig.screenWidth, 25);
            g.setColor(0x72bb);
            g.fillRect(0, ScreenConfig.screenHeight-25, ScreenConfig.screenWidth, 25);
        }
}
}
