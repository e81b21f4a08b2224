/*
 * Shows a message on a form and, when the user confirms, runs a follow-up action chosen by a
 * numeric action type and a string payload. showResult rebuilds the commands, text and styling and
 * stores the type and payload. commandAction later reads those stored values to change screens,
 * quit, send an SMS on a new thread, open a URL through the platform, or start an update.
 * showResult must run before a confirm command is handled, because commandAction calls equals on
 * the stored payload. Every path except quitting ends by refreshing the midlet's chat screen.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class ActionAlert extends BaseForm implements CommandListener {

    private Command okCommand = new Command("OK", Command.OK, 1);
    private Command yesCommand = new Command("Ya", Command.OK, 1);
    private Command noCommand = new Command("Tidak", Command.BACK, 2);
    /**
     * Screen name shown after most actions. Only the type 1 branch checks it for null before
     * passing it to midlet.showScreen.
     */
    public String returnTarget;
    private LadaMidlet midlet;
    private int actionType;
    private String actionData;

    /**
     * The Yes/No pair added here only lasts until the first showResult, which removes all three
     * commands before adding the set it needs.
     */
    public ActionAlert(LadaMidlet midlet, String returnTarget) {
        super("Lada Chat", Theme.formStyle);
        this.midlet = midlet;
        this.returnTarget = returnTarget;
        this.setCommandListener(this);
        addCommand(yesCommand);
        addCommand(noCommand);
    }

    /**
     * alertType 1 gives a Yes/No pair and any other value a single OK. All three commands are
     * removed first, so repeated calls never stack duplicates. actionData must be non-null because
     * equals is called on it here.
     */
    public void showResult(int alertType, String text, int actionType, String actionData) {
        removeCommand(yesCommand);
        removeCommand(noCommand);
        removeCommand(okCommand);
        // Widths up to 128 get the small style and widths of 240 or more get the large style.
        // Widths from 129 to 239 keep whatever style is already applied.
        if (ScreenConfig.screenWidth <= 128) {
            applyAttributes(Theme.smallScreenStyle);
        } else if (ScreenConfig.screenWidth >= 240) {

            applyAttributes(Theme.largeScreenStyle);
        }
        if (alertType == 1) {
            addCommand(yesCommand);
            addCommand(noCommand);
        } else {
            addCommand(okCommand);
        }
        clearItems();
        appendText(text);
        if (actionData.equals("forum")) {
            // The text is lower-cased because only this exact lowercase phrase matches. On a
            // match, forumState takes chatScreen.forumUserCount.
            int idx = text.toLowerCase().indexOf("sudah penuh ,silakan coba lain kali atau dengan forum yang lain");
            if (idx >= 0) {
                midlet.forumState = midlet.chatScreen.forumUserCount;
            }
        }
        // Kept for commandAction, which acts on these values only when a confirm command arrives.
        this.actionType = actionType;
        this.actionData = actionData;
    }

    public void applyAttributes(Style style) {
        applyStyle(style);
    }

    public void commandAction(Command cmd, Displayable d) {
        if (cmd == yesCommand || cmd == okCommand) {
            // Type 1 is navigation. Unless the payload is "forum", returnTarget is shown first,
            // and the checks below can then replace it with a more specific screen.
            if (actionType == 1) {

                if (!actionData.equals("forum")) {
                    if (returnTarget != null) {
                        midlet.showScreen(returnTarget);
                    }
                }

                if (actionData.equals("aboutme")) {
                    midlet.showScreen("m_subMenuList");
                    midlet.updateView();
                }
                if (actionData.equals("forum")) {
                    midlet.showScreen("m_forumInputForm");
                }
                // For a payload such as "offline%abc", the chat opens with "abc", the text after
                // the 8-character prefix.
                if (actionData.indexOf("offline%") >= 0) {
                    midlet.chatScreen.openChatWith(actionData.substring("offline%".length()));
                    midlet.prepareScreen("m_subMenuList");

                    // The chat list is shown only when LadaMidlet.chats has entries; otherwise the
                    // sub menu list is shown.
                    if (LadaMidlet.chats.size() > 0) {
                        midlet.showScreen("m_chatList");
                    } else {
                        midlet.showScreen("m_subMenuList");
                    }
                    midlet.updateView();
                }
            } else if (actionType == 2) {
                // Disconnects, saves and quits in that order. The return skips the chat screen
                // refresh at the end.
                midlet.disconnect();
                midlet.saveData();
                midlet.quit();

                return;
            } else if (actionType == 3) {
                // actionData is laid out as "text%number": SmsSender sends the text to the number.
                TokenEnumerator te = new TokenEnumerator(actionData, "%");
                if (te != null) {
                    String smsText = te.nextToken();
                    String smsNumber = te.nextToken();
                    new Thread(new SmsSender(smsNumber, smsText, "Pesan terkirim!", midlet)).start();
                }

                midlet.showScreen(returnTarget);
            } else if (actionType == 4) {
                // Only the first %-separated token is used, as the URL. Both catch branches show
                // the same alert, and returnTarget is shown after either one.
                TokenEnumerator te = new TokenEnumerator(actionData, "%");
                if (te != null) {
                    String url = te.nextToken();
                    try {
                        midlet.platformRequest(url);
                    } catch (ConnectionNotFoundException err) {
                        midlet.showAlert("Lada Chat", AlertType.INFO, "Butuh koneksi GPRS untuk akses WAP.");

                    } catch (Exception err) {
                        midlet.showAlert("Lada Chat", AlertType.INFO, "Butuh koneksi GPRS untuk akses WAP.");
                    }
                }

                midlet.showScreen(returnTarget);
            } else if (actionType == 5) {
                // sms download
                TokenEnumerator te = new TokenEnumerator(actionData, "%");
                // The first token is skipped and the second chooses the path. "1" sends the
                // download request by SMS on its own thread; any other value calls
                // midlet.downloadUpdate.
                if (te != null) {
                    te.nextToken();
                    String smsFlag = te.nextToken();
                    boolean downloadBySms = smsFlag.compareTo("1") == 0;
                    if (downloadBySms) {
                        new Thread(new SmsSender("ldcm", "Pesan SMS download terkirim!", midlet)).start();
                    } else {
                        midlet.downloadUpdate();
                    }
                }

                midlet.showScreen(returnTarget);
            } else {

                midlet.showScreen(returnTarget);
            }

            midlet.chatScreen.refresh();
        } else if (cmd == noCommand) {
            midlet.showScreen(returnTarget);
            midlet.chatScreen.refresh();
        }
    }
}
