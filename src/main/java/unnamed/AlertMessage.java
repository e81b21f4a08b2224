package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

/**
 * Styled alert screen: an optional image above a centred text. Like an LCDUI Alert it offers
 * submitCommand until other commands are added; the CommandListener decides where to go next.
 * With a display timeout it sends submitCommand itself once the time is up.
 */
public class AlertMessage extends BaseScreen {

    /** The dismiss command delivered to the CommandListener. */
    public static final Command submitCommand = new Command("OK", Command.OK, 1);

    private final ImageTextItem imageItem;
    private int timeout;

    public AlertMessage(String title, String text, Image image, AlertType type) {
        this(title, text, image, type, Theme.alertStyle);
    }

    public AlertMessage(String title, String text, Image image, AlertType type, Style style) {
        super(title, style, true);
        imageItem = new ImageTextItem(null, image, ImageItem.LAYOUT_CENTER, null);
        body.append(imageItem);
        body.append(new TextItem(null, text, Theme.alertcontent));
        super.addCommand(submitCommand);
    }

    /**
     * Adding another command removes submitCommand.
     */
    public void addCommand(Command c) {
        if (c != submitCommand)
            removeCommand(submitCommand);
        super.addCommand(c);
    }

    public boolean hasCommandListener() {
        return commandListener() != null;
    }

    /**
     * Lays the alert out before it is displayed.
     */
    public void show() {
        refresh();
    }

    /**
     * Time in ms after which the alert dismisses itself; Alert.FOREVER (or 0) to stay.
     */
    public void setDisplayTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAnimationFrame(Image image) {
        imageItem.setImage(image);
    }

    protected void onShow() {
        if (timeout <= 0)
            return;
        new Timer().schedule(new TimerTask() {
            public void run() {
                if (isShown())
                    handleCommand(submitCommand);
            }
        }, timeout);
    }
}
