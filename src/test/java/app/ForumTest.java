package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.Phone.field;
import static app.Phone.focused;
import static app.Phone.waitUntil;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

import stub.ChatServer;
import unnamed.ActionAlert;
import unnamed.AlertMessage;
import unnamed.BannerRefresher;
import unnamed.BaseList;
import unnamed.BaseScreen;
import unnamed.ChatScreen;
import unnamed.ChoiceItem;
import unnamed.CreateForumForm;
import unnamed.Event;
import unnamed.FilterField;
import unnamed.ProfileForm;
import unnamed.ScreenConfig;
import unnamed.StatusNotifier;
import unnamed.TabbedForm;
import unnamed.TextItem;

/** J16-J18: the forum list, chatting in a forum and making a forum, against the stub server. */
public class ForumTest {

    private ChatServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null)
            server.stop();
        // the banner refresher is static and outlives the MIDlet in this JVM (on a phone it ends
        // with the program's VM): the next test's program starts its own
        BannerRefresher refresher = LadaMidlet.bannerRefresher;
        if (refresher != null) {
            refresher.shutdown();
            refresher.interrupt();
            refresher.join(Phone.WAIT);
        }
        System.clearProperty("stub.forumMax");
        System.clearProperty("stub.forums");
        System.clearProperty("stub.ads");
    }

    /** The stub server with the system properties set so far; its port. */
    private int serve() throws Exception {
        server = new ChatServer();
        return server.start(0);
    }

    private static int ads;

    /**
     * An ads folder with one ad record, served to the clients as a text ad; a new address each
     * time, so that the program, which keeps the ads of the version it has, takes it anew.
     */
    private static String textAd() throws Exception {
        File dir = Files.createTempDirectory("forum-ads").toFile();
        FileWriter w = new FileWriter(new File(dir, "ads.txt"));
        w.write("IKLAN%SATU%Iklan Satu%http://example.com/" + (++ads) + "\n");
        w.close();
        return dir.getPath();
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The labels of the chat screen's tabs, joined by commas. */
    private static String tabs(ChatScreen chat) throws Exception {
        Object strip = field(TabbedForm.class, chat, "tabBar");
        Vector labels = (Vector) field(strip.getClass(), strip, "labels");
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < labels.size(); i++)
            out.append(labels.elementAt(i)).append(',');
        return out.toString();
    }

    /** Menu tab, down to the row "Forum", fire. */
    private static void forumMenu(Phone phone, ChatScreen chat) throws Exception {
        assertEquals("Forum", ((TextItem) chat.getItem(0, 2)).getText());
        while (chat.getFocusIndex() < 2)
            phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
    }

    /** The forum rows of the tab on display (the text of each row, ads included), by commas. */
    private static String rows(ChatScreen chat) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < chat.getItemCount(); i++)
            if (chat.getItem(i) instanceof ChoiceItem)
                out.append(((ChoiceItem) chat.getItem(i)).getText()).append(',');
        return out.toString();
    }

    /** The forums with their user counts as the forum tab holds them, "name (count)". */
    private static String forums(ChatScreen chat) throws Exception {
        return field(ChatScreen.class, chat, "forumNames").toString();
    }

    /** The lines of the open forum: "<nick> text" for what users say, the text of notices. */
    private static String lines(ChatScreen chat) {
        if (chat.getItemCount() < 6)
            return "";
        BaseList list = (BaseList) chat.getItem(4);
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            Event line = list.itemAt(i);
            String nick = line.getContent();
            String text = ((TextItem) line).getText();
            if (nick.length() > 0)
                out.append(nick).append(text.length() > 0 ? " " + text : "").append('\n');
        }
        return out.toString();
    }

    private static void waitForLine(final ChatScreen chat, final String line) throws Exception {
        try {
            waitUntil("the line " + line, () -> lines(chat).indexOf(line + "\n") >= 0);
        } catch (AssertionError e) {
            assertEquals(line, lines(chat));
        }
    }

    /** Waits for an alert of the program or the server, returns its text and presses OK. */
    private static String alert(Phone phone) throws Exception {
        waitUntil("an alert", () -> phone.current() instanceof AlertMessage || phone.current() instanceof ActionAlert);
        String text = phone.texts().trim();
        phone.command("OK");
        return text;
    }

    /** "Bikin Forum" form: types the name and presses OK. */
    private static void makeForum(Phone phone, String name) throws Exception {
        phone.waitFor(CreateForumForm.class);
        phone.type(name);
        phone.waitFor(CreateForumForm.class);
        phone.command("OK");
    }

    /** budi logs in and opens the forum list; sari is in Lobby already. */
    private static Phone atTheForumListWith(int port, Peer sari) throws Exception {
        sari.send("joinforum|Lobby");
        sari.expect("joinforum|Lobby|1");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        forumMenu(phone, chat);
        waitUntil("the forum list", () -> forums(chat).equals("[Lobby (1), Santai (0)]"));
        return phone;
    }

    /** budi joins Lobby from the forum list; sari is in it already. */
    private static Phone inLobbyWith(int port, Peer sari) throws Exception {
        Phone phone = atTheForumListWith(port, sari);
        ChatScreen chat = (ChatScreen) phone.current();
        phone.key(Canvas.FIRE);
        waitForLine(chat, "Ada 2 orang di forum ini (Lobby)");
        return phone;
    }

    // ---- the jobs ------------------------------------------------------------------------------

    @Test
    public void theForumMenuListsTheForumsWithTheirUsersRefreshesAndJoins() throws Exception {
        int port = serve();
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        forumMenu(phone, chat);
        waitUntil("the forum list", () -> rows(chat).equals("Lobby,Santai,"));
        assertEquals("Menu,Status,Contact,Online,Forum,", tabs(chat));
        assertEquals(4, chat.getSelectedIndex());
        assertEquals("[Lobby (0), Santai (0)]", forums(chat));
        assertEquals("Pilih,Refresh,Bikin Forum,Tutup,", phone.commands());
        chat.repaint();
        waitUntil("the title Daftar Forum", () -> "Daftar Forum".equals(field(StatusNotifier.class, null, "title")));

        // sari comes into Lobby; "Refresh" loads the list anew
        Peer sari = Peer.online(port, "sari");
        sari.send("joinforum|Lobby");
        sari.expect("joinforum|Lobby|1");
        phone.command("Refresh");
        waitUntil("the new count", () -> forums(chat).equals("[Lobby (1), Santai (0)]"));
        assertEquals("Lobby,Santai,", rows(chat));

        // fire on Lobby joins it: the tab turns into the forum, sari sees budi come
        assertEquals("Lobby", ((ChoiceItem) chat.getCurrentItem()).getText());
        phone.key(Canvas.FIRE);
        assertEquals("fmsg|Lobby|*|\0budi datang", sari.expect("fmsg|Lobby|*|\0budi"));
        waitForLine(chat, "Ada 2 orang di forum ini (Lobby)");
        assertEquals("Menu,Status,Contact,Online,Lobby (2),", tabs(chat));
        assertEquals("Lobby", LadaMidlet.currentForum);
        assertEquals("Menu,Lihat Profilnya,Tutup,", phone.commands());
        sari.close();
    }

    @Test
    public void aFullForumIsNotJoined() throws Exception {
        System.setProperty("stub.forumMax", "1");
        int port = serve();
        Peer sari = Peer.online(port, "sari");
        Phone phone = atTheForumListWith(port, sari);
        ChatScreen chat = (ChatScreen) phone.current();
        phone.key(Canvas.FIRE);
        assertEquals("Forum penuh.", alert(phone));
        assertSame(chat, phone.waitFor(ChatScreen.class));
        assertEquals("Menu,Status,Contact,Online,Forum,", tabs(chat));
        assertEquals("", LadaMidlet.currentForum);
        sari.close();
    }

    @Test
    public void inAForumEveryMemberGetsTheLinesAndTutupLeaves() throws Exception {
        // no ads (the stub's default): the chat tab's ad slot is empty, UP still leads to the input field
        int port = serve();
        Peer sari = Peer.online(port, "sari");
        Phone phone = inLobbyWith(port, sari);
        ChatScreen chat = (ChatScreen) phone.current();
        assertEquals("budi datang\nAda 2 orang di forum ini (Lobby)\n", lines(chat));

        // a join and what a user says show to the phone
        Peer ani = Peer.online(port, "ani");
        ani.send("joinforum|Lobby");
        waitForLine(chat, "ani datang");
        sari.send("fmsg|Lobby|\0halo semua");
        waitForLine(chat, "<sari> halo semua");
        assertEquals("fmsg|Lobby|sari|\0halo semua", ani.expect("fmsg|Lobby|sari"));

        // the newest line is the selected one: "Lihat Profilnya" opens sari's profile
        phone.command("Lihat Profilnya");
        phone.waitForTitle("Profil sari");
        assertTrue(phone.current() instanceof ProfileForm);
        waitUntil("the profile's Tutup", () -> phone.commands().indexOf("Tutup,") >= 0);
        phone.command("Tutup");
        assertSame(chat, phone.waitFor(ChatScreen.class));

        // UP from the empty ad slot to the input field; the typed line goes to every member
        phone.key(Canvas.UP);
        FilterField input = (FilterField) chat.getItem(5);
        assertTrue("the input field has no focus", focused(input));
        Thread.sleep(60);
        phone.type("apa kabar");
        phone.waitFor(ChatScreen.class);
        phone.command("Kirim");
        assertEquals("fmsg|Lobby|budi|\0apa kabar", sari.expect("fmsg|Lobby|budi"));
        assertEquals("fmsg|Lobby|budi|\0apa kabar", ani.expect("fmsg|Lobby|budi"));
        waitForLine(chat, "<budi> apa kabar");
        assertEquals("", input.getText());

        // a leave shows as the code formats it
        ani.send("leaveforum|Lobby");
        waitForLine(chat, "ani cabut");
        assertEquals("budi datang\nAda 2 orang di forum ini (Lobby)\nani datang\n<sari> halo semua\n"
                + "<budi> apa kabar\nani cabut\n", lines(chat));

        // "Tutup" leaves the forum: sari sees budi go, the tab lists the forums again
        phone.command("Tutup");
        assertEquals("fmsg|Lobby|*|\0budi cabut", sari.expect("fmsg|Lobby|*|\0budi"));
        waitUntil("the forum list", () -> forums(chat).equals("[Lobby (1), Santai (0)]"));
        assertEquals("", LadaMidlet.currentForum);
        assertEquals("Pilih,Refresh,Bikin Forum,Tutup,", phone.commands());
        sari.close();
        ani.close();
    }

    @Test
    public void closingThePhotoTabLeavesTheForumItsLinesAndItsTutup() throws Exception {
        int port = serve();
        Peer sari = Peer.online(port, "sari");
        Phone phone = inLobbyWith(port, sari);
        ChatScreen chat = (ChatScreen) phone.current();

        // Menu tab, "Foto Foto": the photo tab comes before the forum's; its "Tutup" closes it
        phone.command("Menu");
        phone.key(Canvas.DOWN);
        while (chat.getFocusIndex() > 0)
            phone.key(Canvas.UP);
        phone.key(Canvas.FIRE);
        waitUntil("the photo tab", () -> tabs(chat).equals("Menu,Status,Contact,Online,Foto - Foto,Lobby,"));
        phone.command("Tutup");
        assertEquals("Menu,Status,Contact,Online,Lobby,", tabs(chat));

        // the phone still answers keys, and a forum line reaches the forum tab
        phone.key(Canvas.RIGHT);
        assertEquals(4, chat.getSelectedIndex());
        sari.send("fmsg|Lobby|\0masih di sini");
        waitForLine(chat, "<sari> masih di sini");

        // "Tutup" on the forum still leaves it
        phone.command("Tutup");
        sari.expect("fmsg|Lobby|*|\0budi cabut");
        assertEquals("", LadaMidlet.currentForum);
        sari.close();
    }

    @Test
    public void theNewestLineStaysInViewAndUpReachesTheInputAfterATabChange() throws Exception {
        int port = serve();
        Peer sari = Peer.online(port, "sari");
        Phone phone = inLobbyWith(port, sari);
        ChatScreen chat = (ChatScreen) phone.current();
        for (int i = 1; i <= 8; i++)
            sari.send("fmsg|Lobby|\0baris " + i);
        waitForLine(chat, "<sari> baris 8");

        // painted between the tabs and the band at the bottom
        BaseList list = (BaseList) chat.getItem(4);
        Event newest = list.itemAt(list.size() - 2);
        chat.repaint();
        phone.sync();
        int top = ((Integer) field(BaseScreen.class, chat, "originY")).intValue();
        assertTrue(newest.getY() + " under " + top, newest.getY() >= top);
        assertTrue(newest.getY() + " over the band", newest.getY() + newest.height
                <= ScreenConfig.screenHeight - (ScreenConfig.screenHeight > 210 ? 40 : 25));

        // back from another tab, UP leads to the input as on the first visit
        phone.key(Canvas.LEFT);
        phone.key(Canvas.RIGHT);
        phone.key(Canvas.UP);
        assertTrue("the input field has no focus", focused(chat.getItem(5)));
        sari.close();
    }

    @Test
    public void bikinForumMakesAForumAndRefusesBadNames() throws Exception {
        int port = serve();
        Peer sari = Peer.online(port, "sari");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        forumMenu(phone, chat);
        waitUntil("the forum list", () -> rows(chat).equals("Lobby,Santai,"));
        phone.command("Bikin Forum");
        CreateForumForm form = (CreateForumForm) phone.waitFor(CreateForumForm.class);
        assertEquals("Bikin Forum", form.getTitle());
        assertEquals("Masukkan Nama:", phone.texts().trim());

        phone.command("OK");
        assertEquals("Nama forum tidak boleh kosong.", alert(phone));
        makeForum(phone, "ruang santai");
        assertEquals("Nama forum tidak boleh berisi spasi atau tanda kurung.", alert(phone));
        makeForum(phone, "LOBBY");
        assertEquals("Nama forum tidak boleh sama.", alert(phone));

        // a good name: the forum is made and the maker is in it
        makeForum(phone, "Gaul");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        waitForLine(chat, "Ada 1 orang di forum ini (Gaul)");
        assertEquals("Menu,Status,Contact,Online,Gaul (1),", tabs(chat));
        assertEquals("Gaul", LadaMidlet.currentForum);
        sari.send("forumlist");
        assertEquals("forumlist|0|Lobby%0&Santai%0&Gaul%1", sari.expect("forumlist|"));
        sari.close();
    }

    // ---- the rules they rest on ------------------------------------------------------------------

    @Test
    public void forumNamesWithAnyBracketAreRefusedAndTheEndsTrimmed() throws Exception {
        int port = serve();
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        forumMenu(phone, chat);
        waitUntil("the forum list", () -> rows(chat).equals("Lobby,Santai,"));
        phone.command("Bikin Forum");
        String[] bad = {"a(b", "a)b", "a[b", "a]b", "a{b", "a}b", "a<b", "a>b"};
        for (int i = 0; i < bad.length; i++) {
            makeForum(phone, bad[i]);
            assertEquals(bad[i], "Nama forum tidak boleh berisi spasi atau tanda kurung.", alert(phone));
        }
        // "Batal" goes back to the forum list
        phone.waitFor(CreateForumForm.class);
        phone.command("Batal");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        assertEquals(4, chat.getSelectedIndex());

        // spaces before and after the name are dropped; the name is taken as typed
        phone.command("Bikin Forum");
        makeForum(phone, "  Ngobrol ");
        waitForLine(chat, "Ada 1 orang di forum ini (Ngobrol)");
        assertEquals("Ngobrol", LadaMidlet.currentForum);
    }

    @Test
    public void anAdRowFollowsTheFifthForumAndTheRowPastItJoinsTheSixth() throws Exception {
        System.setProperty("stub.forums", "A1,B2,C3,D4,E5,F6");
        System.setProperty("stub.ads", textAd());
        int port = serve();
        Peer sari = Peer.online(port, "sari");
        sari.send("joinforum|F6");
        sari.expect("joinforum|F6|1");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        waitUntil("the text ad", () -> LadaMidlet.textAds.size() == 1);
        forumMenu(phone, chat);
        waitUntil("the forum list", () -> rows(chat).equals("A1,B2,C3,D4,E5,Iklan Satu,F6,"));
        assertEquals("[A1 (0), B2 (0), C3 (0), D4 (0), E5 (0), F6 (1)]", forums(chat));

        // fire on the ad row offers the ad; "Tidak" is back at the list
        while (!"Iklan Satu".equals(((ChoiceItem) chat.getCurrentItem()).getText()))
            phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
        phone.waitForTitle("Iklan Satu");
        phone.command("Tidak");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        assertEquals("", LadaMidlet.currentForum);

        // the row past the ad is the sixth forum: fire joins F6
        phone.key(Canvas.DOWN);
        assertEquals("F6", ((ChoiceItem) chat.getCurrentItem()).getText());
        phone.key(Canvas.FIRE);
        assertEquals("fmsg|F6|*|\0budi datang", sari.expect("fmsg|F6|*|\0budi"));
        waitForLine(chat, "Ada 2 orang di forum ini (F6)");
        sari.close();
    }

    @Test
    public void forumEntriesWithoutACountHaveNoUsersAndAHundredUsersIsFull() throws Exception {
        int port = serve();
        final Phone phone = Phone.loggedIn(port, "budi");
        final ChatScreen chat = (ChatScreen) phone.current();
        forumMenu(phone, chat);
        waitUntil("the forum list", () -> rows(chat).equals("Lobby,Santai,"));

        // the list as a forumlist answer with odd entries brings it (name%count&...)
        phone.midlet.display.callSerially(new Runnable() {
            public void run() {
                chat.loadForumList("Sepi&&Ramai%100&Baru%");
            }
        });
        phone.sync();
        assertEquals("Sepi,Ramai,Baru,", rows(chat));
        assertEquals("[Sepi (0), Ramai (100), Baru (0)]", forums(chat));

        // the server sets no limit (0), but the client joins no forum of 100 users
        assertEquals(0, LadaMidlet.maxForumUsers);
        phone.key(Canvas.DOWN);
        assertEquals("Ramai", ((ChoiceItem) chat.getCurrentItem()).getText());
        phone.key(Canvas.FIRE);
        assertEquals("Forum penuh.", alert(phone));
        assertEquals("", LadaMidlet.currentForum);
    }
}
