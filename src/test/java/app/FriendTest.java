/*
 * Tests the friend list on the Contact tab of the chat screen against a fresh stub chat server,
 * driving the program through Phone (the headless emulator) and adding other users with Peer
 * sockets that speak the wire protocol. The private helpers poll the screen every 50 ms up to
 * Phone.WAIT and then assert, so each step waits for the program's event thread instead of
 * sleeping a fixed time. The static LadaMidlet.friendList carries the list between the screen and
 * the assertions, and the user.home set once in the static block is where the "file" record stores
 * are written. The last two tests use ProfileStore and FriendStore directly, with no server.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Test;

import stub.ChatServer;
import unnamed.ActionAlert;
import unnamed.AlertMessage;
import unnamed.AdsListScreen;
import unnamed.BaseScreen;
import unnamed.ChatScreen;
import unnamed.ChoiceItem;
import unnamed.FriendRecord;
import unnamed.FriendStore;
import unnamed.NameInputForm;
import unnamed.ProfileData;
import unnamed.ProfileForm;
import unnamed.ProfileStore;

/**
 * J22, J23: the friend list on the Contact tab, adding from a chat tab or a profile, and the record
 * stores that keep it on the phone; against the stub chat server.
 */
public class FriendTest {

    /** The Contact tab of the chat screen. */
    private static final int CONTACT = 2;

    static {
        // File record stores (the restart test) go to a folder of this run, not the user's home.
        File home = new File("target/friend-home-" + System.currentTimeMillis());
        // The folder name carries the current time, so each run starts with no record stores left
        // from an earlier run; mkdirs must run before the property is set so the emulator finds
        // the folder.
        home.mkdirs();
        System.setProperty("user.home", home.getAbsolutePath());
    }

    /**
     * JUnit makes one instance per test method, so every test gets its own server, which
     * stopServer stops after the test, whether it passed or failed.
     */
    private ChatServer server = new ChatServer();

    @After
    public void stopServer() {
        server.stop();
    }

    /** From the Menu tab, right to the Contact tab. */
    private static ChatScreen contactTab(Phone phone) throws Exception {
        // Each RIGHT moves the selection one tab, and the loop stops when the selected index is
        // the Contact tab.
        ChatScreen chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        while (chat.getSelectedIndex() != CONTACT)
            phone.press(Canvas.RIGHT);
        return chat;
    }

    /** The Contact tab's rows after its header: "name:on", "name:off", or the text of another row. */
    private static String rows(ChatScreen chat) throws Exception {
        // offIcon is private, so reflection reads which icon a row holds; it is compared by
        // identity with the MIDlet's online and offline icons, and a row with neither, such as the
        // "Belum Ada Teman" placeholder, is written bare.
        Field offIcon = ChoiceItem.class.getDeclaredField("offIcon");
        offIcon.setAccessible(true);
        StringBuffer out = new StringBuffer();
        // Index 0 is the tab's header item, so counting starts at 1.
        for (int i = 1; i < chat.getItemSize(CONTACT); i++) {
            ChoiceItem row = (ChoiceItem) chat.getItem(CONTACT, i);
            Object icon = offIcon.get(row);
            out.append(row.getText()).append(icon == LadaMidlet.iconOnline ? ":on"
                    : icon == LadaMidlet.iconOffline ? ":off" : "").append(' ');
        }
        // trim drops the space after the last row, giving strings such as "sari:on dedi:off".
        return out.toString().trim();
    }

    /** Waits until the screen has (or has not) the command with that label. */
    private static void waitForCommand(Displayable d, String label, boolean present) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        // The comma that commands() writes after each label keeps "Tambah," from matching inside a
        // longer label such as "Tambah Teman,".
        while ((Phone.commands(d).indexOf(label + ",") >= 0) != present && System.currentTimeMillis() < end)
            Thread.sleep(50);
        // The command string is the failure message, so a failing wait shows which labels the
        // screen did have.
        assertEquals(Phone.commands(d), present, Phone.commands(d).indexOf(label + ",") >= 0);
    }

    /** Waits for an alert (the program's or the server's), returns its text and dismisses it with OK. */
    private static String alert(Phone phone) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (!(phone.current() instanceof AlertMessage || phone.current() instanceof ActionAlert)
                && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertTrue("no alert but " + phone.current(), phone.current() instanceof BaseScreen);
        // Title and body texts are joined, e.g. "Tambah Teman: Penambahan Teman Berhasil.";
        // texts() ends each line with a newline, which trim removes.
        String text = phone.current().getTitle() + ": " + phone.texts().trim();
        // OK dismisses the alert, so the next step sees the screen behind it.
        phone.command("OK");
        return text;
    }

    /** "Tambah" on the Contact tab, the name, OK. */
    private static void tambah(Phone phone, String name) throws Exception {
        phone.command("Tambah");
        // type is kept separate because after a refusal alert the name form comes back by itself,
        // and the tests type the next name without pressing "Tambah" again.
        type(phone, name);
    }

    /** Types name into the name form and presses OK. */
    private static void type(Phone phone, String name) throws Exception {
        phone.waitFor(NameInputForm.class);
        // phone.type fires on the focused text field, which opens the native TextBox for the text.
        phone.type(name);
        phone.command("OK");
    }

    /** Waits until the Contact tab shows these rows. */
    private static void waitForRows(ChatScreen chat, String rows) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (!rows.equals(rows(chat)) && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals(rows, rows(chat));
    }

    /** A registered user who is not online. */
    private static Peer offline(int port, String name) throws Exception {
        // Registering needs a connection, so the peer logs in and then closes, leaving an account
        // the server knows but that has no connection.
        Peer peer = Peer.online(port, name);
        peer.close();
        return peer;
    }

    @Test
    public void theContactTabListsAddsAndRemovesFriends() throws Exception {
        // Port 0 lets the server pick a free port; every connection in the test uses the port it
        // returns.
        int port = server.start(0);
        Peer sari = Peer.online(port, "sari");
        // dedi is registered but not connected, so his row must show the offline icon.
        offline(port, "dedi");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = contactTab(phone);
        // With no friends, only the placeholder row and only the "Tambah" command are shown.
        assertEquals("Belum Ada Teman", rows(chat));
        assertEquals("Tambah,", Phone.commands(chat));

        tambah(phone, "sari");
        assertEquals("Tambah Teman: Penambahan Teman Berhasil.", alert(phone));
        tambah(phone, "dedi");
        assertEquals("Tambah Teman: Penambahan Teman Berhasil.", alert(phone));
        phone.waitFor(ChatScreen.class);
        waitForRows(chat, "sari:on dedi:off");
        // Once the list has rows, "Pilih" and "Hapus" join "Tambah".
        assertEquals("Pilih,Tambah,Hapus,", Phone.commands(chat));

        // "Hapus" on the second row, then on the first
        phone.press(Canvas.DOWN);
        phone.press(Canvas.DOWN);
        phone.command("Hapus");
        waitForRows(chat, "sari:on");
        phone.press(Canvas.DOWN);
        phone.command("Hapus");
        waitForRows(chat, "Belum Ada Teman");
        assertEquals("Tambah,", Phone.commands(chat));
        // The removal must reach the list the program keeps, not only the rows on screen.
        assertEquals(0, LadaMidlet.friendList.count());
        sari.close();
    }

    /** sari's message opens her chat tab; it is selected. */
    private static ChatScreen chatTabOf(Phone phone, Peer peer) throws Exception {
        ChatScreen chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        int tabs = chat.getTabCount();
        // The frame is "msg|<receiver>|" followed by a NUL and the text; a message from a user
        // with no tab yet should add exactly one tab.
        peer.send("msg|" + phone.midlet.account.userName + "|\0halo");
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (chat.getTabCount() == tabs && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals("no chat tab opened", tabs + 1, chat.getTabCount());
        // The new tab need not be selected, so RIGHT is pressed until the selected tab bears the
        // peer's name.
        while (!peer.name.equals(chat.getTabName(chat.getSelectedIndex())))
            phone.press(Canvas.RIGHT);
        return chat;
    }

    @Test
    public void masukkanDaftarTemanOnAChatTabAddsTheUserAndHides() throws Exception {
        int port = server.start(0);
        Peer sari = Peer.online(port, "sari");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = chatTabOf(phone, sari);
        // The command is added after the tab opens, so the test waits for it instead of checking
        // at once.
        waitForCommand(chat, "Masukkan Daftar Teman", true);

        phone.command("Masukkan Daftar Teman");
        assertEquals("Tambah Teman: Penambahan Teman Berhasil.", alert(phone));
        phone.waitFor(ChatScreen.class);
        waitForCommand(chat, "Lihat Profilnya", true);
        // After the add, the chat tab offers her profile but no longer the add command.
        waitForCommand(chat, "Masukkan Daftar Teman", false);
        contactTab(phone);
        waitForRows(chat, "sari:on");
        sari.close();
    }

    @Test
    public void masukkanDaftarTemanOnAProfileAddsTheUserAndHides() throws Exception {
        int port = server.start(0);
        Peer sari = Peer.online(port, "sari");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = chatTabOf(phone, sari);
        phone.command("Lihat Profilnya");
        ProfileForm profile = (ProfileForm) phone.waitFor(ProfileForm.class);
        // The profile form, like the chat tab, offers the add command while sari is not a friend.
        waitForCommand(profile, "Masukkan Daftar Teman", true);

        phone.command("Masukkan Daftar Teman");
        assertEquals("Tambah Teman: Penambahan Teman Berhasil.", alert(phone));
        phone.waitFor(ChatScreen.class);
        waitForCommand(chat, "Lihat Profilnya", true);
        phone.command("Lihat Profilnya");
        profile = (ProfileForm) phone.waitFor(ProfileForm.class);
        waitForCommand(profile, "Tutup", true);
        // Reopening her profile after the add shows only "Tutup" among the two checked commands,
        // and the list holds exactly her.
        waitForCommand(profile, "Masukkan Daftar Teman", false);
        assertEquals(1, LadaMidlet.friendList.count());
        sari.close();
    }

    /** "Mulai Di Sini", "Saya sudah anggota", the stored name and password, "Ya, Kirim", the ads. */
    private static ChatScreen logIn(Phone phone, Peer account) throws Exception {
        // The name and password are set before login so the login form shows them filled in; the
        // caller chooses how the Phone was started, here with "file" stores.
        phone.midlet.account.userName = account.name;
        phone.midlet.account.password = account.password;
        phone.login();
        phone.waitFor(AdsListScreen.class);
        phone.press(Canvas.FIRE);
        return (ChatScreen) phone.waitFor(ChatScreen.class);
    }

    @Test
    public void theFriendListSurvivesARestartOfTheProgram() throws Exception {
        int port = server.start(0);
        offline(port, "sari");
        Peer budi = offline(port, "budi");
        // "file" keeps the record stores in files under the user.home set above, so a second start
        // can read them.
        Phone phone = Phone.start(port, "file");
        ChatScreen chat = logIn(phone, budi);
        contactTab(phone);
        tambah(phone, "sari");
        alert(phone);
        waitForRows(chat, "sari:off");
        phone.midlet.quit(); // the program ends as when the phone closes it

        // started again, before any login: the list read from the record store
        Phone.start(port, "file");
        Vector friends = LadaMidlet.friendList.getFriends();
        assertEquals(1, friends.size());
        ProfileData sari = (ProfileData) friends.elementAt(0);
        assertEquals("sari", sari.getName());
        assertEquals("Bandung", sari.getCity());
        assertEquals(22, sari.getAge());
    }

    @Test
    public void tambahRefusesAnEmptyNameOwnNameAListedNameAFullListAndAnUnknownName() throws Exception {
        int port = server.start(0);
        offline(port, "sari");
        offline(port, "dedi");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = contactTab(phone);
        tambah(phone, "sari");
        alert(phone);
        waitForRows(chat, "sari:off");

        tambah(phone, "");
        assertEquals("Tambah: Nama tidak boleh kosong.", alert(phone));
        // "BUDI" differs from the own name "budi" only in case and is still refused, so the
        // comparison ignores case.
        type(phone, "BUDI");
        assertTrue(alert(phone).endsWith(": Nama tersebut adalah nama anda sendiri."));
        type(phone, "SARI");
        assertTrue(alert(phone).endsWith(": SARI sudah ada di daftar teman"));
        type(phone, "nobody");
        assertTrue(alert(phone).endsWith(": Nama nobody tidak terdaftar."));

        // 101 friends are a full list; at 100 one more may still be added
        for (int i = 1; i < 100; i++)
            LadaMidlet.friendList.add(new ProfileData(0, "f" + i, (byte) 0, 20, "Kota", false, false));
        // f1 to f99 plus sari make 100 friends, one more (dedi) is still accepted, giving 101.
        tambah(phone, "dedi");
        assertEquals("Tambah Teman: Penambahan Teman Berhasil.", alert(phone));
        assertEquals(101, LadaMidlet.friendList.count());
        // dedi2 is not registered, yet the refusal is the full-list message, so the count is
        // checked before the name is looked up.
        tambah(phone, "dedi2");
        assertEquals("Daftar Teman: Slot sudah penuh. hapus dulu nama-nama yang tidak terpakai.", alert(phone));
        assertEquals(101, LadaMidlet.friendList.count());
    }

    @Test
    public void addingAFriendTakesTheNameOffTheBlacklist() throws Exception {
        int port = server.start(0);
        Peer sari = Peer.online(port, "sari");
        Peer budi = Peer.online(port, "budi");
        budi.send("addblack|sari");
        // Waiting for the server's acknowledgement makes sure sari is on budi's blacklist before
        // the connection closes and the phone logs in.
        budi.expect("addblack|sari&");
        budi.close();
        Phone phone = Phone.start(port);
        ChatScreen chat = logIn(phone, budi);
        int tabs = chat.getTabCount();
        sari.send("msg|budi|\0dibuang");
        // An absent tab cannot be polled for, so the test sleeps and then checks the tab count did
        // not grow.
        Thread.sleep(500);
        assertEquals(tabs, chat.getTabCount());

        contactTab(phone);
        tambah(phone, "sari");
        alert(phone);
        // chatTabOf asserts a new tab opens, which now happens because adding sari took her off
        // the blacklist.
        chatTabOf(phone, sari);
        sari.close();
    }

    @Test
    public void profileStoreKeepsOneRecordPerNameAndDeletesByPosition() throws Exception {
        // Phone.start() with no server gives the record store runtime the stores need.
        Phone.start();
        ProfileStore store = new ProfileStore("friend-test");
        store.add(new ProfileData(0, "sari", (byte) 1, 22, "Bandung", true, false));
        store.add(new ProfileData(0, "dedi", (byte) 0, 30, "Medan", false, true));
        // "SARI" matches "sari" ignoring case, so it is not stored: the count stays 2 and the
        // first record keeps age 22 and Bandung.
        store.add(new ProfileData(0, "SARI", (byte) 0, 40, "Solo", false, false));
        assertEquals(2, store.count());
        assertTrue(store.contains("Dedi"));

        // read back in record order, every field as written
        ProfileStore loaded = new ProfileStore("friend-test");
        assertEquals(2, loaded.count());
        ProfileData first = (ProfileData) loaded.getFriends().elementAt(0);
        ProfileData second = (ProfileData) loaded.getFriends().elementAt(1);
        assertEquals("sari 1 22 Bandung true false", first.getName() + " " + first.getType() + " " + first.getAge()
                + " " + first.getCity() + " " + first.isOnline() + " " + first.isConfirmed());
        assertEquals("dedi 0 30 Medan false true", second.getName() + " " + second.getType() + " "
                + second.getAge() + " " + second.getCity() + " " + second.isOnline() + " " + second.isConfirmed());

        // remove(i) takes the i-th entry off the list and its record off the store
        loaded.remove(0);
        assertEquals("dedi", ((ProfileData) new ProfileStore("friend-test").getFriends().elementAt(0)).getName());

        // deleteAll empties the store but not the list in memory
        loaded.deleteAll();
        // deleteAll removes the records only, so the list in memory still holds dedi while a fresh
        // store sees none.
        assertEquals(1, loaded.count());
        assertEquals(0, new ProfileStore("friend-test").count());
    }

    @Test
    public void friendStoreKeepsOneRecordPerNameAndDeletesByPosition() throws Exception {
        Phone.start();
        FriendStore store = new FriendStore("friend-test2");
        store.addFriend(new FriendRecord(0, "sari", (byte) 1, 3, "sibuk", true, false));
        store.addFriend(new FriendRecord(0, "dedi", (byte) 0, 0, "ada", false, true));
        // "Sari" differs only in case and is not added; the first record keeps its status "sibuk".
        store.addFriend(new FriendRecord(0, "Sari", (byte) 0, 1, "x", false, false));
        assertEquals(2, store.size());

        FriendStore loaded = new FriendStore("friend-test2");
        FriendRecord first = (FriendRecord) loaded.getFriends().elementAt(0);
        FriendRecord second = (FriendRecord) loaded.getFriends().elementAt(1);
        assertEquals("sari 1 3 sibuk true false", first.getName() + " " + first.getGender() + " "
                + first.getStatusId() + " " + first.getStatusMessage() + " " + first.isFirstTime() + " "
                + first.hasNewMessage());
        assertEquals("dedi", second.getName());
        // Only sari and dedi were stored, so budi is not found.
        assertFalse(loaded.containsName("budi"));

        loaded.removeFriend(0);
        assertEquals("dedi", ((FriendRecord) new FriendStore("friend-test2").getFriends().elementAt(0)).getName());
        loaded.clear();
        // clear empties the store but leaves the loaded list with dedi, as deleteAll does for
        // ProfileStore.
        assertEquals(1, loaded.size());
        assertEquals(0, new FriendStore("friend-test2").size());
    }
}
