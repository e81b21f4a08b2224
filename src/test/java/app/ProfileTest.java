package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.ChatServer;
import unnamed.AboutMeForm;
import unnamed.ActionAlert;
import unnamed.Advert;
import unnamed.BaseList;
import unnamed.ChatScreen;
import unnamed.EmoticonPicker;
import unnamed.Event;
import unnamed.ImageTextItem;
import unnamed.ItemArray;
import unnamed.MainMenu;
import unnamed.ProfileEditForm;
import unnamed.ProfileForm;

/**
 * J19–J21 statuses, J24 photos, J26–J28 profiles: the Menu, Status and photo tabs of the chat
 * screen and the profile screens, against the stub chat server with a second user as a Peer.
 */
public class ProfileTest {

    private ChatServer server;
    /** The stub's photos folder (stub.photos), standing in for the photos users send by MMS. */
    private File photos;

    @Before
    public void startServer() throws Exception {
        photos = Files.createTempDirectory("photos").toFile();
        System.setProperty("stub.photos", photos.getPath());
        server = new ChatServer();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("stub.photos");
        LadaMidlet.bannerAds.clear();
        File[] users = photos.listFiles();
        for (int i = 0; i < users.length; i++) {
            File[] files = users[i].listFiles();
            for (int j = 0; j < files.length; j++)
                files[j].delete();
            users[i].delete();
        }
        photos.delete();
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A small one-colour PNG in the user's photo folder. */
    private void photo(String user, String file, int rgb) throws Exception {
        File dir = new File(photos, user);
        dir.mkdirs();
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 40, 40);
        g.dispose();
        ImageIO.write(image, "png", new File(dir, file));
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Waits until the current screen offers that command. */
    private static void waitForCommand(Phone phone, String label) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (System.currentTimeMillis() < end) {
            if (phone.commands().indexOf(label + ",") >= 0)
                return;
            Thread.sleep(50);
        }
        throw new AssertionError("no command " + label + " on " + phone.current() + ": " + phone.commands());
    }

    /**
     * Waits until a profile screen shows a loaded card: it offers "Tutup", and its commands have
     * all come (they stay the same for 200 ms).
     */
    private static ProfileForm waitForCard(Phone phone) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        String before = "";
        while (System.currentTimeMillis() < end) {
            String now = phone.current() instanceof ProfileForm ? phone.commands() : "";
            if (now.indexOf("Tutup,") >= 0 && now.equals(before))
                return (ProfileForm) phone.current();
            before = now;
            Thread.sleep(200);
        }
        throw new AssertionError("no profile card but " + phone.current() + ": " + phone.commands());
    }

    /** Waits until the profile screen shows a card whose value row matches. */
    private static ProfileForm waitForValue(Phone phone, int row, String value) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (System.currentTimeMillis() < end) {
            if (phone.current() instanceof ProfileForm && phone.commands().indexOf("Tutup,") >= 0
                    && values(phone.current()).size() > row && value.equals(values(phone.current()).elementAt(row)))
                return waitForCard(phone);
            Thread.sleep(50);
        }
        throw new AssertionError("no card with " + value + " but " + phone.current());
    }

    /**
     * The values the card is drawn from: name, gender, age, city, about, joined, via, status 1,
     * status 2, last online.
     */
    private static Vector values(Object form) throws Exception {
        return (Vector) field(form, "profileValues");
    }

    /** The label and text of every text item on a screen, lists included, one per line. */
    private static String texts(Displayable screen) throws Exception {
        StringBuffer b = new StringBuffer();
        texts((BaseList) field(screen, "body"), b);
        return b.toString();
    }

    private static void texts(BaseList list, StringBuffer b) {
        for (int i = 0; i < list.size(); i++) {
            Event item = list.itemAt(i);
            if (item instanceof BaseList) {
                texts((BaseList) item, b);
            } else if (item.getText() != null || item.getTitle() != null) {
                b.append(item.getTitle() == null ? "" : item.getTitle()).append('|')
                        .append(item.getText() == null ? "" : item.getText()).append('\n');
            }
        }
    }

    /** Up or down until row n of the chat screen's tab has the focus, then fire. */
    private static void row(Phone phone, int row) throws Exception {
        ChatScreen chat = (ChatScreen) phone.current();
        for (int i = 0; i < 10 && chat.getFocusIndex() != row; i++)
            phone.key(chat.getFocusIndex() < row ? Canvas.DOWN : Canvas.UP);
        assertEquals(row, chat.getFocusIndex());
        phone.key(Canvas.FIRE);
    }

    /** Menu tab row 4 "Aku": the own profile. */
    private static ProfileForm ownProfile(Phone phone) throws Exception {
        row(phone, 4);
        return waitForCard(phone);
    }

    /** Status tab (one to the right of Menu), row n. */
    private static void statusRow(Phone phone, int row) throws Exception {
        phone.key(Canvas.RIGHT);
        row(phone, row);
    }

    /** The Status tab's list of statuses: "<label> | <text>" a row. */
    private static String statuses(ChatScreen chat) throws Exception {
        BaseList list = (BaseList) field(chat, "diaryList");
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < list.size(); i++)
            b.append(list.itemAt(i).getTitle()).append(" | ").append(list.itemAt(i).getText().trim()).append('\n');
        return b.toString();
    }

    /**
     * Waits until the Status tab lists a status holding text and acts on its list (parseDiaryList
     * waits a second before it does).
     */
    private static String waitForStatus(ChatScreen chat, String text) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (System.currentTimeMillis() < end) {
            String rows = statuses(chat);
            if (rows.indexOf(text) >= 0 && ((Integer) field(chat, "diaryView")).intValue() >= 0)
                return rows;
            Thread.sleep(50);
        }
        throw new AssertionError("no status " + text + " in " + statuses(chat));
    }

    /** "Edit" on the focused field, the text in the native editor, OK. */
    private static void edit(Phone phone, String text) throws Exception {
        phone.command("Edit");
        ((TextBox) phone.waitFor(TextBox.class)).setString(text);
        phone.command("OK");
    }

    /** The alert on display has this text; its OK closes it. */
    private static void alert(Phone phone, String title, String text) throws Exception {
        phone.waitForAlert(title);
        assertEquals(text + "\n", phone.texts());
        phone.command("OK");
    }

    /** The server's answer to an edit stays up until its OK, after which the card shows again. */
    private static void answer(Phone phone, String text) throws Exception {
        phone.waitFor(ActionAlert.class);
        Thread.sleep(1200);
        assertEquals(text + "\n", phone.texts());
        phone.command("OK");
    }

    /** The names under the tiles of the photo tab, once all its images have come. */
    private static Vector tiles(Phone phone, ChatScreen chat, String command) throws Exception {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (System.currentTimeMillis() < end) {
            Vector names = (Vector) field(chat, "photoNames");
            Vector loaded = (Vector) field(chat, "loadedPhotos");
            if (names.size() > 0 && loaded.size() == names.size() && phone.commands().indexOf(command + ",") >= 0)
                return names;
            Thread.sleep(50);
        }
        throw new AssertionError("no photo page with " + command + ": " + field(chat, "photoNames") + " "
                + phone.commands());
    }

    /** Profile fields as the server sends them, separated by \u0001. */
    private static String join(String[] fields) {
        StringBuffer b = new StringBuffer(fields[0]);
        for (int i = 1; i < fields.length; i++)
            b.append('\u0001').append(fields[i]);
        return b.toString();
    }

    // ---- J26 view a profile -------------------------------------------------------------------

    @Test
    public void akuShowsTheOwnCardAndTutupReturnsToTheMenuTab() throws Exception {
        int port = server.start(0);
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        LadaMidlet.bannerAds.put("0", new Advert(true, "Iklan", "beli", "KODE", "-", png.toByteArray()));

        ProfileForm card = ownProfile(phone);
        assertEquals("budi", card.getTitle());
        Vector values = values(card);
        assertEquals("22 th", values.elementAt(2));
        assertEquals("Bandung", values.elementAt(3));
        assertTrue(values.elementAt(5).toString(), values.elementAt(5).toString().matches("20\\d\\d/\\d\\d"));
        String texts = texts(card);
        assertTrue(texts, texts.indexOf("Tentangku|\n|Belum diisi\n") >= 0);
        assertTrue(texts, texts.indexOf("|Untuk Ganti Foto, kirim foto lewat MMS ke 1234") >= 0);
        assertEquals("Tutup,Ganti Kota,Ganti Kelamin,Ganti Umur,Ganti Password,Ganti Tentangku,Ganti Status,",
                phone.commands());

        phone.command("Tutup");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        assertEquals(0, chat.getSelectedIndex());
        assertEquals(null, phone.midlet.currentProfile);

        // opened again, the card has its one banner
        assertEquals(1, ((BaseList) field(ownProfile(phone), "adContainer")).size());
    }

    @Test
    public void aStatusLeadsToItsAuthorsCardWithChatAndFriendCommands() throws Exception {
        int port = server.start(0);
        Peer ani = Peer.online(port, "ani");
        ani.send("setstatus|lagi makan bakso");
        ani.expect("alert|");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        statusRow(phone, 0);
        waitForStatus(chat, "lagi makan bakso");

        // the status row's "Lihat Profilnya": ani's card with her statuses
        phone.key(Canvas.DOWN);
        phone.command("Lihat Profilnya");
        ProfileForm card = waitForCard(phone);
        assertEquals("ani", card.getTitle());
        assertEquals("lagi makan bakso", values(card).elementAt(7));
        assertTrue(texts(card).indexOf("|lagi makan bakso\n") >= 0);
        assertEquals("Tutup,Chat,Masukkan Daftar Teman,", phone.commands());

        // "Chat" opens her chat tab; its "Lihat Profilnya" shows the card again
        phone.command("Chat");
        phone.waitFor(ChatScreen.class);
        waitForCommand(phone, "Lihat Profilnya");
        assertEquals("ani", chat.getActiveTabTitle());
        phone.command("Lihat Profilnya");
        waitForCard(phone);
        assertEquals("ani", phone.current().getTitle());

        // "Masukkan Daftar Teman" asks the server, which adds her
        phone.command("Masukkan Daftar Teman");
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (!LadaMidlet.friendList.contains("ani") && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertTrue(LadaMidlet.friendList.contains("ani"));
    }

    @Test
    public void aForumLineLeadsToItsSendersCardAndTutupToTheForum() throws Exception {
        int port = server.start(0);
        Peer ani = Peer.online(port, "ani");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        ani.send("joinforum|Lobby");
        // Menu "Forum", the first forum (Lobby)
        row(phone, 2);
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (phone.texts().indexOf("Lobby") < 0 && System.currentTimeMillis() < end)
            Thread.sleep(50);
        phone.key(Canvas.FIRE);
        ani.expect("fmsg|Lobby|*|\0budi datang");
        int forumTab = chat.getSelectedIndex();
        ani.send("fmsg|Lobby|\0halo budi");
        // the newest line is the selected one
        BaseList lines = (BaseList) field(chat, "chatLines");
        while (!"ani".equals(lines.getSelectedItem() == null ? null : lines.getSelectedItem().getContent())
                && System.currentTimeMillis() < end)
            Thread.sleep(50);

        phone.command("Lihat Profilnya");
        ProfileForm card = waitForCard(phone);
        assertEquals("ani", card.getTitle());
        phone.command("Tutup");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        assertEquals(forumTab, chat.getSelectedIndex());
    }

    // ---- J27, J28 edit the own profile --------------------------------------------------------

    @Test
    public void passwordGenderAgeAndCityChangeAtTheServerAndOnTheCard() throws Exception {
        int port = server.start(0);
        Phone phone = Phone.loggedIn(port, "budi");
        ownProfile(phone);

        // Ganti Password: the two entries must match
        phone.command("Ganti Password");
        phone.waitForTitle("Ganti Password");
        phone.type("rahasia");
        phone.key(Canvas.DOWN);
        phone.type("rahasib");
        phone.command("OK");
        alert(phone, "Ganti Password", "Password dan confirm password harus sama dan tidak boleh kosong.");
        phone.waitForTitle("Ganti Password");
        phone.type("rahasia");
        phone.command("OK");
        answer(phone, "Password sudah diganti.");
        waitForCard(phone);

        // Ganti Kelamin: Wanita to Pria
        phone.command("Ganti Kelamin");
        phone.waitForTitle("Ganti Kelamin");
        phone.key(Canvas.UP);
        phone.key(Canvas.FIRE);
        phone.command("OK");
        answer(phone, "Jenis kelamin sudah diganti.");
        waitForValue(phone, 1, "Pria");

        // Ganti Umur: empty is refused
        phone.command("Ganti Umur");
        phone.waitForTitle("Ganti Umur");
        phone.type("");
        phone.command("OK");
        alert(phone, "Ganti Umur", "Umur tidak boleh kosong.");
        phone.waitForTitle("Ganti Umur");
        phone.type("31");
        phone.command("OK");
        answer(phone, "Umur sudah diganti.");
        waitForValue(phone, 2, "31 th");

        // Ganti Kota: three rows down the list, Banjarmasin
        phone.command("Ganti Kota");
        phone.waitForTitle("Ganti Kota");
        for (int i = 0; i < 3; i++)
            phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
        phone.command("OK");
        answer(phone, "Kota sudah diganti.");
        waitForValue(phone, 3, "Banjarmasin");
        assertEquals("rahasia", phone.midlet.account.password);
        // the server takes the new password (this login ends the phone's session)
        Peer again = new Peer(port);
        again.send("login|budi|rahasia");
        again.expect("system|logpass");
        again.close();
    }

    @Test
    public void aboutMeNeedsTwoWordsTakesAnEmoticonAndShowsOnTheCard() throws Exception {
        int port = server.start(0);
        Phone phone = Phone.loggedIn(port, "budi");
        ownProfile(phone);
        phone.command("Ganti Tentangku");
        AboutMeForm form = (AboutMeForm) phone.waitFor(AboutMeForm.class);
        assertEquals("Belum diisi", form.getText());

        phone.type("");
        phone.command("OK");
        alert(phone, "Tentang Aku", "Isi AboutMe tidak boleh kosong.");
        phone.waitFor(AboutMeForm.class);
        phone.type("sendiri");
        phone.command("OK");
        alert(phone, "Tentang Aku", "AboutMe minimum harus berisi 2 kata.");

        // the emoticon goes in after the text typed (the caret is at its end)
        phone.waitFor(AboutMeForm.class);
        phone.type("suka jalan ");
        phone.command("Sisipkan Ikon");
        EmoticonPicker picker = (EmoticonPicker) phone.waitFor(EmoticonPicker.class);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.RIGHT);
        assertEquals("sedih", picker.getTitle());
        phone.key(Canvas.FIRE);
        assertSame(form, phone.waitFor(AboutMeForm.class));
        assertEquals("suka jalan :(", form.getText());

        phone.command("OK");
        answer(phone, "Tentangku sudah disimpan.");
        ProfileForm card = waitForValue(phone, 4, "suka jalan :(");
        assertTrue(texts(card).indexOf("Tentangku|\n|suka jalan :(\n") >= 0);
    }

    // ---- J19–J21 statuses ---------------------------------------------------------------------

    @Test
    public void latestStatusesComeTenAPageWithNextAndPrevious() throws Exception {
        int port = server.start(0);
        Peer ani = Peer.online(port, "ani");
        for (int i = 1; i <= 12; i++)
            ani.send("setstatus|status nomor " + i);
        for (int i = 1; i <= 12; i++)
            ani.expect("alert|");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        statusRow(phone, 0);

        String page = waitForStatus(chat, "status nomor 12");
        assertEquals(10, ((BaseList) field(chat, "diaryList")).size());
        assertTrue(page, page.startsWith("Nama : ani\n"));
        assertTrue(page, page.indexOf("status nomor 3\n") > 0);
        assertFalse(phone.commands().indexOf("Sebelumnya,") >= 0);

        phone.command("Berikutnya");
        page = waitForStatus(chat, "status nomor 2");
        assertEquals(2, ((BaseList) field(chat, "diaryList")).size());
        assertTrue(page, page.indexOf("status nomor 1\n") > 0);

        phone.command("Sebelumnya");
        waitForStatus(chat, "status nomor 12");
        assertEquals(10, ((BaseList) field(chat, "diaryList")).size());
    }

    @Test
    public void someonesStatusesByNameWithTheNoticeForNoneAndEmptyRefused() throws Exception {
        int port = server.start(0);
        Peer ani = Peer.online(port, "ani");
        ani.send("setstatus|pagi yang cerah");
        ani.send("setstatus|siang yang panas");
        ani.expect("alert|");
        ani.expect("alert|");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();

        statusRow(phone, 1);
        phone.waitForTitle("Lihat Status Seseorang");
        phone.command("OK");
        alert(phone, "Lihat Status Seseorang", "Nama tidak boleh kosong.");
        phone.waitForTitle("Lihat Status Seseorang");
        phone.type("ani");
        phone.command("OK");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        String rows = waitForStatus(chat, "siang yang panas");
        assertTrue(rows, rows.indexOf("siang yang panas") < rows.indexOf("pagi yang cerah"));

        // the list's own commands, with no dead "Pilih"; a name without statuses: the code's notice
        String commands = phone.commands();
        assertTrue(commands, commands.indexOf("Lihat Profilnya,") >= 0 && commands.indexOf("Pilih,") < 0);
        phone.command("Tutup");
        row(phone, 1);
        phone.waitForTitle("Lihat Status Seseorang");
        phone.type("joko");
        phone.command("OK");
        phone.waitFor(ChatScreen.class);
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (phone.texts().indexOf("Nama belum terdaftar") < 0 && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals("Nama belum terdaftar atau belum punya status\n", phone.texts());
    }

    @Test
    public void tulisStatusPostsTwoWordsAndItShowsInTheLists() throws Exception {
        int port = server.start(0);
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        statusRow(phone, 2);
        // the field has the focus and its commands at once: fire opens its editor
        String commands = phone.commands();
        assertTrue(commands, commands.indexOf("Edit,") >= 0 && commands.indexOf("Kirim,") >= 0
                && commands.indexOf("Pilih,") < 0);
        phone.type("");
        phone.command("Kirim");
        alert(phone, "", "Isi status tidak boleh kosong.");
        edit(phone, "capek");
        phone.command("Kirim");
        alert(phone, "", "Status minimum harus berisi 2 kata.");
        edit(phone, "capek banget");
        phone.command("Kirim");
        phone.waitFor(ActionAlert.class);
        assertEquals("Status sudah disimpan.\n", phone.texts());
        phone.command("OK");

        // J19: at the top of the latest statuses
        phone.command("Tutup");
        row(phone, 0);
        String rows = waitForStatus(chat, "capek banget");
        assertTrue(rows, rows.startsWith("Nama : budi\n"));

        // J20: among the user's own
        phone.command("Tutup");
        row(phone, 1);
        phone.waitForTitle("Lihat Status Seseorang");
        phone.type("budi");
        phone.command("OK");
        phone.waitFor(ChatScreen.class);
        waitForStatus(chat, "capek banget");
    }

    // ---- J24 photos -------------------------------------------------------------------------

    @Test
    public void photoPagesWithNamesATileOpensItsProfile() throws Exception {
        int port = server.start(0);
        Peer.online(port, "ani").close();
        Peer.online(port, "eko").close();
        photo("ani", "a1.png", 0xff0000);
        photo("ani", "a2.png", 0x00ff00);
        photo("ani", "a3.png", 0x0000ff);
        photo("eko", "e1.png", 0xffff00);
        photo("eko", "e2.png", 0x00ffff);
        new File(photos, "ani/a1.png").setLastModified(System.currentTimeMillis() - 50000);
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();

        // Menu "Foto Foto": newest first, 4 a page
        row(phone, 0);
        assertEquals(4, tiles(phone, chat, "Berikutnya").size());
        assertEquals("Foto - Foto", field(chat, "photoTitle"));
        phone.command("Berikutnya");
        Vector names = tiles(phone, chat, "Sebelumnya");
        assertEquals(1, names.size());
        assertEquals("ani", names.elementAt(0));
        phone.command("Sebelumnya");
        assertEquals(4, tiles(phone, chat, "Berikutnya").size());

        // a tile (the third: down, down) opens that user's profile; its "Lihat Foto" the user's
        // photos
        String third = (String) ((Vector) field(chat, "photoNames")).elementAt(2);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
        ProfileForm card = waitForCard(phone);
        assertEquals(third, card.getTitle());
        phone.command("Lihat Foto");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        names = tiles(phone, chat, "Tutup");
        assertEquals("Foto " + third, field(chat, "photoTitle"));
        assertEquals(third.equals("ani") ? 3 : 2, names.size());
    }

    @Test
    public void lihatFotonyaInAChatShowsThePartnersPhotos() throws Exception {
        int port = server.start(0);
        Peer ani = Peer.online(port, "ani");
        photo("ani", "a1.png", 0xff0000);
        photo("ani", "a2.png", 0x00ff00);
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        // Online tab, ani's row (under the header): her chat
        phone.key(Canvas.RIGHT);
        phone.key(Canvas.RIGHT);
        phone.key(Canvas.RIGHT);
        row(phone, 1);
        waitForCommand(phone, "Lihat Fotonya");
        phone.command("Lihat Fotonya");
        Vector names = tiles(phone, chat, "Tutup");
        assertEquals("Foto ani", field(chat, "photoTitle"));
        assertEquals(2, names.size());
    }

    // ---- rules the jobs rest on ---------------------------------------------------------------

    /**
     * The latest statuses come a page at a time (10): the last page offers no further one, and a
     * reply for another page than the one asked for is dropped.
     */
    @Test
    public void statusPaging() throws Exception {
        int port = server.start(0);
        Peer ani = Peer.online(port, "ani");
        for (int i = 1; i <= 20; i++)
            ani.send("setstatus|status nomor " + i);
        for (int i = 1; i <= 20; i++)
            ani.expect("alert|");
        Phone phone = Phone.loggedIn(port, "budi");
        ChatScreen chat = (ChatScreen) phone.current();
        statusRow(phone, 0);
        waitForStatus(chat, "status nomor 20");
        phone.command("Berikutnya");
        String last = waitForStatus(chat, "status nomor 10\n");
        assertEquals(1, ((Integer) field(chat, "diaryPage")).intValue());

        // 20 statuses are two pages: "Berikutnya" on the second stays there
        phone.command("Berikutnya");
        Thread.sleep(1500);
        assertEquals(1, ((Integer) field(chat, "diaryPage")).intValue());
        assertEquals(last, statuses(chat));

        // a late reply for page 0 leaves page 1 on screen
        chat.parseDiaryList("0\u000120\u000101-01-2026 10:00\u0002ani\u0002status lama");
        assertEquals(1, ((Integer) field(chat, "diaryPage")).intValue());
        assertEquals(last, statuses(chat));
    }

    /**
     * ProfileEditForm: empty passwords and entries that differ only in case are refused; the
     * gender and city editors start on the profile's value ("Pria" exactly, the city in any case,
     * else the first city).
     */
    @Test
    public void profileEditFormChecks() throws Exception {
        int port = server.start(0);
        Phone phone = Phone.loggedIn(port, "budi");
        ownProfile(phone);
        phone.command("Ganti Password");
        phone.waitForTitle("Ganti Password");
        phone.type("");
        phone.key(Canvas.DOWN);
        phone.type("");
        phone.command("OK");
        alert(phone, "Ganti Password", "Password dan confirm password harus sama dan tidak boleh kosong.");
        ProfileEditForm form = (ProfileEditForm) phone.waitFor(ProfileEditForm.class);
        phone.key(Canvas.UP);
        phone.type("Rahasia");
        phone.key(Canvas.DOWN);
        phone.type("rahasia");
        phone.command("OK");
        alert(phone, "Ganti Password", "Password dan confirm password harus sama dan tidak boleh kosong.");
        phone.waitFor(ProfileEditForm.class);
        phone.type("Rahasia");
        phone.command("OK");
        answer(phone, "Password sudah diganti.");
        waitForCard(phone);
        assertEquals("Rahasia", phone.midlet.account.password);

        ItemArray gender = (ItemArray) field(form, "genderGroup");
        form.showEditor((char) 1, "Ganti Kelamin", "Pria");
        assertEquals(0, gender.getSelectedIndex());
        form.showEditor((char) 1, "Ganti Kelamin", "pria");
        assertEquals(1, gender.getSelectedIndex());
        ItemArray city = (ItemArray) field(form, "cityGroup");
        form.showEditor((char) 3, "Ganti Kota", "JAKARTA");
        assertEquals("Jakarta", city.getItemText(city.getSelectedIndex()));
        form.showEditor((char) 3, "Ganti Kota", "Atlantis");
        assertEquals(0, city.getSelectedIndex());
    }

    /**
     * A profile reply is parsed field by field into the card's values; with fewer than four values
     * the card is the "not found" image.
     */
    @Test
    public void profileParsing() throws Exception {
        Phone phone = Phone.start();
        phone.waitFor(MainMenu.class);
        phone.midlet.account.userName = "budi";
        ProfileForm form = new ProfileForm(phone.midlet, "m_chatTextList");

        // an offline user with two statuses and an about text
        form.initUI("Profil ani", "ani");
        form.parseProfile(join(new String[] {"0", "ani", "w", "22", "Bandung", "suka kopi", "07-2025", "0",
            "01-07-2025 10:00\u0002pagi", "02-07-2025 11:00\u0002siang", "0", "0", "5 menit lalu", "siang", "-"}));
        form.onPhotoReceived("Maaf kami belum bisa memproses pesan anda".getBytes("ISO-8859-1"));
        assertEquals("[ani, Wanita, 22 th, Bandung, suka kopi, 2025/07, SMS, pagi, siang, 5 menit lalu]",
                values(form).toString());
        String texts = texts(form);
        assertTrue(texts, texts.indexOf("01-07-2025 10:00|\n|pagi\n02-07-2025 11:00|\n|siang\n") >= 0);

        // an online user: "Sedang Online"; blank about and statuses
        form.initUI("Profil ani", "ani");
        form.parseProfile(join(new String[] {"0", "ani", "p", "22", "Bandung", " ", "07-2025", "1", " ", " ", "0",
            "0", "5 menit lalu", " ", "-"}));
        form.onPhotoReceived(new byte[] {1});
        assertEquals("[ani, Pria, 22 th, Bandung, Belum diisi, 2025/07, GPRS, Tidak Ada, Tidak Ada, Sedang Online]",
                values(form).toString());

        // a reply without the last-online text: the card is built, that value empty
        form.initUI("Profil ani", "ani");
        form.parseProfile(join(new String[] {"0", "ani", "w", "22", "Bandung", "suka kopi", "07-2025", "0", " ", " ", "0",
            "0"}));
        form.onPhotoReceived(new byte[] {1});
        assertEquals("", values(form).elementAt(9));
        assertTrue(texts(form).indexOf("Tentangku|\n|suka kopi\n") >= 0);

        // fewer than four values (the name alone, or the server's "null" for an unknown name): not
        // found, only Tutup
        String[] replies = {join(new String[] {"0", "ani"}), "null"};
        for (int i = 0; i < replies.length; i++) {
            form.initUI("Profil ani", "ani");
            form.parseProfile(replies[i]);
            form.onPhotoReceived(new byte[] {1});
            BaseList body = (BaseList) field(form, "body");
            assertEquals(1, body.size());
            assertTrue(body.itemAt(0) instanceof ImageTextItem);
        }
    }
}
