package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.cldc.sms.SmsConnection;

import stub.ChatServer;
import unnamed.ActionAlert;
import unnamed.AdStorage;
import unnamed.AdsListScreen;
import unnamed.Advert;
import unnamed.BannerRefresher;
import unnamed.BaseList;
import unnamed.ChatScreen;
import unnamed.ChoiceItem;
import unnamed.IconItem;
import unnamed.MainMenu;
import unnamed.UpdateForm;

/**
 * J30-J32, J34, J36, J37: ads in the lists and chat tabs, buying by SMS, the server's action
 * alerts, the wait dialog, the update check and the settings kept in cjm.ini, against the stub
 * server with ads from a folder of its own.
 */
public class AdsTest {

    /** The stub's ads folder (stub.ads). */
    private static final File ADS;
    /** user.home of the program with file record stores (restart()). */
    private static final File HOME;
    /** Commands the stub received, from its log line "[stub] <- <user> <command>". */
    private static final Vector<String> received = new Vector<String>();
    /** Addresses the program handed to the phone's browser (platformRequest). */
    private static final Vector<String> browsed = new Vector<String>();

    static {
        try {
            ADS = Files.createTempDirectory("stub-ads").toFile();
            // restart() keeps record stores in files under user.home, read once by MicroEmulator
            HOME = Files.createTempDirectory("phone-home").toFile();
            System.setProperty("user.home", HOME.getPath());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("stub.ads", ADS.getPath());
        System.setProperty("stub.forums", "Lobby,Santai,Gaul,Curhat,Kampus,Musik");
        System.setOut(new PrintStream(System.out, true) {
            public void println(String line) {
                if (line != null && line.startsWith("[stub] <- "))
                    received.addElement(line.substring(10));
                super.println(line);
            }
        });
        // MicroEmulator's headless host reports a platformRequest as a message
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                String all = title + " " + text;
                int at = all.indexOf("the following URL: ");
                if (at >= 0)
                    browsed.addElement(all.substring(at + 19).trim());
            }
        });
    }

    private ChatServer server;
    private int port;
    private Phone phone;

    @Before
    public void startServer() throws Exception {
        for (File f : ADS.listFiles())
            f.delete();
        received.removeAllElements();
        server = new ChatServer();
        port = server.start(0);
    }

    @After
    public void stopServer() throws Exception {
        endStatics();
        server.stop();
    }

    @AfterClass
    public static void deleteFolders() {
        delete(ADS);
        delete(HOME);
    }

    private static void delete(File f) {
        File[] inside = f.listFiles();
        if (inside != null)
            for (File g : inside)
                delete(g);
        f.delete();
    }

    /**
     * The banner refresher and a download are static and outlive the MIDlet in this JVM; on a
     * phone they end with the program's VM.
     */
    private static void endStatics() throws InterruptedException {
        BannerRefresher refresher = LadaMidlet.bannerRefresher;
        if (refresher != null) {
            refresher.shutdown();
            refresher.interrupt();
            refresher.join(Phone.WAIT);
        }
        LadaMidlet.downloader = null;
    }

    // ---- the stub's ads folder ----

    /** ads.txt with these records, code%smsText%name%url. */
    private static void ads(String... records) throws IOException {
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(ADS, "ads.txt")), "ISO-8859-1");
        for (String r : records)
            w.write(r + "\n");
        w.close();
    }

    /** A one-colour banner PNG of 200x40. */
    private static void banner(String name, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 40; y++)
                img.setRGB(x, y, rgb);
        ImageIO.write(img, "png", new File(ADS, name));
    }

    private static final String AD_A = "1234%EMO A%Emoticon lucu%http://a.example";
    private static final String AD_B = "5678%RING B%Nada dering%http://b.example";
    private static final String AD_C = "9999%GAME C%Game seru%http://c.example";
    private static final List<String> AD_NAMES = Arrays.asList("Emoticon lucu", "Nada dering", "Game seru");

    // ---- the user ----

    /** A registered account (made on the server directly) with these friends. */
    private Peer account(String name, String... friends) throws IOException {
        Peer account = Peer.online(port, name);
        for (String friend : friends) {
            account.send("addfriend|" + friend);
            account.expect("addfriend|");
        }
        account.close();
        return account;
    }

    /** Starts the program and logs in from the main menu as Phone.loggedIn does; the ads list. */
    private AdsListScreen login(Peer account) throws Exception {
        phone = Phone.start(port);
        return logIn(account);
    }

    private AdsListScreen logIn(Peer account) throws Exception {
        startLogin(account.name, account.password);
        return (AdsListScreen) phone.waitFor(AdsListScreen.class);
    }

    /** "Mulai Di Sini", "Saya sudah anggota", "Ya, Kirim" with the stored name and password. */
    private void startLogin(String name, String password) throws Exception {
        phone.midlet.account.userName = name;
        phone.midlet.account.password = password;
        phone.login();
    }

    /**
     * Exits as the ads list's "Tutup" does and starts the program again, as Phone.start does but
     * with the record stores in files, which the restart keeps.
     */
    private void restart() throws Exception {
        phone.command("Tutup");
        while (MIDletBridge.getMIDletContext(phone.midlet) != null)
            Thread.sleep(50);
        endStatics();
        // no server given this time: the program takes the one it stored
        System.clearProperty("chat.host");
        System.clearProperty("chat.port");
        phone = Phone.start("file");
    }

    /** The labels of the selected tab's rows. */
    private static List<String> rows(ChatScreen chat) {
        Vector<String> rows = new Vector<String>();
        int tab = chat.getSelectedIndex();
        for (int i = 0; i < chat.getItemSize(tab); i++)
            rows.addElement(chat.getItem(tab, i).getText());
        return rows;
    }

    private void waitForRows(ChatScreen chat, int count) throws Exception {
        waitUntil("a list of " + count + " rows", () -> rows(chat).size() == count);
    }

    /** The colour of a row's image at its middle. */
    private static int color(ChoiceItem row) throws Exception {
        Field icon = IconItem.class.getDeclaredField("icon");
        icon.setAccessible(true);
        Image image = (Image) icon.get(row);
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, image.getWidth() / 2, image.getHeight() / 2, 1, 1);
        return rgb[0] & 0xffffff;
    }

    private static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        waitUntil(what, done, Phone.WAIT);
    }

    private static void waitUntil(String what, BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("waited in vain for " + what);
            Thread.sleep(100);
        }
    }

    private static void waitForSms(int count) throws InterruptedException {
        waitUntil(count + " SMS", () -> SmsConnection.outbox.size() >= count);
    }

    /** The server sends the user an action alert (the stub's admin push). */
    private void alert(String user, String fields) throws IOException {
        Peer admin = new Peer(port);
        admin.send("admin|alert|" + user + "|" + fields);
        assertEquals("admin|ok", admin.expect("admin|"));
        admin.close();
    }

    /** A PNG of random pixels, which does not compress. */
    private static byte[] noise(int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                img.setRGB(x, y, random.nextInt());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] png(int rgb) throws IOException {
        banner("tmp.png", rgb);
        File f = new File(ADS, "tmp.png");
        byte[] data = Files.readAllBytes(f.toPath());
        f.delete();
        return data;
    }

    /** The labels of a screen's commands. */
    private static List<String> commands(Object screen) throws Exception {
        java.lang.reflect.Method m = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(screen);
        Vector<String> labels = new Vector<String>();
        for (int i = 0; i < commands.size(); i++)
            labels.addElement(((javax.microedition.lcdui.Command) commands.elementAt(i)).getLabel());
        return labels;
    }

    /** How often the stub received a command that starts so. */
    private static int count(String command) {
        int n = 0;
        for (int i = 0; i < received.size(); i++)
            if (received.elementAt(i).startsWith(command))
                n++;
        return n;
    }

    // ---- J30 ----

    @Test
    public void adsComeAfterLoginIntoTheListsAndChatTabsAndTheRefresherPicksUpANewSet() throws Exception {
        ads(AD_A, AD_B, AD_C);
        banner("a.png", 0xff0000);
        banner("b.png", 0x00ff00);
        Peer[] online = new Peer[6];
        for (int i = 0; i < online.length; i++)
            online[i] = Peer.online(port, "user" + i);
        AdsListScreen list = login(account("budi", "user0", "user1", "user2", "user3", "user4", "user5"));

        // the ads list: the chat row, then one image row per banner
        waitUntil("the banners", () -> list.getItemCount() == 3);
        assertEquals(0xff0000, color(list.getItem(1)));
        assertEquals(0x00ff00, color(list.getItem(2)));
        ChoiceItem firstBanner = list.getItem(1);
        // a new text ad at the stub; the banners stay as they are
        ads(AD_A, AD_B, AD_C, "4321%LAGU D%Lagu baru%http://d.example");

        phone.press(Canvas.FIRE);
        ChatScreen chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        // Online: a text ad after every fifth user
        for (int i = 0; i < 3; i++)
            phone.key(Canvas.RIGHT);
        phone.command("Refresh");
        waitForRows(chat, 8);
        List<String> rows = rows(chat);
        assertEquals(Arrays.asList("user0", "user1", "user2", "user3", "user4"), rows.subList(1, 6));
        assertTrue(rows.toString(), AD_NAMES.contains(rows.get(6)));
        assertEquals("user5", rows.get(7));
        // Contact: the same after every fifth friend
        phone.key(Canvas.LEFT);
        rows = rows(chat);
        assertEquals(rows.toString(), 8, rows.size());
        assertEquals(Arrays.asList("user0", "user1", "user2", "user3", "user4"), rows.subList(1, 6));
        assertTrue(rows.toString(), AD_NAMES.contains(rows.get(6)));
        // Forum (Menu tab row 2): the same after every fifth forum
        phone.key(Canvas.LEFT);
        phone.key(Canvas.LEFT);
        for (int i = 0; i < 3; i++)
            phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
        waitForRows(chat, 8);
        rows = rows(chat);
        assertEquals(Arrays.asList("Lobby", "Santai", "Gaul", "Curhat", "Kampus"), rows.subList(1, 6));
        assertTrue(rows.toString(), AD_NAMES.contains(rows.get(6)));
        int forumTab = chat.getSelectedIndex();

        // a chat tab: the ad on top of it turns to the next one after 20 s
        phone.key(Canvas.LEFT);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
        waitUntil("the chat tab", () -> chat.getSelectedIndex() > forumTab);
        BaseList slot = (BaseList) chat.getItem(chat.getSelectedIndex(), 0);
        waitUntil("an ad on the chat tab", () -> slot.size() == 1);
        String first = slot.itemAt(0).getText();
        assertTrue(first, AD_NAMES.contains(first));
        waitUntil("the next ad on the chat tab", () -> !first.equals(slot.itemAt(0).getText()), 30000);
        assertTrue(slot.itemAt(0).getText(), AD_NAMES.contains(slot.itemAt(0).getText()));

        // the refresher's next pass (30 s after login) fetches the changed text ads only
        while (chat.getSelectedIndex() != forumTab - 1)
            phone.key(Canvas.LEFT);
        long end = System.currentTimeMillis() + 45000;
        while (!rows(chat).contains("Lagu baru")) {
            assertTrue("the new text ad never showed", System.currentTimeMillis() < end);
            Thread.sleep(2000);
            phone.command("Refresh");
            waitForRows(chat, 8);
        }
        assertSame(firstBanner, list.getItem(1));
        assertEquals(1, count("budi banlist|"));
        assertEquals(2, count("budi txtads"));
        for (Peer p : online)
            p.close();
    }

    // ---- J31 ----

    @Test
    public void yaOnAnAdSendsItsSmsAndTidakGoesBack() throws Exception {
        ads(AD_A, AD_B);
        banner("a.png", 0xff0000);
        banner("b.png", 0x00ff00);
        AdsListScreen list = login(account("sari"));
        waitUntil("the banners", () -> list.getItemCount() == 3);
        int sent = SmsConnection.outbox.size();
        phone.press(Canvas.DOWN);
        phone.press(Canvas.DOWN);
        phone.press(Canvas.FIRE);
        phone.waitForTitle("Nada dering");
        assertEquals("http://b.example\n\nKirim SMS RING B ke 5678?\n", phone.texts());
        phone.command("Ya");
        phone.waitForAlert("Lada Chat");
        assertEquals("Permintaan kamu sudah dikirim!\n", phone.texts());
        waitForSms(sent + 1);
        assertEquals("5678\tRING B", SmsConnection.outbox.elementAt(sent).toString());
        // after a moment the ads list is back
        assertSame(list, phone.waitFor(AdsListScreen.class));

        phone.press(Canvas.UP);
        phone.press(Canvas.FIRE);
        phone.waitForTitle("Emoticon lucu");
        phone.command("Tidak");
        assertSame(list, phone.waitFor(AdsListScreen.class));
        Thread.sleep(500);
        assertEquals(sent + 1, SmsConnection.outbox.size());
    }

    // ---- J32 ----

    @Test
    public void eachServerActionAlertRunsItsAction() throws Exception {
        login(account("tono"));
        phone.press(Canvas.FIRE);
        ChatScreen chat = (ChatScreen) phone.waitFor(ChatScreen.class);
        int sent = SmsConnection.outbox.size();

        // 1, a question: "Tidak" and "Ya" (action 1, "aboutme") both come back to the chat screen
        alert("tono", "1|1|aboutme|Tentangku sudah disimpan. Lihat profilmu?");
        ActionAlert question = (ActionAlert) phone.waitFor(ActionAlert.class);
        assertEquals("Lada Chat", question.getTitle());
        assertEquals("Tentangku sudah disimpan. Lihat profilmu?\n", phone.texts());
        phone.command("Tidak");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        alert("tono", "1|1|aboutme|Tentangku sudah disimpan. Lihat profilmu?");
        phone.waitFor(ActionAlert.class);
        phone.command("Ya");
        assertSame(chat, phone.waitFor(ChatScreen.class));

        // 3, an SMS to a number ("text%number")
        alert("tono", "0|3|Ayo gabung chat%08123456|Undang temanmu?");
        phone.waitFor(ActionAlert.class);
        phone.command("OK");
        phone.waitForAlert("Lada Chat");
        assertEquals("Pesan terkirim!\n", phone.texts());
        waitForSms(sent + 1);
        assertEquals("08123456\tAyo gabung chat", SmsConnection.outbox.elementAt(sent).toString());
        phone.command("OK");
        assertSame(chat, phone.waitFor(ChatScreen.class));

        // 4, a WAP link ("url%...")
        alert("tono", "0|4|http://wap.example/promo%x|Kunjungi situs kami");
        phone.waitFor(ActionAlert.class);
        phone.command("OK");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        waitUntil("the browser", () -> browsed.contains("http://wap.example/promo"));

        // 5, SMS download: with "x%1" the download SMS goes out ...
        alert("tono", "0|5|x%1|Download aplikasi terbaru");
        phone.waitFor(ActionAlert.class);
        phone.command("OK");
        phone.waitForAlert("Lada Chat");
        assertEquals("Pesan SMS download terkirim!\n", phone.texts());
        waitForSms(sent + 2);
        assertEquals("9554\tldcm", SmsConnection.outbox.elementAt(sent + 1).toString());
        phone.command("OK");
        assertSame(chat, phone.waitFor(ChatScreen.class));
        // ... otherwise the version is checked (J36): this one is the newest
        alert("tono", "0|5|x%0|Download aplikasi terbaru");
        phone.waitFor(ActionAlert.class);
        phone.command("OK");
        UpdateForm update = (UpdateForm) phone.waitFor(UpdateForm.class);
        assertEquals("Version", update.getTitle());
        assertEquals("Aplikasi ini sudah versi terbaru.\n", phone.texts());
        phone.command("OK");
        assertSame(chat, phone.waitFor(ChatScreen.class));

        // 2, quit: the program ends
        alert("tono", "0|2|-|Server sedang perawatan.");
        phone.waitFor(ActionAlert.class);
        phone.command("OK");
        waitUntil("the end of the program", () -> MIDletBridge.getMIDletContext(phone.midlet) == null);
    }

    // ---- J34 ----

    @Test
    public void theWaitDialogTimesOutAndALaterLoginWorks() throws Exception {
        // a server that takes the connection but never answers
        server.stop();
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        port = silent.getLocalPort();
        phone = Phone.start(port);
        startLogin("budi", "1234");
        phone.waitForAlert("Tunggu Sebentar");
        assertTrue(commands(phone.current()).contains("Batal"));
        waitUntil("the time-out", () -> "Time out".equals(phone.current().getTitle()), 40000);
        phone.waitFor(MainMenu.class);
        assertFalse(phone.midlet.connection.isConnected());

        // the server is back: the next login goes through
        silent.close();
        server = new ChatServer();
        server.start(port);
        Peer account = account("budi");
        startLogin(account.name, account.password);
        phone.waitForAlert("Tunggu Sebentar");
        phone.waitFor(AdsListScreen.class);
        assertTrue(phone.midlet.connection.isLoggedIn());
    }

    // ---- J36 ----

    @Test
    public void aNewerVersionIsOfferedWithDownload() throws Exception {
        server.stop();
        System.setProperty("stub.version", "2.0");
        System.setProperty("stub.versionUrl", "http://dl.example/chat.jad");
        try {
            server = new ChatServer();
            port = server.start(0);
        } finally {
            System.clearProperty("stub.version");
            System.clearProperty("stub.versionUrl");
        }
        AdsListScreen list = login(account("rudi"));
        // the check runs with the ads' refresher (at login, then every 30 s); the offer comes over
        // the screen on display, not over the login's wait dialog
        waitUntil("the offer", () -> phone.current() instanceof UpdateForm, 45000);
        assertEquals("Version", phone.current().getTitle());
        assertEquals("Aplikasi versi 2.0 telah tersedia. Pilih menu download untuk update ke versi tersebut.\n",
                phone.texts());
        phone.command("Download");
        waitUntil("the browser", () -> browsed.contains("http://dl.example/chat.jad"));
        phone.command("OK");
        assertSame(list, phone.waitFor(AdsListScreen.class));
    }

    // ---- J37 ----

    @Test
    public void storedAdVersionsSurviveARestartAndOnlyAChangedSetIsFetchedAgain() throws Exception {
        ads(AD_A, AD_B);
        banner("a.png", 0xff0000);
        banner("b.png", 0x00ff00);
        Peer account = account("wati");
        phone = Phone.start(port, "file");
        AdsListScreen first = logIn(account);
        waitUntil("the banners", () -> first.getItemCount() == 3);
        String bannerVersion = phone.midlet.settings.bannerVersion;
        String textAdsVersion = phone.midlet.settings.textAdsVersion;
        assertFalse("0".equals(bannerVersion) || "0".equals(textAdsVersion));

        // the stub's first banner changes while the program is off; its text ads stay
        banner("a.png", 0x0000ff);
        restart();
        assertEquals("localhost", phone.midlet.settings.host);
        assertEquals(port, phone.midlet.settings.serverPort);
        assertEquals(bannerVersion, phone.midlet.settings.bannerVersion);
        assertEquals(textAdsVersion, phone.midlet.settings.textAdsVersion);
        // the stored banners are on the ads list from the start
        AdsListScreen stored = LadaMidlet.adsScreen;
        assertEquals(3, stored.getItemCount());
        assertEquals(0xff0000, color(stored.getItem(1)));
        received.removeAllElements();
        assertSame(stored, logIn(account));
        // only the changed set comes again
        waitUntil("the new banner", () -> {
            try {
                return stored.getItemCount() == 3 && color(stored.getItem(1)) == 0x0000ff;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(0x00ff00, color(stored.getItem(2)));
        assertEquals(1, count("wati banlist|"));
        assertEquals(0, count("wati txtads"));
        assertFalse(bannerVersion.equals(phone.midlet.settings.bannerVersion));
    }

    @Test
    public void aShortSettingsRecordIsReplacedOnceAndForAll() throws Exception {
        Phone.start("file");
        // cjm.ini holds one record of an older, shorter layout: version byte and nickname only
        RecordStore rs = RecordStore.openRecordStore("cjm.ini", true);
        RecordEnumeration e = rs.enumerateRecords(null, null, false);
        while (e.hasNextElement())
            rs.deleteRecord(e.nextRecordId());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(0);
        out.writeUTF("budi");
        rs.addRecord(bytes.toByteArray(), 0, bytes.size());
        rs.closeRecordStore();

        phone = Phone.start("file");
        assertEquals("budi", phone.midlet.settings.nickname);
        rs = RecordStore.openRecordStore("cjm.ini", false);
        assertEquals(1, rs.getNumRecords());
        rs.closeRecordStore();
    }

    // ---- AdStorage ----

    @Test
    public void adStorageKeepsBannersInChunksAndTextAdsWithoutImages() throws Exception {
        // the record stores belong to a running program
        phone = Phone.start();
        byte[] big = noise(120, 90);
        assertTrue(big.length > 2 * 10240);
        byte[] small = png(0x00ff00);
        assertTrue(AdStorage.saveAd("1234", "EMO A", "Emoticon lucu", "http://a.example", "0", big));
        assertTrue(AdStorage.saveAd("5678", "RING B", "Nada dering", "http://b.example", "1", small));
        Hashtable banners = new Hashtable();
        AdStorage.loadAdsInto(banners, "b");
        assertEquals(2, banners.size());
        Advert a = (Advert) banners.get("0");
        assertEquals("1234", a.getCode());
        assertEquals("EMO A", a.getText());
        assertEquals("Emoticon lucu", a.getName());
        assertEquals("http://a.example", a.getDescription());
        assertEquals(120, a.getImage().getWidth());
        assertEquals(90, a.getImage().getHeight());
        // the image's store holds it in 10 KB chunks, joined again in order
        byte[] back = AdStorage.loadImage("0.1234.EMO A");
        assertTrue(Arrays.equals(big, Arrays.copyOf(back, big.length)));
        assertEquals("Nada dering", ((Advert) banners.get("1")).getName());
        assertEquals(200, ((Advert) banners.get("1")).getImage().getWidth());

        // text ads have no image; a gap in their numbers hides the ones after it
        AdStorage.clearTrackRecords();
        assertTrue(AdStorage.saveTrack("1234", "EMO A", "Emoticon lucu", "http://a.example", "0"));
        assertTrue(AdStorage.saveTrack("9999", "GAME C", "Game seru", "http://c.example", "2"));
        Hashtable texts = new Hashtable();
        AdStorage.loadAdsInto(texts, "t");
        assertEquals(1, texts.size());
        assertEquals("Emoticon lucu", ((Advert) texts.get("0")).getName());
        assertNull(((Advert) texts.get("0")).getImage());

        // cleared stores give nothing
        AdStorage.clearBannerRecords();
        AdStorage.clearTrackRecords();
        banners.clear();
        AdStorage.loadAdsInto(banners, "b");
        AdStorage.loadAdsInto(texts = new Hashtable(), "t");
        assertTrue(banners.isEmpty() && texts.isEmpty());
    }
}
