package app;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutMeForm;
import unnamed.ActionAlert;
import unnamed.AdDownloader;
import unnamed.AdStorage;
import unnamed.AdsListScreen;
import unnamed.Advert;
import unnamed.AlertMessage;
import unnamed.AnimationThread;
import unnamed.BannerRefresher;
import unnamed.BaseForm;
import unnamed.ChatController;
import unnamed.ChatForm;
import unnamed.ChatMenuList;
import unnamed.ChatMessage;
import unnamed.ChatScreen;
import unnamed.ChatSocket;
import unnamed.ChatWindow;
import unnamed.Constants;
import unnamed.CreateForumForm;
import unnamed.DisplayUtil;
import unnamed.FacebookReplies;
import unnamed.ImageTextItem;
import unnamed.ItemList;
import unnamed.LoadingAlertTask;
import unnamed.LoginForm;
import unnamed.MainMenu;
import unnamed.MembershipForm;
import unnamed.MessageAlert;
import unnamed.ProfileData;
import unnamed.ProfileEditForm;
import unnamed.ProfileForm;
import unnamed.ProfileStore;
import unnamed.RegisterForm;
import unnamed.ScreenConfig;
import unnamed.SearchHistory;
import unnamed.SettingsStore;
import unnamed.SmsSender;
import unnamed.SplashCanvas;
import unnamed.Style;
import unnamed.Theme;
import unnamed.TokenEnumerator;
import unnamed.UpdateForm;
import unnamed.WelcomeAlertTask;

/**
 * The MIDlet: sets up the display, the theme, the settings and the images, shows the main menu,
 * and runs the session with the chat server (ChatSocket) and the screens around it.
 */
public class LadaMidlet extends MIDlet implements CommandListener {

    /** Scratch image of ImageUtil.joinImages/textImage. */
    public static Image tempImage;
    /** Scratch image of ImageScaler.scaleImage. */
    public static Image scaledImage;
    public static MainMenu mainMenu;
    /** Gender icons: [0] female "Wanita", [1] male "Pria". */
    public static Image[] genderIcons;
    /** Registration id kept from an earlier registration, "" when none. */
    public static String storedUserId = "";
    /** The server's Facebook flag is taken only when this build supports it. */
    public static final boolean facebookSupported = true;
    public static boolean connecting;
    /** One-shot 5 s progress. */
    public static boolean quickProgress;
    /** The progress animation runs while this is set. */
    public static boolean progressRunning;
    /** On a progress time-out in the Fb tab, step ChatScreen.fbMode back. */
    public static boolean resetModeOnTimeout;
    public static BannerRefresher bannerRefresher;
    /** Whether the chat screen offers the Fb and Twitter tabs, as the last login reply said. */
    public static boolean facebookEnabled;
    public static boolean twitterEnabled;
    public static Image maleIcon;
    public static Image femaleIcon;
    /** The picture on top of the Facebook login form. */
    public static Image facebookLogo;
    /** menuMode value whose menu tab also has row 5. */
    public static final int MENU_MODE_EXTENDED = 1;

    public Display display;
    public SettingsStore settings;
    /** The user's own account: name, password and the flags the server's replies set. */
    public Account account;
    /** Hourglass item shown while waiting; MainMenu sets it. */
    public ImageTextItem waitItem;
    /** Registration text "name p|w age city" sent once the server gives a registration id. */
    public PendingMessage pendingMessage = new PendingMessage();
    public LoginForm loginScreen;
    public SplashCanvas splashCanvas;
    public ChatSocket connection;
    /** The wait dialog while a progress runs (LoadingAlertTask). */
    public Displayable progressCanvas;
    /** A notice to show with the connecting progress; none is ever queued. */
    public AlertMessage notice;

    public boolean registrationDone;
    public boolean loginFlag;
    public int userLevel;
    /** 0 = male, 1 = female, from the login reply. */
    public int sex;
    /** True during a disconnect the user asked for: no connection-lost alert. */
    public boolean disconnecting;
    /** Set before quitting; a write failure then brings no login screen. */
    public boolean exiting;
    public boolean online;
    /** Server clock minus the phone's, in ms. */
    public long timeOffset;
    /** Rows of the chat screen's Menu tab: 0 the usual ones. */
    public int menuMode;
    /** getState() while the chat screen is on display. */
    public int homeState;
    public int screenType;
    public int screenHome;
    /** Set by Logout: loadState then drops the session. */
    public boolean needsRefresh;

    private MembershipForm membershipForm;
    private RegisterForm registerForm;
    private BaseForm infoForm;
    private Command backCommand = new Command("Kembali", Command.BACK, 1);

    /** Name of the screen shown now; ChatSocket polls it from its own thread. */
    private volatile String currentScreenName = "";
    private Displayable progressReturn;
    private String progressReturnName = "";
    /** The alert on display that returns by itself, and where it returns to. */
    private AlertMessage alertUp;
    private Displayable alertNext;
    private String alertNextName;
    private boolean progressHidden;
    private boolean registerMode;
    private boolean started;

    /** The registration text, as RegisterForm fills it. */
    public static class PendingMessage {
        public String text = "";
    }

    protected void startApp() {
        if (started)
            return;
        started = true;
        display = Display.getDisplay(this);
        Theme.display = display;
        Theme.midlet = this;
        settings = new SettingsStore();
        // The chat server can be set for this run, e.g. -Dchat.host=localhost -Dchat.port=1232.
        if (System.getProperty("chat.host") != null)
            settings.host = System.getProperty("chat.host");
        if (System.getProperty("chat.port") != null)
            settings.serverPort = Integer.parseInt(System.getProperty("chat.port"));
        account = new Account();
        account.load();
        storedUserId = account.storedUserId;
        // the tabs the chat screen offers follow the switches the last login reply gave
        facebookEnabled = facebookSupported && account.facebookEnabled;
        twitterEnabled = account.twitterEnabled;
        recentPartners = new SearchHistory();
        friendList = new ProfileStore("cjmfrn.dat");
        genderIcons = new Image[] {loadImage("wanita"), loadImage("pria")};
        femaleIcon = genderIcons[0];
        maleIcon = genderIcons[1];
        iconOnline = loadImage("icon_online");
        iconOffline = loadImage("icon_offline");
        iconPhotoOnline = loadImage("icon_photo_online");
        iconOfflinePhoto = loadImage("icon_offline_photo");
        iconDiary = loadImage("icon_diary");
        iconDiaryOnline = loadImage("icon_diary_online");
        iconPhotoDiary = loadImage("icon_photo_diary");
        iconPhotoDiaryOnline = loadImage("icon_photo_diary_online");
        iconOnlineGprs = loadImage("icon_online_gprs");
        iconOnlineGprsPhoto = loadImage("icon_online_gprs_photo");
        iconOfflineGprs = loadImage("icon_offline_gprs");
        iconOfflineGprsPhoto = loadImage("icon_offline_gprs_photo");
        defaultPhoto = loadImage("friend");
        twitterLogo = loadImage("tw32");
        facebookLogo = loadImage("fb32");
        mainMenu = new MainMenu(this, "Menu Utama", Theme.listStyle);
        // Every screen branches on the width, so it is measured before the others are built.
        ScreenConfig.screenWidth = mainMenu.getWidth();
        ScreenConfig.screenHeight = mainMenu.getHeight();
        new AnimationThread().start();
        splashCanvas = new SplashCanvas(this);
        adsScreen = new AdsListScreen(this, "");
        serverBannerVersion = settings.bannerVersion;
        serverTextAdsVersion = settings.textAdsVersion;
        loadTextAds();
        reloadBanners();
        loginScreen = new LoginForm(this, "m_mainMenuList", Theme.listStyle);
        mainMenu.populateItems();
        showScreen("m_mainMenuList");
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        disconnect();
        saveData();
    }

    /** Ends the MIDlet. */
    public void exitApp() {
        quit();
    }

    public void quit() {
        destroyApp(true);
        notifyDestroyed();
    }

    public void saveData() {
        settings.saveSettings();
        account.save();
    }

    public Display getDisplay() {
        return display;
    }

    // ---- screens --------------------------------------------------------------------------

    /** Shows the screen registered under a screen name and records it as current. */
    public void showScreen(String name) {
        Displayable d = getScreen(name);
        if (d != null) {
            currentScreenName = name;
            DisplayUtil.setCurrent(display, d);
        }
    }

    private Displayable getScreen(String name) {
        if ("m_mainMenuList".equals(name))
            return mainMenu;
        if ("m_loginList".equals(name))
            return loginScreen;
        if ("m_questionRegList".equals(name))
            return membershipForm;
        if ("m_registerForm".equals(name))
            return registerForm;
        if ("m_progressCanvas".equals(name))
            return progressCanvas;
        // the ads list starts a session: after a login that timed out it is none, so the wait
        // dialog gives the session up (onProgressTimeout)
        if ("m_ads".equals(name))
            return connection != null && connection.isLoggedIn() ? adsScreen : null;
        // every chat-side screen is a tab of the one chat screen; the profile screens come back
        // to it too
        if ("m_chatTextList".equals(name) || "m_onlineUserList".equals(name) || "m_chatList".equals(name)
                || "m_chatForum".equals(name) || "m_forumList".equals(name) || "m_profileCanvas".equals(name)
                || "m_subMenuList".equals(name) || "m_PhotoListPolishView".equals(name))
            return chatScreen;
        if ("m_chattingMenuList".equals(name))
            return chatMenu;
        if ("m_forumInputForm".equals(name)) {
            if (forumForm == null)
                forumForm = new CreateForumForm(this, "m_chatTextList");
            return forumForm;
        }
        return null;
    }

    /** Shows a screen, under its name when it has one. */
    public void show(Displayable d) {
        currentScreenName = nameOf(d);
        DisplayUtil.setCurrent(display, d);
    }

    /** Shows the screen registered under that name (the emoticon picker's way back). */
    public void showScreen(Displayable d) {
        show(d);
    }

    /** Records the name of the screen on display without showing anything. */
    public void setScreenName(String name) {
        currentScreenName = name;
    }

    /**
     * The name of the screen on display; "m_triggerForm" once another screen has taken over from
     * the wait dialog, so that the dialog, when it ends, leaves that screen up.
     */
    public String getCurrentScreenName() {
        return progressHidden ? "m_triggerForm" : currentScreenName;
    }

    public Displayable getCurrentScreen() {
        return DisplayUtil.getCurrent(display);
    }

    /** "Mulai Di Sini" with membership question: already a member, or not yet. */
    public void openList(String back) {
        membershipForm = new MembershipForm(this, back);
        showScreen("m_questionRegList");
    }

    public void openLogin(String back) {
        loginScreen.returnTo = back;
        loginScreen.refreshItems();
        showScreen("m_loginList");
    }

    public void openRegister(String back) {
        registerForm = new RegisterForm(this, back);
        registerForm.refresh();
        showScreen("m_registerForm");
    }

    public void openHelp() {
        showInfo("Bantuan", "Mulai Di Sini: masuk dengan nama dan password kamu.\n"
                + "Daftar baru: buat akun baru dengan nama, jenis kelamin, umur dan kota.\n"
                + "Lupa Password: password dikirim lewat SMS.\n"
                + "Setelah masuk, kamu bisa chatting dengan teman yang sedang online dan di forum.");
    }

    public void openAbout() {
        String version = getAppProperty("MIDlet-Version");
        showInfo("Tentang", "Aplikasi chat untuk ponsel.\nVersi " + (version == null ? "1.0" : version));
    }

    /** A plain text screen with "Kembali" to the main menu. */
    private void showInfo(String title, String text) {
        infoForm = new BaseForm(title, Theme.formStyle);
        infoForm.appendText(text);
        infoForm.addCommand(backCommand);
        infoForm.setCommandListener(this);
        show(infoForm);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand)
            showScreen("m_mainMenuList");
    }

    /** Back to the start screen after the session ended. */
    public void returnToStart() {
        resetSession();
        if (alertUp != null && DisplayUtil.getCurrent(display) == alertUp) {
            // the alert telling why stays up, and leads to the start
            alertNext = mainMenu;
            alertNextName = "m_mainMenuList";
        } else {
            showScreen("m_mainMenuList");
        }
    }

    /** After a failed write: back to the login list. */
    public void showLogin() {
        openLogin("m_mainMenuList");
    }

    // ---- alerts and progress ------------------------------------------------------------------

    public void showAlert(String title, AlertType type, String text) {
        showAlert(title, type, text, null);
    }

    /** The alert's submitCommand goes to listener; without one it returns to the screen before. */
    public void showAlert(String title, AlertType type, String text, CommandListener listener) {
        AlertMessage alert = new AlertMessage(title, text, null, type);
        if (listener != null)
            alert.setCommandListener(listener);
        showAlert(alert, DisplayUtil.getCurrent(display));
    }

    public void showAlert(AlertMessage alert) {
        showAlert(alert, DisplayUtil.getCurrent(display));
    }

    public void showAlertThen(String title, AlertType type, String text, Displayable next) {
        showAlert(new AlertMessage(title, text, null, type), next);
    }

    /**
     * Shows an alert; it stands for "m_triggerForm", so a progress that ends meanwhile does not
     * navigate away from it. Dismissed, it shows next under the name it had.
     */
    private void showAlert(final AlertMessage alert, Displayable next) {
        alertNextName = next == progressCanvas ? progressReturnName : nameOf(next);
        alertNext = next == progressCanvas ? progressReturn : next;
        if (alert.commandListener() == null) {
            alertUp = alert;
            alert.setCommandListener(new CommandListener() {
                public void commandAction(Command c, Displayable d) {
                    alertUp = null;
                    currentScreenName = alertNextName;
                    DisplayUtil.setCurrent(display, alertNext);
                }
            });
        }
        alert.show();
        currentScreenName = "m_triggerForm";
        DisplayUtil.setCurrent(display, alert);
    }

    private String nameOf(Displayable d) {
        if (d == DisplayUtil.getCurrent(display))
            return currentScreenName;
        String[] names = {"m_mainMenuList", "m_loginList", "m_questionRegList", "m_registerForm",
            "m_chatTextList", "m_chattingMenuList", "m_forumInputForm", "m_ads"};
        for (int i = 0; i < names.length; i++)
            if (getScreen(names[i]) == d)
                return names[i];
        return "";
    }

    /** The wait dialog; when it ends on its own it shows returnScreen. */
    public void showProgress(String returnScreen, String text) {
        if (!"m_progressCanvas".equals(currentScreenName)) {
            progressReturn = DisplayUtil.getCurrent(display);
            progressReturnName = currentScreenName;
        }
        currentScreenName = "m_progressCanvas";
        progressHidden = false;
        progressRunning = true;
        new Thread(new LoadingAlertTask(this, text, returnScreen)).start();
    }

    public void cancelProgress() {
        progressRunning = false;
    }

    /** Someone else takes over from the progress: back to the screen it covered. */
    public void hideProgress() {
        if ("m_progressCanvas".equals(currentScreenName)) {
            progressHidden = true;
            currentScreenName = progressReturnName;
            DisplayUtil.setCurrent(display, progressReturn);
        }
    }

    public void closeProgress() {
        cancelProgress();
        hideProgress();
    }

    /** Still waiting after the time-out: give the session up; the splash's wait ends as on Batal. */
    public void onProgressTimeout() {
        splashCanvas.stopped = true;
        disconnect();
        returnToStart();
    }

    public void updateAlert(AlertMessage alert) {
        progressCanvas = alert;
        alert.refresh();
    }

    public void applyStyle(AlertMessage alert, Style style) {
        alert.setStyle(style);
    }

    // ---- session ------------------------------------------------------------------------

    /** true starts the next session as a registration. */
    public void setRegisterMode(boolean registerMode) {
        this.registerMode = registerMode;
    }

    /** Connects to the chat server from the settings and shows the connecting progress. */
    public void startSession() {
        if (connection != null) {
            disconnect();
            try {
                // lets the old reader thread see its closed socket before the new one starts
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }
        disconnecting = false;
        registrationDone = false;
        // a new login does not inherit the chats, forum or senders of the one before, nor the
        // forum and photo tabs of its chat screen (counted in static fields)
        ChatScreen.forumTabCount = 0;
        ChatScreen.photoTabCount = 0;
        chats.clearItems();
        users.removeAllElements();
        recentMessages.removeAllElements();
        currentForum = "";
        onlineList = "";
        forumListData = "";
        loginScreen.active = true;
        connecting = true;
        connection = new ChatSocket(this);
        connection.userName = account.userName;
        connection.connect(settings.host, settings.serverPort, registerMode);
        splashCanvas.start();
    }

    public void onRegisterConnected() {
        connection.sendText("regid");
    }

    /** Registration over the connection. */
    public void onRegIdAbroad(String regId, String user) {
        pendingRegId = regId;
        connection.sendText("gprsreg|" + regId + "|" + pendingMessage.text);
    }

    /** Registration by SMS; the answer comes on the waiting connection. */
    public void onRegIdLocal(String regId, String user) {
        pendingRegId = regId;
        new Thread(new SmsSender("REG " + regId + " " + pendingMessage.text, null, this)).start();
    }

    /** This phone registered before: ask for that account again. */
    public void onRegIdStored(String regId, String user) {
        connection.sendText("reglogin|" + regId + "|" + storedUserId);
    }

    private String pendingRegId = "";

    /**
     * Connected: log in. After a registration the new name and password are shown instead, and the
     * user logs in with them from the main menu.
     */
    public void onConnected() {
        if (registrationDone) {
            registrationDone = false;
            if (storedUserId.equals("")) {
                storedUserId = pendingRegId;
                account.storedUserId = pendingRegId;
                account.save();
            }
            splashCanvas.stopped = true;
            closeProgress();
            new WelcomeAlertTask(this).run();
            return;
        }
        if (account.userName.length() > 0)
            connection.sendText("login|" + account.userName + "|" + account.password);
    }

    public void resetTime() {
        timeOffset = 0;
    }

    /** Server time in seconds. */
    public void setTime(long seconds) {
        timeOffset = seconds * 1000 - System.currentTimeMillis();
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /** Connects again after a lost connection, on the same ChatSocket so its retry count holds. */
    public void reconnect() {
        final ChatSocket socket = connection;
        if (socket == null || disconnecting)
            return;
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if (socket == connection && !disconnecting) {
                    socket.closeConnection();
                    socket.connect(settings.host, settings.serverPort, false);
                }
            }
        }.start();
    }

    public void onConnectionLost() {
        online = false;
    }

    public void setConnecting(boolean value) {
        connecting = value;
    }

    /** Closes the connection the user is done with. */
    public void disconnect() {
        disconnecting = true;
        if (connection != null) {
            connection.sendText("logout");
            connection.closeConnection();
        }
    }

    /** Clears what belongs to one session. */
    public void resetSession() {
        twConnected = false;
        connecting = false;
        online = false;
        loginScreen.active = false;
    }

    /** Logged in: the session's chat screen is built and takes over from the progress. */
    public void onLoggedIn(String name) {
        loginScreen.active = false;
        connecting = false;
        online = true;
        facebookEnabled = facebookSupported && account.facebookEnabled;
        twitterEnabled = account.twitterEnabled;
        chatScreen = new ChatScreen("", new String[] {"Menu"}, new Image[] {null}, Theme.formStyle);
        chatScreen.start(this);
        // Lines stored for us while we were offline come with the login, before this screen
        // exists: their chats open as marked tabs.
        for (int i = 0; i < chats.size(); i++) {
            ChatController chat = chats.getItem(i);
            if (chat.hasNewMessages && !chat.isForumMode())
                chatScreen.addChatWindow(chat.getNickname(), false);
        }
        connection.sendText("friendlist");
        cancelProgress();
    }

    /** The chat screen's Menu tab (the last chat tab was closed). */
    public void showMainMenu() {
        chatScreen.selectTab(0);
        showScreen("m_chatTextList");
    }

    /** Home: the chat screen while logged in, else the start screen. */
    public void showHome() {
        if (chatScreen != null && connection != null && connection.isLoggedIn())
            showScreen("m_chatTextList");
        else
            showScreen("m_mainMenuList");
    }

    /** Keeps the settings and the account. */
    public void saveState() {
        saveData();
    }

    /** After needsRefresh (Logout) the session is dropped: the next login starts anew. */
    public void loadState() {
        if (needsRefresh) {
            needsRefresh = false;
            disconnect();
            resetSession();
            chatScreen = null;
        }
    }

    /** The chat screen is at home while it is the screen on display. */
    public int getState() {
        return DisplayUtil.getCurrent(display) == chatScreen ? homeState : homeState + 1;
    }

    /** Makes sure the screen of that name exists, without showing it. */
    public void prepareScreen(String name) {
        getScreen(name);
    }

    /** Paints the screen on display again. */
    public void updateView() {
        if (DisplayUtil.getCurrent(display) instanceof Canvas)
            ((Canvas) DisplayUtil.getCurrent(display)).repaint();
    }

    /** Debug output. */
    public void log(String text) {
        System.out.println(text);
    }

    // ---- chatting and forums ------------------------------------------------------------------

    /**
     * The open chats, private and forum, one ChatController each: a private chat is named after
     * the partner, a forum chat "<forum> (<users>)".
     */
    public static ItemList chats = new ItemList();
    /** The last forum lines sent (with their leading code character), newest last. */
    public static Vector recentMessages = new Vector();
    /** The last online list from the server, "name%sex%photo%status%age%gprs&..."; "" = nobody. */
    public static String onlineList = "";
    /** The forum the user is in (the server's spelling), "" when none. */
    public static String currentForum = "";
    /** Users a forum may hold, 0 = no limit (forumlist reply). */
    public static int maxForumUsers;
    /** The last forum list from the server, "name%count&...". */
    public static String forumListData = "";
    /** Set when a chat tab opens in front (ChatScreen.addChatTab); nothing reads it. */
    public static boolean chatOpened;
    /** Set by the forum tab code; nothing reads it. */
    public static boolean firstVisibleTab;
    /** Text colours of the Facebook views: [1] their headings. */
    public static int[] facebookColors = {0x000000, 0x3B5998};
    /** Set while the Menu tab's "Forum" row loads the forum list; nothing reads it. */
    public static boolean loadingProfile;
    /** Nick colour of a forum line, by the line's first character; [1] is for server notices. */
    public static int[] nickColors = {0x000000, 0x808080};

    /** The tabbed chat screen of the session, null until logged in. */
    public ChatScreen chatScreen;
    /** The "Chatting" menu ("m_chattingMenuList"). */
    public ChatMenuList chatMenu;
    /** Partners chatted with lately ("Chat dengan teman terakhir"), kept in RMS. */
    public SearchHistory recentPartners;
    /** Senders named by the new-message alert until it is closed or followed. */
    public Vector users = new Vector();
    /** Users of the forum that turned out full (ActionAlert); nothing reads it. */
    public int forumState;
    /** When set, a line to an offline friend is refused instead of sent (ChatScreen.sendChatMessage). */
    public boolean friendsEnabled;
    /** "Bikin Forum" ("m_forumInputForm"). */
    private CreateForumForm forumForm;

    /** Sends a private line (msg|to|body) and shows it in the partner's chat as the user's own. */
    public void sendMessage(String text, String to) {
        connection.sendText("msg|" + to + "|" + text);
        ChatController chat = chats.findItem(to);
        if (chat != null)
            chat.addMessageText(account.userName, text);
        chatScreen.onIncomingMessage(account.userName, text, false);
    }

    /** Sends a line to the open forum (fmsg|forum|body); the server sends it back to us too. */
    public void sendText(String text) {
        connection.sendText("fmsg|" + currentForum + "|" + text);
    }

    /** True when this forum line is one of the last ones sent. */
    public static boolean isRepeated(String text) {
        return recentMessages.contains(text);
    }

    /** Keeps a sent forum line for isRepeated, the last 5. */
    public static void rememberMessage(String text) {
        synchronized (recentMessages) {
            recentMessages.addElement(text);
            if (recentMessages.size() > 5)
                recentMessages.removeElementAt(0);
        }
    }

    public void warnRepeated() {
        showAlert("Forum", AlertType.WARNING, "Pesan yang sama baru saja dikirim.");
    }

    /** Asks for a chat partner's short profile (chatprof|name), for the header of the chat tab. */
    public void requestProfile(String name) {
        connection.sendText("chatprof|" + name);
    }

    /** Asks for the forum list (forumlist); the answer fills the forum tab. */
    public void showForums() {
        connection.sendText("forumlist");
    }

    public void joinForum(String forum) {
        connection.sendText("joinforum|" + forum);
    }

    /** Makes a forum; the server puts the maker in it (joinforum reply) or says why not. */
    public void createForum(String forum) {
        connection.sendText("createforum|" + forum);
    }

    /** Leaves the open forum; the others see "<nick> cabut". */
    public void leaveForum() {
        if (currentForum.length() > 0)
            connection.sendText("leaveforum|" + currentForum);
    }

    /** The "Chatting" menu; its Kembali goes back to the screen named back. */
    public void showChattingMenu(String back) {
        if (chatMenu == null)
            chatMenu = new ChatMenuList(this, back);
        chatMenu.returnTo = back;
        chatMenu.refreshMenu();
        showScreen("m_chattingMenuList");
    }

    /** Start a chat by typed name (ChatForm.MODE_NEW) or from the recent partners (MODE_PICK). */
    public void openChatForm(int mode, String back) {
        ChatForm form = new ChatForm(this, back);
        form.setMode(mode);
        show(form);
    }

    /** "Window Chat": the open chats. */
    public void showChatWindow(String back) {
        ChatWindow window = new ChatWindow(this, back, Theme.listStyle);
        window.refresh();
        show(window);
    }

    /** "Bikin Forum"; Batal goes back to the screen named back. */
    public void showForumForm(String back) {
        showScreen("m_forumInputForm");
        forumForm.returnTo = back;
    }

    /** A chat was opened from the new-message alert: it counts as read, and the chat shows. */
    public void onUserAdded(String user) {
        ChatController chat = chats.findItem(user);
        if (chat != null)
            chat.hasNewMessages = false;
        showScreen("m_chatTextList");
    }

    /**
     * msg|from|body: the line goes into the sender's chat (made if new) and onto the chat screen;
     * when another screen is up, the new-message alert names the sender.
     */
    private void receiveMessage(String from, String body) {
        if (from.length() == 0 || body.length() == 0)
            return;
        ChatController chat = chats.findItem(from);
        if (chat == null) {
            chat = new ChatController(this, false);
            chat.setNickname(from);
            chats.addItem(chat);
        }
        chat.addMessageText(from, body);
        if (chatScreen == null)
            return;
        chatScreen.onIncomingMessage(from, body, true);
        if (DisplayUtil.getCurrent(display) != chatScreen && !"m_progressCanvas".equals(currentScreenName)
                && !"m_triggerForm".equals(currentScreenName))
            show(new MessageAlert(this, from, "Pesan Baru", AlertType.INFO, body));
    }

    /**
     * joinforum|forum|count: we are in the forum. A join from the forum list has opened its tab
     * already (ChatScreen.joinFocusedForum); a forum made here (createForum) gets it now.
     */
    private void onForumJoined(String forum, String count) {
        if (chatScreen == null
                || (chatScreen.forumOpen == 1 && forum.equalsIgnoreCase(currentForum)))
            return;
        currentForum = forum;
        String title = forum + " (" + count + ")";
        ChatController chat = new ChatController(this, true);
        chat.setNickname(title);
        chats.addItem(chat);
        chatScreen.openUserForumChat(title, chat);
    }

    /**
     * The first count fields of a server line split at '|', the last one holding the rest of the
     * line (bodies may contain '|'); missing fields are "".
     */
    private static String[] fields(String text, int count) {
        String[] f = new String[count];
        int start = 0;
        for (int i = 0; i < count; i++) {
            int bar = i < count - 1 ? text.indexOf('|', start) : -1;
            if (start > text.length()) {
                f[i] = "";
            } else if (bar < 0) {
                f[i] = text.substring(start);
                start = text.length() + 1;
            } else {
                f[i] = text.substring(start, bar);
                start = bar + 1;
            }
        }
        return f;
    }

    // ---- profiles ---------------------------------------------------------------------------

    /** The profile screen; SmsSender comes back to it after an SMS sent from its banner. */
    public ProfileForm profileCanvas;
    /** Name of the profile on the profile screen; null once that screen is closed. */
    public String currentProfile;
    /** Set from the profile request until its photo frame has come (ProfileForm clears it). */
    public boolean waitingForPhoto;
    /** Photo of the profile on the profile screen, or its "nofoto" stand-in. */
    public Image profilePhoto;
    private ProfileEditForm profileEditForm;
    private AboutMeForm aboutForm;

    /**
     * Shows the profile of userName, titled title, and asks the server for it: the text comes as
     * "profil_v2", then its photo as the binary frame "photo_v2" (handleText, handleData).
     * previousScreen says where the screen's Tutup/Batal goes (ProfileForm.commandAction).
     */
    public void openProfile(String previousScreen, String title, String userName) {
        if (profileCanvas == null)
            profileCanvas = new ProfileForm(this, previousScreen);
        ProfileForm.previousScreen = previousScreen;
        profileCanvas.initUI(title, userName);
        currentProfile = userName;
        waitingForPhoto = true;
        show(profileCanvas);
        connection.sendText("profil_v2|" + userName);
    }

    public void changePassword(String password) {
        connection.sendText("chpass|" + password);
        reopenOwnProfile();
    }

    /** sex is "p" or "w". */
    public void changeGender(String sex) {
        connection.sendText("chsex|" + sex);
        reopenOwnProfile();
    }

    public void changeAge(String age) {
        connection.sendText("chage|" + age);
        reopenOwnProfile();
    }

    public void changeCity(String city) {
        connection.sendText("chcity|" + city);
        reopenOwnProfile();
    }

    public void saveAboutMe(String text) {
        connection.sendText("aboutme|" + text);
        reopenOwnProfile();
    }

    /** Set after an edit of the own profile: the server's answer leads back to the profile. */
    private boolean reopenProfile;

    /** After an edit: the own profile is shown again, loaded anew, once the answer is read. */
    private void reopenOwnProfile() {
        reopenProfile = true;
    }

    /** The editor of one field of the own profile: mode 0 password, 1 gender, 2 age, 3 city. */
    public void showEditForm(char mode, String title, String content) {
        if (profileEditForm == null)
            profileEditForm = new ProfileEditForm(this, account.userName);
        profileEditForm.showEditor(mode, title, content);
        show(profileEditForm);
    }

    /** The "Tentang Aku" editor holding text; its Batal goes back to back. */
    public void showAboutForm(String back, String text) {
        if (aboutForm == null)
            aboutForm = new AboutMeForm(this, back);
        aboutForm.returnTo = back;
        aboutForm.setText(text);
        show(aboutForm);
    }

    /**
     * The status editor: the row "Tulis Status" of the chat screen's Status tab, opened as a
     * press on it would. Its Kembali leads to the Status tab's rows, so back is not needed.
     */
    public void showStatusForm(String back) {
        chatScreen.selectTab(chatScreen.diaryTabIndex);
        chatScreen.showDiaryList();
        chatScreen.setSelectedIndex(2);
        chatScreen.handleFirePress();
        chatScreen.refreshCommands();
        showScreen("m_chatTextList");
    }

    /** The friends menu: the Contact tab (index 2) of the chat screen. */
    public void showFriendsMenu() {
        chatScreen.selectTab(2);
        showScreen("m_chatTextList");
    }

    /** Status badges: the profile card, the chat tab header and the friend rows. */
    public static Image iconOnline;
    public static Image iconOffline;
    public static Image iconPhotoOnline;
    public static Image iconOfflinePhoto;
    public static Image iconDiary;
    public static Image iconDiaryOnline;
    public static Image iconPhotoDiary;
    public static Image iconPhotoDiaryOnline;
    public static Image iconOnlineGprs;
    public static Image iconOnlineGprsPhoto;
    public static Image iconOfflineGprs;
    public static Image iconOfflineGprsPhoto;

    // ---- statuses ----------------------------------------------------------------------------

    /** Cleared when a status list has been shown (and by the Facebook views). */
    public static boolean busy;
    /** Twitter: cleared when the reply to a status update has come. */
    public static boolean statusSending;

    /** Asks for page (0-based, 10 a page) of everyone's latest statuses (ChatScreen.parseDiaryList). */
    public void showStatusPage(int page) {
        connection.sendText("statlist|" + page);
    }

    /** Asks for a page of the statuses of userName (ChatScreen.showStatus). */
    public void showDiaryPage(String userName, int page) {
        connection.sendText("ustatus|" + userName + "|" + page);
    }

    /** Posts the own status; ChatScreen.submitStatus has checked it. */
    public void setStatus(String text) {
        connection.sendText("setstatus|" + text);
    }

    // ---- photos ------------------------------------------------------------------------------

    /** Scratch image of ChatScreen.fillPhotos. */
    public static Image photo;
    /** Facebook: stand-in picture of a friend whose picture has not come yet. */
    public static Image defaultPhoto;
    /** Twitter: the picture on top of the Twitter login form. */
    public static Image twitterLogo;
    /** Facebook: scratch picture of ChatScreen.showPictureStatus. */
    public Image currentImage;
    /** The photo list asked for last; its images are asked for under the same name ("getimg"). */
    private String photoListCommand = "newphoto_v2a";
    /** What the photo search looks for; there is no search form yet, so it finds everyone. */
    private String searchQuery = "";

    /** Page (0-based, 4 a page) of everyone's photos, newest first: photo tab status 3. */
    public void showPhotoPage(int page) {
        photoListCommand = "newphoto_v2a";
        connection.sendText("newphoto_v2a|" + page);
    }

    /** Page of my friends' photos: photo tab status 0. */
    public void showFriendPage(int page) {
        photoListCommand = "topphoto_v2a";
        connection.sendText("topphoto_v2a|" + page);
    }

    /** Page of the photos of userName: photo tab status 2. */
    public void showProfilePage(String userName, int page) {
        photoListCommand = "photos_v2a";
        connection.sendText("photos_v2a|" + userName + "|" + page);
    }

    /** Page of the search result, the first photo of each user found: photo tab status 1. */
    public void showSearchPage(int page) {
        photoListCommand = "photos_v2a";
        connection.sendText("ffind|" + searchQuery + "|" + page);
    }

    /** Asks for one image of the photo list, "name&key"; it comes back to handleData. */
    public void loadListImage(String nameAndKey) {
        connection.sendText("getimg|" + photoListCommand + "|" + nameAndKey);
    }

    /** A page of a photo list, for the photo tab while it is open. */
    private void fillPhotoList(int status, String list) {
        if (ChatScreen.photoTabCount == 1)
            chatScreen.fillPhotoContent(status, list);
    }

    // ---- friends -----------------------------------------------------------------------------

    /**
     * The friend list on the phone, record store "cjmfrn.dat" (ProfileData records); the server's
     * list replaces it after each login ("friendlist").
     */
    public static ProfileStore friendList;
    /** The friend action asked for last: "Add Friend" or "Add Blacklist" (addFriendOrBlacklist). */
    public String pendingCommand = "";
    /** Cleared when the reply to a friend request has come. */
    public static boolean waitingResponse;
    /** Facebook: the friend list an arriving picture belongs to (ChatScreen.cacheFbImage). */
    public static int friendListMode;

    /** Asks the server to add a friend; its "addfriend" reply puts the friend on the Contact tab. */
    public void addFriend(String name) {
        chatScreen.addFriendWaiting = true;
        connection.sendText("addfriend|" + name);
    }

    /** A name typed on the Contact tab: added as pendingCommand says. */
    public void addFriendOrBlacklist(String name) {
        if ("Add Blacklist".equals(pendingCommand))
            connection.sendText("addblack|" + name);
        else
            addFriend(name);
    }

    /**
     * Text frames after login, from the connection's thread: handled on the event thread, where
     * the screens are laid out and painted.
     */
    public void handleText(final String text) {
        display.callSerially(new Runnable() {
            public void run() {
                onText(text);
            }
        });
    }

    private void onText(String text) {
        try {
            int bar = text.indexOf('|');
            String command = bar < 0 ? text : text.substring(0, bar);
            String body = bar < 0 ? "" : text.substring(bar + 1);
            System.out.println("server: " + command);
            if (command.equals("online")) {
                // online|<users online>|<name%sex%photo%status%age%gprs&...>; online|0 when nobody
                onlineList = fields(text, 3)[2];
                if (chatScreen != null)
                    chatScreen.refreshOnlineList(onlineList);
            } else if (command.equals("msg")) {
                // msg|<from>|<body>, the body led by its code character
                String[] f = fields(text, 3);
                receiveMessage(f[1], f[2]);
            } else if (command.equals("forumlist")) {
                // forumlist|<max users, 0 = no limit>|<name%count&...>
                String[] f = fields(text, 3);
                maxForumUsers = Integer.parseInt(f[1]);
                forumListData = f[2];
                if (chatScreen != null && ChatScreen.forumTabCount > 0 && chatScreen.forumOpen == 0)
                    chatScreen.loadForumList(forumListData);
            } else if (command.equals("joinforum")) {
                String[] f = fields(text, 3);
                onForumJoined(f[1], f[2]);
            } else if (command.equals("fmsg")) {
                // fmsg|<forum>|<sender>|<body>; sender "*" marks a server notice
                String[] f = fields(text, 4);
                ChatController chat = chats.findItemByPrefix(f[1]);
                if (chat != null && f[3].length() > 0) {
                    chat.addMessageText(f[2], f[3]);
                    if (chatScreen != null)
                        chatScreen.onChatItem(new ChatMessage(f[2], f[3]));
                }
            } else if (command.equals("chatprof")) {
                chatScreen.parseProfile(body);
            } else if (command.equals("profil_v2")) {
                if (currentProfile != null)
                    profileCanvas.parseProfile(body);
            } else if (command.equals("topphoto_v2a")) {
                fillPhotoList(0, body);
            } else if (command.equals("ffresult")) {
                fillPhotoList(1, body);
            } else if (command.equals("photos_v2a")) {
                fillPhotoList(2, body);
            } else if (command.equals("newphoto_v2a")) {
                fillPhotoList(3, body);
            } else if (command.equals("statlist")) {
                chatScreen.parseDiaryList(body);
            } else if (command.equals("ustatus")) {
                // "<user>|<page>/<pages>\1…"; only "<user>" when that user has no status
                int second = body.indexOf('|');
                chatScreen.showStatus(second < 0 ? "" : body.substring(second + 1));
            } else if (command.equals("addfriend")) {
                chatScreen.addFriendConfirmed = chatScreen.addFriendWaiting;
                chatScreen.addFriend(body);
                // the open tab's commands follow the list: a chat tab drops "Masukkan Daftar Teman"
                chatScreen.refreshCommands();
            } else if (command.equals("delfriend")) {
                Vector friends = friendList.getFriends();
                for (int i = 0; i < friends.size(); i++) {
                    if (((ProfileData) friends.elementAt(i)).getName().toLowerCase().equals(body.toLowerCase())) {
                        chatScreen.notifyDelete(0, i);
                        break;
                    }
                }
            } else if (command.equals("friendlist")) {
                // The server's list replaces the one on the phone, with fresh online flags.
                friendList.deleteAll();
                friendList.getFriends().removeAllElements();
                chatScreen.syncing = true;
                TokenEnumerator entries = new TokenEnumerator(body, "\u0001");
                while (entries.hasMoreTokens())
                    chatScreen.syncFriend(entries.nextToken());
                chatScreen.syncing = false;
                chatScreen.refreshFriendList();
            } else if (command.equals("addblack")) {
                // the blacklist is kept by the server only
                waitingResponse = false;
            } else if (command.equals("adver")) {
                // adver|<bannerVer>|<textVer>: a set whose version changed is fetched again
                String[] f = fields(text, 3);
                serverBannerVersion = f[1];
                serverTextAdsVersion = f[2];
                if (!settings.textAdsVersion.equals(serverTextAdsVersion))
                    refreshTextAds(false, "0");
                if (!settings.bannerVersion.equals(serverBannerVersion))
                    refreshBanner(false, "0");
            } else if (command.equals("txtads")) {
                // txtads|<textVer>|<code%smsText%name%url>&...
                String[] f = fields(text, 3);
                AdStorage.clearTrackRecords();
                TokenEnumerator ads = new TokenEnumerator(f[2], "&");
                for (int i = 0; ads.hasMoreTokens(); i++) {
                    TokenEnumerator ad = new TokenEnumerator(ads.nextToken(), "%");
                    AdStorage.saveTrack(ad.nextToken(), ad.nextToken(), ad.nextToken(), ad.nextToken(), "" + i);
                }
                loadTextAds();
                serverTextAdsVersion = f[1];
                settings.textAdsVersion = f[1];
                settings.saveSettings();
            } else if (command.equals("banlist")) {
                // banlist|<bannerVer>|<n>|<code%smsText%name%url>&...: banners 0..n-1, one banimg each
                if (downloader == null) {
                    String[] f = fields(text, 4);
                    TokenEnumerator ads = new TokenEnumerator(f[3], "&");
                    bannerRecords = new String[ads.countTokens()];
                    for (int i = 0; i < bannerRecords.length; i++)
                        bannerRecords[i] = ads.nextToken();
                    serverBannerVersion = f[1];
                    AdStorage.clearBannerRecords();
                    downloader = new AdDownloader(this, bannerRecords);
                    downloader.start();
                }
            } else if (command.equals("alert")) {
                // alert|<alertType>|<actionType>|<actionData>|<text>
                String[] f = fields(text, 5);
                String back = currentScreenName;
                if (getScreen(back) == null || back.equals("m_progressCanvas"))
                    back = chatScreen != null ? "m_chatTextList" : "m_mainMenuList";
                final ActionAlert alert = new ActionAlert(this, back);
                alert.showResult(Integer.parseInt(f[1]), f[4], Integer.parseInt(f[2]), f[3]);
                if (reopenProfile) {
                    // the answer to an edit of the own profile: after its OK the profile shows again
                    reopenProfile = false;
                    alert.setCommandListener(new CommandListener() {
                        public void commandAction(Command c, Displayable d) {
                            alert.commandAction(c, d);
                            openProfile("m_subMenuList", "Profileku", account.userName);
                        }
                    });
                }
                // like an alert: a progress ending meanwhile leaves it up
                currentScreenName = "m_triggerForm";
                DisplayUtil.setCurrent(display, alert);
            } else if (command.equals("version")) {
                // version|<latest>|<url>: a newer version is offered once, over a named screen;
                // asked for by the user, the answer shows also when this is the newest
                String[] f = fields(text, 3);
                updateUrl = f[2];
                if (isLatestVersion(f[1]) && !versionAsked) {
                    versionChecked = true;
                } else if (getScreen(currentScreenName) != null && !currentScreenName.equals("m_progressCanvas")) {
                    versionChecked = true;
                    versionAsked = false;
                    UpdateForm form = new UpdateForm(this, currentScreenName);
                    form.checkVersion(f[1]);
                    show(form);
                }
            } else if (command.startsWith("tw_")) {
                handleTwitter(command, text);
            } else if (command.startsWith("fb_")) {
                handleFacebook(command, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Binary frames after login, handled on the event thread as the text frames are. */
    public void handleData(final byte[] data) {
        display.callSerially(new Runnable() {
            public void run() {
                onData(data);
            }
        });
    }

    /** An ASCII header up to the first '|', then the image bytes. */
    private void onData(byte[] data) {
        try {
            int bar = 0;
            while (bar < data.length && bar < 50 && data[bar] != '|')
                bar++;
            if (bar >= data.length || data[bar] != '|')
                return;
            String header = new String(data, 0, bar, "ISO-8859-1");
            byte[] image = new byte[data.length - bar - 1];
            System.arraycopy(data, bar + 1, image, 0, image.length);
            if (header.equals("photo_v2")) {
                if (waitingForPhoto && currentProfile != null)
                    profileCanvas.onPhotoReceived(image);
            } else if (header.equals("banimg") || header.startsWith("fb_") || header.startsWith("tw_")) {
                handleImage(header, image);
            } else if (header.indexOf('&') > 0) {
                // "<owner>&<list>|": the next image of the photo tab, in the order asked for
                if (ChatScreen.photoTabCount == 1)
                    chatScreen.fillPhotos(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- ads ---------------------------------------------------------------------------------

    /** Text ads (store "t") keyed "0".."n-1": every 5th row of the Online, Forum and Contact lists. */
    public static Hashtable textAds = new Hashtable();
    /** Banner ads (store "b", with images) keyed "0".."n-1": ads list, chat ad slot, profile banner. */
    public static Hashtable bannerAds = new Hashtable();
    /** The list shown after login ("m_ads"): row 0 enters the chat, the other rows are the banners. */
    public static AdsListScreen adsScreen;
    /** The banner download running now, null when none (AdDownloader clears it when it ends). */
    public static AdDownloader downloader;
    /** Banner-set version last reported by the server; settings.bannerVersion is the one stored. */
    public static String serverBannerVersion = "0";
    /** Text-ad version last reported by the server; settings.textAdsVersion is the one stored. */
    public String serverTextAdsVersion = "0";
    /** Set when the user enters the chat from the ads list; initChat clears it when it cannot. */
    public boolean chatStarted;
    /** The banner list being downloaded, "code%smsText%name%url" by banner index. */
    private String[] bannerRecords = new String[0];

    /** BannerRefresher, every 30 s: the ad versions, and the app version until it was offered. */
    public void fetchServerData() {
        connection.sendText("adver");
        if (!versionChecked)
            connection.sendText("version|" + appVersion());
    }

    /** Asks for the text ads; the arguments are BannerRefresher's (false, "0") and not used. */
    public void refreshTextAds(boolean force, String from) {
        connection.sendText("txtads");
    }

    /** Asks for the banner list unless a download runs; the arguments are not used. */
    public void refreshBanner(boolean force, String from) {
        if (downloader == null)
            connection.sendText("banlist|" + SettingsStore.screenSize);
    }

    /** AdDownloader: asks for banner id; the binary reply ends in downloader.onAdDownloaded(). */
    public void downloadAd(int id) {
        connection.sendText("banimg|" + id + "|" + SettingsStore.screenSize);
    }

    /**
     * Reloads the banners from the record store (at start, after a download) onto the ads list, on
     * the event thread: a download ends on its own thread.
     */
    public void reloadBanners() {
        display.callSerially(new Runnable() {
            public void run() {
                bannerAds.clear();
                AdStorage.loadAdsInto(bannerAds, "b");
                adsScreen.rebuildList();
                for (int i = 0; i < bannerAds.size(); i++) {
                    Advert ad = (Advert) bannerAds.get("" + i);
                    if (ad != null)
                        adsScreen.addAdImage(ad.getImage(), "" + i);
                }
                showChatAd();
            }
        });
    }

    /** Reloads the text ads from the record store; lists carry ad rows only while there are some. */
    private void loadTextAds() {
        textAds.clear();
        AdStorage.loadAdsInto(textAds, "t");
        account.adFree = textAds.isEmpty();
        showChatAd();
    }

    /** The chat tabs' ad slot, still empty when the session began before any ads came, shows one. */
    private void showChatAd() {
        if (chatScreen != null)
            chatScreen.drawAds(false);
    }

    /**
     * Shows an ad with "Ya" / "Tidak" for the caller (AdsListScreen or ChatScreen), which handles
     * them by label: "Ya" sends the ad's SMS text to its code number, "Tidak" goes back.
     */
    public void showAdvert(Advert ad, CommandListener listener) {
        if (ad == null)
            return;
        AdsListScreen.pendingAd = ad;
        ChatScreen.pendingAd = ad;
        BaseForm form = new BaseForm(ad.getName(), Theme.formStyle);
        form.appendText(ad.getDescription() + "\n\nKirim SMS " + ad.getText() + " ke " + ad.getCode() + "?");
        form.addCommand(new Command("Ya", Command.OK, 1));
        form.addCommand(new Command("Tidak", Command.BACK, 2));
        form.setCommandListener(listener);
        show(form);
    }

    /** Row 0 of the ads list: the chat opens only once the session's chat screen exists. */
    public void initChat() {
        if (chatScreen == null)
            chatStarted = false;
    }

    // ---- update ------------------------------------------------------------------------------

    /** Download address of the newest version from the last "version" reply; "" or "-" = none. */
    private String updateUrl = "";
    /** Set once the version check needs no more asking (up to date, or offered). */
    private boolean versionChecked;
    /** Set while a check the user asked for (downloadUpdate) waits for its answer. */
    private boolean versionAsked;

    private String appVersion() {
        String version = getAppProperty("MIDlet-Version");
        return version == null ? "1.0" : version;
    }

    /** True unless v names a newer version than this MIDlet's (dot-separated numbers). */
    public boolean isLatestVersion(String v) {
        TokenEnumerator theirs = new TokenEnumerator(v, ".");
        TokenEnumerator mine = new TokenEnumerator(appVersion(), ".");
        try {
            while (theirs.hasMoreTokens()) {
                int a = Integer.parseInt(theirs.nextToken());
                int b = mine.hasMoreTokens() ? Integer.parseInt(mine.nextToken()) : 0;
                if (a != b)
                    return a < b;
            }
        } catch (NumberFormatException e) {
            // "-" or another non-number names nothing newer
        }
        return true;
    }

    /** UpdateForm "Download", ActionAlert type 5: opens the newer version's address. */
    public void downloadUpdate() {
        if (updateUrl.length() <= 1) {
            // none known: ask; the answer comes on an UpdateForm
            versionAsked = true;
            connection.sendText("version|" + appVersion());
            return;
        }
        try {
            if (platformRequest(updateUrl))
                quit();
        } catch (ConnectionNotFoundException e) {
            showAlert("Version", AlertType.INFO, "Butuh koneksi GPRS untuk akses WAP.");
        }
    }

    // ---- Facebook and Twitter tabs -----------------------------------------------------------

    /** A Twitter timeline came back for the stored login; until then showTwView asks for one. */
    public static boolean twConnected;
    /** A failed Twitter login on the Twitter tab is reported by an alert (TwitterFailTask). */
    public static boolean autoLogin = true;
    /** Set by ChatScreen only; nothing reads them. */
    public static boolean loggedIn;
    public static boolean loading;
    public boolean running;
    public static String contentTitle = "";
    /** Twitter timelines as received: records "user\1text\1time\1statusId" joined by \2. */
    public static String homeTimeline = "";
    public static String favoritesTimeline = "";
    public static String mentionsTimeline = "";
    public static String directMessages = "";
    /** Twitter trends ("topic\1count" records) and the tweets of one ("user\1statusId\1time\1text"). */
    public static String trendsData = "";
    public static String trendItemData = "";

    /** A Facebook request with the stored Facebook login: "<command>|<email>\1<password>[\1<arg>...]". */
    private void sendFacebook(String command, String arguments) {
        connection.sendText(command + "|" + account.fbEmail + "\u0001" + account.fbPassword + arguments);
    }

    /** My Facebook page: my card, then the first item of my news feed. */
    public void loadFacebook() {
        sendFacebook("fb_home", "");
    }

    /** A page (0-based) of my Facebook friends. */
    public void loadFriendsPage(int page) {
        sendFacebook("fb_friends", "\u0001" + page);
    }

    /** A page (0-based) of my news feed. */
    public void loadStreamPage(int page) {
        sendFacebook("fb_stream", "\u0001" + page);
    }

    /** A friend's wall: card and posts. The fire key passes the row's padded label, hence trim. */
    public void loadWall(String uid) {
        sendFacebook("fb_wall", "\u0001" + uid.trim());
    }

    public void showNotifications() {
        sendFacebook("fb_notif", "");
    }

    /** Posts my Facebook status; the reply is my page again. */
    public void sendStatus(String text) {
        sendFacebook("fb_status", "\u0001" + text);
    }

    /** Comments on post postId of owner; the reply is news feed page 0. */
    public void sendReply(String text, String postId, String owner) {
        sendFacebook("fb_comment", "\u0001" + postId + "\u0001" + owner + "\u0001" + text);
    }

    /** Writes on the wall of uid; the reply is that wall again. */
    public void sendWallPost(String text, String uid) {
        sendFacebook("fb_wallpost", "\u0001" + uid + "\u0001" + text);
    }

    /** The picture of a Facebook user, answered by binary "fb_photo|<uid>|<png>". */
    public void requestPhoto(String url, String uid) {
        connection.sendText("fb_photo|" + url + "\u0001" + uid);
    }

    /** The Twitter form's login was typed: keep it; the next timeline request checks it. */
    public void loginTwitter() {
        account.save();
        twConnected = false;
    }

    /** Twitter replies (Constants): data go to the ChatScreen parsers, failures back to the form. */
    private void handleTwitter(String command, String text) {
        String body = fields(text, 2)[1];
        if (command.equals(Constants.TW_FAILED)) {
            chatScreen.onStatusResponse(text);
        } else if (command.equals(Constants.TW_GET_STATUS) || command.equals(Constants.TW_GET_FAVORITES)
                || command.equals(Constants.TW_GET_MENTION) || command.equals(Constants.TW_GET_DM)) {
            // <command>|<page>|<records>; no records past page 0 is the end of the list
            String[] f = fields(text, 3);
            if (f[2].length() == 0 && !f[1].equals("0")) {
                chatScreen.onTwListEnd();
            } else if (command.equals(Constants.TW_GET_STATUS)) {
                boolean first = !twConnected;
                chatScreen.onStatusResponse(f[2]);
                if (first)
                    chatScreen.requestFollowList();
            } else {
                if (command.equals(Constants.TW_GET_FAVORITES))
                    favoritesTimeline = f[2];
                else if (command.equals(Constants.TW_GET_MENTION))
                    mentionsTimeline = f[2];
                else
                    directMessages = f[2];
                chatScreen.clearTab(chatScreen.twTabIndex);
                chatScreen.showTimeline();
                chatScreen.buildTwCommands();
            }
        } else if (command.equals(Constants.TW_GET_TRENDS)) {
            chatScreen.onTrendsResponse(body);
        } else if (command.equals(Constants.TW_GET_TREND_ITEMS)) {
            chatScreen.onTrendItemResponse(body);
        } else if (command.equals(Constants.TW_UPDATE_STATUS)) {
            chatScreen.onUpdateStatusResponse(body);
        } else if (command.equals(Constants.TW_REPLY)) {
            chatScreen.onReplyResponse(text);
        } else if (command.equals(Constants.TW_RETWEET)) {
            chatScreen.onRetweetResponse(text);
        } else if (command.equals(Constants.TW_DIRECT_MESSAGE)) {
            chatScreen.onDirectMessageResponse(text);
        } else if (command.equals(Constants.TW_SET_FAVORITE)) {
            chatScreen.onFavoriteResponse(text);
        } else if (command.equals(Constants.TW_GET_FOLLOW_LIST)) {
            chatScreen.cacheUsers(body);
        }
    }

    /** Facebook text replies; the cards (fb_home, fb_wall) and pictures come as binary frames. */
    private void handleFacebook(String command, String text) {
        if (command.equals(FacebookReplies.LOGIN_FAILED)) {
            chatScreen.showFacebook(true);
            chatScreen.reportLoginProblem(text);
        } else if (command.equals("fb_home") || command.equals("fb_wall")) {
            // the posts under the card just shown: my news feed (only its first shows) or the wall
            friendListMode = command.equals("fb_home") ? 1 : 2;
            chatScreen.fillFbList(fields(text, 2)[1], friendListMode);
        } else if (command.equals("fb_stream") || command.equals("fb_friends")) {
            // <command>|<page>|<records>; no records past page 0 is the end of the list
            String[] f = fields(text, 3);
            if (f[2].length() == 0 && !f[1].equals("0")) {
                chatScreen.onFbListEnd();
            } else {
                friendListMode = command.equals("fb_stream") ? 1 : 0;
                chatScreen.fillFbList(f[2], friendListMode);
            }
        } else if (command.equals("fb_notif")) {
            chatScreen.fillNotifications(fields(text, 2)[1]);
        }
    }

    /** Binary "<command>|<key>|<image>" of the ads and the Facebook and Twitter tabs. */
    private void handleImage(String command, byte[] data) {
        int bar = 0;
        while (bar < data.length && data[bar] != '|')
            bar++;
        String key = new String(data, 0, bar);
        byte[] image = new byte[Math.max(0, data.length - bar - 1)];
        System.arraycopy(data, bar + 1, image, 0, image.length);
        if (command.equals("banimg")) {
            // banner <key> of bannerRecords
            try {
                int i = Integer.parseInt(key);
                TokenEnumerator ad = new TokenEnumerator(bannerRecords[i], "%");
                AdStorage.saveAd(ad.nextToken(), ad.nextToken(), ad.nextToken(), ad.nextToken(), "" + i, image);
            } finally {
                // the downloader waits for an answer to every banimg
                if (downloader != null)
                    downloader.onAdDownloaded();
            }
        } else if (command.equals("fb_home") || command.equals("fb_wall")) {
            // <name>\1<status>\1<date>\1<count>\1<uid>: my card (fbMode 2) or a friend's (4)
            TokenEnumerator f = new TokenEnumerator(key, "\u0001");
            boolean mine = command.equals("fb_home");
            ChatScreen.fbMode = mine ? 2 : 4;
            chatScreen.showPictureStatus(f.nextToken(), f.nextToken(), f.nextToken(), f.nextToken(), f.nextToken(), image, mine);
        } else if (command.equals("fb_photo")) {
            chatScreen.cacheFbImage(key, image);
        } else if (command.equals(Constants.TW_GET_FRIEND_PIC)) {
            chatScreen.cacheTwFriendImage(key, image);
        } else if (command.equals(Constants.TW_GET_TREND_PICS)) {
            chatScreen.cacheTrendImage(key, image);
        }
    }

    // ---- resources --------------------------------------------------------------------------

    /** Loads the PNG resource "/name.png"; null when it cannot be read. */
    public static Image loadImage(String name) {
        try {
            return Image.createImage("/" + name + ".png");
        } catch (IOException e) {
            return null;
        }
    }

    /** Loads name0 .. name(count-1). */
    public static Image[] loadImages(String name, int count) {
        Image[] images = new Image[count];
        for (int i = 0; i < count; i++)
            images[i] = loadImage(name + i);
        return images;
    }
}
