package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.Phone.waitUntil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import stub.ChatServer;
import unnamed.AdsListScreen;
import unnamed.BaseScreen;
import unnamed.ChatMenuList;
import unnamed.ChatScreen;
import unnamed.Event;
import unnamed.MainMenu;
import unnamed.ProfileForm;
import unnamed.ScreenConfig;
import unnamed.TabbedForm;
import unnamed.TextItem;

/**
 * J10 the ads list after login, J11 the main tabbed screen and its Menu tab, J38 Logout: from the
 * program's start against the stub chat server.
 */
public class ChatScreenTest {

    private ChatServer server = new ChatServer();
    /** A second server, one with Facebook and Twitter on. */
    private ChatServer social;
    private Phone phone;

    @After
    public void stopServer() {
        server.stop();
        if (social != null)
            social.stop();
        System.clearProperty("stub.social");
    }

    /** The labels of the current screen's soft-key commands, in the phone's order. */
    private String commands() throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(phone.current());
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < commands.size(); i++)
            out.append(i == 0 ? "" : ",").append(((Command) commands.elementAt(i)).getLabel());
        return out.toString();
    }

    /** The labels of the chat screen's tabs. */
    private static String tabs(ChatScreen chat) throws Exception {
        Field bar = TabbedForm.class.getDeclaredField("tabBar");
        bar.setAccessible(true);
        Object strip = bar.get(chat);
        Field labels = strip.getClass().getDeclaredField("labels");
        labels.setAccessible(true);
        return labels.get(strip).toString();
    }

    /** The title strip under the tab bar once the chat screen has painted: its text, or null when hidden. */
    private String titleStrip(ChatScreen chat) throws Exception {
        Image canvas = Image.createImage(240, 320);
        Method paint = BaseScreen.class.getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        paint.invoke(chat, canvas.getGraphics());
        Class notifier = Class.forName("unnamed.StatusNotifier");
        Field visible = notifier.getDeclaredField("visible");
        visible.setAccessible(true);
        Field title = notifier.getDeclaredField("title");
        title.setAccessible(true);
        return ((Boolean) visible.get(null)).booleanValue() ? (String) title.get(null) : null;
    }

    /** On the Menu tab: up to the top, down to row n (a tab shown anew has no row focused), fire. */
    private void menuRow(int row) throws InterruptedException {
        ChatScreen chat = (ChatScreen) phone.current();
        for (int i = 0; i < 8; i++)
            phone.key(Canvas.UP);
        for (int i = 0; i < 8 && chat.getFocusIndex() != row; i++)
            phone.key(Canvas.DOWN);
        assertEquals(row, chat.getFocusIndex());
        phone.key(Canvas.FIRE);
    }

    /** On the Online tab: focus the row of that user and press fire, which opens the chat tab. */
    private void openChatFromOnlineTab(String user) throws Exception {
        ChatScreen chat = (ChatScreen) phone.current();
        for (int i = 0; i < 8 && !user.equals(focusedText(chat)); i++)
            phone.key(Canvas.DOWN);
        assertEquals(user, focusedText(chat));
        phone.key(Canvas.FIRE);
    }

    private static String focusedText(ChatScreen chat) {
        Event item = chat.getCurrentItem();
        return item instanceof TextItem ? ((TextItem) item).getText() : null;
    }

    /** From the main menu, with the account stored: "Mulai Di Sini", "Saya sudah anggota", "Ya, Kirim". */
    private AdsListScreen login() throws Exception {
        phone.login();
        return (AdsListScreen) phone.waitFor(AdsListScreen.class);
    }

    /** Starts the program with budi's account stored, as after a registration. */
    private void startAsBudi(int port) throws Exception {
        Peer account = Peer.online(port, "budi");
        account.close();
        phone = Phone.start(port);
        phone.waitFor(MainMenu.class);
        phone.midlet.account.userName = account.name;
        phone.midlet.account.password = account.password;
    }

    /** The names another user sees online. */
    private static String onlineSeenBy(Peer peer) throws Exception {
        peer.send("online");
        return peer.expect("online|");
    }

    @Test
    public void pilihOnTheAdsListsFirstRowEntersTheTabbedScreen() throws Exception {
        startAsBudi(server.start(0));
        AdsListScreen ads = login();
        assertEquals("Pilih,Tutup", commands());
        assertEquals(0, ads.getSelectedIndex());
        phone.command("Pilih");
        ChatScreen chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        assertSame(phone.midlet.chatScreen, chat);
        assertTrue(phone.midlet.chatStarted);
        assertEquals(0, chat.getSelectedIndex());
        assertEquals("Pilih", commands());
        // the body ends where the band that the screen paints at its bottom begins
        chat.repaint();
        phone.sync();
        Field top = BaseScreen.class.getDeclaredField("originY");
        Field height = BaseScreen.class.getDeclaredField("areaHeight");
        top.setAccessible(true);
        height.setAccessible(true);
        assertEquals(ScreenConfig.screenHeight - (ScreenConfig.screenHeight > 210 ? 40 : 25),
                top.getInt(chat) + height.getInt(chat));
    }

    @Test
    public void tutupOnTheAdsListEndsTheSessionAndTheProgram() throws Exception {
        int port = server.start(0);
        startAsBudi(port);
        Peer ani = Peer.online(port, "ani");
        login();
        assertTrue(onlineSeenBy(ani).indexOf("budi%") > 0);
        assertEquals("Pilih,Tutup", commands());
        // the soft key as Phone.command presses it, without its wait for the display (gone with the program)
        Displayable ads = phone.current();
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        phone.display().commandAction((Command) ((Vector) getCommands.invoke(ads)).elementAt(1), ads);
        waitUntil("the MIDlet was not destroyed", new Phone.Condition() {
            public boolean holds() {
                return MIDletBridge.getMIDletContext(phone.midlet) == null;
            }
        });
        final Peer peer = ani;
        waitUntil("budi is still online", new Phone.Condition() {
            public boolean holds() throws Exception {
                return onlineSeenBy(peer).indexOf("budi%") < 0;
            }
        });
        ani.close();
    }

    @Test
    public void leftAndRightChangeTabsEachWithItsSoftKeysAndTitleStrip() throws Exception {
        phone = Phone.loggedIn(server.start(0), "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        assertEquals("[Menu, Status, Contact, Online]", tabs(chat));
        String[] texts = {"Foto Foto\nTeman Online\nForum\nChatting\nAku\nLogout\n",
                "Lihat Status Terbaru\nLihat Status Seseorang\nTulis Status\n", "\nBelum Ada Teman\n", "\n"};
        String[] softKeys = {"Pilih", "Pilih", "Tambah", "Pilih,Menu,Refresh"};
        String[] strips = {null, null, "Daftar Teman", "Online"};
        for (int tab = 0; tab < 4; tab++) {
            assertEquals(tab, chat.getSelectedIndex());
            assertEquals(texts[tab], phone.texts());
            assertEquals("tab " + tab, softKeys[tab], commands());
            assertEquals("tab " + tab, strips[tab], titleStrip(chat));
            phone.key(Canvas.RIGHT);
        }
        // past the last tab right comes back to Menu, left from Menu goes to the last tab
        assertEquals(0, chat.getSelectedIndex());
        assertEquals("Pilih", commands());
        phone.key(Canvas.LEFT);
        assertEquals(3, chat.getSelectedIndex());
        phone.command("Menu");
        assertEquals(0, chat.getSelectedIndex());
    }

    @Test
    public void theMenuRowsLeadToTheirTabsAndScreens() throws Exception {
        phone = Phone.loggedIn(server.start(0), "budi");
        ChatScreen chat = (ChatScreen) phone.current();

        // the first row is focused; "Teman Online" by the Pilih soft key: the Online tab
        assertEquals(0, chat.getFocusIndex());
        phone.key(Canvas.DOWN);
        phone.command("Pilih");
        assertEquals(3, chat.getSelectedIndex());
        phone.command("Menu");

        // "Foto Foto": the photo tab after the fixed ones; its "Tutup" closes it
        menuRow(0);
        assertEquals("[Menu, Status, Contact, Online, Foto - Foto]", tabs(chat));
        assertEquals(4, chat.getSelectedIndex());
        assertEquals("Foto - Foto", titleStrip(chat));
        assertTrue(commands(), commands().endsWith("Tutup"));
        phone.command("Tutup");
        assertEquals("[Menu, Status, Contact, Online]", tabs(chat));
        phone.key(Canvas.RIGHT);
        assertEquals(0, chat.getSelectedIndex());

        // "Forum": the forum list tab; its "Tutup" closes it
        menuRow(2);
        assertEquals("[Menu, Status, Contact, Online, Forum]", tabs(chat));
        assertEquals(4, chat.getSelectedIndex());
        assertEquals("Daftar Forum", titleStrip(chat));
        assertEquals("Pilih,Refresh,Bikin Forum,Tutup", commands());
        phone.command("Tutup");
        assertEquals("[Menu, Status, Contact, Online]", tabs(chat));
        phone.key(Canvas.RIGHT);
        assertEquals(0, chat.getSelectedIndex());

        // "Chatting": the chatting menu, whose "Kembali" comes back
        menuRow(3);
        assertEquals("Chatting", phone.waitFor(ChatMenuList.class).getTitle());
        phone.command("Kembali");
        assertSame(chat, phone.waitFor(ChatScreen.class));

        // "Aku": the own profile
        menuRow(4);
        phone.waitFor(ProfileForm.class);
        phone.waitForTitle("Profilku");
    }

    @Test
    public void logoutEndsTheSessionAndASecondLoginBuildsAFreshScreen() throws Exception {
        int port = server.start(0);
        startAsBudi(port);
        Peer ani = Peer.online(port, "ani");
        login();
        phone.press(Canvas.FIRE);
        ChatScreen first = (ChatScreen) phone.waitFor(ChatScreen.class);
        // with the photo and the forum tab open (the screen counts them in statics)
        menuRow(0);
        phone.key(Canvas.RIGHT);
        menuRow(2);
        assertEquals("[Menu, Status, Contact, Online, Foto - Foto, Forum]", tabs(first));
        phone.key(Canvas.RIGHT);

        menuRow(5);
        phone.waitFor(MainMenu.class);
        assertNull(phone.midlet.chatScreen);
        final Peer peer = ani;
        waitUntil("budi is still online", new Phone.Condition() {
            public boolean holds() throws Exception {
                return onlineSeenBy(peer).indexOf("budi%") < 0;
            }
        });

        // log in again in the same run: a new screen with the fixed tabs only, whose rows work
        login();
        phone.press(Canvas.FIRE);
        ChatScreen second = (ChatScreen) phone.waitFor(ChatScreen.class);
        assertNotSame(first, second);
        assertTrue(onlineSeenBy(ani).indexOf("budi%") > 0);
        assertEquals("[Menu, Status, Contact, Online]", tabs(second));
        assertEquals("Pilih", commands());
        menuRow(0);
        assertEquals("[Menu, Status, Contact, Online, Foto - Foto]", tabs(second));
        assertEquals(4, second.getSelectedIndex());
        phone.command("Tutup");
        phone.key(Canvas.RIGHT);
        menuRow(2);
        assertEquals("[Menu, Status, Contact, Online, Forum]", tabs(second));
        assertEquals("Daftar Forum", titleStrip(second));
        ani.close();
    }

    @Test
    public void theLoginReplyEnablesTheFbAndTwitterTabsAndChatTabsComeAfterThem() throws Exception {
        // a first login on a server without them, logged out
        phone = Phone.loggedIn(server.start(0), "budi");
        menuRow(5);
        phone.waitFor(MainMenu.class);

        // then a login whose reply enables Facebook and Twitter
        System.setProperty("stub.social", "true");
        social = new ChatServer();
        int port = social.start(0);
        Peer ani = Peer.online(port, "ani");
        Peer budi = Peer.online(port, "budi");
        budi.close();
        phone.midlet.settings.serverPort = port;
        phone.midlet.account.password = budi.password;
        login();
        phone.press(Canvas.FIRE);
        ChatScreen chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        assertEquals("[Menu, Status, Contact, Online, Fb, Twitter]", tabs(chat));
        // the Fb and Twitter login forms are built on entry; the Menu tab keeps its own soft key
        assertEquals("Pilih", commands());
        for (int tab = 1; tab < 6; tab++) {
            phone.key(Canvas.RIGHT);
            assertEquals(tab, chat.getSelectedIndex());
        }
        phone.key(Canvas.RIGHT);
        assertEquals(0, chat.getSelectedIndex());
        assertEquals("Pilih", commands());

        // a chat tab opens after the Fb and Twitter tabs (lastFixedTab 5) and closes again
        phone.key(Canvas.LEFT);
        phone.key(Canvas.LEFT);
        phone.key(Canvas.LEFT);
        assertEquals(3, chat.getSelectedIndex());
        openChatFromOnlineTab("ani");
        assertEquals("[Menu, Status, Contact, Online, Fb, Twitter, ani]", tabs(chat));
        assertEquals(6, chat.getSelectedIndex());
        assertEquals(6, chat.findTabIndex("ani"));
        assertEquals("Menu,Lihat Profilnya,Masukkan Daftar Teman,Tutup", commands());
        phone.command("Tutup");
        assertEquals("[Menu, Status, Contact, Online, Fb, Twitter]", tabs(chat));
        assertEquals(5, chat.getSelectedIndex());

        // so does the photo tab (fixedTabCount 6, whatever the first login's screen had)
        phone.key(Canvas.RIGHT);
        assertEquals(0, chat.getSelectedIndex());
        menuRow(0);
        assertEquals("[Menu, Status, Contact, Online, Fb, Twitter, Foto - Foto]", tabs(chat));
        assertEquals(6, chat.getSelectedIndex());
        ani.close();
    }

    @Test
    public void chatTabsOpenAfterTheFixedTabsAndClosingOneKeepsTheOthersIndexes() throws Exception {
        int port = server.start(0);
        Peer ani = Peer.online(port, "ani");
        Peer tono = Peer.online(port, "tono");
        phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        phone.key(Canvas.LEFT);
        assertEquals("\nani\ntono\n", phone.texts());
        openChatFromOnlineTab("ani");
        assertEquals(4, chat.getSelectedIndex());
        assertEquals("ani", chat.getActiveTabTitle());
        assertNull(titleStrip(chat));
        phone.command("Menu");
        menuRow(1);
        openChatFromOnlineTab("tono");
        assertEquals("[Menu, Status, Contact, Online, ani, tono]", tabs(chat));
        assertEquals(5, chat.getSelectedIndex());
        assertEquals(4, chat.findTabIndex("ani"));
        assertEquals(5, chat.findTabIndex("tono"));

        // closing ani's tab: the fixed tabs stay, tono's tab moves down to 4, the Online tab shows
        phone.key(Canvas.LEFT);
        assertEquals("ani", chat.getActiveTabTitle());
        phone.command("Tutup");
        assertEquals("[Menu, Status, Contact, Online, tono]", tabs(chat));
        assertEquals(3, chat.getSelectedIndex());
        assertFalse(chat.hasTab("ani"));
        assertEquals(4, chat.findTabIndex("tono"));
        assertNull(LadaMidlet.chats.findItem("ani"));
        phone.key(Canvas.RIGHT);
        assertEquals("tono", chat.getActiveTabTitle());
        assertEquals("Menu,Lihat Profilnya,Masukkan Daftar Teman,Tutup", commands());

        // closing the last chat tab leaves the fixed ones
        phone.command("Tutup");
        assertEquals("[Menu, Status, Contact, Online]", tabs(chat));
        assertEquals(3, chat.getSelectedIndex());
        assertFalse(chat.hasTab("tono"));
        ani.close();
        tono.close();
    }

    @Test
    public void theFriendListOfTheLoginLeavesTheMenuTabsSoftKey() throws Exception {
        int port = server.start(0);
        Peer ani = Peer.online(port, "ani");
        Peer budi = Peer.online(port, "budi");
        budi.send("addfriend|ani");
        budi.expect("addfriend|");
        budi.close();
        phone = Phone.start(port);
        phone.waitFor(MainMenu.class);
        phone.midlet.account.userName = budi.name;
        phone.midlet.account.password = budi.password;
        login();
        phone.press(Canvas.FIRE);
        final ChatScreen chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        // the friend list of the login has come once the Contact tab lists ani
        waitUntil("no friend list", new Phone.Condition() {
            public boolean holds() {
                return chat.getItemSize(2) == 2 && "ani".equals(((TextItem) chat.getItem(2, 1)).getText());
            }
        });
        // the Contact tab's "Pilih" and "Hapus" do not come onto the Menu tab
        assertEquals(0, chat.getSelectedIndex());
        assertEquals("Pilih", commands());
        phone.key(Canvas.RIGHT);
        phone.key(Canvas.RIGHT);
        assertEquals("Pilih,Tambah,Hapus", commands());
        ani.close();
    }
}
