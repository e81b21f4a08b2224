package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.ChatServer;
import unnamed.AdsListScreen;
import unnamed.ChatScreen;
import unnamed.ChoiceItem;
import unnamed.Event;
import unnamed.FilterField;

/**
 * J39-J43: the Fb tab against the stub server's Facebook stand-in (stub.social=true); the other
 * user is a Peer speaking the same fb_ commands.
 */
public class FacebookTest {

    private ChatServer server;
    private int port;
    private Phone phone;
    private ChatScreen chat;

    @Before
    public void startServer() throws Exception {
        System.setProperty("stub.social", "true");
        server = new ChatServer();
        port = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("stub.social");
    }

    // ---- helpers ------------------------------------------------------------------------------

    /**
     * A registered user with these friends logs in from the main menu and goes right to the Fb
     * tab (the fifth), still showing the Facebook login form.
     */
    private Peer fbTab(String name, Peer[] friends) throws Exception {
        Peer me = Peer.online(port, name);
        for (int i = 0; i < friends.length; i++) {
            me.send("addfriend|" + friends[i].name);
            me.expect("addfriend|");
        }
        me.close();
        phone = Phone.start(port);
        // the screens' statics outlive the MIDlet of the test before, as they would not on a phone
        ChatScreen.navStack.removeAllElements();
        phone.midlet.account.userName = me.name;
        phone.midlet.account.password = me.password;
        phone.login();
        phone.waitFor(AdsListScreen.class);
        phone.press(Canvas.FIRE);
        chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        for (int i = 0; i < 4; i++)
            phone.key(Canvas.RIGHT);
        assertEquals(chat.fbTabIndex, chat.getSelectedIndex());
        return me;
    }

    /** Types email and password into the Fb tab's form and sends it ("Kirim"). */
    private void signIn(String email, String password) throws Exception {
        focus(FilterField.class, 0);
        edit(email);
        focus(FilterField.class, 1);
        edit(password);
        phone.command("Kirim");
    }

    /** A user who has signed in on the Fb tab and sees the own page. */
    private Peer onOwnPage(String name, Peer[] friends) throws Exception {
        Peer me = fbTab(name, friends);
        signIn(me.name + "@mail", me.password);
        waitForOwnPage("Notifikasi (");
        return me;
    }

    /** Moves the focus down to the (skip+1)-th item of that class on the tab. */
    private void focus(Class type, int skip) throws Exception {
        int last = -1;
        for (int i = 0; i < 20; i++) {
            int at = chat.getFocusIndex();
            // a DOWN that scrolled towards an item out of sight left the focus where it was
            if (at != last && at >= 0 && type.isInstance(chat.getItem(chat.fbTabIndex, at)) && skip-- == 0)
                return;
            last = at;
            phone.key(Canvas.DOWN);
        }
        throw new AssertionError("no " + type.getName() + " to focus in\n" + rows());
    }

    /** Focuses the first row holding that text. */
    private void focusRow(String part) throws Exception {
        for (int i = 0; i < 20; i++) {
            int at = chat.getFocusIndex();
            if (at >= 0 && text(chat.getItem(chat.fbTabIndex, at)).indexOf(part) >= 0)
                return;
            phone.key(Canvas.DOWN);
        }
        throw new AssertionError("no row " + part + " to focus in\n" + rows());
    }

    /** "Edit" on the focused field, the text typed in the native editor, OK. */
    private void edit(String text) throws Exception {
        phone.command("Edit");
        ((TextBox) phone.waitFor(TextBox.class)).setString(text);
        phone.command("OK");
        phone.waitFor(ChatScreen.class);
    }

    /** What a row shows: its text, else its label; the padding spaces of the lists left out. */
    private static String text(Event item) {
        String text = item.getText();
        if (text == null || text.length() == 0)
            text = item.getTitle();
        StringBuffer out = new StringBuffer();
        for (int i = 0; text != null && i < text.length(); i++)
            if (text.charAt(i) != ' ' || i + 1 < text.length() && text.charAt(i + 1) != ' ' && text.charAt(i + 1) != '\n')
                out.append(text.charAt(i));
        return out.toString().trim();
    }

    /** The rows of the Fb tab, one a line (a row's text, or a heading's label). */
    private String rows() {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < chat.getItemSize(chat.fbTabIndex); i++) {
            String text = text(chat.getItem(chat.fbTabIndex, i));
            if (text.length() > 0)
                out.append(text).append('\n');
        }
        return out.toString();
    }

    /**
     * True when every row of a user has its picture: an arriving picture rebuilds the whole list
     * (and takes the focus from its row), so keys wait for that.
     */
    private boolean settled() throws Exception {
        if (ChatScreen.fbMode == 7)
            return true;
        Field field = ChatScreen.class.getDeclaredField("imageCache");
        field.setAccessible(true);
        Hashtable pictures = (Hashtable) field.get(chat);
        for (int i = 0; i < chat.getItemSize(chat.fbTabIndex); i++) {
            Event item = chat.getItem(chat.fbTabIndex, i);
            if (item instanceof ChoiceItem && item.getTitle() != null && !pictures.containsKey(item.getTitle().toLowerCase()))
                return false;
        }
        return true;
    }

    /** Waits until a row holds that text and the rows have their pictures; returns all rows. */
    private String waitForRow(String part) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (System.currentTimeMillis() < end) {
            String rows = rows();
            if (rows.indexOf(part) >= 0 && settled()) {
                // the list rebuilt for the last picture
                Thread.sleep(100);
                phone.sync();
                return rows();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no row " + part + " in\n" + rows());
    }

    /** Waits for my page: the card with that notification row, then (second frame) the feed under it. */
    private String waitForOwnPage(String notifications) throws Exception {
        waitForRow(notifications);
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (chat.getItemSize(chat.fbTabIndex) < 6 && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals(2, ChatScreen.fbMode);
        return waitForRow(notifications);
    }

    /** Waits for a friend's wall: the card, the "Tulis di Wall" row, then (second frame) its posts. */
    private String waitForWall(String name) throws Exception {
        waitForRow("Tulis di Wall " + name);
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (chat.getItemSize(chat.fbTabIndex) < 3 && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals(4, ChatScreen.fbMode);
        return waitForRow("Tulis di Wall " + name);
    }

    /** Waits until the rows of the Fb tab are these (and have their pictures). */
    private void waitForRows(String all) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (!(rows().equals(all) && settled()) && System.currentTimeMillis() < end)
            Thread.sleep(50);
        Thread.sleep(100);
        phone.sync();
        assertEquals(all, rows());
    }

    /** Waits for the news feed (the page or the comments it came from gone) with a row holding part. */
    private String waitForStream(String part) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (System.currentTimeMillis() < end) {
            String rows = rows();
            if (ChatScreen.fbMode == 5 && rows.indexOf("News Feed") < 0 && rows.indexOf("Add Comments:") < 0
                    && rows.indexOf(part) >= 0)
                return waitForRow(part);
            Thread.sleep(50);
        }
        throw new AssertionError("no news feed with " + part + " in\n" + rows());
    }

    /** The labels of the current screen's commands, comma-separated. */
    private String commands() throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector v = (Vector) m.invoke(phone.current());
        StringBuffer out = new StringBuffer(",");
        for (int i = 0; i < v.size(); i++)
            out.append(((Command) v.elementAt(i)).getLabel()).append(',');
        return out.toString();
    }

    /** The alert's text (its items), then OK back to the chat screen. */
    private String closeAlert(String title) throws Exception {
        phone.waitForAlert(title);
        String text = phone.texts();
        phone.command("OK");
        phone.waitFor(ChatScreen.class);
        return text;
    }

    /** A Facebook request of a Peer with its own login; returns the reply starting with reply. */
    private static String fb(Peer peer, String command, String arguments, String reply) throws Exception {
        peer.send(command + "|" + peer.name + "@mail\u0001" + peer.password + arguments);
        return peer.expect(reply);
    }

    // ---- the jobs -----------------------------------------------------------------------------

    /** J39: the form signs in; a wrong password shows the code's notice and the form again. */
    @Test
    public void j39SignInOnTheFbTab() throws Exception {
        Peer budi = fbTab("budi", new Peer[0]);
        assertEquals(1, ChatScreen.fbMode);
        assertTrue(commands().indexOf(",Kirim,") >= 0);

        signIn("budi@mail", "salah");
        assertTrue(closeAlert("Problem").indexOf("Login Facebook Problem") >= 0);
        assertEquals(1, ChatScreen.fbMode);

        signIn("budi@mail", budi.password);
        String rows = waitForOwnPage("Notifikasi (0)");
        assertTrue(rows, rows.indexOf("Update Status:") >= 0 && rows.indexOf("News Feed") >= 0);
        assertEquals(2, ChatScreen.fbMode);
        assertEquals("budi@mail", phone.midlet.account.fbEmail);

        // "Login Setting" shows the form again, filled with the stored login
        phone.command("Login Setting");
        assertEquals(1, ChatScreen.fbMode);
        assertTrue(rows(), rows().indexOf("Email:\nbudi@mail\nPassword:") >= 0);
    }

    /** J40: own page, "Update Status" (empty refused), the notification count on the page. */
    @Test
    public void j40OwnPageAndUpdateStatus() throws Exception {
        Peer sari = Peer.online(port, "sari");
        onOwnPage("budi", new Peer[] {sari});
        sari.send("addfriend|budi");
        fb(sari, "fb_wallpost", "\u0001budi\u0001halo budi", "fb_wall");

        phone.command("Update Status");
        assertTrue(closeAlert("Warning").indexOf("Isi Status tidak boleh kosong") >= 0);

        focus(FilterField.class, 0);
        edit("lagi senang");
        phone.command("Update Status");
        // the reply is my page again: the wall post's notification and my status on top of the feed
        String rows = waitForRow("budi\nlagi senang");
        assertTrue(rows, rows.indexOf("Notifikasi (1)") >= 0);
        // a friend sees it in the news feed
        String feed = fb(sari, "fb_stream", "\u00010", "fb_stream|");
        assertTrue(feed, feed.startsWith("fb_stream|0|budi\u0001") && feed.indexOf("\u0001lagi senang\u0002") > 0);
    }

    /** J41: friends list, fire on a friend opens the wall, "Post to Wall" writes there. */
    @Test
    public void j41FriendsAndAFriendsWall() throws Exception {
        Peer sari = Peer.online(port, "sari");
        fb(sari, "fb_status", "\u0001di pantai", "fb_home");
        onOwnPage("budi", new Peer[] {sari});

        phone.command("Friends");
        waitForRows("sari\n");
        assertEquals(3, ChatScreen.fbMode);
        focusRow("sari");
        phone.key(Canvas.FIRE);
        String rows = waitForWall("sari");
        assertTrue(rows, rows.indexOf("sari\ndi pantai") >= 0);
        phone.command("Kembali");
        waitForRows("sari\n");
        assertEquals(3, ChatScreen.fbMode);
        focusRow("sari");
        phone.key(Canvas.FIRE);
        waitForWall("sari");

        phone.command("Post to Wall");
        assertEquals(17, ChatScreen.fbMode);
        phone.command("Post To Wall");
        assertTrue(closeAlert("Warning").indexOf("Isi Status tidak boleh kosong") >= 0);
        focus(FilterField.class, 0);
        edit("halo sari");
        phone.command("Post To Wall");
        rows = waitForRow("budi > sari\nhalo sari");
        assertEquals(4, ChatScreen.fbMode);
        assertTrue(fb(sari, "fb_notif", "", "fb_notif|").indexOf("budi menulis di wall kamu: halo sari") > 0);
    }

    /** J42: the news feed, a post's comments, a comment added shows under the post. */
    @Test
    public void j42NewsFeedAndComments() throws Exception {
        Peer sari = Peer.online(port, "sari");
        Peer joko = Peer.online(port, "joko");
        fb(sari, "fb_status", "\u0001di pantai", "fb_home");
        String post = fb(sari, "fb_stream", "\u00010", "fb_stream|").split("\u0001")[2];
        fb(joko, "fb_comment", "\u0001" + post + "\u0001sari\u0001asyik", "fb_stream");
        onOwnPage("budi", new Peer[] {sari});

        phone.command("More Stream");
        waitForStream("sari\ndi pantai");
        focusRow("di pantai");
        phone.command("Comments");
        assertEquals(7, ChatScreen.fbMode);
        assertTrue(rows(), rows().indexOf("Add Comments:\nasyik\n") > 0);

        focus(FilterField.class, 0);
        edit("ikut dong");
        phone.command("Add Comments");
        waitForStream("sari\ndi pantai");
        focusRow("di pantai");
        phone.command("Comments");
        assertTrue(rows(), rows().indexOf("Add Comments:\nasyik\nikut dong\n") > 0);
        assertTrue(fb(sari, "fb_notif", "", "fb_notif|").indexOf("budi mengomentari: ikut dong") > 0);
    }

    /** J43: "Notifikasi (n)" lists them; "View Profile" opens the friend's page. */
    @Test
    public void j43NotificationsAndViewProfile() throws Exception {
        Peer sari = Peer.online(port, "sari");
        onOwnPage("budi", new Peer[] {sari});
        fb(sari, "fb_wallpost", "\u0001budi\u0001halo budi", "fb_wall");
        phone.command("Refresh");
        waitForOwnPage("Notifikasi (1)");
        focusRow("Notifikasi (1)");
        phone.key(Canvas.FIRE);
        waitForRows("sari menulis di wall kamu: halo budi\n");
        assertEquals(8, ChatScreen.fbMode);
        focusRow("sari menulis");
        phone.command("View Profile");
        waitForWall("sari");

        phone.command("Kembali");
        assertEquals(8, ChatScreen.fbMode);
        // seen: my page counts none
        phone.command("Home");
        phone.command("Refresh");
        waitForOwnPage("Notifikasi (0)");
    }

    // ---- rules the jobs rest on ---------------------------------------------------------------

    /**
     * Friends and the news feed come 10 a page: the next page, the end of the list ("Halaman
     * terakhir", no next command any more) and the page before.
     */
    @Test
    public void listsPageByTenAndStopAtTheLastPage() throws Exception {
        Peer[] friends = new Peer[11];
        for (int i = 0; i < friends.length; i++) {
            friends[i] = Peer.online(port, "f" + (i < 9 ? "0" : "") + (i + 1));
            fb(friends[i], "fb_status", "\u0001kabar " + (i + 1), "fb_home");
        }
        onOwnPage("budi", friends);
        String firstTen = "";
        for (int i = 0; i < 10; i++)
            firstTen += friends[i].name + "\n";

        phone.command("Friends");
        waitForRows(firstTen);
        assertTrue(commands().indexOf(",More Friends,") >= 0);
        assertFalse(commands().indexOf(",Friends Sebelumnya,") >= 0);
        phone.command("More Friends");
        waitForRows("f11\n");
        phone.command("More Friends");
        assertTrue(closeAlert("Last Page").indexOf("Halaman terakhir") >= 0);
        assertEquals("f11\n", rows());
        assertFalse(commands().indexOf(",More Friends,") >= 0);
        phone.command("Friends Sebelumnya");
        waitForRows(firstTen);
        assertFalse(commands().indexOf(",Friends Sebelumnya,") >= 0);

        // the feed, newest first: kabar 11 .. kabar 2, then kabar 1 alone
        phone.command("Home");
        phone.command("More Stream");
        String rows = waitForRow("f02\nkabar 2\n");
        assertTrue(rows, rows.startsWith("f11\nkabar 11\n") && rows.split("kabar ").length == 11);
        phone.command("More Stream");
        rows = waitForRow("f01\nkabar 1\n");
        assertEquals(rows, 2, rows.split("kabar ").length);
        assertTrue(commands().indexOf(",Stream Sebelumnya,") >= 0);
        phone.command("More Stream");
        assertTrue(closeAlert("Last Page").indexOf("Halaman terakhir") >= 0);
        assertFalse(commands().indexOf(",More Stream,") >= 0);
        phone.command("Stream Sebelumnya");
        waitForRow("f11\nkabar 11\n");
    }
}
