/*
 * Asks for a new forum name and, on OK, checks it before the midlet creates the forum. The name is
 * rejected when it is empty after trimming, contains a space or bracket character, or is not free
 * according to the chat screen. Before creation, a chat item matching the current forum prefix is
 * removed and the chat list screen is shown. Cancel returns to the screen named by returnTo.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class CreateForumForm extends BaseForm implements CommandListener {

  private Command okCommand = new Command("OK", Command.OK, 1);
  private Command cancelCommand  = new Command("Batal", Command.CANCEL, 2);
  private FilterField nameField;
  public String returnTo;
  private LadaMidlet midlet;

  public CreateForumForm(LadaMidlet midlet, String returnTo) {
    super("Bikin Forum", Theme.formStyle);

    this.midlet = midlet;
    this.returnTo = returnTo;
    this.setCommandListener(this);

    addLabel("Masukkan Nama:", Theme.labelStyle);
    this.nameField = new FilterField(null, "", 15, TextField.ANY, Theme.inputStyle);
	nameField.setText("");
    addItem(this.nameField);

    addCommand(okCommand);
    addCommand(cancelCommand);
  }

  public void applyAttributes(Style style) {
    applyStyle(style);
  }

  /**
   * Each showing of the form clears the name field.
   */
  public void onShow() {
    if (ScreenConfig.screenWidth <= 128) {
		findInvalidChar(Theme.compactHint);
	} else if (ScreenConfig.screenWidth >= 240) {
		findInvalidChar(Theme.largeHint);
	}
	nameField.setText("");
  }

  // returns a code for the first space or bracket found, 0 if none
  private int findInvalidChar(String text) {
    int len = text.length();

    // Characters are checked left to right, so the first offending one decides the code. Example:
    // "a b(" returns 1 for the space, and "x<y" returns 8.
    for (int i=0; i<len; i++) {
	  if (text.charAt(i) == ' ')  {
		return 1;
	  } else if (text.charAt(i) == '(') {
		return 2;
	  } else if (text.charAt(i) == ')') {
		return 3;
	  } else if (text.charAt(i) == '[') {
		return 4;
	  } else if (text.charAt(i) == ']') {
		return 5;
	  } else if (text.charAt(i) == '{') {
		return 6;
	  } else if (text.charAt(i) == '}') {
		return 7;
	  } else if (text.charAt(i) == '<') {
		return 8;
	  } else if (text.charAt(i) == '>') {
		return 9;
	  }
	}
    return 0;
  }

  public void commandAction(Command c, Displayable d) {
	  if (c == okCommand) {
		// Trimming drops leading and trailing spaces instead of rejecting them, so only inner
		// spaces fail. Example: " news " becomes "news" and passes, while "my forum" gives code 1.
		String name = this.nameField.getText().trim();

		if (name.length() > 0) {
			int code = findInvalidChar(name);
		    System.out.println("T " + code + "," + name);
			if (code != 0) {
		      midlet.showAlert("Bikin Forum", AlertType.ERROR,
			      "Nama forum tidak boleh berisi spasi atau tanda kurung.");
			  return;
			}

			if (!midlet.chatScreen.isForumNameFree(name)) {
		      midlet.showAlert("Bikin Forum", AlertType.ERROR,
							   "Nama forum tidak boleh sama.");
			  return;
			}

			// When a forum is current, the first chat item found by that prefix is removed before
			// the chat list is shown and the new forum is created.
			if (LadaMidlet.currentForum.length() > 0) {
			  ChatController chat = LadaMidlet.chats.findItemByPrefix(LadaMidlet.currentForum);
			  if (chat != null) {
				LadaMidlet.chats.removeItem(chat);
			  }
			}

			midlet.showScreen("m_chatTextList");
			midlet.createForum(name);
		} else {
	      midlet.showAlert(getTitle(), AlertType.ERROR,
							   "Nama forum tidak boleh kosong.");
		}
	} else if (c == cancelCommand) {
		midlet.showScreen(returnTo);
	}
  }

  protected void paint(Graphics g) {
    super.paint(g);
	// Screens taller than 210 px get a 35 px band starting 40 px above the bottom. Shorter screens
	// get a 25 px band at the very bottom.
	if (ScreenConfig.screenHeight > 210) {
	  g.setColor(0xFFFFFF);
      g.fillRect(0, ScreenConfig.screenHeight - 40,
			     ScreenConfig.screenWidth, 35);

	  g.setColor(0x0072BB);
	  g.fillRect(0, ScreenConfig.screenHeight - 40,
			     ScreenConfig.screenWidth, 35);
	} else {
	  g.setColor(0xFFFFFF);
	  g.fillRect(0, ScreenConfig.screenHeight - 25,
			     ScreenConfig.screenWidth, 25);

	  g.setColor(0x0072BB);
	  g.fillRect(0, ScreenConfig.screenHeight - 25,
			     ScreenConfig.screenWidth, 25);
	}
  }
}
