package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.Phone.field;
import static app.Phone.focused;
import static app.Phone.waitUntil;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.ChatServer;
import unnamed.ActionAlert;
import unnamed.AlertMessage;
import unnamed.ChatController;
import unnamed.ChatForm;
import unnamed.ChatMenuList;
import unnamed.ChatScreen;
import unnamed.ChatWindow;
import unnamed.ChoiceItem;
import unnamed.ClippedList;
import unnamed.EmoticonPicker;
import unnamed.Event;
import unnamed.IconItem;
import unnamed.ItemArray;
import unnamed.MessageAlert;
import unnamed.SearchHistory;
import unnamed.SelectList;
import unnamed.SmileText;
import unnamed.TextItem;

/**
 * J12-J15, J29, J33: chatting between the phone's user and other users of the stub chat server
 * (Peers): the Online tab, chat tabs, the "Chatting" menu, "Window Chat", the new-message notice
 * and emoticons.
 */
public class ChatTest {

    /** The Online tab of the chat screen. */
    private static final int ONLINE = 3;

    private ChatServer server = new ChatServer();
    private int port;

    @Before
    public void startServer() throws Exception {
        port = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits until the server has name offline, as another user asking for name's profile sees. */
    private void waitOffline(String name) throws Exception {
        Peer observer = Peer.online(port, "obs" + name, "p");
        try {
            waitUntil(name + " offline", () -> {
                observer.send("chatprof|" + name);
                return observer.expect("chatprof|").endsWith("&0&-&0");
            });
        } finally {
            observer.close();
        }
    }

    /**
     * Waits until the connection's reader thread, which also changes the screens, has handled the
     * frames that came and waits for the next one, and the key events are handled: keys pressed
     * while it changes the commands of the screen can upset the emulator's command menu.
     */
    private static void settled(Phone phone) throws Exception {
        waitUntil("the connection idle", () -> {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
                for (int i = 1; i < stack.length; i++)
                    if (stack[i].getClassName().equals("unnamed.ChatSocket") && stack[i].getMethodName().equals("run")
                            && stack[i - 1].getClassName().equals("java.io.DataInputStream"))
                        return true;
            return false;
        });
        phone.sync();
    }

    /** The Online tab's rows after its header: "name:p" (male icon) or "name:w" (female icon). */
    private static String onlineRows(ChatScreen chat) throws Exception {
        StringBuffer out = new StringBuffer();
        for (int i = 1; i < chat.getItemSize(ONLINE); i++) {
            ChoiceItem row = (ChoiceItem) chat.getItem(ONLINE, i);
            Object icon = field(ChoiceItem.class, row, "offIcon");
            out.append(row.getText()).append(icon == LadaMidlet.maleIcon ? ":p"
                    : icon == LadaMidlet.femaleIcon ? ":w" : ":?").append(' ');
        }
        return out.toString().trim();
    }

    /** Right from the tab on display to the Online tab. */
    private static void onlineTab(Phone phone, ChatScreen chat) throws Exception {
        while (chat.getSelectedIndex() != ONLINE)
            phone.key(Canvas.RIGHT);
    }

    /** Down or up to the row with that text on the tab on display, then fire. */
    private static void fireOnRow(Phone phone, ChatScreen chat, String text) throws Exception {
        int row = -1;
        for (int i = 0; i < chat.getItemCount(); i++)
            if (chat.getItem(i) instanceof TextItem && text.equals(((TextItem) chat.getItem(i)).getText()))
                row = i;
        assertTrue("no row " + text, row >= 0);
        while (chat.getFocusIndex() != row)
            phone.key(chat.getFocusIndex() < row ? Canvas.DOWN : Canvas.UP);
        phone.key(Canvas.FIRE);
    }

    /** Fire on name's row of the Online tab: name's chat tab opens in front. */
    private static void chatWith(Phone phone, ChatScreen chat, String name) throws Exception {
        onlineTab(phone, chat);
        waitUntil(name + " online", () -> (" " + onlineRows(chat)).indexOf(" " + name + ":") >= 0);
        fireOnRow(phone, chat, name);
        opened(phone, chat, name, true);
    }

    /** Waits until name's chat tab is in front, with name's profile when name is registered. */
    private static void opened(Phone phone, ChatScreen chat, String name, boolean registered) throws Exception {
        waitUntil(name + "'s chat tab", () -> name.equals(chatTab(chat)));
        if (registered)
            waitUntil(name + "'s profile", () -> LadaMidlet.chats.findItem(name).getProfile() != null);
        settled(phone);
    }

    /** The Menu tab's row with that label, as the user picks it. */
    private static void menuRow(Phone phone, ChatScreen chat, String label) throws Exception {
        if (chat.getSelectedIndex() != 0) {
            // a chat tab's commands are rebuilt, on the connection's thread when a line came
            waitUntil("the Menu command", () -> phone.commands().indexOf("Menu,") >= 0);
            phone.command("Menu");
        }
        waitUntil("the Menu tab", () -> chat.getSelectedIndex() == 0);
        fireOnRow(phone, chat, label);
    }

    /** Down or up to the row with that label of a list screen, then "Pilih". */
    private static void pick(Phone phone, SelectList list, String label) throws Exception {
        int row = -1;
        for (int i = 0; i < list.getItemCount(); i++)
            if (label.equals(list.getLabel(i)))
                row = i;
        assertTrue("no row " + label + " on " + list.getTitle(), row >= 0);
        while (list.getSelectedIndex() != row)
            phone.key(list.getSelectedIndex() < row ? Canvas.DOWN : Canvas.UP);
        phone.command("Pilih");
    }

    /** The labels of a list screen's rows, joined by commas. */
    private static String labels(SelectList list) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < list.getItemCount(); i++)
            out.append(list.getLabel(i)).append(',');
        return out.toString();
    }

    /** The chat tab on display: its partner's name. */
    private static String chatTab(ChatScreen chat) {
        return chat.getTabName(chat.getSelectedIndex());
    }

    /** The lines of the chat tab on display, "sender: text" each. */
    private static String lines(ChatScreen chat) {
        ClippedList list = (ClippedList) chat.getItem(3);
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            Event line = list.itemAt(i);
            if (line instanceof TextItem && line.getContent() != null && line.getContent().length() > 0)
                out.append(line.getContent()).append(((TextItem) line).getText()).append('\n');
        }
        return out.toString();
    }

    private static void waitForLines(final ChatScreen chat, final String lines) throws Exception {
        try {
            waitUntil("the lines " + lines, () -> lines.equals(lines(chat)));
        } catch (AssertionError e) {
            assertEquals(lines, lines(chat));
        }
    }

    /** The colour a chat line's text is drawn in. */
    private static int colour(ChatScreen chat, String sender) throws Exception {
        ClippedList list = (ClippedList) chat.getItem(3);
        for (int i = list.size() - 1; i >= 0; i--)
            if (sender.equals(list.itemAt(i).getContent()))
                return ((Integer) field(SmileText.class, field(TextItem.class, list.itemAt(i), "renderer"),
                        "textColor")).intValue();
        throw new AssertionError("no line of " + sender);
    }

    /** Down to the chat tab's input field, its text typed in the editor. */
    private static void write(Phone phone, ChatScreen chat, String text) throws Exception {
        for (int i = 0; i < 6 && !focused(chat.getItem(4)); i++)
            phone.key(Canvas.DOWN);
        assertTrue("the input field has no focus", focused(chat.getItem(4)));
        Thread.sleep(60);
        phone.type(text);
        phone.waitFor(ChatScreen.class);
    }

    /** Writes the line and presses "Kirim". */
    private static void say(Phone phone, ChatScreen chat, String text) throws Exception {
        write(phone, chat, text);
        phone.command("Kirim");
    }

    /** Waits for an alert of the program or the server, returns "title: text" and presses OK. */
    private static String alert(Phone phone) throws Exception {
        waitUntil("an alert", () -> phone.current() instanceof AlertMessage || phone.current() instanceof ActionAlert);
        String text = phone.current().getTitle() + ": " + phone.texts().trim();
        phone.command("OK");
        return text;
    }

    // ---- the jobs ----------------------------------------------------------------------------

    @Test
    public void theOnlineTabListsTheOthersAndOpensAChat() throws Exception {
        Peer ani = Peer.online(port, "ani", "w");
        Peer joko = Peer.online(port, "joko", "p");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        onlineTab(phone, chat);
        waitUntil("the online list", () -> onlineRows(chat).equals("ani:w joko:p"));
        assertEquals("Pilih,Menu,Refresh,", phone.commands());

        // "Refresh" asks again: sari came online meanwhile
        Peer sari = Peer.online(port, "sari", "w");
        assertEquals("ani:w joko:p", onlineRows(chat));
        phone.command("Refresh");
        waitUntil("sari in the online list", () -> onlineRows(chat).equals("ani:w joko:p sari:w"));

        // fire on joko: his chat tab opens in front, with his profile asked for
        fireOnRow(phone, chat, "joko");
        opened(phone, chat, "joko", true);
        assertEquals(5, chat.getTabCount());
        assertSame(chat, phone.current());
        assertEquals("joko", chat.getTitle());
        assertEquals("Menu,Lihat Profilnya,Masukkan Daftar Teman,Tutup,", phone.commands());
        ani.close();
        joko.close();
        sari.close();
    }

    @Test
    public void aChatTabCarriesLinesBothWaysAndTutupClosesIt() throws Exception {
        Peer ani = Peer.online(port, "ani", "w");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        chatWith(phone, chat, "ani");

        // the typed line goes to ani, and shows as the user's own, in blue
        say(phone, chat, "halo ani");
        assertEquals("msg|budi|\0halo ani", ani.expect("msg|"));
        waitForLines(chat, "budi: halo ani\n");
        assertEquals(0x0000FF, colour(chat, "budi"));
        assertEquals("", ((TextItem) chat.getItem(4)).getText());

        // ani's answer shows under it, in red
        ani.send("msg|budi|\0halo juga");
        waitForLines(chat, "budi: halo ani\nani: halo juga\n");
        settled(phone);
        assertEquals(0xFF0000, colour(chat, "ani"));

        // ani goes offline: the server keeps the next line and says so; OK is back in her chat
        ani.close();
        waitOffline("ani");
        say(phone, chat, "masih di sana?");
        assertTrue(alert(phone).endsWith(": ani sedang offline, pesan disimpan."));
        phone.waitFor(ChatScreen.class);
        assertEquals("ani", chatTab(chat));

        // "Tutup" closes the tab and its chat
        phone.command("Tutup");
        waitUntil("the tab closed", () -> chat.getTabCount() == 4);
        assertNull(LadaMidlet.chats.findItem("ani"));
    }

    @Test
    public void theChattingMenuStartsChatsByNameAndWithTheLastPartner() throws Exception {
        Peer ani = Peer.online(port, "ani", "w");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        menuRow(phone, chat, "Chatting");
        ChatMenuList menu = (ChatMenuList) phone.waitFor(ChatMenuList.class);
        assertEquals("Chatting", menu.getTitle());
        // no partner yet and no chat open: only the typed name
        assertEquals("Masukkan nama teman chat,", labels(menu));

        pick(phone, menu, "Masukkan nama teman chat");
        ChatForm form = (ChatForm) phone.waitFor(ChatForm.class);
        assertEquals("Masukkan Nama Teman Chat:", phone.texts().trim());
        phone.command("OK");
        assertEquals("Chatting: Nama tidak boleh kosong.", alert(phone));
        assertSame(form, phone.waitFor(ChatForm.class));
        phone.type("BUDI");
        phone.command("OK");
        assertEquals("Chatting: Nama tersebut adalah nama anda sendiri.", alert(phone));
        assertSame(form, phone.waitFor(ChatForm.class));
        assertTrue(phone.commands(), phone.commands().indexOf("Batal,") >= 0);
        phone.type("ani");
        phone.command("OK");
        phone.waitFor(ChatScreen.class);
        opened(phone, chat, "ani", true);

        // she is the last partner now; from the Menu tab again, "Chat dengan teman terakhir"
        phone.command("Tutup");
        waitUntil("the tab closed", () -> chat.getTabCount() == 4);
        menuRow(phone, chat, "Chatting");
        menu = (ChatMenuList) phone.waitFor(ChatMenuList.class);
        assertEquals("Chat dengan teman terakhir,Masukkan nama teman chat,", labels(menu));
        pick(phone, menu, "Chat dengan teman terakhir");
        form = (ChatForm) phone.waitFor(ChatForm.class);
        assertEquals("Pilih Nama:", phone.texts().trim());
        ItemArray names = (ItemArray) field(ChatForm.class, form, "userChoice");
        assertEquals(1, names.size());
        assertEquals("ani", names.getItemText(names.getSelectedIndex()));
        phone.command("Pilih");
        phone.waitFor(ChatScreen.class);
        opened(phone, chat, "ani", true);
        say(phone, chat, "hai");
        assertEquals("msg|budi|\0hai", ani.expect("msg|"));

        // "Kembali" on the menu goes back to the chat screen
        menuRow(phone, chat, "Chatting");
        phone.waitFor(ChatMenuList.class);
        phone.command("Kembali");
        phone.waitFor(ChatScreen.class);
        ani.close();
    }

    @Test
    public void theLastPartnersComeBackNewestFirstAndThe21stDropsTheOldest() throws Exception {
        Phone phone = Phone.start();
        for (int i = 1; i <= 21; i++)
            phone.midlet.recentPartners.add("a" + i);
        Vector names = phone.midlet.recentPartners.getEntries();
        assertEquals("a21", names.firstElement());
        assertEquals("a2", names.lastElement());
        // read again from the record store, as at the next start
        assertEquals(names, new SearchHistory().getEntries());
    }

    @Test
    public void windowChatListsTheOpenChatsWithTheUnreadMarked() throws Exception {
        Peer ani = Peer.online(port, "ani", "w");
        Peer joko = Peer.online(port, "joko", "p");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        chatWith(phone, chat, "ani");
        // joko writes while ani's tab is on display: his tab opens behind it
        joko.send("msg|budi|\0ada kabar?");
        waitUntil("joko's tab", () -> chat.hasTab("joko") && LadaMidlet.chats.findItem("joko").getProfile() != null);
        settled(phone);
        assertEquals("ani", chatTab(chat));

        menuRow(phone, chat, "Chatting");
        ChatMenuList menu = (ChatMenuList) phone.waitFor(ChatMenuList.class);
        assertEquals("Masukkan nama teman chat,Window Chat,", labels(menu));
        pick(phone, menu, "Window Chat");
        ChatWindow window = (ChatWindow) phone.waitFor(ChatWindow.class);
        assertEquals("Window Chat", window.getTitle());
        assertEquals("ani,joko,", labels(window));
        Object unread = field(ChatWindow.class, window, "unreadIcon");
        Object read = field(ChatWindow.class, window, "readIcon");
        assertSame(read, field(IconItem.class, window.getItem(0), "icon"));
        assertSame(unread, field(IconItem.class, window.getItem(1), "icon"));

        pick(phone, window, "joko");
        phone.waitFor(ChatScreen.class);
        opened(phone, chat, "joko", true);
        waitForLines(chat, "joko: ada kabar?\n");
        assertFalse(LadaMidlet.chats.findItem("joko").hasNewMessages);
        ani.close();
        joko.close();
    }

    @Test
    public void aMessageWhileElsewhereIsAnnounced() throws Exception {
        Peer ani = Peer.online(port, "ani", "w");
        Peer joko = Peer.online(port, "joko", "p");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();

        // on the Chatting menu, ani writes: "Lihat" opens her chat
        menuRow(phone, chat, "Chatting");
        phone.waitFor(ChatMenuList.class);
        ani.send("msg|budi|\0halo budi");
        MessageAlert notice = (MessageAlert) phone.waitFor(MessageAlert.class);
        assertEquals("Ada pesan baru dari ani", notice.getTitle());
        phone.command("Lihat");
        phone.waitFor(ChatScreen.class);
        opened(phone, chat, "ani", true);
        waitForLines(chat, "ani: halo budi\n");
        settled(phone);
        assertFalse(LadaMidlet.chats.findItem("ani").hasNewMessages);

        // on the Chatting menu again, joko and ani write: one notice names both; "Tutup" goes home
        menuRow(phone, chat, "Chatting");
        phone.waitFor(ChatMenuList.class);
        joko.send("msg|budi|\0p");
        phone.waitFor(MessageAlert.class);
        ani.send("msg|budi|\0lagi");
        waitUntil("both senders named", () -> "Ada pesan baru dari joko, ani".equals(phone.current().getTitle()));
        settled(phone);
        phone.command("Tutup");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        assertTrue(chat.hasTab("joko"));
        assertEquals(0, phone.midlet.users.size());
        ani.close();
        joko.close();
    }

    @Test
    public void sisipkanIkonInsertsAnEmoticonThatChatLinesDrawAsAnImage() throws Exception {
        Peer ani = Peer.online(port, "ani", "w");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        chatWith(phone, chat, "ani");

        write(phone, chat, "halo");
        phone.command("Sisipkan Ikon");
        EmoticonPicker picker = (EmoticonPicker) phone.waitFor(EmoticonPicker.class);
        assertEquals(8, picker.getItemCount());
        // the arrows name the emoticon in the title; fire takes it
        phone.key(Canvas.RIGHT);
        assertEquals("sedih", picker.getTitle());
        phone.key(Canvas.FIRE);
        phone.waitFor(ChatScreen.class);
        assertEquals("halo:(", ((TextItem) chat.getItem(4)).getText());
        phone.command("Kirim");
        assertEquals("msg|budi|\0halo:(", ani.expect("msg|"));

        // a line holding a code is drawn with the code's image in its place
        ani.send("msg|budi|\0wah :) keren");
        waitForLines(chat, "budi: halo:(\nani: wah :) keren\n");
        ClippedList list = (ClippedList) chat.getItem(3);
        final TextItem line = (TextItem) list.itemAt(list.size() - 2);
        final SmileText renderer = (SmileText) field(TextItem.class, line, "renderer");
        final RecordingGraphics g = new RecordingGraphics();
        // drawn on the event thread, where the screen paints it too (the renderer keeps state)
        phone.midlet.display.callSerially(new Runnable() {
            public void run() {
                renderer.drawText(line.getText(), 0, 0, 0, Graphics.TOP | Graphics.LEFT, g);
            }
        });
        phone.sync();
        assertEquals("[: wah ][image][ keren]", g.drawn.toString());
        assertSame(SmileText.images.elementAt(0), g.images.elementAt(0));
        ani.close();
    }

    // ---- the rules they rest on ------------------------------------------------------------

    @Test
    public void theOnlineListTakesTheFirst30EntriesWithoutTheOwnNameOrBlankOnes() throws Exception {
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        onlineTab(phone, chat);
        StringBuffer list = new StringBuffer("BUDI%w%0%0%22%1& %w%0%0%22%1&tanpa% %0%0%22%1&Toni%P%1%0%30%0");
        StringBuffer expected = new StringBuffer("Toni:p");
        for (int i = 1; i <= 35; i++) {
            list.append("&u").append(i).append(i % 2 == 0 ? "%p" : "%w").append("%0%0%20%1");
            if (i <= 26)
                expected.append(" u").append(i).append(i % 2 == 0 ? ":p" : ":w");
        }
        phone.midlet.handleText("online|39|" + list);
        phone.sync();
        assertEquals(expected.toString(), onlineRows(chat));
        // nobody else online: only the header is left
        phone.midlet.handleText("online|0");
        phone.sync();
        assertEquals("", onlineRows(chat));
        assertEquals(1, chat.getItemSize(ONLINE));
    }

    @Test
    public void aChatKeepsItsLast25LinesAndTakesItsMoodFromThePartnersLines() throws Exception {
        Peer ani = Peer.online(port, "ani", "w");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        for (int i = 1; i <= 30; i++)
            ani.send("msg|budi|\0baris " + i);
        waitUntil("ani's 30 lines", () -> LadaMidlet.chats.findItem("ani") != null
                && "\0baris 30".equals(last(LadaMidlet.chats.findItem("ani")).getText()));
        ChatController history = LadaMidlet.chats.findItem("ani");
        assertEquals(25, history.getMessageCount());
        assertEquals("\0baris 6", history.getMessage(0).getText());
        assertTrue(history.isTrimmed());

        // her lines set the mood: happy 2, serious 4, sad 3, else 1; a code first in the line counts
        assertEquals(1, history.emotionState);
        String[] lines = {"senang :)", "hmm :|", "sedih :(", "biasa", ":D"};
        int[] moods = {2, 4, 3, 1, 2};
        for (int i = 0; i < lines.length; i++) {
            final String line = "\0" + lines[i];
            ani.send("msg|budi|" + line);
            waitUntil(lines[i], () -> last(history).getText().equals(line));
            settled(phone);
            assertEquals(lines[i], moods[i], history.emotionState);
        }
        // the user's own lines leave it as it is
        chatWith(phone, chat, "ani");
        say(phone, chat, "kok sedih :(");
        assertEquals("msg|budi|\0kok sedih :(", ani.expect("msg|budi|\0kok"));
        assertEquals(2, history.emotionState);
        ani.close();
    }

    private static unnamed.ChatMessage last(ChatController chat) {
        return chat.getMessage(chat.getMessageCount() - 1);
    }

    @Test
    public void forumLinesCountAsRepeatedWhileRememberedJoinAndLeaveNoticesOnlyAsTheNewest() {
        LadaMidlet.recentMessages.removeAllElements();
        ChatController forum = new ChatController(null, true);
        ChatController user = new ChatController(null, false);
        LadaMidlet.rememberMessage("\0halo semua");
        LadaMidlet.rememberMessage("\0ani datang");
        LadaMidlet.rememberMessage("\0ani cabut");
        assertTrue(forum.isRecentMessage("\0halo semua"));
        assertTrue(user.isRecentMessage("\0halo semua"));
        assertFalse(forum.isRecentMessage("\0halo lagi"));
        // a notice is a repeat only when it is the newest line remembered
        assertTrue(forum.isRecentMessage("\0ani cabut"));
        assertFalse(forum.isRecentMessage("\0ani datang"));
        assertTrue(user.isRecentMessage("\0ani datang"));
        // the last 5 lines are remembered
        for (int i = 1; i <= 5; i++)
            LadaMidlet.rememberMessage("\0baris " + i);
        assertFalse(forum.isRecentMessage("\0halo semua"));
        assertTrue(forum.isRecentMessage("\0baris 1"));
        assertEquals(5, LadaMidlet.recentMessages.size());
    }

    @Test
    public void aChatSendsNoEmptyLineNothingToAnOfflinePartnerAndNothingToAnUnknownName() throws Exception {
        Peer ani = Peer.online(port, "ani", "w");
        Peer rina = Peer.online(port, "rina", "w");
        rina.close();
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        waitOffline("rina");

        // an emptied input: Kirim sends nothing and says why
        chatWith(phone, chat, "ani");
        say(phone, chat, "");
        assertTrue(alert(phone).endsWith(": Pesan tidak boleh kosong."));
        say(phone, chat, "benar");
        assertEquals("msg|budi|\0benar", ani.expect("msg|"));

        // rina's profile says she is offline: her chat refuses the line
        menuRow(phone, chat, "Chatting");
        pick(phone, (ChatMenuList) phone.waitFor(ChatMenuList.class), "Masukkan nama teman chat");
        phone.waitFor(ChatForm.class);
        phone.type("rina");
        phone.command("OK");
        opened(phone, chat, "rina", true);
        say(phone, chat, "halo rina");
        String refused = alert(phone);
        assertTrue(refused, refused.startsWith("Temanmu Offline: Teman ") && refused.endsWith(" mu offline"));
        assertEquals("", ((TextItem) chat.getItem(4)).getText());
        Peer back = new Peer(port);
        back.send("login|rina|" + rina.password);
        back.expect("system|logpass");
        back.send("ping");
        assertEquals("nothing was kept for rina", "pong", back.expect(""));
        back.close();

        // a name nobody has: the server says so
        menuRow(phone, chat, "Chatting");
        pick(phone, (ChatMenuList) phone.waitFor(ChatMenuList.class), "Masukkan nama teman chat");
        phone.waitFor(ChatForm.class);
        phone.type("siapa");
        phone.command("OK");
        opened(phone, chat, "siapa", false);
        say(phone, chat, "halo");
        assertTrue(alert(phone).endsWith(": Nama siapa tidak terdaftar."));
        ani.close();
    }

    /** Records what is drawn: strings as themselves, images as "[image]". */
    static class RecordingGraphics extends Graphics {
        StringBuffer drawn = new StringBuffer();
        Vector images = new Vector();

        public void drawString(String text, int x, int y, int anchor) {
            if (text.length() > 0)
                drawn.append('[').append(text).append(']');
        }

        public void setColor(int rgb) {
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            drawn.append("[image]");
            images.addElement(image);
        }
    }
}
