package unnamed;

import app.LadaMidlet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

/**
 * Main tabbed screen: the menu, status, contact and online tabs, optional Facebook and Twitter
 * tabs, and chat tabs placed after baseIndex. The screen is also the listener for its own tab
 * events.
 */
public class ChatScreen extends TabbedForm implements ChatListener, ChatEvents, CommandListener, Lifecycle {
    private MessageList activeTab2;
    private MessageList messageList;
    private ContactList menuList;
    private ImageTab chatWindow = new ImageTab("", null, 0, "");
    private int baseY = 0;
    private int lastItemIndex = 0;
    private int activeTab = 0;
    private int baseIndex = 5;
    public int friendsTab = 3;
    public int diaryTabIndex = 1;
    public int chatScreenId = 4;
    public int contentIndex = 5;
    private int contactTabIndex = 2;
    private int lastTabIndex = -1;
    public int currentIndex = 0;
    public ListItem[] items;
    public boolean refreshPending = false;
    public boolean loading = false;
    public boolean closing = false;
    public String lastStatus = "";
    public int pageStart = 0;
    public int pageEnd = 0;
    public int pageSize = 0;
    private static int sequence = 0;
    private static CommandMenu inputField3;
    private static CommandMenu inputField4;
    private static CommandMenu emailInput;
    private static CommandMenu passwordInput;
    /**
     * Static, and reassigned by each constructor from the Facebook and Twitter switches. The last
     * screen built decides the value for everyone.
     */
    public static int maxTabs = 6;
    public static long startTime = System.currentTimeMillis();
    public static int chatCount = 0;
    public static int activeTab3 = 0;
    private final int itemLimit;
    public static int newMessageCount = 0;
    private Command menuCommand;
    private Command viewProfileCommand;
    private Command viewPhotoCommand;
    private Command viewStatusCommand;
    private Command addFriendCommand;
    private Command closeCommand;
    private Command selectCommand;
    private Command refreshCommand;
    private Command createForumCommand;
    private Command forumCloseCommand;
    private Command forumViewProfileCommand;
    private int selectedForum;
    private boolean forumLoaded;
    /**
     * Static sizes for a 240-pixel-wide screen. The constructor overwrites them for the actual
     * width, and the result is shared by all instances.
     */
    public static int bubbleWidth = 173;
    public static int bubbleHeight = 173;
    public static int bubbleMaxHeight = 150;
    private Vector forumNames;
    public static int pageNumber = 0;
    public boolean showingPhoto;
    public int photoIndex;
    public int diaryOpen;
    private Image photoImage;
    private Image thumbnailImage;
    private Command chatSelectCommand;
    private Command chatMenuCommand;
    private Command iconSelectCommand;
    private Command insertIconCommand;
    private ChatCanvas inputField1;
    private int iconIndex;
    private LadaMidlet midlet;
    private String chatPartner;
    private TickerTab formPanel;
    ImageTab currentItem;
    private long lastRefreshTime;
    private long lastActivityTime;
    private int refreshCount;
    private int retryCount;
    private Advert currentAd;
    private Image adImage;
    private CommandMenu inputField2;
    public static boolean adShown = false;
    public static Advert bannerAd = null;
    private int adCounter;
    private final String smsSuffix;
    /**
     * One ProfileInfo per user row added by addTab. The header and advert rows are not in it
     * (adverts go to adCache), so positions here differ from row positions. Static, so it is
     * shared by every ChatScreen.
     */
    private static Vector forumCache = new Vector<>();
    private static int adIndex = 0;
    private static Vector adCache = new Vector<>();
    private static int adIndex2 = 0;
    private boolean isUpdatingList;
    private boolean listCleared;
    private String filterText;
    private Image profileImage;
    private String pictureLink;
    private String fbStatusText;
    private String friendName;
    private String wallSource;
    private String commentText;
    private String commentUser;
    private String notifyCount;
    private Image pendingPicture;
    private String pictureSource;
    private String accountKey;
    private String pictureOwner;
    private String newsText;
    private String newsUserKey;
    private String hintText;
    private String fbUserName;
    private String friendsJsonA;
    private String authToken;
    private String replyTargetLink;
    private String replyTargetName;
    private boolean initialized;
    private boolean tabsClosed;
    private final String separator;
    Hashtable userIndexMap;
    Hashtable friendImages;
    Hashtable recipientMap;
    Hashtable imageCache;
    Hashtable lowerImageCache;
    public Hashtable statusCache;
    Hashtable profileCache;
    Hashtable commentCache;
    Hashtable wallCache;
    Hashtable streamCache;
    private String[] menuLabels;
    private int itemCounter;
    private String searchText;
    private String lastUser;
    private String lastMessage;
    private int fbPage;
    private int twitterPage;
    private int fbPageSize;
    private int twitterPageSize;
    private Command fbRefreshCommand;
    private Command fbHomeCommand;
    private Command fbUpdateStatusCommand;
    private Command fbAddCommentsCommand;
    private Command fbLoginSettingCommand;
    private Command fbFriendsCommand;
    private Command fbMoreFriendsCommand;
    private Command fbPreviousFriendsCommand;
    private Command fbViewProfileCommand;
    private Command fbMoreStreamCommand;
    private Command fbPreviousStreamCommand;
    private Command fbCommentsCommand;
    private Command fbPostToWallCommand;
    private Command fbSendCommand;
    private Command fbPostCommand;
    private Command cancelCommand;
    private Command backCommand;
    private Command sendCommand;
    private Command twitterLoginSettingCommand;
    private Command twitterUpdateStatusCommand;
    private Command twitterPostMessageCommand;
    private Command tweetCommand;
    private Command twitterActionsCommand;
    private Command twitterDirectMessagesCommand;
    private Command twitterMentionsCommand;
    private Command twitterFavoritesCommand;
    private Command twitterTrendingCommand;
    private Command twitterViewTrendsCommand;
    private Command twitterReplyCommand;
    private Command twitterDirectMessageCommand;
    private Command retweetCommand;
    private Command twitterAddFavoriteCommand;
    private Command twitterViewProfileCommand;
    private Command twitterRefreshCommand;
    private Command twitterHomeCommand;
    private Command twitterBackCommand;
    private Command twitterMoreCommand;
    private Command twitterPreviousCommand;
    public static int fbMode = -1;
    public static Vector pendingMessages = new Vector<>();
    public static int fbStreamPage = 1;
    public static int fbFriendsPage = 1;
    public static int twitterTimelinePage = 1;
    public static int fbStreamOffset = 0;
    public static int fbFriendsOffset = 0;
    public static int twitterTimelineOffset = 0;
    public static int twitterMentionsOffset = 0;
    public static int fbStreamLimit = 100;
    public static int fbFriendsLimit = 100;
    public static int twitterTimelineLimit = 100;
    public static int twitterMentionsLimit = 100;
    private static String lastSelectedUser = "";
    private static String lastTitle = "";
    private ContactList diaryList;
    int diaryCount;
    public static int diaryIndex = -1;
    public DataView inputField;
    public static String lastStatusText = "";
    private String[] diaryNames;
    private Command addCommand;
    private Command deleteCommand;
    public boolean uiBuilt;
    private static final Command CHAT_COMMAND = new Command("Chat", 1, 4);
    private Command nextCommand;
    private Command previousCommand;
    private int diaryTotal;
    private int diaryPage;
    private int diaryPageCount;
    private int diaryStart;
    private int diaryEnd;
    Vector diaryEntries;
    Vector diaryUsers;
    Vector diaryTimes;
    private Vector chatItems;
    private String diaryOwner;
    ImageTab diaryItem;
    ContactList photoListView;
    private int selectedPhoto;
    private boolean endOfList;
    private Command photoNextCommand;
    private Command photoPreviousCommand;
    private Command retryCommand;
    private Command photoCloseCommand;
    private Command photoSelectCommand;
    private String photoTitle;
    private Image photoFull;
    private Image photoThumb;
    boolean photoLoading;
    public static ImageTab selectedPhotoItem;
    private String lastRequest;
    private int pageIndex;
    private String lastForum;
    private String statusText2;
    private ParseString2 recipientField;

    /**
     * Tabs in order: Menu (0), Status (1), Contact (2), Online (3), then Fb and Twitter when
     * enabled. friendsTab, diaryTabIndex and chatScreenId refer to these positions.
     */
    public ChatScreen(String title, String[] tabNames, Image[] tabImages, LayoutInfo layout) {
        super(title, tabNames, tabImages, layout);
        itemLimit = 100;
        menuCommand = new Command("Menu", 1, 2);
        viewProfileCommand = new Command("Lihat Profilnya", 1, 3);
        viewPhotoCommand = new Command("Lihat Fotonya", 1, 4);
        viewStatusCommand = new Command("Lihat Status", 1, 6);
        addFriendCommand = new Command("Masukkan Daftar Teman", 1, 5);
        closeCommand = new Command("Tutup", 3, 16);
        selectCommand = new Command("Pilih", 1, 1);
        refreshCommand = new Command("Refresh", 1, 2);
        createForumCommand = new Command("Bikin Forum", 1, 3);
        forumCloseCommand = new Command("Tutup", 2, 4);
        forumViewProfileCommand = new Command("Lihat Profilnya", 1, 6);
        selectedForum = 0;
        forumLoaded = false;
        forumNames = new Vector<>();
        showingPhoto = false;
        photoIndex = 0;
        diaryOpen = 0;
        chatSelectCommand = new Command("Pilih", 4, 1);
        chatMenuCommand = new Command("Menu", 1, 2);
        iconSelectCommand = new Command("Pilih", 4, 1);
        insertIconCommand = new Command("Sisipkan Ikon", 1, 2);
        lastRefreshTime = System.currentTimeMillis();
        lastActivityTime = System.currentTimeMillis();
        refreshCount = 0;
        retryCount = 0;
        adCounter = 0;
        smsSuffix = " (via sms)";
        isUpdatingList = false;
        listCleared = false;
        filterText = "";
        initialized = false;
        tabsClosed = false;
        separator = ": ";
        userIndexMap = new Hashtable<>();
        friendImages = new Hashtable<>();
        recipientMap = new Hashtable<>();
        imageCache = new Hashtable<>();
        lowerImageCache = new Hashtable<>();
        statusCache = new Hashtable<>();
        profileCache = new Hashtable<>();
        commentCache = new Hashtable<>();
        wallCache = new Hashtable<>();
        streamCache = new Hashtable<>();
        menuLabels = new String[]{"Foto Foto", "Teman Online", "Forum", "Chatting", "Aku", "", ""};
        itemCounter = 0;
        searchText = "";
        lastUser = "";
        lastMessage = "";
        fbPage = 0;
        twitterPage = 0;
        fbPageSize = 100;
        twitterPageSize = 100;
        fbRefreshCommand = new Command("Refresh", 1, 4);
        fbHomeCommand = new Command("Home", 1, 1);
        fbUpdateStatusCommand = new Command("Update Status", 1, 5);
        fbAddCommentsCommand = new Command("Add Comments", 1, 5);
        fbLoginSettingCommand = new Command("Login Setting", 1, 10);
        fbFriendsCommand = new Command("Friends", 1, 7);
        fbMoreFriendsCommand = new Command("More Friends", 1, 7);
        fbPreviousFriendsCommand = new Command("Friends Sebelumnya", 1, 8);
        fbViewProfileCommand = new Command("View Profile", 1, 8);
        fbMoreStreamCommand = new Command("More Stream", 1, 9);
        fbPreviousStreamCommand = new Command("Stream Sebelumnya", 1, 9);
        fbCommentsCommand = new Command("Comments", 1, 11);
        fbPostToWallCommand = new Command("Post to Wall", 1, 12);
        fbSendCommand = new Command("Kirim", 4, 2);
        fbPostCommand = new Command("Post To Wall", 4, 2);
        cancelCommand = new Command("Batal", 3, 3);
        backCommand = new Command("Kembali", 2, 9);
        sendCommand = new Command("Kirim", 1, 3);
        twitterLoginSettingCommand = new Command("Login Twitter Setting", 1, 10);
        twitterUpdateStatusCommand = new Command("Update Status", 1, 5);
        twitterPostMessageCommand = new Command("Post Message", 1, 7);
        tweetCommand = new Command("Tweet", 1, 2);
        twitterActionsCommand = new Command("Actions", 1, 2);
        twitterDirectMessagesCommand = new Command("View Direct Message", 1, 3);
        twitterMentionsCommand = new Command("View Mentions", 1, 4);
        twitterFavoritesCommand = new Command("View Favorites", 1, 5);
        twitterTrendingCommand = new Command("Trending Topics", 1, 6);
        twitterViewTrendsCommand = new Command("View Trends", 1, 3);
        twitterReplyCommand = new Command("Reply", 1, 2);
        twitterDirectMessageCommand = new Command("Direct Message", 1, 7);
        retweetCommand = new Command("ReTweet", 1, 7);
        twitterAddFavoriteCommand = new Command("Add to Favorite", 1, 7);
        twitterViewProfileCommand = new Command("View Profile", 1, 7);
        twitterRefreshCommand = new Command("Refresh", 1, 8);
        twitterHomeCommand = new Command("Home", 1, 1);
        twitterBackCommand = new Command("Kembali", 1, 9);
        twitterMoreCommand = new Command("More", 1, 9);
        twitterPreviousCommand = new Command("Sebelumnya", 1, 10);
        diaryCount = 0;
        diaryNames = new String[]{"Lihat Status Terbaru", "Lihat Status Seseorang", "Tulis Status"};
        addCommand = new Command("Tambah", 1, 2);
        deleteCommand = new Command("Hapus", 1, 3);
        uiBuilt = false;
        nextCommand = new Command("Berikutnya", 1, 1);
        previousCommand = new Command("Sebelumnya", 1, 2);
        diaryPage = 1;
        diaryPageCount = 1;
        diaryOwner = "";
        selectedPhoto = 0;
        endOfList = false;
        photoNextCommand = new Command("Berikutnya", 1, 2);
        photoPreviousCommand = new Command("Sebelumnya", 1, 3);
        retryCommand = new Command("Coba Lagi", 1, 4);
        photoCloseCommand = new Command("Tutup", 2, 5);
        photoSelectCommand = new Command("Pilih", 4, 1);
        photoTitle = "Foto - foto";
        photoFull = null;
        photoThumb = null;
        photoLoading = false;
        pageIndex = 0;
        lastForum = "";
        statusText2 = "";
        setTabListener((Lifecycle) this);
        setTabTitle(0, "Menu");
        setTabImage(0, LadaMidlet.loadImage("tabmenu"));
        addTab("Status", LadaMidlet.loadImage("ico_diary"));
        addTab("Contact", LadaMidlet.loadImage("tabcontact"));
        addTab("Online", LadaMidlet.loadImage("tabonline"));
        // Tab indexes shift down when Facebook or Twitter is disabled
        if (!LadaMidlet.facebookEnabled && LadaMidlet.twitterEnabled) {
            contentIndex = 4;
            baseIndex = 4;
            maxTabs = 5;
        } else if (LadaMidlet.facebookEnabled && !LadaMidlet.twitterEnabled) {
            baseIndex = 4;
            maxTabs = 5;
        } else if (!LadaMidlet.facebookEnabled && !LadaMidlet.twitterEnabled) {
            baseIndex = 3;
            maxTabs = 4;
        }
        // Fb is added before Twitter, so with Facebook off Twitter lands at index 4, which matches
        // contentIndex = 4 set above.
        if (LadaMidlet.facebookEnabled) {
            addTab("Fb", LadaMidlet.loadImage("fb16"));
        }
        if (LadaMidlet.twitterEnabled) {
            addTab("Twitter", LadaMidlet.loadImage("tw16"));
        }
        // Sizes are scaled from a 240-pixel-wide layout, multiplying before dividing so integer
        // division loses as little as possible. Example: width 320 gives 173*320/240 = 230.
        bubbleWidth = 173 * Screen.width / 240;
        bubbleHeight = 173 * Screen.width / 240;
        bubbleMaxHeight = 150 * Screen.width / 240;
        if (Screen.width < 240) {
            if (Screen.width >= 176) {
                // Narrow screens also shrink heights to 8/10. Example: width 176 gives 173*176/240
                // = 126, then 126*8/10 = 100; the maximum becomes 110, then 88. bubbleWidth never
                // gets this factor.
                bubbleHeight = 173 * Screen.width / 240 * 8 / 10;
                bubbleMaxHeight = 150 * Screen.width / 240 * 8 / 10;
            } else if (Screen.height >= 160) {
                // Example: width 128 gives 115*128/240 = 61, then 61*8/10 = 48. Screens narrower
                // than 176 and shorter than 120 keep the plain scaled values.
                bubbleHeight = 115 * Screen.width / 240 * 8 / 10;
                bubbleMaxHeight = 115 * Screen.width / 240 * 8 / 10;
            } else if (Screen.height >= 120) {
                bubbleHeight = 55 * Screen.width / 240 * 8 / 10;
                bubbleMaxHeight = 60 * Screen.width / 240 * 8 / 10;
            }
        }
        // Widths from 129 to 239 keep the default style.
        if (Screen.width <= 128) {
            setStyle(Theme.SMALL_SCREEN_STYLE);
        } else if (Screen.width >= 240) {
            setStyle(Theme.LARGE_SCREEN_STYLE);
        }
    }

    /**
     * Adds one online user to the Online tab, skipping the own account case-insensitively. After
     * every fifth user a text advert row is added.
     */
    public void addTab(String name, boolean male, boolean pFlag, boolean dFlag, boolean gFlag) {
        if (name.toLowerCase().equals(midlet.account.userName.toLowerCase())) {
            return;
        }
        // Keeps the online cache at about 30. Once more than 30 are cached, the first row and the
        // oldest profile are dropped before the new one goes in.
        if (forumCache.size() > 30) {
            removeRowAt(0);
            forumCache.removeElementAt(0);
        }
        Object o = null;
        ListItem item = new ListItem(name, null, 1, Theme.ONLINE_ITEM);
        if (male) {
            item.setOffIcon(LadaMidlet.maleIcon);
            item.setOnIcon(LadaMidlet.maleIcon);
        } else {
            item.setOffIcon(LadaMidlet.femaleIcon);
            item.setOnIcon(LadaMidlet.femaleIcon);
        }
        System.out.println("mau append ci");
        setItem(friendsTab, item);
        System.out.println("append ci OK");
        System.out.println("mau add element online");
        forumCache.addElement(new ProfileInfo(name, male, gFlag, pFlag, dFlag));
        System.out.println("add element ok");
        // Every fifth online user is followed by a text advert
        if (forumCache.size() % 5 == 0 && forumCache.size() > 0) {
            System.out.println(new StringBuffer().append("MAU ADD IKLAN TEXT ").append(LadaMidlet.textAds).toString());
            if (LadaMidlet.textAds != null) {
                // textAds is keyed by the decimal string of adIndex2. With 3 adverts the keys "0",
                // "1" and "2" are used in turn.
                Advert advert = (Advert) LadaMidlet.textAds.get(new StringBuffer().append("").append(adIndex2).toString());
                System.out.println(new StringBuffer().append("MAU ADD IKLAN TEXT IDX ").append(adIndex2).toString());
                adIndex2++;
                System.out.println(new StringBuffer().append("IDX INCREMENT ").append(adIndex2).toString());
                // Wraps to 0 once the index reaches the advert count, so the rotation repeats.
                if (adIndex2 >= LadaMidlet.textAds.size()) {
                    adIndex2 = 0;
                }
                System.out.println(new StringBuffer().append("TEMP IKLAN ").append(advert).toString());
                // A missing key gives no row, but the index has still advanced, so that advert is
                // skipped rather than retried.
                if (advert != null) {
                    adCache.addElement(advert);
                    ListItem adItem = new ListItem(advert.getName(), null, 1, Theme.AD_ITEM);
                    setItem(friendsTab, adItem);
                }
            }
        }
    }

    private void lockListUpdates() {
        isUpdatingList = true;
    }

    private void unlockListUpdates() {
        isUpdatingList = false;
    }

    /**
     * synchronized keeps other threads out. isUpdatingList makes a nested call on the same thread
     * return at once, since the monitor is reentrant and would let it in.
     */
    public synchronized void refreshOnlineList(String data) {
        if (isUpdatingList) {
            return;
        }
        lockListUpdates();
        int count = 0;
        Tokenizer entries = new Tokenizer(data, "&");
        adIndex = entries.countTokens();
        System.out.println("mau delete all tab online list ");
        clearTab(friendsTab);
        OutgoingMessage header = new OutgoingMessage("", "", 0, Theme.ONLINE_HEADER);
        setItem(friendsTab, header);
        listCleared = true;
        forumCache.removeAllElements();
        adCache.removeAllElements();
        // Asks for the discarded rows and caches to be collected before the list is filled again.
        System.gc();
        System.out.println("delete all tab online list OK ");
        if (entries != null) {
            while (entries.hasMoreTokens()) {
                String entry = entries.nextToken();
                if (entry != null && entry.length() > 0) {
                    // Entry fields: name % gender % p % d % (skipped) % g
                    Tokenizer fields = new Tokenizer(entry, "%");
                    if (fields != null && fields.hasMoreTokens()) {
                        String rawName = fields.nextToken();
                        String rawGender = fields.nextToken();
                        String rawP = fields.nextToken();
                        String rawD = fields.nextToken();
                        fields.nextToken();
                        String rawG = fields.nextToken();
                        String userName = rawName.trim();
                        String gender = rawGender.trim();
                        String pValue = rawP.trim();
                        String dValue = rawD.trim();
                        String gValue = rawG.trim();
                        boolean male = false;
                        boolean dFlag = false;
                        boolean pFlag = false;
                        // g counts as set unless it is exactly "0". p and d count as set only when
                        // exactly "1".
                        boolean gFlag = true;
                        // Blank names or genders and the own account (compared case-insensitively)
                        // are skipped. They still count toward the 30-token cap.
                        if (userName.length() > 0 && gender.length() > 0
                                && userName.toLowerCase().compareTo(midlet.account.userName.toLowerCase()) != 0) {
                            if (gValue.compareTo("0") == 0) {
                                gFlag = false;
                            }
                            if (pValue.compareTo("1") == 0) {
                                pFlag = true;
                            }
                            // Gender "p", in any case, gives male = true. Any other non-empty
                            // value gives false.
                            if (gender.toLowerCase().compareTo("p") == 0) {
                                male = true;
                            }
                            if (dValue.compareTo("1") == 0) {
                                dFlag = true;
                            }
                            // With this cap a single refresh makes at most 30 addTab calls. Row
                            // eviction in addTab (more than 30 cached) therefore only happens on
                            // later direct calls.
                            if (count < 30) {
                                System.out.println(new StringBuffer().append("mau Add ").append(userName).append(" male: ")
                                        .append(male).append(" p:").append(pFlag).append(" d:").append(dFlag).append(" G:")
                                        .append(gFlag).toString());
                                addTab(userName, male, pFlag, dFlag, gFlag);
                                System.out.println("add online OK");
                            }
                        }
                    }
                }
                // Counted for every token, including blank entries, the own user and skipped ones.
                // So only the first 30 tokens of the list are ever considered.
                count++;
            }
        }
        unlockListUpdates();
        // The screen is shown again only when the online tab is the one selected. Otherwise the
        // rows wait until that tab is opened.
        if (getSelectedIndex() == friendsTab) {
            ScreenSwitcher.show(this);
        }
    }

    public void initMenu() {
        // Widgets and rows are built only once. refreshCommands below runs on every call.
        if (!uiBuilt) {
            // Screens narrower than 176 get the small canvas variant.
            if (Screen.width >= 176) {
                inputField1 = new ChatCanvas(midlet, this);
            } else {
                inputField1 = new ChatCanvas(midlet, this, Theme.SMALL_CANVAS);
            }
            inputField1.setListener((ChatEvents) this);
            uiBuilt = true;
            for (int i = 0; i < menuLabels.length; i++) {
                System.out.println(new StringBuffer().append("menu ke - ").append(i).toString());
                // Index 5 never gets a row in either menu mode: the inner branches handle only 6
                // and indexes other than 5. The Logout row at 6 is always added.
                if (i != 5 || midlet.menuMode == LadaMidlet.MENU_MODE_EXTENDED) {
                    if (i == 6) {
                        Object o = null;
                        Image image = LadaMidlet.loadImage("icon_logout");
                        ListItem item = new ListItem("Logout", null, 1, Theme.MENU_ITEM);
                        item.setOffIcon(image);
                        item.setOnIcon(image);
                        setItem(0, item);
                    } else if (i != 5) {
                        // Menu icons are loaded as "icon0" to "icon4", following the label
                        // position.
                        Image image = LadaMidlet.loadImage(new StringBuffer().append("icon").append(i).toString());
                        Object o = null;
                        ListItem item = new ListItem(menuLabels[i], null, 1, Theme.MENU_ITEM);
                        item.setOffIcon(image);
                        item.setOnIcon(image);
                        System.out.println("mau gambar icons ");
                        setItem(0, item);
                        System.out.println("mau gambar icons OK2");
                    }
                }
            }
            Object o = null;
            for (int i = 0; i < diaryNames.length; i++) {
                Object o1 = null;
                Image image = LadaMidlet.loadImage(new StringBuffer().append("mi_diary_").append(i).toString());
                ListItem item = new ListItem(diaryNames[i], null, 1, Theme.MENU_ITEM);
                item.setOffIcon(image);
                item.setOnIcon(image);
                setItem(diaryTabIndex, item);
            }
            Notifier.setEnabled(false);
            diaryIndex = -1;
            chatItems = new Vector<>();
            diaryList = new ContactList(true, Theme.DIARY_LIST);
            // Set to 0 here, although the constructor starts it at 1.
            diaryPage = 0;
            inputField = new DataView("Mengisi Status", "", 150, 0, Theme.STATUS_INPUT);
            refreshFriendList();
        }
        refreshCommands();
    }

    public void reloadLoginForm() {
        // Passes false, so the form appears only when no Facebook email is stored.
        setVisibleMode(false);
    }

    public void setVisibleMode(boolean forceLogin) {
        System.out.println(new StringBuffer().append(" fb user ").append(midlet.account.fbEmail).toString());
        // A stored Facebook email skips the login form and loads Facebook straight away (mode 2),
        // unless forceLogin is set. Otherwise the form is shown (mode 1), prefilled with the
        // stored email and password.
        if (midlet.account.fbEmail != null && midlet.account.fbEmail.length() > 0 && !forceLogin) {
            fbMode = 2;
            addHourglass(chatScreenId);
            midlet.loadFacebook();
            midlet.setScreenName("m_chatTextList");
        } else {
            fbMode = 1;
            clearTab(chatScreenId);
            ImageTab logo = new ImageTab("", LadaMidlet.facebookLogo, 0, "", Theme.LOGO_ITEM);
            setItem(chatScreenId, logo);
            OutgoingMessage emailLabel = new OutgoingMessage("Email:", "", Theme.LABEL);
            setItem(chatScreenId, emailLabel);
            emailInput = new CommandMenu(null, midlet.account.fbEmail, 50, 0, Theme.TEXT_INPUT);
            setItem(chatScreenId, emailInput);
            OutgoingMessage passwordLabel = new OutgoingMessage("Password:", "", Theme.LABEL);
            setItem(chatScreenId, passwordLabel);
            passwordInput = new CommandMenu(null, midlet.account.fbPassword, 50, 65536, Theme.TEXT_INPUT);
            setItem(chatScreenId, passwordInput);
        }
        // Runs in both modes, so the commands match whichever view was just built.
        buildFbCommands();
    }

    private void closeTab() {
        // With one tab left, an empty tab is added and selected, every user mapping is cleared,
        // and the main menu is shown.
        if (getTabCount() == 1) {
            System.out.println("Tab all closed, move to sub menu");
            // The casts pick the inherited two-argument addTab. This class's own addTab takes five
            // arguments and adds an online-list row instead.
            addTab((String) null, (Image) null);
            setCurrentTab(0);
            tabsClosed = false;
            userIndexMap.clear();
            // getActiveTabTitle is read after the switch to tab 0, so the group removed belongs to
            // that tab's title.
            LadaMidlet.messageGroups.removeGroup(getActiveTabTitle());
            this.midlet.showMainMenu();
        } else {
            String title = getActiveTabTitle();
            LadaMidlet.messageGroups.removeGroup(title);
            System.out.println(new StringBuffer().append("Message Group removed for ").append(title).toString());
            int tabCount = getTabCount();
            int selected = getSelectedIndex();
            // Example with 5 tabs: closing index 2 selects 1, closing index 0 wraps to 4, and
            // closing the last tab (4) selects 3.
            if (selected < tabCount - 1) {
                setCurrentTab(getSelectedIndex());
                if (selected - 1 < 0) {
                    selectTabAt(getTabCount() - 1);
                } else {
                    selectTabAt(selected - 1);
                }
            } else {
                selectTabAt(selected - 1);
                setCurrentTab(selected);
            }
            // Uses the index saved before the selection moved, so the mapping entry removed is the
            // closed tab's, not the newly selected one's.
            removeUserAt(selected);
            updateTabsState();
            int startOffset = 0;
            int offset = 0;
            // With chats open and the diary open on the tab at maxTabs + activeTab3, the chat
            // widgets sit one item lower, so they are read from offset 1.
            if (getSelectedIndex() == maxTabs + activeTab3 && chatCount > 0 && diaryOpen == 1) {
                int step = 1;
                offset = 1;
            } else if (getSelectedIndex() == friendsTab) {
                refreshOnlineList(LadaMidlet.onlineList);
            }
            if (getSelectedIndex() > baseIndex + activeTab3 + chatCount) {
                menuList = (ContactList) getItem(0 + offset);
                chatWindow = (ImageTab) getItem(1 + offset);
                // The old window and panel are deactivated before the fields are rebound, because
                // after reassignment they can no longer be reached.
                chatWindow.setActive(false);
                formPanel.setActive(false);
                formPanel = (TickerTab) getItem(2 + offset);
                activeTab2 = (MessageList) getItem(3 + offset);
                inputField2 = (CommandMenu) getItem(4 + offset);
                inputField2.inputWidth = 0;
                inputField2.inputWidth = 280;
            }
        }
    }

    public boolean hasTab(String name) {
        // Keys are stored lowercased, so the lookup ignores case.
        if (userIndexMap.containsKey(name.toLowerCase())) {
            return true;
        }
        return false;
    }

    public void removeUserAt(int index) {
        // Precondition: index must map to a user. Otherwise getTabName returns null, and
        // Hashtable.remove(null) throws NullPointerException.
        userIndexMap.remove(getTabName(index));
        shiftUserIndexes(index);
    }

    public void shiftUserIndexes(int index) {
        // Copies into a separate table and then back, so userIndexMap is never modified while its
        // key enumeration is live. Every index above the removed one moves down by one; lower
        // indexes stay. Example: {a=3, b=5} after removing index 4 becomes {a=3, b=4}.
        Hashtable shifted = new Hashtable<>(userIndexMap.size());
        Enumeration keys = userIndexMap.keys();
        int position = 0;
        while (keys.hasMoreElements()) {
            String user = (String) keys.nextElement();
            Integer value = (Integer) userIndexMap.get(user.toLowerCase());
            int newIndex;
            if (value.intValue() > index) {
                newIndex = value.intValue() - 1;
            } else {
                newIndex = value;
            }
            shifted.put(user.toLowerCase(), new Integer(newIndex));
        }
        System.out.println(new StringBuffer().append("tempHash.size => ").append(shifted.size()).toString());
        userIndexMap.clear();
        Enumeration shiftedKeys = shifted.keys();
        while (shiftedKeys.hasMoreElements()) {
            String user = (String) shiftedKeys.nextElement();
            Object value = shifted.get(user);
            userIndexMap.put(user.toLowerCase(), value);
            System.out.println(new StringBuffer().append("user: ").append(user).append("value: ").append(value.toString())
                    .toString());
        }
        Object o = null;
        shifted.clear();
    }

    /**
     * Linear search through the mapping. If two users share an index, whichever the enumeration
     * reaches first is returned. null when no user has the index.
     */
    public String getTabName(int index) {
        Enumeration keys = userIndexMap.keys();
        String unusedName = "";
        while (keys.hasMoreElements()) {
            String user = (String) keys.nextElement();
            if (index == Integer.parseInt(userIndexMap.get(user).toString())) {
                return user;
            }
        }
        return null;
    }

    public int findTabIndex(String name) {
        Integer value = (Integer) userIndexMap.get(name.toLowerCase());
        // 0 is also a real tab index (the menu tab), so a missing name cannot be told apart from
        // tab 0. Check with hasTab first when that matters.
        if (value == null) {
            return 0;
        }
        return value;
    }
}
