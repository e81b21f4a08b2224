/*
 * Edits the account password during login. refresh applies the screen-width style and loads the
 * saved password into the field; OK rejects an empty entry, saves it and returns to the login menu
 * with the send row selected, while Batal returns with the password row selected and saves
 * nothing.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class PasswordForm extends BaseForm implements CommandListener {
  private Command okCommand = new Command("OK", Command.OK, 1);
  private Command cancelCommand = new Command("Batal", Command.BACK, 2);
  private LadaMidlet midlet;
  private FilterField passwordField;
  private Displayable previous;

  public PasswordForm(LadaMidlet midlet, Displayable previous) {
    super("Login", Theme.formStyle);
    this.midlet = midlet;
    this.previous = previous;
    this.setCommandListener(this);
    addCommand(okCommand);
    addCommand(cancelCommand);

    this.addLabel("Masukkan Password: ", Theme.labelStyle);
    passwordField = new FilterField(null, "", 20, TextField.PASSWORD, Theme.inputStyle); 
    passwordField.setText("");
    addItem(passwordField);

  }

  public void applyAttributes(Style style) {
    applyStyle(style);
 }

  public void refresh() {
      // Same width rule as the other forms: small style up to 128, large from 240, none between.
      if (ScreenConfig.screenWidth <=128) {

        applyAttributes(Theme.smallScreenStyle);
    }
     else {
    if (ScreenConfig.screenWidth >=240) {
        applyAttributes(Theme.largeScreenStyle);
    }
    }

    // Refilling from the account discards any text left unsaved from an earlier cancel.
    passwordField.setText(midlet.account.password);
  }

  public void commandAction(Command command, Displayable displayable) {
    if (command == okCommand) {
      System.out.println("login pass form ok");
      // Length zero is rejected but spaces are accepted as they are, since the text is not
      // trimmed.
      if (passwordField.getText().length() == 0) {
        midlet.showAlert("Login", AlertType.ERROR, "password tidak boleh kosong!"); 
      } else {
        // Saved before openLogin, so the account already holds the password when the login menu is
        // opened.
        midlet.account.password = passwordField.getText();
        midlet.account.save();

        midlet.openLogin("m_mainMenuList");
        // OK selects login list item 2 and Batal item 1. These indices are tied to the login
        // list's item order.
        midlet.loginScreen.setItemEnabled(2, true);
      }
    } else if (command == cancelCommand) {
         midlet.openLogin("m_mainMenuList");
          midlet.loginScreen.setItemEnabled(1, true);
        
    }
  }
    protected void paintFooter(Graphics g) {
	super.paintFooter(g);
        // Footer band: a 35-pixel strip 40 pixels above the bottom on screens over 210 pixels
        // tall, else the bottom 25 pixels.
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
