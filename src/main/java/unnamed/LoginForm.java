/*
 * Builds the login menu from the saved account: a name row, a password row, a send row present
 * only when both are set, and a forgot-password row. Selecting a row, by command or by onSelect,
 * goes through openItem, which matches the row's label prefix and opens NameForm or PasswordForm,
 * starts the session, or shows the forgot-password alert. Confirming that alert sends the password
 * SMS on a new thread.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoginForm extends SelectList implements SelectListener, CommandListener {

  private Command selectCommand = new Command("Pilih", Command.SCREEN, 1);
  private Command closeCommand = new Command("Tutup", Command.BACK, 2);
  private LadaMidlet midlet;
  /**
   * Row texts; openItem matches row labels against these prefixes, and icons is indexed by the
   * same positions, not by row.
   */
  private String[] labels = { "Masukkan Nama", "Masukkan Password", "Ya, Kirim", "Lupa Password"};
  private Image[] icons;
  private NameForm nameForm;
  private PasswordForm passwordForm;
  public String returnTo;
  /** Set while a login started from this list is running. */
  public boolean active;

  public LoginForm(LadaMidlet midlet, String returnTo, Style style) {
    super("Login", Choice.EXCLUSIVE, style);
    this.midlet = midlet;
    this.returnTo = returnTo;
    initForm();
  }


     public void applyAttributes(Style style) {
    applyStyle(style);
 }


  public void initForm() {
    this.setSelectedIndex(1);

    icons = LadaMidlet.loadImages("mi_login", labels.length);

    // create forms
    nameForm = new NameForm(midlet, this, 0);
    // Both sub-forms get this list as their previous screen; they are built once and refreshed
    // before each display in openItem.
    passwordForm = new PasswordForm(midlet, this);

    setCommandListener(this);
    setSelectListener(this);
    setSelectCommand(selectCommand);
    addCommand(selectCommand);
    addCommand(closeCommand);
  }

  /**
   * Returns one '*' per character, e.g. length 4 gives "****" and 0 an empty string, so the row
   * shows the password length but not the text.
   */
  private String maskPassword(int length) {
    StringBuffer buf = new StringBuffer(length);
    for (int n=0; n<length; n++) buf.append("*");
    return buf.toString();
  }

  public void refreshItems() {

    if (ScreenConfig.screenWidth <=128) {

        applyAttributes(Theme.smallScreenStyle);
    }
     else {
    if (ScreenConfig.screenWidth >=240) {
        applyAttributes(Theme.largeScreenStyle);
    }
    }
    this.clearItems();
    int n;
    // --- name ---
    if (midlet.account.userName.length() > 0) {
      // The saved name is shown in brackets after the label, e.g. "Masukkan Nama (abc)"; openItem
      // still matches it by prefix.
      append(labels[0] + " (" + midlet.account.userName + ")", null, Theme.listItemStyle);
      this.getItem(this.getItemCount() - 1).setIcon(icons[0]);
      this.getItem(this.getItemCount() - 1).setSelectedIcon(icons[0]);
    } else {
      append(labels[0], null, Theme.listItemStyle);
      this.getItem(this.getItemCount() - 1).setIcon(icons[0]);
      this.getItem(this.getItemCount() - 1).setSelectedIcon(icons[0]);
    }

    // --- password ---
    n = midlet.account.password.length();
    if (n > 0) {
      append(labels[1] + " (" + maskPassword(n) + ")", null, Theme.listItemStyle);
      this.getItem(this.getItemCount() - 1).setIcon(icons[1]);
      this.getItem(this.getItemCount() - 1).setSelectedIcon(icons[1]);
    } else {
      append(labels[1], null, Theme.listItemStyle);
      this.getItem(this.getItemCount() - 1).setIcon(icons[1]);
      this.getItem(this.getItemCount() - 1).setSelectedIcon(icons[1]);
    }

    // --- send login request ---
    if (midlet.account.userName.length() > 0
        && midlet.account.password.length() > 0) {
      // With both fields set the list has four rows and Lupa Password is row 3; otherwise it is
      // row 2.
      append(labels[2], null, Theme.listItemStyle);
      this.getItem(this.getItemCount() - 1).setIcon(icons[2]);
      this.getItem(this.getItemCount() - 1).setSelectedIcon(icons[2]);
    }

    // --- forget password ---
    append(labels[3], null, Theme.listItemStyle);
    this.getItem(this.getItemCount() - 1).setIcon(icons[3]);
    this.getItem(this.getItemCount() - 1).setSelectedIcon(icons[3]);

    if (this.getItemCount() > 0) {
      // select default is "Masukkan Nama"
      this.setItemEnabled(0, true);
    }
  }
  public void commandAction(Command cmd, Displayable disp) {
        // Both the list's built-in SELECT_COMMAND and Pilih open the selected row, after a bounds
        // check on its index.
        if ((cmd == SELECT_COMMAND) || (cmd == selectCommand)) {
      int idx = getSelectedIndex();
      if (idx >= 0 && idx < getItemCount()) {
        String itemLabel = getLabel(idx);
        openItem(itemLabel);
      }

    } else if (cmd == AlertMessage.submitCommand) {
        // Confirming AlertMessage.submitCommand returns to the login list and starts an SmsSender
        // on its own thread, so commandAction returns without waiting for the send.
        this.midlet.showScreen("m_loginList");
         new Thread(new SmsSender("password" , null, midlet)).start();
    }
      else if (cmd == closeCommand) {
      midlet.showScreen(returnTo);
    }
  }

  void openItem(String itemLabel) {

    if (itemLabel.startsWith(labels[0])) {
      nameForm.refresh();
      DisplayUtil.show(Display.getDisplay(midlet), nameForm);
    } else if (itemLabel.startsWith(labels[1])) {
      passwordForm.refresh();
      DisplayUtil.show(Display.getDisplay(midlet), passwordForm);
    } else if (itemLabel.startsWith(labels[2])) {
      // start session
      System.out.println("Ayo kita login .. 1 ");
      // Clears chatScreen and sets register mode off before startSession, whereas RegisterForm
      // sets it on before the same call.
      midlet.chatScreen = null;
      midlet.setRegisterMode(false);
       System.out.println("Ayo kita login .. 2 ");
        midlet.startSession();
       System.out.println("Ayo kita login .. 3 ");
    } else if (itemLabel.startsWith(labels[3])) {
      // forgotten password
      midlet.showAlert("Lupa Password", AlertType.INFO,
                       "Kami akan mengirim SMS untuk memberitahukan password anda.", this);
    }
  }

  public void onSelect(Event item) {
    // Uses the focused row rather than the selected index that commandAction reads.
    int idx = getFocusIndex();
    System.out.println("current index " + idx);
    if (idx >= 0 && idx < getItemCount()) {
      openItem(getLabel(idx));
    }
  }

protected void paintFooter(Graphics g) {
	super.paintFooter(g);
        // Same footer band as the other forms: a 35-pixel strip 40 pixels above the bottom on
        // screens taller than 210 pixels, else the bottom 25 pixels.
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
