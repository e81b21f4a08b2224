// Stand-in for the real chat server, which cannot be had: a small working chat server on loopback.
package stub;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stub chat server: registration, login, online list, private messages, forums, profiles, statuses,
 * friends, photo galleries, ads, version check, the SMS gateway and (stub.social) a Twitter and
 * Facebook stand-in, all computed from what the clients send and from the stub's photos and ads
 * folders. The commands and their exact wire formats are listed in stubs/server/README.md (they
 * follow /work/shared/design/protocol.md).
 *
 * <p>Start: {@code java -cp <classes> stub.ChatServer [port]} (default 1232), or in a test
 * {@code new ChatServer().start(0)}, which returns the bound port, and {@code stop()}.
 *
 * <p>System properties: {@code stub.accounts} file that keeps the accounts (default: memory only),
 * {@code stub.forums} comma-separated permanent forums (default "Lobby,Santai"),
 * {@code stub.forumMax} users per forum, 0 = no limit but 100 (default 0),
 * {@code stub.photos} photos folder (default "stub-photos"), {@code stub.ads} ads folder (default
 * "stub-ads"), {@code stub.version} and {@code stub.versionUrl} the version check's answer,
 * {@code stub.social} = true serves the tw_* and fb_* commands, {@code stub.quiet} = true turns the log off.
 */
public class ChatServer {
    /** The client never joins a forum with 100 users or more. */
    static final int FORUM_HARD_LIMIT = 100;
    static final int ONLINE_LIST_MAX = 30;
    static final int STATUS_PAGE = 10;
    static final int USER_STATUS_MAX = 20;
    static final int PHOTO_PAGE = 4;

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>(); // by lower-case name
    private final Map<String, Session> online = new LinkedHashMap<String, Session>();    // by lower-case name
    private final Map<String, List<String>> offline = new HashMap<String, List<String>>(); // frames waiting for a user
    private final Map<String, Forum> forums = new LinkedHashMap<String, Forum>();        // by lower-case name
    private final List<Session> sessions = new ArrayList<Session>();
    private final List<String> regIds = new ArrayList<String>();
    private final Random random = new Random();
    private final File accountsFile;
    private final int forumMax;
    private final boolean quiet;
    private final Gallery gallery;
    private final Ads ads;
    private final Social social;          // null unless stub.social=true: tw_* and fb_* get notok
    private final String latestVersion;   // null: the client's own version is the latest
    private final String versionUrl;
    private ServerSocket serverSocket;
    private int nextRegId = 1;
    private long lastStatusTime;          // statuses get unique, increasing times

    /** A room; permanent rooms come from stub.forums, the others vanish when their last user leaves. */
    static class Forum {
        final String name;
        final boolean permanent;
        final List<Session> members = new ArrayList<Session>();

        Forum(String name, boolean permanent) {
            this.name = name;
            this.permanent = permanent;
        }
    }

    public ChatServer() {
        String file = System.getProperty("stub.accounts");
        accountsFile = file != null && file.length() > 0 ? new File(file) : null;
        forumMax = Integer.getInteger("stub.forumMax", 0).intValue();
        quiet = Boolean.getBoolean("stub.quiet");
        gallery = new Gallery(new File(System.getProperty("stub.photos", "stub-photos")));
        ads = new Ads(new File(System.getProperty("stub.ads", "stub-ads")));
        social = Boolean.getBoolean("stub.social") ? new Social(accounts, gallery) : null;
        latestVersion = System.getProperty("stub.version");
        versionUrl = System.getProperty("stub.versionUrl", "-");
        for (String f : System.getProperty("stub.forums", "Lobby,Santai").split(",")) {
            if (validName(f.trim(), 15)) {
                forums.put(f.trim().toLowerCase(), new Forum(f.trim(), true));
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1232;
        new ChatServer().start(port);
        Thread.currentThread().join(); // the server threads are daemons: serve until killed
    }

    /** Listens on 127.0.0.1; port 0 takes any free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        loadAccounts();
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket listening = serverSocket;
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                acceptLoop(listening);
            }
        }, "stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        log("listening on 127.0.0.1:" + serverSocket.getLocalPort());
        return serverSocket.getLocalPort();
    }

    /** Closes the listening socket and every client socket. */
    public void stop() {
        List<Session> open;
        synchronized (this) {
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException e) {
                // already closed
            }
            open = new ArrayList<Session>(sessions);
        }
        for (Session s : open) {
            s.close();
        }
    }

    private void acceptLoop(ServerSocket listening) {
        while (!listening.isClosed()) {
            try {
                Socket socket = listening.accept();
                Session session = new Session(this, socket);
                synchronized (this) {
                    sessions.add(session);
                }
                Thread t = new Thread(session, "stub-client-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop(), or one failed accept
            }
        }
    }

    /** Dispatches one text frame: the command is the text up to the first '|'. */
    synchronized void handle(Session s, String text) {
        String cmd = field(text, 0, 2);
        if (cmd.equals("sms")) {
            sms(field(text, 1, 4), field(text, 2, 4), field(text, 3, 4));
            return;
        } else if (cmd.equals("admin")) {
            admin(s, text.split("\\|", 7));
            return;
        }
        if (s.account == null) {
            if (cmd.equals("regid")) {
                s.regId = "R" + (nextRegId++);
                regIds.add(s.regId);
                s.send("regid|" + s.regId + "|1");
            } else if (cmd.equals("gprsreg")) {
                register(s, field(text, 1, 3), field(text, 2, 3), "");
            } else if (cmd.equals("reglogin")) {
                regLogin(s, field(text, 2, 3));
            } else if (cmd.equals("login")) {
                login(s, field(text, 1, 4), field(text, 2, 4));
            } else {
                log("ignored before login: " + cmd);
            }
            return;
        }
        Account me = s.account;
        if (cmd.equals("online")) {
            sendOnlineList(s);
        } else if (cmd.equals("msg")) {
            privateMessage(s, field(text, 1, 3), field(text, 2, 3));
        } else if (cmd.equals("chatprof")) {
            chatProfile(s, field(text, 1, 2));
        } else if (cmd.equals("forumlist")) {
            sendForumList(s);
        } else if (cmd.equals("createforum")) {
            createForum(s, field(text, 1, 2));
        } else if (cmd.equals("joinforum")) {
            Forum f = forums.get(field(text, 1, 2).toLowerCase());
            if (f == null) {
                s.send("alert|0|0|-|Forum " + field(text, 1, 2) + " tidak ada.");
            } else {
                joinForum(s, f);
            }
        } else if (cmd.equals("leaveforum")) {
            Forum f = forums.get(field(text, 1, 2).toLowerCase());
            if (f != null) {
                leaveForum(s, f);
            }
        } else if (cmd.equals("fmsg")) {
            Forum f = forums.get(field(text, 1, 3).toLowerCase());
            String body = field(text, 2, 3);
            if (f != null && f.members.contains(s) && body.length() > 0) {
                for (Session m : f.members) {
                    m.send("fmsg|" + f.name + "|" + me.name + "|" + body);
                }
            }
        } else if (cmd.equals("profil_v2")) {
            profile(s, field(text, 1, 2));
        } else if (cmd.equals("chpass") || cmd.equals("chsex") || cmd.equals("chage") || cmd.equals("chcity")
                || cmd.equals("aboutme") || cmd.equals("setstatus")) {
            updateAccount(s, cmd, field(text, 1, 2));
        } else if (cmd.equals("statlist")) {
            statusList(s, page(field(text, 1, 2)));
        } else if (cmd.equals("ustatus")) {
            userStatus(s, field(text, 1, 3));
        } else if (cmd.equals("addfriend") || cmd.equals("addblack")) {
            addToList(s, cmd, field(text, 1, 2));
        } else if (cmd.equals("delfriend")) {
            for (String f : new ArrayList<String>(me.friends)) {
                if (f.equalsIgnoreCase(field(text, 1, 2))) {
                    me.friends.remove(f);
                }
            }
            saveAccounts();
            s.send("delfriend|" + field(text, 1, 2));
        } else if (cmd.equals("friendlist")) {
            StringBuilder list = new StringBuilder();
            for (String f : me.friends) {
                list.append(list.length() > 0 ? "\1" : "").append(friendEntry(me, accounts.get(f.toLowerCase())));
            }
            s.send("friendlist" + (list.length() > 0 ? "|" + list : ""));
        } else if (cmd.equals("newphoto_v2a") || cmd.equals("topphoto_v2a") || cmd.equals("photos_v2a")
                || cmd.equals("ffind")) {
            photoList(s, cmd, text);
        } else if (cmd.equals("getimg")) {
            sendImage(s, field(text, 1, 3), field(text, 2, 3));
        } else if (cmd.equals("adver")) {
            s.send("adver|" + ads.versions());
        } else if (cmd.equals("banlist")) {
            s.send("banlist|" + ads.bannerList());
        } else if (cmd.equals("banimg")) {
            String header = "banimg|" + field(text, 1, 3) + "|";
            s.sendBinary(header, ads.banner(number(field(text, 1, 3)), Session.MAX_PAYLOAD - header.length()));
        } else if (cmd.equals("txtads")) {
            s.send("txtads|" + ads.textList());
        } else if (cmd.equals("version")) {
            String latest = latestVersion != null ? latestVersion : field(text, 1, 2);
            s.send("version|" + (latest.length() > 0 ? latest : "-") + "|" + versionUrl);
        } else if (cmd.equals("logout")) {
            s.close();
        } else if (cmd.equals("ping")) {
            s.send("pong");
        } else if (social != null && (cmd.startsWith("tw_") || cmd.startsWith("fb_"))) {
            social.handle(s, cmd, field(text, 1, 2));
        } else if (cmd.startsWith("tw_") || cmd.startsWith("fb_")) {
            s.send(cmd + "|notok");
        } else {
            log("unknown command ignored: " + cmd);
        }
    }

    /**
     * gprsreg|regId|name sex age city (or an SMS REG from msisdn) → gprsrspreg|name&pw, or
     * system|regfail / reg2xerr, or gprsregfail.
     */
    private void register(Session s, String regId, String data, String msisdn) {
        if (!regIds.contains(regId)) {
            s.send("gprsregfail");
            return;
        }
        for (Account a : accounts.values()) {
            if (a.regId.equals(regId) || (msisdn.length() > 0 && a.msisdn.equals(msisdn))) {
                s.send("system|reg2xerr|" + a.name + "&" + a.password);
                return;
            }
        }
        String[] p = data.split(" ", 4);
        if (p.length < 4 || !validName(p[0], 8) || accounts.containsKey(p[0].toLowerCase())
                || !(p[1].equals("p") || p[1].equals("w")) || !p[2].matches("[0-9]{1,3}")) {
            s.send("system|regfail");
            return;
        }
        String city = clean(p[3]);
        String password = String.valueOf(1000 + random.nextInt(900000)); // 4 to 6 digits
        Account a = new Account(p[0], password, p[1], Integer.parseInt(p[2]), city.length() > 0 ? city : "-", regId, msisdn);
        accounts.put(a.name.toLowerCase(), a);
        saveAccounts();
        log("registered " + a.name);
        s.send("gprsrspreg|" + a.name + "&" + a.password);
    }

    /** reglogin|regId|storedUserId → logdata|name&pw for the account made with that registration id. */
    private void regLogin(Session s, String storedId) {
        for (Account a : accounts.values()) {
            if (a.regId.equals(storedId)) {
                s.send("logdata|" + a.name + "&" + a.password);
                return;
            }
        }
        s.send("system|regfail");
    }

    /** login|name|pw → system|logpass|name|0|time|0|sex|age|0|H|I or system|logerrpwd; H, I = 1 with stub.social. */
    private void login(Session s, String name, String password) {
        Account a = accounts.get(name.toLowerCase());
        if (a == null || !a.password.equals(password)) {
            s.send("system|logerrpwd");
            return;
        }
        Session old = online.get(a.name.toLowerCase());
        if (old != null && old != s) {
            old.close(); // a new login replaces the old session
        }
        s.loggedIn(a);
        online.put(a.name.toLowerCase(), s);
        s.send("system|logpass|" + a.name + "|0|" + (int) (System.currentTimeMillis() / 1000) + "|0|"
                + a.sex + "|" + a.age + "|0|" + (social != null ? "1|1" : "0|0"));
        List<String> waiting = offline.remove(a.name.toLowerCase());
        if (waiting != null) {
            for (String frame : waiting) {
                s.send(frame);
            }
        }
    }

    /** online|total|name%sex%photo%status%age%1&... with up to 30 other users. */
    private void sendOnlineList(Session s) {
        StringBuilder list = new StringBuilder();
        int total = 0;
        for (Session o : online.values()) {
            if (o == s) {
                continue;
            }
            if (total < ONLINE_LIST_MAX) {
                Account a = o.account;
                list.append(list.length() > 0 ? "&" : "").append(a.name).append('%').append(a.sex)
                        .append(gallery.photos(a.name).isEmpty() ? "%0" : "%1")
                        .append(a.statuses.isEmpty() ? "%0%" : "%1%").append(a.age).append("%1");
            }
            total++;
        }
        s.send("online|" + total + (list.length() > 0 ? "|" + list : ""));
    }

    /**
     * msg|to|body → msg|me|body to the target; stored (with a notice) when the target is offline;
     * dropped without a word when the target has blacklisted the sender.
     */
    private void privateMessage(Session s, String to, String body) {
        Account target = accounts.get(to.toLowerCase());
        if (to.length() == 0 || body.length() == 0 || (target != null && target.blacklist.contains(s.account.name))) {
            return;
        }
        String frame = "msg|" + s.account.name + "|" + body;
        if (online.containsKey(to.toLowerCase())) {
            online.get(to.toLowerCase()).send(frame);
        } else if (target != null) {
            List<String> waiting = offline.get(to.toLowerCase());
            if (waiting == null) {
                waiting = new ArrayList<String>();
                offline.put(to.toLowerCase(), waiting);
            }
            waiting.add(frame);
            s.send("alert|0|1|offline%" + to + "|" + to + " sedang offline, pesan disimpan.");
        } else {
            s.send("alert|0|0|-|Nama " + to + " tidak terdaftar.");
        }
    }

    /**
     * chatprof|name → chatprof|name&sex&age&city&photos&statuses&0&online&-&0, photos and statuses
     * 1 when the user has any (the chat tab then offers "Lihat Fotonya" and "Lihat Status"), else 0
     * (nothing for an unknown name).
     */
    private void chatProfile(Session s, String name) {
        Account a = accounts.get(name.toLowerCase());
        if (a != null) {
            s.send("chatprof|" + a.name + "&" + a.sex + "&" + a.age + "&" + a.city + "&"
                    + (gallery.photos(a.name).isEmpty() ? "0" : "1") + "&" + (a.statuses.isEmpty() ? "0" : "1") + "&0&"
                    + (online.containsKey(a.name.toLowerCase()) ? "1" : "0") + "&-&0");
        }
    }

    /** forumlist|max|name%count&... */
    private void sendForumList(Session s) {
        StringBuilder list = new StringBuilder();
        for (Forum f : forums.values()) {
            list.append(list.length() > 0 ? "&" : "").append(f.name).append('%').append(f.members.size());
        }
        s.send("forumlist|" + forumMax + (list.length() > 0 ? "|" + list : ""));
    }

    private void createForum(Session s, String name) {
        if (!validName(name, 15)) {
            s.send("alert|0|0|-|Nama forum tidak boleh berisi spasi atau tanda kurung.");
        } else if (forums.containsKey(name.toLowerCase())) {
            s.send("alert|0|0|-|Nama forum sudah ada.");
        } else {
            Forum f = new Forum(name, false);
            forums.put(name.toLowerCase(), f);
            joinForum(s, f);
        }
    }

    /** joinforum|f|count to the joiner, "<nick> datang" to all members, the head count to the joiner. */
    private void joinForum(Session s, Forum f) {
        if (!f.members.contains(s)) {
            int limit = forumMax > 0 ? Math.min(forumMax, FORUM_HARD_LIMIT) : FORUM_HARD_LIMIT;
            if (f.members.size() >= limit) {
                s.send("alert|0|1|forum|Forum " + f.name
                        + " sudah penuh ,silakan coba lain kali atau dengan forum yang lain");
                return;
            }
            f.members.add(s);
        }
        s.send("joinforum|" + f.name + "|" + f.members.size());
        for (Session m : f.members) {
            m.send("fmsg|" + f.name + "|*|\0" + s.account.name + " datang");
        }
        s.send("fmsg|" + f.name + "|*|\0Ada " + f.members.size() + " orang di forum ini (" + f.name + ")");
    }

    /** Removes the member, tells the others "<nick> cabut", drops an empty user-made forum. */
    private void leaveForum(Session s, Forum f) {
        if (!f.members.remove(s)) {
            return;
        }
        for (Session m : f.members) {
            m.send("fmsg|" + f.name + "|*|\0" + s.account.name + " cabut");
        }
        if (f.members.isEmpty() && !f.permanent) {
            forums.remove(f.name.toLowerCase());
        }
    }

    /**
     * profil_v2|name → profil_v2|<15 \1 fields> (protocol.md §2.2 e), or profil_v2|null for an
     * unknown name; always followed by the binary photo_v2|<first PNG of the user, or NO_IMAGE>.
     */
    private void profile(Session s, String name) {
        Account a = accounts.get(name.toLowerCase());
        if (a == null) {
            s.send("profil_v2|null");
            s.sendBinary("photo_v2|", Gallery.NO_IMAGE);
            return;
        }
        List<File> photos = gallery.photos(a.name);
        List<Account.Status> st = a.statuses;
        int n = st.size();
        String[] f = {
            photos.isEmpty() ? "0" : photos.get(0).getName(), a.name, a.sex, String.valueOf(a.age), a.city,
            a.about.length() > 0 ? a.about : " ", a.joined, online.containsKey(a.name.toLowerCase()) ? "1" : "0",
            n > 0 ? time(st.get(n - 1).time) + "\2" + st.get(n - 1).text : " ",
            n > 1 ? time(st.get(n - 2).time) + "\2" + st.get(n - 2).text : " ",
            "0", "0", lastOnline(a), n > 0 ? st.get(n - 1).text : " ", "-"
        };
        s.send("profil_v2|" + String.join("\1", f));
        s.sendBinary("photo_v2|", photos.isEmpty() ? Gallery.NO_IMAGE
                : Gallery.png(photos.get(0), Session.MAX_PAYLOAD - "photo_v2|".length()));
    }

    /** Field 12 of the profile: "Sedang Online", "<n> menit/jam/hari lalu", or "-" if never seen. */
    private String lastOnline(Account a) {
        long minutes = (System.currentTimeMillis() - a.lastSeen) / 60000;
        if (online.containsKey(a.name.toLowerCase())) {
            return "Sedang Online";
        } else if (a.lastSeen == 0) {
            return "-";
        }
        return minutes < 60 ? minutes + " menit lalu" : minutes < 1440 ? minutes / 60 + " jam lalu"
                : minutes / 1440 + " hari lalu";
    }

    /**
     * chpass, chsex, chage, chcity, aboutme, setstatus: changes the own account and answers with
     * an alert (alert|0|1|aboutme|… for aboutme, alert|0|0|-|… for the others).
     */
    private void updateAccount(Session s, String cmd, String value) {
        Account a = s.account;
        String text = clean(value);
        String done;
        if (cmd.equals("chpass") && value.matches("[^\\x00-\\x1f|&]{1,20}")) {
            a.password = value;
            done = "0|0|-|Password sudah diganti.";
        } else if (cmd.equals("chsex") && (value.equals("p") || value.equals("w"))) {
            a.sex = value;
            done = "0|0|-|Jenis kelamin sudah diganti.";
        } else if (cmd.equals("chage") && value.matches("[0-9]{1,3}")) {
            a.age = Integer.parseInt(value);
            done = "0|0|-|Umur sudah diganti.";
        } else if (cmd.equals("chcity") && text.length() > 0) {
            a.city = text;
            done = "0|0|-|Kota sudah diganti.";
        } else if (cmd.equals("aboutme") && text.length() > 0) {
            a.about = text.substring(0, Math.min(text.length(), 500));
            done = "0|1|aboutme|Tentangku sudah disimpan.";
        } else if (cmd.equals("setstatus") && text.length() > 0) {
            lastStatusTime = Math.max(System.currentTimeMillis(), lastStatusTime + 1);
            a.statuses.add(new Account.Status(a.name, lastStatusTime, text.substring(0, Math.min(text.length(), 150))));
            done = "0|0|-|Status sudah disimpan.";
        } else {
            s.send("alert|0|0|-|Data tidak valid.");
            return;
        }
        saveAccounts();
        s.send("alert|" + done);
    }

    /** statlist|p → statlist|p\1total\1date\2author\2text\1… : page p (0-based) of all statuses, newest first. */
    private void statusList(Session s, int page) {
        List<Account.Status> all = new ArrayList<Account.Status>();
        for (Account a : accounts.values()) {
            all.addAll(a.statuses);
        }
        Collections.sort(all, new Comparator<Account.Status>() {
            public int compare(Account.Status x, Account.Status y) {
                return Long.compare(y.time, x.time);
            }
        });
        StringBuilder b = new StringBuilder(page + "\1" + all.size());
        for (int i = page * STATUS_PAGE; i < Math.min(all.size(), (page + 1) * STATUS_PAGE); i++) {
            Account.Status st = all.get(i);
            b.append('\1').append(time(st.time)).append('\2').append(st.author).append('\2').append(st.text);
        }
        s.send("statlist|" + b);
    }

    /** ustatus|u|p → ustatus|u|1/1\1date\2text\3date\2text… (newest 20, one page), or ustatus|u without any. */
    private void userStatus(Session s, String name) {
        Account a = accounts.get(name.toLowerCase());
        List<Account.Status> statuses = a != null ? a.statuses : new ArrayList<Account.Status>();
        StringBuilder b = new StringBuilder();
        for (int i = statuses.size() - 1; i >= 0 && i >= statuses.size() - USER_STATUS_MAX; i--) {
            Account.Status st = statuses.get(i);
            b.append(b.length() > 0 ? "\3" : "").append(time(st.time)).append('\2').append(st.text);
        }
        s.send("ustatus|" + (a != null ? a.name : name) + (b.length() > 0 ? "|1/1\1" + b : ""));
    }

    /** addfriend|name / addblack|name → the same command with the friend entry; adding a friend unblocks. */
    private void addToList(Session s, String cmd, String name) {
        Account a = accounts.get(name.toLowerCase());
        if (a == null) {
            s.send("alert|0|0|-|Nama " + name + " tidak terdaftar.");
            return;
        }
        List<String> list = cmd.equals("addfriend") ? s.account.friends : s.account.blacklist;
        if (!list.contains(a.name)) {
            list.add(a.name);
        }
        if (cmd.equals("addfriend")) {
            s.account.blacklist.remove(a.name);
        }
        saveAccounts();
        s.send(cmd + "|" + friendEntry(s.account, a));
    }

    /** name&sex&age&city&online&confirmed; confirmed = that user has me as a friend too. */
    private String friendEntry(Account me, Account a) {
        return a.name + "&" + a.sex + "&" + a.age + "&" + a.city + "&" + (online.containsKey(a.name.toLowerCase()) ? "1" : "0")
                + "&" + (a.friends.contains(me.name) ? "1" : "0");
    }

    /**
     * newphoto_v2a|p (everyone's photos, newest first, entries name%key), topphoto_v2a|p (my
     * friends' photos, newest first), photos_v2a|name|p (that user's photos in file order) and
     * ffind|query|p → ffresult (first photo of each user whose name or city holds the query); the
     * last three with entries name%caption%key.
     */
    private void photoList(Session s, String cmd, String text) {
        int page = page(field(text, cmd.equals("photos_v2a") || cmd.equals("ffind") ? 2 : 1, 3));
        List<String> entries = new ArrayList<String>();
        if (cmd.equals("newphoto_v2a") || cmd.equals("topphoto_v2a")) {
            List<File> photos = new ArrayList<File>();
            for (Account a : accounts.values()) {
                if (cmd.equals("newphoto_v2a") || s.account.friends.contains(a.name)) {
                    photos.addAll(gallery.photos(a.name));
                }
            }
            Collections.sort(photos, new Comparator<File>() {
                public int compare(File x, File y) {
                    return Long.compare(y.lastModified(), x.lastModified());
                }
            });
            for (File p : photos) {
                String owner = accounts.get(p.getParentFile().getName().toLowerCase()).name;
                entries.add(owner + (cmd.equals("newphoto_v2a") ? "" : "%" + day(p.lastModified())) + "%" + p.getName());
            }
        } else if (cmd.equals("photos_v2a")) {
            Account a = accounts.get(field(text, 1, 3).toLowerCase());
            for (File p : a != null ? gallery.photos(a.name) : new ArrayList<File>()) {
                entries.add(a.name + "%" + day(p.lastModified()) + "%" + p.getName());
            }
        } else {
            String query = field(text, 1, 3).toLowerCase();
            for (Account a : accounts.values()) {
                List<File> photos = gallery.photos(a.name);
                if (!photos.isEmpty() && (a.name.toLowerCase().contains(query) || a.city.toLowerCase().contains(query))) {
                    entries.add(a.name + "%" + a.city + "%" + photos.get(0).getName());
                }
            }
        }
        StringBuilder b = new StringBuilder(page + "&" + entries.size());
        for (int i = page * PHOTO_PAGE; i < Math.min(entries.size(), (page + 1) * PHOTO_PAGE); i++) {
            b.append('&').append(entries.get(i));
        }
        // no photos at all: null; a page past the end: just page&total, the client's end of list
        s.send((cmd.equals("ffind") ? "ffresult" : cmd) + "|" + (entries.isEmpty() ? "null" : b.toString()));
    }

    /** getimg|listcmd|name&key → binary name&listcmd|<PNG>, or the NO_IMAGE bytes for an unknown photo. */
    private void sendImage(Session s, String listCmd, String ref) {
        String user = ref.indexOf('&') >= 0 ? ref.substring(0, ref.indexOf('&')) : ref;
        String key = ref.substring(user.length() + (ref.indexOf('&') >= 0 ? 1 : 0));
        String header = user + "&" + listCmd + "|";
        byte[] image = Gallery.NO_IMAGE;
        for (File p : gallery.photos(user)) {
            if (p.getName().equals(key)) {
                image = Gallery.png(p, Session.MAX_PAYLOAD - header.length());
            }
        }
        s.sendBinary(header, image);
    }

    /**
     * sms|from|to|text from the SMS gateway stand-in (no login needed): logged. "REG <regId> <name>
     * <p|w> <age> <city>" registers from that number and answers on the socket that got the regId;
     * "password" logs the reply SMS with the password of the number's account.
     */
    private void sms(String from, String to, String text) {
        log("SMS from " + from + " to " + to + ": " + Session.printable(text));
        String[] reg = text.split(" ", 3);
        if (reg.length == 3 && reg[0].equals("REG")) {
            for (Session waiting : new ArrayList<Session>(sessions)) {
                if (waiting.account == null && reg[1].equals(waiting.regId)) {
                    register(waiting, reg[1], reg[2], from);
                    return;
                }
            }
            log("no socket waits for registration id " + reg[1]);
        } else if (text.trim().equalsIgnoreCase("password")) {
            for (Account a : accounts.values()) {
                if (from.length() > 0 && a.msisdn.equals(from)) {
                    log("reply SMS to " + from + ": Nama kamu " + a.name + ", Password kamu: " + a.password);
                    return;
                }
            }
            log("reply SMS to " + from + ": Nomor kamu belum terdaftar.");
        }
    }

    /**
     * admin|alert|user|alertType|actionType|actionData|text → alert|alertType|actionType|actionData|text
     * to that online user; answers admin|ok, or admin|fail (not online, types not numbers, a field
     * missing). The stub listens on loopback only, so only local tests and people can send it.
     */
    private void admin(Session s, String[] f) {
        Session target = f.length == 7 && f[1].equals("alert") ? online.get(f[2].toLowerCase()) : null;
        if (target != null && f[3].matches("[0-9]{1,3}") && f[4].matches("[0-9]{1,3}") && f[5].length() > 0
                && f[6].length() > 0) {
            target.send("alert|" + f[3] + "|" + f[4] + "|" + f[5] + "|" + f[6]);
            s.send("admin|ok");
        } else {
            s.send("admin|fail");
        }
    }

    /** Called by the session thread when its socket is gone: logout. */
    synchronized void disconnected(Session s) {
        sessions.remove(s);
        if (s.account == null) {
            return;
        }
        for (Forum f : new ArrayList<Forum>(forums.values())) {
            leaveForum(s, f);
        }
        if (online.get(s.account.name.toLowerCase()) == s) {
            online.remove(s.account.name.toLowerCase());
            s.account.lastSeen = System.currentTimeMillis();
            saveAccounts();
        }
        log(s.account.name + " logged out");
    }

    /**
     * Returns field i of text split on '|' into at most n fields; the last one is the rest of the
     * string (bodies may contain '|'). A missing field is "".
     */
    static String field(String text, int i, int n) {
        String[] f = text.split("\\|", n);
        return i < f.length ? f[i] : "";
    }

    /** A number from the client (1 to 6 digits), or -1. */
    static int number(String text) {
        return text.matches("[0-9]{1,6}") ? Integer.parseInt(text) : -1;
    }

    /** A 0-based page number from the client; anything else is page 0. */
    static int page(String text) {
        return Math.max(0, number(text));
    }

    /** Date and time of a status, e.g. 05-03-2024 14:07. */
    static String time(long ms) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(ms));
    }

    /** Date of a photo file, its caption in the lists. */
    static String day(long ms) {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(ms));
    }

    /** Names and forum names: 1..max chars, none of | & % ( ) [ ] { } < >, space or control chars. */
    static boolean validName(String name, int max) {
        if (name.length() == 0 || name.length() > max) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || "|&%()[]{}<>".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** Drops control characters and the list separators & % | from free text such as the city. */
    static String clean(String text) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= ' ' && "&%|".indexOf(c) < 0) {
                b.append(c);
            }
        }
        return b.toString().trim();
    }

    private void loadAccounts() throws IOException {
        if (accountsFile == null || !accountsFile.exists()) {
            return;
        }
        for (String line : Files.readAllLines(accountsFile.toPath(), StandardCharsets.ISO_8859_1)) {
            Account a = Account.fromLine(line);
            if (a != null) {
                accounts.put(a.name.toLowerCase(), a);
                if (a.regId.matches("R[0-9]+")) { // never hand out a stored account's id again
                    nextRegId = Math.max(nextRegId, Integer.parseInt(a.regId.substring(1)) + 1);
                }
                for (Account.Status st : a.statuses) {
                    lastStatusTime = Math.max(lastStatusTime, st.time);
                }
            }
        }
    }

    private void saveAccounts() {
        if (accountsFile == null) {
            return;
        }
        try (PrintWriter w = new PrintWriter(accountsFile, "ISO-8859-1")) {
            for (Account a : accounts.values()) {
                w.println(a.toLine());
            }
        } catch (IOException e) {
            log("cannot write " + accountsFile + ": " + e);
        }
    }

    void log(String line) {
        if (!quiet) {
            System.out.println("[stub] " + line);
        }
    }
}
