package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.ChatServer;
import unnamed.ChatScreen;
import unnamed.ChoiceItem;
import unnamed.EmoticonPicker;
import unnamed.Event;
import unnamed.FilterField;
import unnamed.FilteredList;
import unnamed.SelectionItem;

/**
 * J44–J48: the Twitter tab against the stub server's Twitter stand-in (stub.social=true), budi on
 * the phone, the other users as Peers.
 */
public class TwitterTest {

    private ChatServer server;
    private int port;
    private Phone phone;
    private ChatScreen chat;

    @Before
    public void startServer() throws Exception {
        System.setProperty("stub.social", "true");
        server = new ChatServer();
        System.clearProperty("stub.social");
        port = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- helpers ----

    /** A Twitter request of a Peer: "<cmd>|1\1<name>\1<password><args>". */
    private static String tw(Peer p, String command, String args) {
        return command + "|1\u0001" + p.name + "\u0001" + p.password + args;
    }

    private static void tweet(Peer p, String text) throws Exception {
        p.send(tw(p, "tw_updatestatus", "\u0001" + text));
        p.expect("tw_updatestatus|ok");
    }

    /** A registered user who follows the given users, still online on its own socket. */
    private Peer account(String name, String... follows) throws Exception {
        Peer account = Peer.online(port, name);
        for (int i = 0; i < follows.length; i++) {
            account.send("addfriend|" + follows[i]);
            account.expect("addfriend|");
        }
        return account;
    }

    /** budi, following the given users, logs in on the phone and goes right to the Twitter tab. */
    private Peer budiOnTheTwitterTab(String... follows) throws Exception {
        Peer budi = account("budi", follows);
        onTheTwitterTab(budi);
        return budi;
    }

    /** The account logs in on the phone instead of its socket and goes right to the Twitter tab. */
    private void onTheTwitterTab(Peer account) throws Exception {
        account.close();
        phone = Phone.start(port);
        // the emulator keeps the classes between tests: the paging counters start as in a new run
        ChatScreen.timelinePage = ChatScreen.favoritesPage = ChatScreen.mentionPage = ChatScreen.dmPage = 0;
        ChatScreen.timelineLimit = ChatScreen.favoritesLimit = ChatScreen.mentionsLimit = ChatScreen.dmLimit = 100;
        phone.midlet.account.userName = account.name;
        phone.midlet.account.password = account.password;
        phone.mainMenu(0);
        phone.waitFor(unnamed.MembershipForm.class);
        phone.press(Canvas.UP);
        phone.press(Canvas.FIRE);
        phone.waitFor(unnamed.LoginForm.class);
        phone.press(Canvas.DOWN);
        phone.press(Canvas.DOWN);
        phone.press(Canvas.FIRE);
        phone.waitFor(unnamed.AdsListScreen.class);
        phone.press(Canvas.FIRE);
        chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        phone.sync();
        for (int i = 0; i < 5; i++)
            phone.key(Canvas.RIGHT);
        assertEquals(chat.twTabIndex, chat.getSelectedIndex());
    }

    /** The login form: Email and Password typed, "Kirim". */
    private void signIn(String user, String password) throws Exception {
        waitForTab("Email\n[]\nPassword\n[]\n", "Email\n[" + phone.midlet.account.userId + "]\nPassword\n["
                + phone.midlet.account.token + "]\n");
        down();
        edit(user);
        down();
        edit(password);
        phone.command("Kirim");
    }

    /** DOWN until the focus moves on: a DOWN towards an item out of sight scrolls to it first. */
    private void down() throws Exception {
        int at = chat.getFocusIndex();
        for (int i = 0; i < 5 && chat.getFocusIndex() == at; i++)
            phone.key(Canvas.DOWN);
    }

    /** "Edit" on the focused field, the text typed in the native editor, OK. */
    private void edit(String text) throws Exception {
        phone.command("Edit");
        ((TextBox) phone.waitFor(TextBox.class)).setString(text);
        phone.command("OK");
        shown(ChatScreen.class);
    }

    /** Waits for the screen and until the emulator has handled its showing. */
    private void shown(Class type) throws Exception {
        phone.waitFor(type);
        phone.sync();
    }

    /** "Actions" and one of its entries. */
    private void action(String label) throws Exception {
        phone.command("Actions");
        List menu = (List) phone.waitFor(List.class);
        for (int i = 0; i < menu.size(); i++)
            if (menu.getString(i).equals(label))
                menu.setSelectedIndex(i, true);
        assertEquals(label, menu.getString(menu.getSelectedIndex()));
        phone.command(List.SELECT_COMMAND, menu);
        // the chat screen, or already the answer to what the entry asked the server
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (phone.current() == menu && System.currentTimeMillis() < end)
            Thread.sleep(50);
        phone.sync();
    }

    /**
     * The Twitter tab one item a line: headings and labels as they read, a row as "user: text"
     * (times left out), a field as "[value]".
     */
    private String tab() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < chat.getItemSize(chat.twTabIndex); i++) {
            Event e = chat.getItem(chat.twTabIndex, i);
            String line;
            if (e instanceof ChoiceItem)
                line = (e.getTitle() != null ? e.getTitle() + ": " : "") + e.getText();
            else if (e instanceof FilterField || e instanceof SelectionItem)
                line = "[" + e.getText() + "]";
            else
                line = e.getTitle() != null ? e.getTitle() : "";
            line = line.replaceAll("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d", "").replaceAll("\\s+", " ").trim();
            if (line.length() > 0)
                b.append(line).append('\n');
        }
        return b.toString();
    }

    /** Waits until the Twitter tab reads one of the texts. */
    private void waitForTab(String... texts) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (System.currentTimeMillis() < end) {
            String now = tab();
            for (int i = 0; i < texts.length; i++)
                if (now.equals(texts[i])) {
                    // the reply's handler builds the command set after the list
                    Thread.sleep(200);
                    phone.sync();
                    return;
                }
            Thread.sleep(50);
        }
        assertEquals(texts[0], tab());
    }

    /** Waits for the alert and checks its text. */
    private void alert(String title, String text) throws Exception {
        phone.waitForAlert(title);
        assertEquals(text + "\n", phone.texts());
    }

    /** A success alert, then the timeline the program asks for again 1.2 s later. */
    private void alertThenReload(String title, String text) throws Exception {
        alert(title, text);
        Event first = chat.getItem(chat.twTabIndex, 0);
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (chat.getItemSize(chat.twTabIndex) > 0 && chat.getItem(chat.twTabIndex, 0) == first
                && System.currentTimeMillis() < end)
            Thread.sleep(50);
        shown(ChatScreen.class);
    }

    private void ok() throws Exception {
        phone.command("OK");
        shown(ChatScreen.class);
    }

    // ---- jobs ----

    @Test
    public void j44TheLoginFormRefusesAnEmptyPasswordAndReportsAFailedSignIn() throws Exception {
        Peer budi = budiOnTheTwitterTab();
        waitForTab("Email\n[]\nPassword\n[]\n");
        down();
        edit("budi");
        phone.command("Kirim");
        alert("Login", "password tidak boleh kosong!");
        ok();
        down();
        edit("salah");
        phone.command("Kirim");
        alert("Twitter Gagal", "Login Twitter Gagal, Periksa user dan password twitter Anda");
        ok();
        // the form again, with what was typed
        waitForTab("Email\n[budi]\nPassword\n[salah]\n");
        assertTrue(!budi.password.equals("salah"));
        // its own "Kirim" again, not the timeline's commands; with the right password: the timeline
        String commands = phone.commands();
        assertTrue(commands, commands.indexOf("Kirim,") >= 0 && commands.indexOf("Tweet,") < 0);
        signIn("budi", budi.password);
        Phone.waitUntil("the timeline", () -> LadaMidlet.twConnected);
    }

    @Test
    public void j45TheHomeTimelineMentionsDirectMessagesAndFavorites() throws Exception {
        Peer sari = Peer.online(port, "sari");
        Peer budi = account("budi", "sari");
        tweet(sari, "halo @budi");
        tweet(sari, "makan siang");
        sari.send(tw(sari, "tw_directmessage", "\u0001budi\u0001pesan rahasia"));
        sari.expect("tw_directmessage|ok");
        // a favorite of budi's, set before (from another phone)
        budi.send(tw(budi, "tw_setfavorite", "\u00011"));
        budi.expect("tw_setfavorite|ok");
        onTheTwitterTab(budi);
        signIn("budi", budi.password);
        waitForTab("sari: makan siang\nsari: halo @budi\n");
        phone.command("View Mentions");
        waitForTab("sari: halo @budi\n");
        phone.command("Home");
        waitForTab("sari: makan siang\nsari: halo @budi\n");
        phone.command("View Direct Message");
        waitForTab("sari: pesan rahasia\n");
        phone.command("Home");
        phone.command("View Favorites");
        waitForTab("sari: halo @budi\n");
    }

    @Test
    public void j46UpdateStatusPostsAndTheOtherUserSeesIt() throws Exception {
        Peer sari = Peer.online(port, "sari");
        Peer budi = account("budi", "sari");
        sari.send("addfriend|budi");
        sari.expect("addfriend|");
        tweet(sari, "pagi semua");
        onTheTwitterTab(budi);
        int fbItems = chat.getItemSize(chat.fbTabIndex);
        signIn("budi", budi.password);
        waitForTab("sari: pagi semua\n");
        phone.command("Tweet");
        waitForTab("Update Status\nWhat are you doing ?\n[]\n");
        phone.command("Kirim");
        alert("Warning", "status tidak boleh kosong");
        ok();
        down();
        edit("pagi juga");
        phone.command("Kirim");
        alertThenReload("Berhasil", "Update status berhasil");
        waitForTab("budi: pagi juga\nsari: pagi semua\n");
        sari.send(tw(sari, "tw_getstatus", "\u00010"));
        assertTrue(sari.expect("tw_getstatus|").startsWith("tw_getstatus|0|budi\u0001pagi juga\u0001"));
        // the form was built on the Twitter tab, the Fb tab is as it was
        assertEquals(fbItems, chat.getItemSize(chat.fbTabIndex));
    }

    @Test
    public void j47ReplyDirectMessageRetweetAndAddToFavorite() throws Exception {
        Peer sari = Peer.online(port, "sari");
        Peer tono = Peer.online(port, "tono");
        tweet(sari, "halo");
        Peer budi = budiOnTheTwitterTab("sari", "tono");
        signIn("budi", budi.password);
        waitForTab("sari: halo\n");

        // Reply to the selected tweet
        down();
        action("Reply");
        waitForTab("Reply to sari\nKetik Pesan Anda ?\n[]\n");
        phone.command("Kirim");
        alert("Warning", "Isi Reply tidak boleh kosong");
        ok();
        down();
        edit("halo juga");
        phone.command("Kirim");
        alertThenReload("Berhasil", "Reply Pesan Sukses");
        waitForTab("budi: @sari halo juga\nsari: halo\n");
        sari.send(tw(sari, "tw_getmention", "\u00010"));
        assertTrue(sari.expect("tw_getmention|").startsWith("tw_getmention|0|budi\u0001@sari halo juga"));

        // Direct Message: the recipient is picked in the filtered list of the followed users
        shown(ChatScreen.class);
        down();
        down();
        action("Direct Message");
        waitForTab("Direct Message to sari\n[]\nKetik Pesan Anda ?\n[]\n");
        phone.command("Kirim");
        alert("Warning", "Isi Direct Message tidak boleh kosong");
        ok();
        down();
        phone.key(Canvas.FIRE);
        FilteredList recipients = (FilteredList) phone.waitFor(FilteredList.class);
        phone.sync();
        phone.command("Edit");
        ((TextBox) phone.waitFor(TextBox.class)).setString("to");
        phone.command("OK");
        shown(FilteredList.class);
        for (int i = 0; i < 2 && !"tono".equals(recipients.getSelectedName()); i++)
            phone.key(Canvas.DOWN);
        assertEquals("tono", recipients.getSelectedName());
        phone.command("Tweet");
        shown(ChatScreen.class);
        down();
        edit("rahasia");
        phone.command("Kirim");
        alertThenReload("Berhasil", "Direct Message Sukses");
        tono.send(tw(tono, "tw_getdm", "\u00010"));
        assertTrue(tono.expect("tw_getdm|").startsWith("tw_getdm|0|budi\u0001rahasia\u0001"));

        // ReTweet the tweet of sari (second row)
        waitForTab("budi: @sari halo juga\nsari: halo\n");
        shown(ChatScreen.class);
        down();
        down();
        action("ReTweet");
        phone.command("Kirim");
        alert("Warning", "Isi Retweet tidak boleh kosong");
        ok();
        down();
        edit("setuju");
        // an emoticon goes in at the caret, the end of the text
        phone.command("Sisipkan Ikon");
        phone.waitFor(EmoticonPicker.class);
        phone.key(Canvas.RIGHT);
        phone.key(Canvas.FIRE);
        shown(ChatScreen.class);
        phone.command("Kirim");
        // the stand-in takes a retweet only of a tweet it knows by the id sent
        alertThenReload("Berhasil", "ReTweet Pesan Sukses");
        waitForTab("budi: @sari halo setuju:(\nbudi: @sari halo juga\nsari: halo\n");

        // Add to Favorite: the selected tweet (sari's, third row)
        shown(ChatScreen.class);
        down();
        down();
        down();
        action("Add to Favorite");
        alert("Berhasil", "Add Favorite Sukses");
        ok();
        phone.command("View Favorites");
        waitForTab("sari: halo\n");
    }

    @Test
    public void j48TrendingTopicsAndTheTweetsOfOne() throws Exception {
        Peer sari = Peer.online(port, "sari");
        Peer tono = Peer.online(port, "tono");
        tweet(sari, "#kopi pagi #Santai");
        tweet(tono, "sore #santai");
        tweet(tono, "tanpa tagar");
        Peer budi = budiOnTheTwitterTab();
        signIn("budi", budi.password);
        // budi follows no one: an empty timeline
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (!LadaMidlet.twConnected && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals("", tab());
        phone.command("Trending Topics");
        // by number of tweets, spelt as last written
        waitForTab("#santai\n#kopi\n");
        down();
        down();
        phone.command("View Trends");
        waitForTab("sari: #kopi pagi #Santai\n");
        // the author's picture comes after the rows: the row takes it and is not added again
        end = System.currentTimeMillis() + Phone.WAIT;
        while (!((ChoiceItem) chat.getItem(chat.twTabIndex, 1)).selected && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals("sari: #kopi pagi #Santai\n", tab());
        phone.command("Kembali");
        waitForTab("#santai\n#kopi\n");
    }

    // ---- rules ----

    @Test
    public void moreAndSebelumnyaPageTheTimelineAndPastTheEndItSaysHalamanTerakhir() throws Exception {
        Peer sari = Peer.online(port, "sari");
        for (int i = 1; i <= 12; i++)
            tweet(sari, "tweet " + i);
        Peer budi = budiOnTheTwitterTab("sari");
        signIn("budi", budi.password);
        StringBuffer first = new StringBuffer();
        for (int i = 12; i >= 3; i--)
            first.append("sari: tweet ").append(i).append('\n');
        waitForTab(first.toString());
        phone.command("More");
        waitForTab("sari: tweet 2\nsari: tweet 1\n");
        phone.command("More");
        alert("Last Page", "Halaman terakhir");
        ok();
        // the last page stays, and "More" is gone
        assertEquals("sari: tweet 2\nsari: tweet 1\n", tab());
        phone.command("Sebelumnya");
        waitForTab(first.toString());
        phone.command("More");
        waitForTab("sari: tweet 2\nsari: tweet 1\n");
    }

    @Test
    public void anEmptyFirstPageIsAnEmptyListAndAnEmptyLaterPageTheEnd() throws Exception {
        Peer sari = Peer.online(port, "sari");
        tweet(sari, "tidak menyebut siapa-siapa");
        Peer budi = budiOnTheTwitterTab("sari");
        signIn("budi", budi.password);
        waitForTab("sari: tidak menyebut siapa-siapa\n");
        phone.command("View Mentions");
        // no mentions: the home rows go, no alert
        waitForTab("");
        assertTrue(phone.current() == chat);
        phone.command("More");
        alert("Last Page", "Halaman terakhir");
    }

    @Test
    public void anotherLoginShowsItsOwnTimelineFromItsFirstPage() throws Exception {
        Peer sari = Peer.online(port, "sari");
        Peer tono = Peer.online(port, "tono");
        sari.send("addfriend|tono");
        sari.expect("addfriend|");
        tweet(tono, "dari tono");
        tweet(sari, "dari sari");
        Peer budi = budiOnTheTwitterTab("sari");
        signIn("budi", budi.password);
        waitForTab("sari: dari sari\n");
        phone.command("Login Twitter Setting");
        signIn("sari", sari.password);
        waitForTab("sari: dari sari\ntono: dari tono\n");
        assertEquals("sari", phone.midlet.account.userId);
    }
}
