package app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import unnamed.BaseList;
import unnamed.BaseScreen;
import unnamed.Event;
import unnamed.TextItem;

/**
 * Test helper: starts app.LadaMidlet in MicroEmulator's headless host, as the README does, and
 * presses keys and soft keys on the current screen as a user would.
 */
public class Phone {

    public static final long WAIT = 10000;

    public final LadaMidlet midlet;

    private Phone(LadaMidlet midlet) {
        this.midlet = midlet;
    }

    /** Starts the MIDlet against the chat server on this machine's port. */
    public static Phone start(int serverPort) throws Exception {
        return start(serverPort, "memory");
    }

    /** The same, with the record stores in memory or kept in files ("file"). */
    public static Phone start(int serverPort, String rms) throws Exception {
        System.setProperty("chat.host", "localhost");
        System.setProperty("chat.port", String.valueOf(serverPort));
        return start(rms);
    }

    public static Phone start() throws Exception {
        return start("memory");
    }

    /** Starts the MIDlet headless and waits until it shows its first screen. */
    public static Phone start(final String rms) throws Exception {
        MIDletBridge.clear();
        new Thread(new Runnable() {
            public void run() {
                org.microemu.app.Headless.main(new String[] {"--rms", rms, "--appclassloader", "system",
                        "app.LadaMidlet"});
            }
        }).start();
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            MIDletAccess access = MIDletBridge.getMIDletAccess();
            if (access != null && access.midlet instanceof LadaMidlet && access.getDisplayAccess() != null
                    && access.getDisplayAccess().getCurrent() != null)
                return new Phone((LadaMidlet) access.midlet);
            Thread.sleep(50);
        }
        throw new AssertionError("the MIDlet showed no screen");
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public Displayable current() {
        return display().getCurrent();
    }

    /** Waits until the current screen is of the given class, and returns it. */
    public Displayable waitFor(Class type) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (type.isInstance(d))
                return d;
            Thread.sleep(50);
        }
        throw new AssertionError("expected " + type.getName() + " but the screen is " + current());
    }

    /** Presses the key of a Canvas game action (Canvas.UP, DOWN, FIRE ...). */
    public void press(int gameAction) {
        Canvas canvas = (Canvas) current();
        int key = canvas.getKeyCode(gameAction);
        display().keyPressed(key);
        display().keyReleased(key);
        sync();
    }

    /** A key as a hand presses it: the chat screen drops a key within 50 ms of the one before. */
    public void key(int gameAction) throws InterruptedException {
        Thread.sleep(60);
        press(gameAction);
    }

    /** The labels of a screen's commands, in order, each followed by a comma. */
    public static String commands(Displayable d) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(d);
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < commands.size(); i++)
            out.append(((Command) commands.elementAt(i)).getLabel()).append(',');
        return out.toString();
    }

    /** The labels of the current screen's commands. */
    public String commands() throws Exception {
        return commands(current());
    }

    /** A field of an object of that class, whatever its access. */
    public static Object field(Class type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    public static boolean focused(Event e) throws Exception {
        return ((Boolean) field(Event.class, e, "focused")).booleanValue();
    }

    /** What waitUntil waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits until the condition holds. */
    public static void waitUntil(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("waited in vain for " + what);
            Thread.sleep(50);
        }
    }

    /** Waits until the events queued so far have been handled. */
    public void sync() {
        final Object done = new Object();
        final boolean[] ran = {false};
        synchronized (done) {
            midlet.display.callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        ran[0] = true;
                        done.notifyAll();
                    }
                }
            });
            try {
                long end = System.currentTimeMillis() + WAIT;
                while (!ran[0] && System.currentTimeMillis() < end)
                    done.wait(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Presses the soft key of the current screen's command with that label. */
    public void command(String label) throws Exception {
        Displayable d = current();
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(d);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (label.equals(c.getLabel())) {
                command(c, d);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d);
    }

    /** Waits until the current screen has that title. */
    public Displayable waitForTitle(String title) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (d != null && title.equals(d.getTitle()))
                return d;
            Thread.sleep(50);
        }
        throw new AssertionError("expected a screen titled " + title + " but the screen is " + current()
                + " " + (current() == null ? "" : current().getTitle()));
    }

    /** Fire on the focused text field, type the text into the native editor, OK. */
    public void type(String text) throws Exception {
        press(Canvas.FIRE);
        TextBox box = (TextBox) waitFor(TextBox.class);
        box.setString(text);
        command("OK");
    }

    /** The texts of the text items on the current screen, one per line. */
    public String texts() throws Exception {
        Field body = BaseScreen.class.getDeclaredField("body");
        body.setAccessible(true);
        BaseList list = (BaseList) body.get(current());
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < list.size(); i++)
            if (list.itemAt(i) instanceof TextItem)
                out.append(((TextItem) list.itemAt(i)).getText()).append('\n');
        return out.toString();
    }

    /** Waits until the current screen is an alert with that title. */
    public void waitForAlert(String title) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (d instanceof unnamed.AlertMessage && title.equals(d.getTitle()))
                return;
            Thread.sleep(50);
        }
        throw new AssertionError("expected the alert " + title + " but the screen is " + current());
    }

    /** Selects row n of the main menu and presses fire. */
    public void mainMenu(int row) throws Exception {
        waitFor(unnamed.MainMenu.class);
        for (int i = 0; i < 5; i++)
            press(Canvas.UP);
        for (int i = 0; i < row; i++)
            press(Canvas.DOWN);
        press(Canvas.FIRE);
    }

    /**
     * A registered user (made on the server directly) logged in from the main menu, in the chat
     * screen behind the ads list.
     */
    public static Phone loggedIn(int serverPort, String name) throws Exception {
        Peer account = Peer.online(serverPort, name);
        account.close();
        Phone phone = start(serverPort);
        phone.midlet.account.userName = account.name;
        phone.midlet.account.password = account.password;
        phone.login();
        phone.waitFor(unnamed.AdsListScreen.class);
        phone.press(Canvas.FIRE);
        phone.waitFor(unnamed.ChatScreen.class);
        return phone;
    }

    /** With the account stored: "Mulai Di Sini", "Saya sudah anggota", "Ya, Kirim". */
    public void login() throws Exception {
        mainMenu(0);
        waitFor(unnamed.MembershipForm.class);
        press(Canvas.UP);
        press(Canvas.FIRE);
        waitFor(unnamed.LoginForm.class);
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
    }

    /**
     * Gives the command to the screen on the event thread, as a soft key press does: from the test
     * thread it would race with the emulator, which shows and hides commands there.
     */
    public void command(final Command c, final Displayable d) {
        midlet.display.callSerially(new Runnable() {
            public void run() {
                display().commandAction(c, d);
            }
        });
        sync();
        // what the command put on display comes in the events that it queued there
        sync();
    }
}
