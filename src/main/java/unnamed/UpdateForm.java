/*
 * Shows the result of a version check. The constructor attaches only Batal; checkVersion clears
 * the form and, depending on midlet.isLatestVersion, shows either an up-to-date message with OK or
 * an offer of the new version with OK and Download.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class UpdateForm extends BaseForm implements CommandListener {
  private Command okCommand = new Command("OK", Command.OK, 1);
  private Command downloadCommand = new Command("Download", Command.OK, 1);
  private Command cancelCommand = new Command("Batal", Command.BACK, 2);
  /**
   * Tracks the form's step: 1 after construction, 2 when already latest, 3 when an update is
   * offered.
   */
  private char state = 0;
  private LadaMidlet midlet;
  public String returnScreen;

  public UpdateForm(LadaMidlet midlet, String returnScreen) {
    super("Version", Theme.formStyle);
    this.midlet = midlet;
    this.returnScreen = returnScreen;
    setCommandListener(this);

    // initial state
    state = 1;
    addCommand(cancelCommand);
  }

  public void checkVersion(String offeredVersion) {
    // Clearing first means only the latest check's message is shown.
    clearItems();
    if (midlet.isLatestVersion(offeredVersion)) {
      // myself is the latest version
      addItem(new TextItem("", "Aplikasi ini sudah versi terbaru.", Theme.messageStyle), Theme.messageStyle);
      removeCommand(cancelCommand);
      state = 2;
      addCommand(okCommand);
    } else {
      // myself is not latest version
      addItem(new TextItem("", "Aplikasi versi " + offeredVersion + " telah tersedia." +
                           " Pilih menu download untuk update ke versi tersebut.", Theme.messageStyle), Theme.messageStyle);
      removeCommand(cancelCommand);
      state = 3;
      addCommand(okCommand);
      addCommand(downloadCommand);
    }
  }

  /**
   * OK and Batal behave alike: both return to the screen whose name is held in returnScreen.
   */
  public void commandAction(Command command, Displayable displayable) {
    if (command == okCommand) {
      midlet.showScreen(returnScreen);
    } else if (command == downloadCommand) {
      // Download does not change screens here; what follows is left to midlet.downloadUpdate.
      midlet.downloadUpdate();
    } else if (command == cancelCommand) {
      midlet.showScreen(returnScreen);
    }
  }
}
