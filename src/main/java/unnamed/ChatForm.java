/*
 * Lets the user start a chat by typing a partner's name or by picking one from the midlet's recent
 * partners. The constructor adds no items, so setMode must run before the form is shown; it clears
 * the form and rebuilds it for the chosen mode. Both paths end in startChat, which refuses the
 * user's own name, reuses a matching ChatController in LadaMidlet.chats or registers a new one,
 * then opens it on the chat screen. Back commands are swapped between cancelCommand and
 * clearCommand as the field is edited, hidden and shown.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class ChatForm extends BaseForm implements CommandListener {
  private Command selectCommand = new Command("Pilih", Command.SCREEN, 1);
  private Command okCommand = new Command("OK", Command.OK, 1);
  private Command cancelCommand = new Command("Batal", Command.BACK, 2);
  /**
   * Second back command, added only while the name field is being emptied; commandAction treats it
   * exactly like cancelCommand.
   */
  private Command clearCommand = new Command("Batal", Command.CANCEL, 0);
  private FilterField nameField;
  private ItemArray userChoice;
  private LadaMidlet midlet;
  public String returnTo;
  public static int MODE_NEW = 0;
  public static int MODE_PICK = 1;
  private int mode = MODE_NEW;

  public ChatForm(LadaMidlet midlet, String returnTo) {
    super("Chatting", Theme.formStyle);
    this.midlet = midlet;
    this.returnTo = returnTo;
    this.setCommandListener(this);
    addCommand(cancelCommand);
    nameField = new FilterField(null, "", 10, TextField.ANY, Theme.inputStyle);
    nameField.setText("");
    initChoice();
  }

    public void applyAttributes(Style style) {
    applyStyle(style);
 }

  public void setMode(int mode) {
    this.mode = mode;

    // Width at most 128 gets the small style and at least 240 the large one; widths from 129 to
    // 239 keep whatever style is already applied.
    if (ScreenConfig.screenWidth <=128) {

      applyAttributes(Theme.smallScreenStyle);
    }
    else {
     if (ScreenConfig.screenWidth >=240) {
         applyAttributes(Theme.largeScreenStyle);
     }
    }

    clearItems();
    if (this.mode == MODE_NEW)  {
      addLabel("Masukkan Nama Teman Chat:", Theme.labelStyle);
      nameField.setText("");
      // Only one of okCommand and selectCommand is attached at a time, so a switch between modes
      // removes the other mode's command first.
      removeCommand(selectCommand);
      addItem(nameField);
      addCommand(okCommand);
    } else {
      addLabel("Pilih Nama:", Theme.labelStyle);
      // The single userChoice is emptied and refilled. recentPartners.size() must match the length of
      // getEntries().
      userChoice.clear();
      int size = midlet.recentPartners.size();
      for (int n=0; n<size; n++) {
        String nick = (String)midlet.recentPartners.getEntries().elementAt(n);
        userChoice.append(nick, null, Theme.choiceItemStyle);
      }
      // Only a non-empty popup gets a default selection; commandAction checks for a negative index
      // before starting a chat.
      if (size > 0) {
        userChoice.setSelected(0, true);
      }
      removeCommand(okCommand);
      addItem(userChoice);
      addCommand(selectCommand);
    }
  }

  private void initChoice() {
    // created once, refilled in setMode
    userChoice = new ItemArray(null, Choice.POPUP, Theme.choiceItemStyle);
  }

  public void commandAction(Command command, Displayable displayable) {
    if (command == selectCommand) {
      int idx = userChoice.getSelectedIndex();
      if (idx >= 0) {
        String nick = userChoice.getItemText(idx);
        startChat(nick);
      }
    } else if (command == okCommand) {
      String nick = nameField.getText();
      // An empty name raises an error alert and keeps the form open; the text is not trimmed, so
      // spaces alone pass this check.
      if (nick.length() > 0) {
        startChat(nick);
      } else {
        midlet.showAlert(this.getTitle(), AlertType.ERROR, "Nama tidak boleh kosong.");
      }
    } else if (command == cancelCommand || command == clearCommand) {
            midlet.showScreen(returnTo);
    }
  }

  public void startChat(String nick) {
    System.out.println("chat to"+nick);

    // Case-insensitive match against the logged-in user's name, e.g. "Abc" against "abc" gives 0
    // and the alert.
    if (nick.toLowerCase().compareTo(midlet.account.userName.toLowerCase()) == 0) {
      midlet.showAlert(getTitle(), AlertType.ERROR, "Nama tersebut adalah nama anda sendiri.");
    } else {
      // Looks up an open chat for this nick; a hit only clears its new-message flag and reopens
      // it, without touching recentPartners.
      ChatController chat = LadaMidlet.chats.findItem(nick);
      if (chat != null) {
        // already started
        chat.hasNewMessages = false;
        midlet.showScreen("m_onlineUserList");
        midlet.chatScreen.openChat(nick, chat);
      } else {
        // create new chat
        midlet.recentPartners.add(nick);
        ChatController chatController = new ChatController(midlet, false);
        chatController.setNickname(nick);
        chatController.hasNewMessages = false;
        System.out.println("mau tambah message group ");
        // The controller is registered in LadaMidlet.chats before it is opened, so a later
        // startChat for the same nick takes the reuse branch.
        LadaMidlet.chats.addItem(chatController);
        midlet.showScreen("m_onlineUserList");
        midlet.chatScreen.openChat(nick, chatController);
      }
    }

  }

    /**
     * While the field holds text, both back commands are removed on hide; showNotify puts
     * cancelCommand back.
     */
    public void onHide()
  {
      if(nameField.getText() != null && nameField.getText().length() > 0) {
        removeCommand(clearCommand);
        removeCommand(cancelCommand);
      }
    super.onHide();
  }

    /**
     * Shown again, also back from the name editor (which skips onShow), the form has one back
     * command: cancelCommand.
     */
    protected void showNotify()
  {
      removeCommand(clearCommand);
      addCommand(cancelCommand);
    super.showNotify();
  }

    protected boolean handleCommandKey(Command command)
  {
        System.out.println("Commandnya: "+command.getLabel());
           // A Delete press with exactly one character left will empty the field, so Batal becomes
           // clearCommand instead of cancelCommand. Commands are recognized by label text, not
           // identity.
           if(nameField.getText() != null && command.getLabel().equals("Delete") && nameField.getText().length() == 1) {
        addCommand(clearCommand);
         removeCommand(cancelCommand);
      }
           if(command.getLabel().equals("Clear")) {
                 addCommand(clearCommand);
           }
    return super.handleCommandKey(command);
  }
    protected void paintFooter(Graphics g) {
	super.paintFooter(g);
        // Footer band over the base footer: a 35-pixel strip from 40 pixels above the bottom on
        // screens taller than 210, else the bottom 25 pixels.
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
