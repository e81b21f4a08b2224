package unnamed;

import app.LadaMidlet;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

/**
 * Main tabbed screen: the menu, status, contact and online tabs, optional Facebook and Twitter
 * tabs, and chat tabs placed after lastFixedTab. The screen is also the listener for its own tab
 * events.
 * <p>
 * Tabbed chat screen with one tab per chat user and a forum tab. Each tab starts with the shared
 * ad list.
 * <p>
 * Builds the Twitter and Facebook views on one tabbed form and maps each command to an action. The
 * active view is selected by the static twView/twFeed (Twitter) and fbMode (Facebook) values,
 * which drive the command sets.
 */
public class ChatScreen extends TabbedForm implements ChatCallback, SelectListener, CommandListener, ScreenListener, PointerHandler {
    private ClippedList chatLines;
    private ClippedList messageList;
    private BaseList adList;
    private ImageTextItem chatHeader = new ImageTextItem("", null, Item.LAYOUT_DEFAULT, "");
    private int chatScrollTop = 0;
    private int forumScrollTop = 0;
    private int currentTab = 0;
    private int lastFixedTab = 5;
    // Fixed tab indices
    public int onlineTabIndex = 3;
    public int diaryTabIndex = 1;
    public int fbTabIndex = 4;
    public int twTabIndex = 5;
    private int friendTabIndex = 2;
    private int contactListType = -1;
    // 0 = friend list, 1 = blacklist
    public int listType = 0;
    public ChoiceItem[] trendItems;
    public boolean syncing = false;
    public boolean addFriendConfirmed = false;
    public boolean addFriendWaiting = false;
    public String lastFriendEntry = "";
    public int requestedImages = 0;
    public int pageIndex = 0;
    public int totalHeight = 0;
    private static int scrollOffset = 0;
    // twitter login form fields
    private static FilterField twEmailField;
    private static FilterField twPasswordField;
    // facebook login form fields
    private static FilterField fbEmailField;
    private static FilterField fbPasswordField;
    /**
     * Static, and reassigned by each constructor from the Facebook and Twitter switches. The last
     * screen built decides the value for everyone.
     */
    public static int fixedTabCount = 6;
    public static long lastKeyTime = System.currentTimeMillis();
    public static int forumTabCount = 0;
    public static int photoTabCount = 0;
    private final int itemLimit;
    public static int cursorPos = 0;
    private Command menuCommand;
    private Command viewProfileCommand;
    private Command photoCommand;
    private Command viewStatusCommand;
    private Command addFriendCommand;
    private Command closeCommand;
    private Command selectCommand;
    private Command refreshCommand;
    private Command createForumCommand;
    private Command closeListCommand;
    private Command selectedProfileCommand;
    private int itemCount;
    private boolean rebuildingTabs;
    /**
     * Static sizes for a 240-pixel-wide screen. The constructor overwrites them for the actual
     * width, and the result is shared by all instances.
     * drawAds and addChatTab recompute clipYMax from chatClipBase.
     */
    public static int clipYMax = 173;
    public static int chatClipBase = 173;
    public static int bubbleMaxHeight = 150;
    private Vector forumNames;
    public static int forumUserCount = 0;
    public boolean loadingForumList;
    public int initialForumCount;
    public int forumOpen;
    private Image iconForum;
    private Image iconPhotos;
    private Command menuSelectCommand;
    private Command onlineMenuCommand;
    private Command onlineSelectCommand;
    private Command insertIconCommand;
    private EmoticonPicker emoticonPicker;
    private int insertPosition;
    private LadaMidlet midlet;
    private String ownUserName;
    private TickerItem chatTicker;
    ImageTextItem adWindow;
    private long lastAdTime;
    private long lastTickerTime;
    private int textAdIndex;
    private int bannerAdIndex;
    private Advert currentAd;
    private Image adImage;
    private FilterField chatInput;
    public static boolean adMode = false;
    public static Advert pendingAd = null;
    private int tickerOffset;
    private final String smsSuffix;
    /**
     * One ProfileInfo per user row added by addOnlineUser. The header and advert rows are not in it
     * (adverts go to adCache), so positions here differ from row positions. Static, so it is
     * shared by every ChatScreen.
     */
    private static Vector onlineProfiles = new Vector<>();
    private static int onlineEntryCount = 0;
    private static Vector adCache = new Vector<>();
    private static int listAdIndex = 0;
    private boolean isUpdatingList;
    private boolean listCleared;
    private String filterText;
    private Image myPicture;
    private String myName;
    private String myStatus;
    private String myStatusDate;
    private String firstFeedText;
    private String firstFeedUid;
    private String notifyCount;
    private String myUid;
    private Image friendPicture;
    private String friendName;
    private String friendStatus;
    private String commentText;
    private String wallSource;
    private String friendNotifyCount;
    private String friendUid;
    private String fbUserName;
    private String fbFeedData;
    private String fbWallData;
    private String fbFriendsData;
    private String notificationList;
    private boolean initialized;
    private boolean tabsClosed;
    private final String separator;
    Hashtable userIndexMap;
    Hashtable twFriendImages;
    Hashtable recipientMap;
    Hashtable imageCache;
    Hashtable trendImages;
    public Hashtable statusCache;
    Hashtable fbPostRows;
    Hashtable fbPostComments;
    Hashtable fbFriendRows;
    Hashtable fbNotificationRows;
    private String[] menuLabels;
    private int fbRowCount;
    private String fbTargetId;
    private String twTarget;
    private String retweetText;
    // facebook paging
    private int fbStreamPage;
    private int fbFriendsPage;
    private int fbFriendsLimit;
    private int fbStreamLimit;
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
    private Command twitterSendCommand;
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
    /**
     * Starts at -1, before any Facebook view has been chosen.
     */
    public static int fbMode = -1;
    /**
     * Static, so the back history is shared by every ChatScreen instance.
     */
    public static Vector navStack = new Vector<>();
    public static int twView = 1;
    public static int twFeed = 1;
    public static int twPreviousFeed = 1;
    // tw history counters
    public static int timelinePage = 0;
    public static int favoritesPage = 0;
    public static int mentionPage = 0;
    public static int dmPage = 0;
    // quota
    public static int timelineLimit = 100;
    public static int favoritesLimit = 100;
    public static int dmLimit = 100;
    public static int mentionsLimit = 100;
    private static String lastSelectedUser = "";
    private static String lastTitle = "";
    private BaseList diaryList;
    int perPage;
    public static int diaryView = -1;
    public TextBoxItem inputField;
    public static String diaryUser = "";
    private String[] diaryNames;
    private Command addContactCommand;
    private Command removeFriendCommand;
    public boolean uiBuilt;
    private static final Command chatCommand = new Command("Chat", Command.SCREEN, 4);
    private Command diaryNextCommand;
    private Command diaryPreviousCommand;
    private int photoPage;
    private int diaryPage;
    private int totalDiaryPages;
    private int pageCount;
    private int photoSource;
    // empty before the first photo list: openPhotoTab selects the photo tab, and the tab listener's
    // refreshCommands reads them, before it makes its own
    Vector loadedPhotos = new Vector();
    Vector photoNames = new Vector();
    Vector photoLinks;
    private Vector diaryEntries;
    private String photoOwner;
    ImageTextItem photoItem;
    BaseList photoList;
    private int selectedPhoto;
    private boolean endOfList;
    private Command photoNextCommand;
    private Command photoPreviousCommand;
    private Command retryCommand;
    private Command photoCloseCommand;
    private Command photoSelectCommand;
    private String photoTitle;
    private Image iconWait;
    private Image errorImage;
    boolean singlePhoto;
    public static ImageTextItem selectedPhotoItem;
    private String accountKey;
    private int replyforumIndex;
    private String replyTargetId;
    private String replyTargetLink;
    private SelectionItem recipientField;

    /**
     * Tabs in order: Menu (0), Status (1), Contact (2), Online (3), then Fb and Twitter when
     * enabled. onlineTabIndex, diaryTabIndex and fbTabIndex refer to these positions.
     */
    public ChatScreen(String title, String[] tabNames, Image[] tabImages, Style layout) {
        super(title, tabNames, tabImages, layout);
        itemLimit = 100;
        menuCommand = new Command("Menu", Command.SCREEN, 2);
        viewProfileCommand = new Command("Lihat Profilnya", Command.SCREEN, 3);
        photoCommand = new Command("Lihat Fotonya", Command.SCREEN, 4);
        viewStatusCommand = new Command("Lihat Status", Command.SCREEN, 6);
        addFriendCommand = new Command("Masukkan Daftar Teman", Command.SCREEN, 5);
        closeCommand = new Command("Tutup", Command.CANCEL, 16);
        selectCommand = new Command("Pilih", Command.SCREEN, 1);
        refreshCommand = new Command("Refresh", Command.SCREEN, 2);
        createForumCommand = new Command("Bikin Forum", Command.SCREEN, 3);
        closeListCommand = new Command("Tutup", Command.BACK, 4);
        selectedProfileCommand = new Command("Lihat Profilnya", Command.SCREEN, 6);
        itemCount = 0;
        rebuildingTabs = false;
        forumNames = new Vector<>();
        loadingForumList = false;
        initialForumCount = 0;
        forumOpen = 0;
        menuSelectCommand = new Command("Pilih", Command.OK, 1);
        onlineMenuCommand = new Command("Menu", Command.SCREEN, 2);
        onlineSelectCommand = new Command("Pilih", Command.OK, 1);
        insertIconCommand = new Command("Sisipkan Ikon", Command.SCREEN, 2);
        lastAdTime = System.currentTimeMillis();
        lastTickerTime = System.currentTimeMillis();
        textAdIndex = 0;
        bannerAdIndex = 0;
        tickerOffset = 0;
        smsSuffix = " (via sms)";
        isUpdatingList = false;
        listCleared = false;
        filterText = "";
        initialized = false;
        tabsClosed = false;
        separator = ": ";
        userIndexMap = new Hashtable<>();
        twFriendImages = new Hashtable<>();
        recipientMap = new Hashtable<>();
        imageCache = new Hashtable<>();
        trendImages = new Hashtable<>();
        statusCache = new Hashtable<>();
        fbPostRows = new Hashtable<>();
        fbPostComments = new Hashtable<>();
        fbFriendRows = new Hashtable<>();
        fbNotificationRows = new Hashtable<>();
        menuLabels = new String[]{"Foto Foto", "Teman Online", "Forum", "Chatting", "Aku", "", ""};
        fbRowCount = 0;
        fbTargetId = "";
        twTarget = "";
        retweetText = "";
        fbStreamPage = 0;
        fbFriendsPage = 0;
        fbFriendsLimit = 100;
        fbStreamLimit = 100;
        fbRefreshCommand = new Command("Refresh", Command.SCREEN, 4);
        fbHomeCommand = new Command("Home", Command.SCREEN, 1);
        fbUpdateStatusCommand = new Command("Update Status", Command.SCREEN, 5);
        fbAddCommentsCommand = new Command("Add Comments", Command.SCREEN, 5);
        fbLoginSettingCommand = new Command("Login Setting", Command.SCREEN, 10);
        fbFriendsCommand = new Command("Friends", Command.SCREEN, 7);
        fbMoreFriendsCommand = new Command("More Friends", Command.SCREEN, 7);
        fbPreviousFriendsCommand = new Command("Friends Sebelumnya", Command.SCREEN, 8);
        fbViewProfileCommand = new Command("View Profile", Command.SCREEN, 8);
        fbMoreStreamCommand = new Command("More Stream", Command.SCREEN, 9);
        fbPreviousStreamCommand = new Command("Stream Sebelumnya", Command.SCREEN, 9);
        fbCommentsCommand = new Command("Comments", Command.SCREEN, 11);
        fbPostToWallCommand = new Command("Post to Wall", Command.SCREEN, 12);
        fbSendCommand = new Command("Kirim", Command.OK, 2);
        fbPostCommand = new Command("Post To Wall", Command.OK, 2);
        cancelCommand = new Command("Batal", Command.CANCEL, 3);
        backCommand = new Command("Kembali", Command.BACK, 9);
        twitterSendCommand = new Command("Kirim", Command.SCREEN, 3);
        twitterLoginSettingCommand = new Command("Login Twitter Setting", Command.SCREEN, 10);
        twitterUpdateStatusCommand = new Command("Update Status", Command.SCREEN, 5);
        twitterPostMessageCommand = new Command("Post Message", Command.SCREEN, 7);
        tweetCommand = new Command("Tweet", Command.SCREEN, 2);
        twitterActionsCommand = new Command("Actions", Command.SCREEN, 2);
        twitterDirectMessagesCommand = new Command("View Direct Message", Command.SCREEN, 3);
        twitterMentionsCommand = new Command("View Mentions", Command.SCREEN, 4);
        twitterFavoritesCommand = new Command("View Favorites", Command.SCREEN, 5);
        twitterTrendingCommand = new Command("Trending Topics", Command.SCREEN, 6);
        twitterViewTrendsCommand = new Command("View Trends", Command.SCREEN, 3);
        twitterReplyCommand = new Command("Reply", Command.SCREEN, 2);
        twitterDirectMessageCommand = new Command("Direct Message", Command.SCREEN, 7);
        retweetCommand = new Command("ReTweet", Command.SCREEN, 7);
        twitterAddFavoriteCommand = new Command("Add to Favorite", Command.SCREEN, 7);
        twitterViewProfileCommand = new Command("View Profile", Command.SCREEN, 7);
        twitterRefreshCommand = new Command("Refresh", Command.SCREEN, 8);
        twitterHomeCommand = new Command("Home", Command.SCREEN, 1);
        twitterBackCommand = new Command("Kembali", Command.SCREEN, 9);
        twitterMoreCommand = new Command("More", Command.SCREEN, 9);
        twitterPreviousCommand = new Command("Sebelumnya", Command.SCREEN, 10);
        perPage = 0;
        diaryNames = new String[]{"Lihat Status Terbaru", "Lihat Status Seseorang", "Tulis Status"};
        addContactCommand = new Command("Tambah", Command.SCREEN, 2);
        removeFriendCommand = new Command("Hapus", Command.SCREEN, 3);
        uiBuilt = false;
        diaryNextCommand = new Command("Berikutnya", Command.SCREEN, 1);
        diaryPreviousCommand = new Command("Sebelumnya", Command.SCREEN, 2);
        diaryPage = 1;
        totalDiaryPages = 1;
        photoOwner = "";
        selectedPhoto = 0;
        endOfList = false;
        photoNextCommand = new Command("Berikutnya", Command.SCREEN, 2);
        photoPreviousCommand = new Command("Sebelumnya", Command.SCREEN, 3);
        retryCommand = new Command("Coba Lagi", Command.SCREEN, 4);
        photoCloseCommand = new Command("Tutup", Command.BACK, 5);
        photoSelectCommand = new Command("Pilih", Command.OK, 1);
        photoTitle = "Foto - foto";
        iconWait = null;
        errorImage = null;
        singlePhoto = false;
        replyforumIndex = 0;
        replyTargetId = "";
        replyTargetLink = "";
        setTabListener(this);
        setTabTitle(0, "Menu");
        setTabImage(0, LadaMidlet.loadImage("tabmenu"));
        addTab("Status", LadaMidlet.loadImage("ico_diary"));
        addTab("Contact", LadaMidlet.loadImage("tabcontact"));
        addTab("Online", LadaMidlet.loadImage("tabonline"));
        // fixedTabCount is static: with Facebook and Twitter both on it is set too (6), so that it does
        // not keep the value of the screen of an earlier login.
        fixedTabCount = 6;
        // Tab indexes shift down when Facebook or Twitter is disabled
        if (!LadaMidlet.facebookEnabled && LadaMidlet.twitterEnabled) {
            twTabIndex = 4;
            lastFixedTab = 4;
            fixedTabCount = 5;
        } else if (LadaMidlet.facebookEnabled && !LadaMidlet.twitterEnabled) {
            lastFixedTab = 4;
            fixedTabCount = 5;
        } else if (!LadaMidlet.facebookEnabled && !LadaMidlet.twitterEnabled) {
            lastFixedTab = 3;
            fixedTabCount = 4;
        }
        // Fb is added before Twitter, so with Facebook off Twitter lands at index 4, which matches
        // twTabIndex = 4 set above.
        if (LadaMidlet.facebookEnabled) {
            addTab("Fb", LadaMidlet.loadImage("fb16"));
        }
        if (LadaMidlet.twitterEnabled) {
            addTab("Twitter", LadaMidlet.loadImage("tw16"));
        }
        // Sizes are scaled from a 240-pixel-wide layout, multiplying before dividing so integer
        // division loses as little as possible. Example: width 320 gives 173*320/240 = 230.
        clipYMax = 173 * ScreenConfig.screenWidth / 240;
        chatClipBase = 173 * ScreenConfig.screenWidth / 240;
        bubbleMaxHeight = 150 * ScreenConfig.screenWidth / 240;
        if (ScreenConfig.screenWidth < 240) {
            if (ScreenConfig.screenWidth >= 176) {
                // Narrow screens also shrink heights to 8/10. Example: width 176 gives 173*176/240
                // = 126, then 126*8/10 = 100; the maximum becomes 110, then 88. clipYMax never
                // gets this factor.
                chatClipBase = 173 * ScreenConfig.screenWidth / 240 * 8 / 10;
                bubbleMaxHeight = 150 * ScreenConfig.screenWidth / 240 * 8 / 10;
            } else if (ScreenConfig.screenHeight >= 160) {
                // Example: width 128 gives 115*128/240 = 61, then 61*8/10 = 48. Screens narrower
                // than 176 and shorter than 120 keep the plain scaled values.
                chatClipBase = 115 * ScreenConfig.screenWidth / 240 * 8 / 10;
                bubbleMaxHeight = 115 * ScreenConfig.screenWidth / 240 * 8 / 10;
            } else if (ScreenConfig.screenHeight >= 120) {
                chatClipBase = 55 * ScreenConfig.screenWidth / 240 * 8 / 10;
                bubbleMaxHeight = 60 * ScreenConfig.screenWidth / 240 * 8 / 10;
            }
        }
        // Widths from 129 to 239 keep the default style.
        if (ScreenConfig.screenWidth <= 128) {
            setStyle(Theme.smallScreenStyle);
        } else if (ScreenConfig.screenWidth >= 240) {
            setStyle(Theme.largeScreenStyle);
        }
    }

    /**
     * Adds one online user to the Online tab, skipping the own account case-insensitively. After
     * every fifth user a text advert row is added.
     */
    public void addOnlineUser(String name, boolean male, boolean pFlag, boolean dFlag, boolean gFlag) {
        if (name.toLowerCase().equals(midlet.account.userName.toLowerCase())) {
            return;
        }
        // Keeps the online cache at about 30. Once more than 30 are cached, the first row and the
        // oldest profile are dropped before the new one goes in.
        if (onlineProfiles.size() > 30) {
            removeRowAt(0);
            onlineProfiles.removeElementAt(0);
        }
        ChoiceItem item = new ChoiceItem(name, null, Choice.EXCLUSIVE, Theme.onlineItemStyle);
        if (male) {
            item.setOffIcon(LadaMidlet.maleIcon);
            item.setOnIcon(LadaMidlet.maleIcon);
        } else {
            item.setOffIcon(LadaMidlet.femaleIcon);
            item.setOnIcon(LadaMidlet.femaleIcon);
        }
        System.out.println("mau append ci");
        addItem(onlineTabIndex, item);
        System.out.println("append ci OK");
        System.out.println("mau add element online");
        onlineProfiles.addElement(new ProfileInfo(name, male, gFlag, pFlag, dFlag));
        System.out.println("add element ok");
        // Every fifth online user is followed by a text advert
        if (onlineProfiles.size() % 5 == 0 && onlineProfiles.size() > 0) {
            System.out.println(new StringBuffer().append("MAU ADD IKLAN TEXT ").append(LadaMidlet.textAds).toString());
            if (LadaMidlet.textAds != null) {
                // textAds is keyed by the decimal string of listAdIndex. With 3 adverts the keys "0",
                // "1" and "2" are used in turn.
                Advert advert = (Advert) LadaMidlet.textAds.get(new StringBuffer().append("").append(listAdIndex).toString());
                System.out.println(new StringBuffer().append("MAU ADD IKLAN TEXT IDX ").append(listAdIndex).toString());
                listAdIndex++;
                System.out.println(new StringBuffer().append("IDX INCREMENT ").append(listAdIndex).toString());
                // Wraps to 0 once the index reaches the advert count, so the rotation repeats.
                if (listAdIndex >= LadaMidlet.textAds.size()) {
                    listAdIndex = 0;
                }
                System.out.println(new StringBuffer().append("TEMP IKLAN ").append(advert).toString());
                // A missing key gives no row, but the index has still advanced, so that advert is
                // skipped rather than retried.
                if (advert != null) {
                    adCache.addElement(advert);
                    ChoiceItem adItem = new ChoiceItem(advert.getName(), null, Choice.EXCLUSIVE, Theme.adItemStyle);
                    addItem(onlineTabIndex, adItem);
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
        onlineEntryCount = entries.countTokens();
        System.out.println("mau delete all tab online list ");
        clearTab(onlineTabIndex);
        TextItem header = new TextItem("", "", 0, Theme.onlineHeaderStyle);
        addItem(onlineTabIndex, header);
        listCleared = true;
        onlineProfiles.removeAllElements();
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
                            // With this cap a single refresh makes at most 30 addOnlineUser calls. Row
                            // eviction in addOnlineUser (more than 30 cached) therefore only happens on
                            // later direct calls.
                            if (count < 30) {
                                System.out.println(new StringBuffer().append("mau Add ").append(userName).append(" male: ")
                                        .append(male).append(" p:").append(pFlag).append(" d:").append(dFlag).append(" G:")
                                        .append(gFlag).toString());
                                addOnlineUser(userName, male, pFlag, dFlag, gFlag);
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
        if (getSelectedIndex() == onlineTabIndex) {
            DisplayUtil.show(this);
        }
    }

    public void initMenu() {
        // Widgets and rows are built only once. refreshCommands below runs on every call.
        if (!uiBuilt) {
            // Screens narrower than 176 get the small canvas variant.
            if (ScreenConfig.screenWidth >= 176) {
                emoticonPicker = new EmoticonPicker(midlet, this);
            } else {
                emoticonPicker = new EmoticonPicker(midlet, this, Theme.smallChatEmoticonStyle);
            }
            emoticonPicker.setSelectListener(this);
            uiBuilt = true;
            for (int i = 0; i < menuLabels.length; i++) {
                System.out.println(new StringBuffer().append("menu ke - ").append(i).toString());
                // Index 5 never gets a row in either menu mode: the inner branches handle only 6
                // and indexes other than 5. The Logout row at 6 is always added.
                if (i != 5 || midlet.menuMode == LadaMidlet.MENU_MODE_EXTENDED) {
                    if (i == 6) {
                        Image image = LadaMidlet.loadImage("icon_logout");
                        ChoiceItem item = new ChoiceItem("Logout", null, Choice.EXCLUSIVE, Theme.listItemStyle);
                        item.setOffIcon(image);
                        item.setOnIcon(image);
                        addItem(0, item);
                    } else if (i != 5) {
                        // Menu icons are loaded as "icon0" to "icon4", following the label
                        // position.
                        Image image = LadaMidlet.loadImage(new StringBuffer().append("icon").append(i).toString());
                        ChoiceItem item = new ChoiceItem(menuLabels[i], null, Choice.EXCLUSIVE, Theme.listItemStyle);
                        item.setOffIcon(image);
                        item.setOnIcon(image);
                        System.out.println("mau gambar icons ");
                        addItem(0, item);
                        System.out.println("mau gambar icons OK2");
                    }
                }
            }
            for (int i = 0; i < diaryNames.length; i++) {
                Image image = LadaMidlet.loadImage(new StringBuffer().append("mi_diary_").append(i).toString());
                ChoiceItem item = new ChoiceItem(diaryNames[i], null, Choice.EXCLUSIVE, Theme.listItemStyle);
                item.setOffIcon(image);
                item.setOnIcon(image);
                addItem(diaryTabIndex, item);
            }
            StatusNotifier.setActive(false);
            diaryView = -1;
            diaryEntries = new Vector<>();
            diaryList = new BaseList(true, Theme.diaryListStyle);
            // Set to 0 here, although the constructor starts it at 1.
            diaryPage = 0;
            inputField = new TextBoxItem("Mengisi Status", "", 150, 0, Theme.inputStyle);
            refreshFriendList();
        }
        refreshCommands();
    }

    public void showFbMainMenu() {
        // Passes false, so the form appears only when no Facebook email is stored.
        showFacebook(false);
    }

    public void showFacebook(boolean forceLogin) {
        System.out.println(new StringBuffer().append(" fb user ").append(midlet.account.fbEmail).toString());
        // A stored Facebook email skips the login form and loads Facebook straight away (mode 2),
        // unless forceLogin is set. Otherwise the form is shown (mode 1), prefilled with the
        // stored email and password.
        if (midlet.account.fbEmail != null && midlet.account.fbEmail.length() > 0 && !forceLogin) {
            fbMode = 2;
            showHourglass(fbTabIndex);
            midlet.loadFacebook();
            midlet.setScreenName("m_chatTextList");
        } else {
            fbMode = 1;
            clearTab(fbTabIndex);
            ImageTextItem logo = new ImageTextItem("", LadaMidlet.facebookLogo, Item.LAYOUT_DEFAULT, "", Theme.facebookLogoStyle);
            addItem(fbTabIndex, logo);
            TextItem emailLabel = new TextItem("Email:", "", Theme.labelStyle);
            addItem(fbTabIndex, emailLabel);
            fbEmailField = new FilterField(null, midlet.account.fbEmail, 50, 0, Theme.inputStyle);
            addItem(fbTabIndex, fbEmailField);
            TextItem passwordLabel = new TextItem("Password:", "", Theme.labelStyle);
            addItem(fbTabIndex, passwordLabel);
            fbPasswordField = new FilterField(null, midlet.account.fbPassword, 50, TextField.PASSWORD, Theme.inputStyle);
            addItem(fbTabIndex, fbPasswordField);
        }
        // Runs in both modes, so the commands match whichever view was just built.
        buildFbCommands();
    }

    private void closeChatTab() {
        // With one tab left, an empty tab is added and selected, every user mapping is cleared,
        // and the main menu is shown.
        if (getTabCount() == 1) {
            System.out.println("Tab all closed, move to sub menu");
            addTab(null, null);
            deleteTab(0);
            tabsClosed = false;
            userIndexMap.clear();
            // getActiveTabTitle is read after the switch to tab 0, so the group removed belongs to
            // that tab's title.
            LadaMidlet.chats.removeItemByName(getActiveTabTitle());
            this.midlet.showMainMenu();
        } else {
            String title = getActiveTabTitle();
            LadaMidlet.chats.removeItemByName(title);
            System.out.println(new StringBuffer().append("Message Group removed for ").append(title).toString());
            int tabCount = getTabCount();
            int selected = getSelectedIndex();
            // Example with 5 tabs: closing index 2 selects 1, closing index 0 wraps to 4, and
            // closing the last tab (4) selects 3.
            if (selected < tabCount - 1) {
                deleteTab(getSelectedIndex());
                if (selected - 1 < 0) {
                    selectTab(getTabCount() - 1);
                } else {
                    selectTab(selected - 1);
                }
            } else {
                selectTab(selected - 1);
                deleteTab(selected);
            }
            // Uses the index saved before the selection moved, so the mapping entry removed is the
            // closed tab's, not the newly selected one's.
            removeUserAt(selected);
            onTabChanged();
            int startOffset = 0;
            int offset = 0;
            // With chats open and the diary open on the tab at fixedTabCount + photoTabCount, the chat
            // widgets sit one item lower, so they are read from offset 1.
            if (getSelectedIndex() == fixedTabCount + photoTabCount && forumTabCount > 0 && forumOpen == 1) {
                offset = 1;
            } else if (getSelectedIndex() == onlineTabIndex) {
                refreshOnlineList(LadaMidlet.onlineList);
            }
            if (getSelectedIndex() > lastFixedTab + photoTabCount + forumTabCount) {
                adList = (BaseList) getItem(0 + offset);
                chatHeader = (ImageTextItem) getItem(1 + offset);
                // The old window and panel are deactivated before the fields are rebound, because
                // after reassignment they can no longer be reached.
                chatHeader.setActive(false);
                chatTicker.setActive(false);
                chatTicker = (TickerItem) getItem(2 + offset);
                chatLines = (ClippedList) getItem(3 + offset);
                chatInput = (FilterField) getItem(4 + offset);
                chatInput.inputWidth = 0;
                chatInput.inputWidth = 280;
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
        while (keys.hasMoreElements()) {
            String user = (String) keys.nextElement();
            Integer value = (Integer) userIndexMap.get(user);
            int newIndex;
            if (value.intValue() > index) {
                newIndex = value.intValue() - 1;
            } else {
                newIndex = value;
            }
            shifted.put(user, new Integer(newIndex));
        }
        System.out.println(new StringBuffer().append("tempHash.size => ").append(shifted.size()).toString());
        userIndexMap.clear();
        Enumeration shiftedKeys = shifted.keys();
        while (shiftedKeys.hasMoreElements()) {
            String user = (String) shiftedKeys.nextElement();
            Object value = shifted.get(user);
            userIndexMap.put(user, value);
            System.out.println(new StringBuffer().append("user: ").append(user).append("value: ").append(value.toString())
                    .toString());
        }
        shifted.clear();
    }

    /**
     * Linear search through the mapping. If two users share an index, whichever the enumeration
     * reaches first is returned. null when no user has the index.
     */
    public String getTabName(int index) {
        Enumeration keys = userIndexMap.keys();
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

    /**
     * A null profile gives an empty header. Gender 1 shows "Wanita" and any other value "Pria".
     * Screens up to 176 wide get a compact text, while wider ones get one field per line.
     */
    public ImageTextItem createProfileHeader(ProfileData profile) {
        ImageTextItem profileItem;
        if (profile == null) {
            profileItem = new ImageTextItem("", null, Item.LAYOUT_LEFT, null, Theme.profileImageStyle);
        } else {
            profileItem = new ImageTextItem("", null, Item.LAYOUT_LEFT, null, Theme.profileImageStyle);
            System.out.println(new StringBuffer().append("profile ").append(profile).toString());
            String gender = "Pria";
            if (profile.getGender() == 1) {
                gender = "Wanita";
            }
            if (ScreenConfig.screenWidth <= 176) {
                profileItem.setDescription(new StringBuffer().append("NickName :").append(profile.getNickname()).append(",\n").append(gender).append(",")
                        .append(profile.getLocation()).append(",\n").append(profile.getAge()).append(" thn").toString());
                profileItem.setImage(pickProfileIcon(profile));
            } else {
                profileItem.setImage(pickProfileIcon(profile));
                profileItem.setDescription(new StringBuffer().append("NickName       : ").append(profile.getNickname()).append("\nLokasi            : ")
                        .append(profile.getLocation()).append("\nJenis Kelamin: ").append(gender).append("\nUmur               : ")
                        .append(profile.getAge()).append(" thn").toString());
            }
        }
        System.out.println(new StringBuffer().append("TEMP PROFILE HEIGHT ").append(profileItem.height).append(",").append(profileItem.measureHeight(240, 240))
                .toString());
        return profileItem;
    }

    public void updateAdTicker() {
        // Runs only in text-ad mode, at most once per 200 ms, and only after drawAds has found an
        // ad.
        if ((adMode) && (System.currentTimeMillis() - this.lastTickerTime > 200L) && (this.currentAd != null)) {
            this.lastTickerTime = System.currentTimeMillis();
            this.tickerOffset += 1;
            String text = this.currentAd.getName();
            // On the forum tab (selected index fixedTabCount with photoTabCount 1), the whole name is shown
            // without scrolling.
            if ((getSelectedIndex() != fixedTabCount) || (photoTabCount != 1)) {
                // Scroll the ad text by one character per tick, cut to the screen width
                int maxChars = 24;
                // Unlike drawAds, which allows 15 characters up to width 176, this allows 20 there
                // and 15 only up to width 128.
                if (ScreenConfig.screenWidth <= 176) {
                    maxChars = 20;
                }
                if (ScreenConfig.screenWidth <= 128) {
                    maxChars = 15;
                }
                // Restarts the scroll from the first character once the offset has passed the end
                // of the name, so substring never gets an offset beyond the text.
                if (this.tickerOffset > text.length()) {
                    this.tickerOffset = 1;
                }
                // The loop body runs at most once, because after the cut the text is shorter than
                // maxChars. With maxChars 24, a 30-character name and tickerOffset 10,
                // substring(9) leaves 21 characters, which stay uncut.
                while (text.length() > maxChars) {
                    text = text.substring(this.tickerOffset - 1);
                    if (text.length() > maxChars) {
                        text = text.substring(0, maxChars - 1);
                    }
                }
                // Appends the start of the name after the tail so the ticker reads continuously.
                // In the example above, 24 - 21 - 1 = 2 characters follow ". ", giving 25
                // characters. With tickerOffset 1 the text was cut to 23 characters and zero
                // characters follow. The end index is never negative because text is shorter than
                // maxChars, and never past the end because the name is longer than maxChars.
                if ((text.length() < maxChars) && (this.currentAd.getName().length() > maxChars)) {
                    text = new StringBuffer().append(text).append(". ").append(this.currentAd.getName().substring(0, maxChars - text.length() - 1)).toString();
                }
            }
            TextItem tickerText = new TextItem("", text, Theme.adItemStyle);
            tickerText.setAlign(Item.LAYOUT_LEFT);
            // Slot 0 of adList is the single ad slot. The code here only adds it once and then
            // replaces it, so the item count is 0 only until the first ad is found.
            if (this.adList.getItemCount() == 0) {
                this.adList.addItem(tickerText);
            } else {
                this.adList.setItem(0, tickerText);
            }
        }
    }

    /**
     * Shows an image or text ad in slot 0 of adList and recomputes clipYMax, chatScrollTop and
     * forumScrollTop from its height. toggle flips between image and text mode.
     */
    public void drawAds(boolean toggle) {
        int adHeight = 0;
        System.out.println(new StringBuffer().append("DRAW ADS isText ").append(adMode).append(" ").append(LadaMidlet.bannerAds.size())
                .toString());
        if (toggle) {
            adMode = !adMode;
        }
        // Screens up to 176 pixels wide always get text ads, whatever toggle asks.
        if (ScreenConfig.screenWidth <= 176) {
            adMode = true;
        }
        // Ads are looked up by the decimal index as a string key. A missing ad leaves adList
        // untouched and adHeight at 0.
        if (!adMode) {
            this.currentAd = ((Advert) LadaMidlet.bannerAds.get(new StringBuffer().append("").append(this.bannerAdIndex).toString()));
            if (this.currentAd != null) {
                this.adImage = this.currentAd.getImage();
                this.adWindow = new ImageTextItem("", this.adImage, Item.LAYOUT_LEFT, "", Theme.adItemStyle);
                this.adWindow.setAlign(Item.LAYOUT_LEFT);
                if (this.adList.getItemCount() == 0) {
                    this.adList.addItem(this.adWindow);
                } else {
                    this.adList.setItem(0, this.adWindow);
                }
                System.out.println("masuk sini gbr iklan");
                // Padding scales with height: 10 pixels at height 320, 6 at height 200 (10*200/320
                // = 6.25).
                adHeight = this.adImage.getHeight() + 10 * ScreenConfig.screenHeight / 320;
            }
        } else {
            this.currentAd = ((Advert) LadaMidlet.textAds.get(new StringBuffer().append("").append(this.textAdIndex).toString()));
            if (this.currentAd != null) {
                this.tickerOffset += 1;
                String text = this.currentAd.getName();
                int maxChars = 24;
                if (ScreenConfig.screenWidth <= 176) {
                    maxChars = 15;
                }
                if (this.tickerOffset > text.length()) {
                    this.tickerOffset = 1;
                }
                while (text.length() > maxChars) {
                    text = text.substring(this.tickerOffset - 1);
                    if (text.length() > maxChars) {
                        text = text.substring(0, maxChars - 1);
                    }
                }
                if ((text.length() < maxChars) && (this.currentAd.getName().length() > maxChars)) {
                    text = new StringBuffer().append(text).append(". ").append(this.currentAd.getName().substring(0, maxChars - text.length() - 1)).toString();
                }
                TextItem adText = new TextItem("", text, Theme.adItemStyle);
                adText.setAlign(Item.LAYOUT_LEFT);
                if (this.adList.getItemCount() == 0) {
                    this.adList.addItem(adText);
                } else {
                    this.adList.setItem(0, adText);
                }
                adHeight = adText.measureHeight(ScreenConfig.screenWidth, ScreenConfig.screenWidth) + 3;
                // On the forum tab or an open diary entry, the full ad text replaces the scrolled
                // one.
                if (((getSelectedIndex() == fixedTabCount) && (photoTabCount == 1)) || ((getSelectedIndex() == this.diaryTabIndex) && (diaryView > -1))) {
                    TextItem fullAdText = new TextItem("", this.currentAd.getName(), Theme.adItemStyle);
                    fullAdText.setAlign(Item.LAYOUT_LEFT);
                    if (this.adList.getItemCount() == 0) {
                        this.adList.addItem(fullAdText);
                    } else {
                        this.adList.setItem(0, fullAdText);
                    }
                }
            }
        }
        // Resizes the clip only when a chat tab past the fixed tabs is selected and this screen is
        // showing. An empty adList means no ad has been placed yet, so the list gets the most
        // room.
        if ((getSelectedIndex() > this.lastFixedTab + photoTabCount + forumTabCount) && (this.midlet.getCurrentScreen() == this.midlet.chatScreen)) {
            StatusNotifier.setVisible(false);
            if (this.adList.getItemCount() == 0) {
                // At width 240 this gives 173 + 67 = 240 without an ad, 173 + 37 = 210 with a text
                // ad, and 173 with an image ad. Integer division rounds down, e.g. 67*176/240 =
                // 49.
                clipYMax = chatClipBase + 67 * ScreenConfig.screenWidth / 240;
                if (ScreenConfig.screenWidth >= 240) {
                    setChatListStyle(Theme.chatListLargeNoAd);
                }
            } else if (adMode) {
                clipYMax = chatClipBase + 37 * ScreenConfig.screenWidth / 240;
                if (ScreenConfig.screenWidth >= 240) {
                    setChatListStyle(Theme.chatListLargeTextAd);
                }
            } else {
                clipYMax = chatClipBase;
                if (ScreenConfig.screenWidth >= 240) {
                    setChatListStyle(Theme.chatListLargeImageAd);
                }
            }
        }
        if (this.adList != null) {
            // Offsets are updated only while chatScrollTop is not negative and an ad is present, and both
            // ad modes use the same formula. At width 240 with adHeight 50, forumScrollTop = 47 +
            // 50 + 2 = 99 and chatScrollTop = 20 + 50 + 2 = 72.
            if (this.chatScrollTop >= 0) {
                if (!adMode) {
                    if ((this.adList != null) && (this.adList.getItemCount() > 0)) {
                        this.forumScrollTop = (47 * ScreenConfig.screenWidth / 240 + adHeight + 2);
                        this.chatScrollTop = (20 * ScreenConfig.screenWidth / 240 + adHeight + 2);
                    }
                } else if ((this.adList != null) && (this.adList.getItemCount() > 0)) {
                    this.forumScrollTop = (47 * ScreenConfig.screenWidth / 240 + adHeight + 2);
                    this.chatScrollTop = (20 * ScreenConfig.screenWidth / 240 + adHeight + 2);
                }
            }
            System.out.println(new StringBuffer().append("Rubah y base ").append(this.chatScrollTop).append(" ").append(adHeight).append(" clip y max ").append(clipYMax)
                    .toString());
        }
        // Blocks the calling thread for 100 ms on every call, including the first one from start.
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always opens a user tab, never a forum.
     */
    public synchronized void addChatWindow(String userName, boolean focus) {
        addChatTab(userName, focus, false);
    }

    /**
     * Opens a tab for a user, or for the forum when isForum is true. It fills the message list
     * from the stored group and records the tab index in userIndexMap. It shares its monitor with
     * addChatWindow.
     */
    public synchronized void addChatTab(String userName, boolean focus, boolean isForum) {
        System.out.println(new StringBuffer().append("Add window for new user ").append(userName).toString());
        prepareTabs();
        ClippedList messageList = null;
        int tabIndex;
        if (isForum) {
            System.out.println(new StringBuffer().append("renaming tab ").append(fixedTabCount).toString());
            // A forum renames the tab at fixedTabCount + photoTabCount instead of calling addTab.
            tabIndex = fixedTabCount + photoTabCount;
            selectTab(fixedTabCount + photoTabCount - 1);
            setTabTitle(fixedTabCount + photoTabCount, userName);
            selectTab(fixedTabCount + photoTabCount);
            clearTab(fixedTabCount + photoTabCount);
            AdapterTextItem forumHeader;
            if (ScreenConfig.screenWidth > 176) {
                forumHeader = new AdapterTextItem("", "", Theme.forumHeaderLarge);
                forumHeader.setAlign(Item.LAYOUT_DEFAULT);
                addItem(fixedTabCount + photoTabCount, forumHeader);
            } else {
                forumHeader = new AdapterTextItem("", "", Theme.forumHeaderSmall);
                forumHeader.setAlign(Item.LAYOUT_DEFAULT);
                addItem(fixedTabCount + photoTabCount, forumHeader);
            }
            // A forum tab always takes focus, whatever the caller passed.
            focus = true;
            // Screen height picks the size band, and whether an ad is present picks the clip and
            // theme. The band from 300 up is for widths of 240 or more; narrower screens take the
            // band from 220. The band below 140 scales by height, e.g. 40*128/320 = 16 at height 128.
            if (ScreenConfig.screenHeight >= 300 && ScreenConfig.screenWidth >= 240) {
                if (this.adList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.forumListLargeNoAd);
                        messageList.setAlign(Item.LAYOUT_LEFT);
                    }
                } else if (adMode) {
                    // Only forums use 53 here; narrower screens use 33 as chats do.
                    if (ScreenConfig.screenWidth >= 240) {
                        clipYMax = chatClipBase + 53 * ScreenConfig.screenWidth / 240;
                        messageList = new ClippedList(true, Theme.forumListLargeTextAd);
                        messageList.setAlign(Item.LAYOUT_LEFT);
                    } else {
                        clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                    }
                } else {
                    clipYMax = chatClipBase;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.forumListLargeImageAd);
                        messageList.setAlign(Item.LAYOUT_LEFT);
                    }
                }
            } else if (ScreenConfig.screenHeight >= 220) {
                if (this.adList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                    messageList = new ClippedList(true, Theme.forumListMediumNoAd);
                    messageList.setAlign(Item.LAYOUT_LEFT);
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                    messageList = new ClippedList(true, Theme.forumListMediumTextAd);
                    messageList.setAlign(Item.LAYOUT_LEFT);
                } else {
                    clipYMax = chatClipBase;
                    messageList = new ClippedList(true, Theme.forumListMediumImageAd);
                    messageList.setAlign(Item.LAYOUT_LEFT);
                }
            } else if (ScreenConfig.screenHeight >= 140) {
                if (this.adList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                } else {
                    clipYMax = chatClipBase;
                }
                messageList = new ClippedList(true, Theme.forumListSmall);
                messageList.setAlign(Item.LAYOUT_LEFT);
            } else {
                if (this.adList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenHeight / 320;
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenHeight / 320;
                } else {
                    clipYMax = chatClipBase;
                }
                messageList = new ClippedList(true, Theme.forumListTiny);
                messageList.setAlign(Item.LAYOUT_LEFT);
            }
            System.out.println(new StringBuffer().append("FORUM NAME PUT TO CHATUSER ").append(LadaMidlet.currentForum).toString());
            // Forum tabs are keyed by LadaMidlet.currentForum and user tabs by the lower-cased user
            // name, so lookups by user must lower-case the name.
            this.userIndexMap.put(LadaMidlet.currentForum, new Integer(tabIndex));
        } else {
            tabIndex = addTab(userName, null);
            if (ScreenConfig.screenHeight >= 300 && ScreenConfig.screenWidth >= 240) {
                if (this.adList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.chatListLargeNoAd);
                        messageList.setAlign(Item.LAYOUT_LEFT);
                    }
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.chatListLargeTextAd);
                        messageList.setAlign(Item.LAYOUT_LEFT);
                    }
                } else {
                    clipYMax = chatClipBase;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.chatListLargeImageAd);
                        messageList.setAlign(Item.LAYOUT_LEFT);
                    }
                }
            } else if (ScreenConfig.screenHeight >= 220) {
                if (this.adList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                    messageList = new ClippedList(true, Theme.chatListMediumNoAd);
                    messageList.setAlign(Item.LAYOUT_LEFT);
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                    messageList = new ClippedList(true, Theme.chatListMediumTextAd);
                    messageList.setAlign(Item.LAYOUT_LEFT);
                } else {
                    clipYMax = chatClipBase;
                    messageList = new ClippedList(true, Theme.chatListMediumImageAd);
                    messageList.setAlign(Item.LAYOUT_LEFT);
                }
            } else if (ScreenConfig.screenHeight >= 140) {
                if (this.adList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                } else {
                    clipYMax = chatClipBase;
                }
                messageList = new ClippedList(true, Theme.chatListSmall);
                messageList.setAlign(Item.LAYOUT_LEFT);
            } else {
                if (this.adList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenHeight / 320;
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenHeight / 320;
                } else {
                    clipYMax = chatClipBase;
                }
                messageList = new ClippedList(true, Theme.chatListTiny);
                messageList.setAlign(Item.LAYOUT_LEFT);
            }
        }
        int previousTab = getSelectedIndex();
        System.out.println(new StringBuffer().append("add tab untuk user ").append(userName).append(" dengan index ").append(tabIndex).append(",active tab ")
                .append(previousTab).toString());
        if (!focus) {
            selectTab(previousTab);
        }
        if (!isForum) {
            // Both branches end with one mapping from the lower-cased name to the new index;
            // Hashtable.put alone replaces an existing key.
            if (!hasTab(userName.toLowerCase())) {
                this.userIndexMap.put(userName.toLowerCase(), new Integer(tabIndex));
            } else {
                this.userIndexMap.remove(userName.toLowerCase());
                this.userIndexMap.put(userName.toLowerCase(), new Integer(tabIndex));
            }
        }
        // A tab opened in the background shows a message unless rebuildingTabs is set.
        if ((!focus) && (!this.rebuildingTabs)) {
            System.out.println("Not focus");
            showTabMessage(tabIndex);
        }
        ImageTextItem profileItem;
        if (isForum) {
            profileItem = new ImageTextItem("", null, Item.LAYOUT_DEFAULT, null, Theme.profileImageStyle);
            profileItem.setSelectable(false);
        } else {
            profileItem = new ImageTextItem("", null, Item.LAYOUT_DEFAULT, null, Theme.profileImageStyle);
            profileItem.setSelectable(false);
        }
        profileItem.setText(userName);
        ChatController group = LadaMidlet.chats.findItem(userName.trim());
        System.out.println(new StringBuffer().append("Mg ").append(group).append(" size ").append(LadaMidlet.chats.size()).toString());
        if ((group != null) && (group.getMessageCount() >= 1)) {
            System.out.println("MG size lebih dari 0");
            try {
                this.itemCount = 0;
                int messageCount = group.getMessageCount();
                // The first character of every stored text is dropped before display and before
                // the special-text check. A sender equal to the lower-cased account name gets the
                // own-message style. Any exception, such as from an empty text, stops the dump and
                // keeps the messages appended so far.
                for (int index = this.itemCount; index < messageCount; index++) {
                    ChatMessage message = group.getMessage(index);
                    if (message.getSender().toLowerCase().equals(this.ownUserName)) {
                        if (!SmileText.containsSmile(message.getText().substring(1))) {
                            appendMessage(messageList, new AdapterTextItem(message.getSender(), new StringBuffer().append(": ").append(message.getText().substring(1)).toString(), Theme.ownMessage));
                        } else {
                            appendMessage(messageList, new AdapterTextItem(message.getSender(), new StringBuffer().append(": ").append(message.getText().substring(1)).toString(), Theme.ownSmileyMessage));
                        }
                    } else if (!SmileText.containsSmile(message.getText().substring(1))) {
                        appendMessage(messageList, new AdapterTextItem(message.getSender(), new StringBuffer().append(": ").append(message.getText().substring(1)).toString(), Theme.otherMessage));
                    } else {
                        appendMessage(messageList, new AdapterTextItem(message.getSender(), new StringBuffer().append(": ").append(message.getText().substring(1)).toString(), Theme.otherSmileyMessage));
                    }
                }
            } catch (Exception e) {
                System.out.println("error while dump message group");
            }
        } else {
            System.out.println("Sedang meminta profil ");
            messageList.clear();
            // A forum with no history gets one empty item, so its list is never empty.
            if ((isForum) && (messageList.getItemCount() == 0)) {
                messageList.addItem(new AdapterTextItem("", "", Theme.ownMessage));
            }
            System.out.println("Sedang meminta profil OK");
        }
        TickerItem ticker = new TickerItem("", Theme.tickerItem);
        ticker.setSelectable(false);
        // chatHeader, chatLines and chatTicker follow only the focused tab.
        if (focus) {
            this.chatHeader = profileItem;
            this.chatLines = messageList;
            this.chatTicker = ticker;
        }
        profileItem.setSelectable(false);
        this.chatInput = new FilterField("", "", 150, 0, Theme.inputField);
        this.chatInput.setInputMode(FilterField.DEFAULT_MODE);
        // Every tab gets the same adList instance as its first part, followed by header, ticker,
        // messages and input. That makes the ad slot shared by all tabs.
        addItem(tabIndex, this.adList);
        addItem(tabIndex, profileItem);
        addItem(tabIndex, ticker);
        addItem(tabIndex, messageList);
        addItem(tabIndex, this.chatInput);
        // A tab opened in front is selected only now that it has its name and items: the tab
        // listener rebuilds the commands of the selected tab from them.
        if (focus) {
            selectTab(tabIndex);
        }
        if (!isForum) {
            // A profile is requested only for a known group that has none yet; an unknown user
            // triggers no request.
            if ((group != null) && (group.getProfile() == null)) {
                System.out.println(new StringBuffer().append("Request Profile .. ").append(userName).toString());
                this.midlet.requestProfile(userName);
            }
            String activeTitle = getActiveTabTitle();
            System.out.println(new StringBuffer().append("User Tab Active : ").append(activeTitle).toString());
            // LadaMidlet.chatOpened is set and the chat list shown only for a focused user tab,
            // never for a forum.
            if (focus) {
                LadaMidlet.chatOpened = true;
                this.midlet.showScreen("m_chatTextList");
            }
        }
    }

    /**
     * The first call builds the ad list, the default message list and the ticker, and shows the
     * first ad. Later calls only reapply the style and register the listener again.
     */
    public void start(LadaMidlet midlet) {
        if (!this.initialized) {
            System.out.println(new StringBuffer().append("SIZEA1 ").append(LadaMidlet.chats.size()).toString());
            this.midlet = midlet;
            initMenu();
            System.out.println(new StringBuffer().append("SIZEA2 ").append(LadaMidlet.chats.size()).toString());
            if (ScreenConfig.screenHeight >= 300) {
                this.chatLines = new ClippedList(true, Theme.chatListLargeImageAd);
                this.chatLines.setAlign(Item.LAYOUT_LEFT);
            } else if (ScreenConfig.screenHeight >= 220) {
                this.chatLines = new ClippedList(true, Theme.chatListMediumImageAd);
                this.chatLines.setAlign(Item.LAYOUT_LEFT);
            } else if (ScreenConfig.screenHeight >= 160) {
                this.chatLines = new ClippedList(true, Theme.chatListSmall);
                this.chatLines.setAlign(Item.LAYOUT_LEFT);
            } else {
                this.chatLines = new ClippedList(true, Theme.chatListTiny);
                this.chatLines.setAlign(Item.LAYOUT_LEFT);
            }
            this.chatTicker = new TickerItem("", Theme.tickerItem);
            this.adList = new BaseList(true);
            this.adList.setAlign(Item.LAYOUT_LEFT);
            this.initialized = true;
            this.ownUserName = this.midlet.account.userName.toLowerCase();
            // adList and midlet must be set before this call, since drawAds uses both.
            // ownUserName is lower-cased here because addChatTab compares it with lower-cased
            // senders.
            drawAds(false);
            this.accountKey = "1";
        }
        // Widths from 129 to 239 keep the current style.
        if (ScreenConfig.screenWidth <= 128) {
            applyTabStyle(Theme.smallScreenStyle);
        } else if (ScreenConfig.screenWidth >= 240) {
            applyTabStyle(Theme.largeScreenStyle);
        }
        System.out.println(new StringBuffer().append("SIZEA3 ").append(LadaMidlet.chats.size()).toString());
        setScreenListener(this);
    }

    public void applyTabStyle(Style style) {
        applyStyle(style);
    }

	public void onTabChanged() {
		// The canvas tab and the photo tab return early, before the chat list is rebuilt or the
		// scroll is reset.
		currentTab = getSelectedIndex();
		System.out.println("CHANGE TAB last tab index " + currentTab);
		if (currentTab == fbTabIndex && LadaMidlet.facebookEnabled) {
			chatClipBase = 153;
			if (fbMode == 6) {
				chatLines = this.messageList;
			}
			return;
		}
		if (currentTab == fixedTabCount && photoTabCount == 1) {
			if (adMode) {
				String adText = currentAd.getText();
				TextItem ad = new TextItem("", adText, Theme.adItemStyle);
				ad.setLayout(Item.LAYOUT_LEFT);
				if (adList.size() == 0) {
					adList.append(ad);
				} else {
					adList.setItem(0, ad);
				}
			}
			if (ScreenConfig.screenWidth <= 128) {
				applyTabStyle(Theme.smallEmoticonStyle);
			} else if (ScreenConfig.screenWidth >= 240) {
				applyTabStyle(Theme.largeScreenStyle);
			}
			return;
		}
		if (currentTab == diaryTabIndex && getItemSize(diaryTabIndex) == 0) {
			showDiaryList();
		}
		if (currentTab == friendTabIndex) {
			this.listType = 0;
			refreshFriendList();
			contactListType = 0;
			if (ScreenConfig.screenWidth <= 128) {
				applyTabStyle(Theme.smallEmoticonStyle);
			} else if (ScreenConfig.screenWidth >= 240) {
				applyTabStyle(Theme.largeScreenStyle);
			}
		}
		if (currentTab == onlineTabIndex) {
			refreshOnlineList(LadaMidlet.onlineList);
			if (ScreenConfig.screenWidth <= 128) {
				applyTabStyle(Theme.smallEmoticonStyle);
			} else if (ScreenConfig.screenWidth >= 240) {
				applyTabStyle(Theme.largeScreenStyle);
			}
			return;
		}
		System.out.println("ACTIVE TAB " + currentTab + ",Tab Title " + getActiveTabTitle() + " Forum Tab:"
				+ forumTabCount);
		// Chat tabs sit after the fixed, photo and forum tabs, so any index beyond lastFixedTab +
		// photoTabCount + forumTabCount is a private chat. The open forum tab sits exactly at that
		// sum. With the defaults (5 fixed, no photo, one forum) the forum is tab 6 and chats start
		// at 7.
		if (currentTab > lastFixedTab + photoTabCount + forumTabCount
				|| forumTabCount > 0 && forumOpen == 1 && currentTab == lastFixedTab + photoTabCount + forumTabCount) {
			boolean isForum = false;
			// the forum tab carries one extra item ahead of the chat items
			int offset = 0;
			if (currentTab == lastFixedTab + photoTabCount + forumTabCount && forumTabCount > 0 && forumOpen == 1) {
				isForum = true;
				offset = 1;
				clipYMax = bubbleMaxHeight;
				if (adList != null && adList.size() > 0) {
					adList.setSelectedIndex(0);
					setItemFocus(adList, true);
				}
				System.out.println("Clip Y MAX " + clipYMax);
			}
			if (currentTab >= getTabCount()) {
				currentTab = 0;
			}
			if (currentTab >= getTabCount()) {
				currentTab = getTabCount() - 1;
			}
			changeTab(currentTab, true);
			if (isForum) {
				setTabImage(currentTab, iconForum);
			} else {
				setTabImage(currentTab, null);
			}
			System.out.println("mau cast image item");
			// Chat tabs keep their items in the order list, title, ticker, message list, text
			// field. The casts below depend on that order, shifted by one on the forum tab.
			chatHeader = (ImageTextItem) getItem(1 + offset);
			System.out.println("mau cast image item ok");
			chatHeader.setHighlighted(false);
			System.out.println("mau cast ticker");
			chatTicker = (TickerItem) getItem(2 + offset);
			System.out.println("mau cast ticker ok");
			System.out.println("mau cast container");
			chatLines = (ClippedList) getItem(3 + offset);
			if (currentTab > lastFixedTab + photoTabCount + forumTabCount
					&& this.midlet.getCurrentScreen() == this.midlet.chatScreen) {
				System.out.println("Rubah Mode Chat Con");
				if (adList.size() == 0) {
					// Leaves room below the list in proportion to screen width. For example, with
					// chatClipBase 173 and a 176-pixel screen, this is 173 + 40*176/240 = 173 + 29
					// = 202. The canvas tab lowers chatClipBase to 153, and that carries into this
					// sum.
					clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
					if (ScreenConfig.screenWidth >= 240) {
						setChatListStyle(Theme.chatListLargeNoAd);
					}
				} else if (adMode) {
					clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
					if (ScreenConfig.screenWidth >= 240) {
						setChatListStyle(Theme.chatListLargeTextAd);
					}
				} else {
					clipYMax = chatClipBase;
					if (ScreenConfig.screenWidth >= 240) {
						setChatListStyle(Theme.chatListLargeImageAd);
					}
				}
			}
			System.out.println("mau cast container ok");
			System.out.println("mau cast textfield");
			chatInput = (FilterField) getItem(4 + offset);
			System.out.println("mau cast textfield ok");
			adList = (BaseList) getItem(0 + offset);
			if (chatInput != null && !chatInput.focused) {
				int lastIdx = 0;
				int lineHeight = 14;
				// The list is rebuilt from the controller's history on every tab change. A blank
				// filler item is kept as the last entry, and appendMessage always inserts in front
				// of it.
				chatLines.removeAll();
				if (chatLines.size() == 0) {
					AdapterTextItem filler = new AdapterTextItem("", "", Theme.ownMessage);
					chatLines.append(filler);
				}
				ChatController chat;
				// Only chat tabs have a title. An empty title means the room chat.
				if (getActiveTabTitle().equals("")) {
					chat = LadaMidlet.chats.findItemByPrefix(LadaMidlet.currentForum);
				} else {
					chat = LadaMidlet.chats.findItem(getActiveTabTitle());
				}
				System.out.println("MG " + chat + "," + getActiveTabTitle());
				itemCount = chat.getScrollPosition();
				ProfileData profile = chat.getProfile();
				if (((chat != null ? 1 : 0) & (!chat.isLoaded() ? 1 : 0)) != 0 && itemCount == 0) {
					int headerHeight = lineHeight + 53;
				}
				int count = chat.getMessageCount();
				for (int msgIdx = 0; msgIdx < count; msgIdx++) {
					if (msgIdx <= chat.getMessageCount() - 1) {
						System.out.println("change tab key windows idx X " + msgIdx);
						String sender = chat.getMessage(msgIdx).getSender();
						// Stored message text begins with one emoticon code character, which is
						// stripped here. Each message text must therefore hold at least one
						// character.
						String text = ": " + chat.getMessage(msgIdx).getText().substring(1);
						AdapterTextItem item;
						if (chat.hasIcons()) {
							String raw = chat.getMessage(msgIdx).getText();
							char emotChar = raw.charAt(0);
							String body = raw.substring(1);
							item = createForumLine(chat.getMessage(msgIdx).getSender(), body, emotChar);
						} else if (sender.toLowerCase().equals(ownUserName)) {
							if (!SmileText.containsSmile(text)) {
								item = new AdapterTextItem(sender, text, Theme.ownMessage);
							} else {
								item = new AdapterTextItem(sender, text, Theme.ownSmileyMessage);
							}
						} else if (!SmileText.containsSmile(text)) {
							item = new AdapterTextItem(sender, text, Theme.otherMessage);
						} else {
							item = new AdapterTextItem(sender, text, Theme.otherSmileyMessage);
						}
						int itemHeight = item.measureHeight(ScreenConfig.screenWidth, ScreenConfig.screenWidth);
						System.out.println("con height " + chatLines.getContentHeight() + ","
								+ chatLines.height + "," + itemHeight);
						relayout(chatLines);
						appendMessage(chatLines, item);
						lastIdx++;
					}
				}
				System.out.println("Last IDX " + lastIdx);
				// the forum keeps the ad slot's focus, as on its first visit: UP leads to the input
				if (adList != null && !isForum) {
					setItemFocus(adList, false);
				}
				relayout(chatLines);
				int maxItems = 25;
				if (getSelectedIndex() == fixedTabCount + photoTabCount && forumOpen == 1) {
					maxItems = 10;
				}
				// Short histories get a profile header above the first message, but not in the
				// forum. Longer ones are trimmed in the controller instead, mirroring the 25/10
				// cap in appendMessage.
				if (chat.getMessageCount() < maxItems) {
					System.out.println("change item label draw profile ksong " + chatLines.size()
							+ " isForum " + isForum);
					if (!isForum && profile != null) {
						chatLines.insert(0, createProfileHeader(profile));
					}
				} else {
					chat.trimMessages();
				}
				if (ScreenConfig.screenWidth <= 128) {
					applyTabStyle(Theme.smallScreenStyle);
				} else if (ScreenConfig.screenWidth >= 240) {
					applyTabStyle(Theme.largeScreenStyle);
				}
				// A failure while updating the menu commands is logged and ignored, so the tab
				// still repaints.
				try {
					String user = getActiveTabTitle();
					System.out.println("User Tab Active : " + user);
					updateCommandsFor(user);
				} catch (Exception e) {
					System.out.println("Failed to change command for user");
				}
			}
		}
		totalHeight = getTotalHeight();
		System.out.println("TOTAL HEIGTH " + totalHeight);
		pageIndex = 0;
		DisplayUtil.repaint(this);
	}

	public void onChange(BaseScreen current) {
		refresh();
	}

	private void showTabMessage(int index) {
		showTabImage(index, false);
	}

	/**
	 * Draws the tab name in red on a grey strip, 15 pixels high, with the "msga" image 3 pixels to
	 * its right. For example, a 40-pixel name with a 12-pixel image gives a 55-pixel-wide tab
	 * image. Passing reset as true leaves the tab image unchanged.
	 */
	private void showTabImage(int index, boolean reset) {
		if (!reset) {
			String tabName = getTabName(index);

			AdapterTextItem label = new AdapterTextItem("", tabName, Theme.tabLabel);
			Image icon = LadaMidlet.loadImage("msga");

			int textWidth = label.getFont().stringWidth(getTabName(index));
			int w = textWidth + icon.getWidth() + 3, h = 15;
			Image img = Image.createImage(w, h);

			Graphics g = img.getGraphics();
			g.setColor(0xD7D6D4);
			g.fillRect(0, 0, w, h);
			g.setColor(0xFF0000);
			g.setFont(label.getFont());
			g.drawString(tabName, 0, 0, 0);
			g.drawImage(icon, textWidth + 3, 0, 0);

			setTabImage(index, img);
			img = null;
		}
		return;
	}

	/**
	 * The synchronized keyword serializes appends to this screen with one another. It does not
	 * guard other reads of the list.
	 */
	private synchronized void appendMessage(ClippedList list, AdapterTextItem line) {

		// Caps the visible history: 25 lines in a chat, 10 in an open forum. When full, the oldest
		// line at index 0 is dropped before the new one is added.
		int maxChats = 25;

		if (getSelectedIndex() == fixedTabCount && forumOpen == 1) {
			maxChats = 10;
			clipYMax = bubbleMaxHeight;
		} else {
			clipYMax = chatClipBase;
		}

		if (list.size() >= maxChats) {
			System.out.println("Remove conn ");
			list.remove(0);
		}

		line.setLayout(Item.LAYOUT_LEFT);
		if (list.size() == 0)
			list.append(new AdapterTextItem("", "", Theme.ownMessage));

		// Inserting at size - 1 keeps the filler as the last entry, so the new message lands just
		// above it.
		list.insert(list.size() - 1, line);

		// Records where focus was before the update: 2 means the list, 3 means the text field, 0
		// means neither. With no focus, focus goes to the forum list below.
		int selectMode = 0;
		if (list.focused)
			selectMode = 2;
		else if (chatInput.focused)
			selectMode = 3;

		list.updateItem(0, line);

		System.out.println("CONIDX " + list.scrollIndex);
		// Follows new messages only when the view is already near the end, or when the focused
		// list is at the top. It jumps to size - 2, the newest message. For example, with 6
		// entries it scrolls to index 4, and the filler stays at 5.
		if ((list.focused && list.scrollIndex < 1) || list.scrollIndex >= list.size() - 3) {

			list.scrollToItem(list.size() - 2);
			list.setSelectedIndex(list.size() - 2);
			list.scrollIndex = list.size() - 2;
		}

		if (selectMode == 0 && adList != null) {
			adList.focused = true;
			setItemFocus(adList, true);
		}

		if (selectMode == 3 && chatInput != null) {
			chatInput.focused = true;
			setItemFocus(chatInput, true);
		}
	}

	/**
	 * Returns the chat partner's name for chat tabs. Every fixed tab, and any failure while
	 * reading the title item, gives "".
	 */
	public String getActiveTabTitle() {
		int tabIdx = getSelectedIndex();

		if (tabIdx > lastFixedTab + photoTabCount + forumTabCount) {
			try {
				int offset = 0;
				if (tabIdx == fixedTabCount + photoTabCount && forumTabCount > 0 && forumOpen == 1)
					offset = 1;

				return ((ImageTextItem) getItem(1 + offset)).getText();

			} catch (Exception e) {
				System.out.println("Errornya getActiveTabTitle : " + e);
				return "";
			}
		}
		return "";
	}

	/**
	 * The content and canvas tabs take every command for themselves before the shared handling
	 * below runs.
	 */
	public void commandAction(Command c, Displayable d) {

		StatusNotifier.setActive(false);

		System.out.println(" " + c + "," + FilterField.backspaceCommand);

		if (getSelectedIndex() == twTabIndex && LadaMidlet.twitterEnabled) {
			handleTwCommand(c, d);

			return;
		}

		if (getSelectedIndex() == fbTabIndex && LadaMidlet.facebookEnabled) {
			handleFbCommand(c, d);
			return;
		}

		// Closing the open forum drops its room and chat, then rebuilds the tab in its list state
		// (forumTabCount 1, forumOpen 0). This way the forum list stays reachable.
		if (c == closeCommand && getSelectedIndex() > lastFixedTab + photoTabCount) {
			if (getSelectedIndex() == fixedTabCount + photoTabCount && forumTabCount > 0 && forumOpen == 1) {

				userIndexMap.remove(LadaMidlet.currentForum);
				System.out.println("Exit forum " + LadaMidlet.currentForum);

				this.midlet.leaveForum();
				LadaMidlet.chats.removeItem(LadaMidlet.chats.findItemByPrefix(LadaMidlet.currentForum));
				LadaMidlet.currentForum = "";

				clearTab(fixedTabCount + photoTabCount);
				selectTab(fixedTabCount + photoTabCount - 1);

				forumTabCount = 1;
				forumOpen = 0;
				System.out.println("Remove Forum Idx");

				addForumTab();
				LadaMidlet.firstVisibleTab = true;
				this.midlet.showScreen("m_chatTextList");
				this.midlet.showForums();
				setTabImage(fixedTabCount - 1, LadaMidlet.loadImage("tabonline"));

			} else {
				System.out.println("CLOSE TAB ");
				try {
					closeChatTab();
				} catch (Exception e) {
					System.out.println("Exception on commandAction -> closeTab");
				}
			}

		} else if (c.getLabel().compareTo("Ya") == 0) {
			if (pendingAd != null) {
				(new Thread(new SmsSender(pendingAd.getCode(), pendingAd.getText(),
						"Permintaan kamu sudah dikirim!", this.midlet, "m_chatTextList"))).start();
			}

		} else if (c.getLabel().compareTo("Tidak") == 0) {
			this.midlet.show(this.midlet.chatScreen);
		} else if (c == menuCommand || c == onlineMenuCommand) {
			selectTab(0);
		} else if (c == viewProfileCommand) {
			try {
				String strUserName = chatHeader.getText();
				this.midlet.openProfile("m_chatTextList", "Profil ", strUserName);
			} catch (Exception ex) {
			}

		} else if (c == photoCommand) {
			try {
				String strUserName = chatHeader.getText();
				this.midlet.chatScreen.openPhotoTab("Foto " + strUserName, 0, 2);
				this.midlet.showScreen("m_chatTextList");
				this.midlet.showProfilePage(strUserName, 0);
			} catch (Exception ex) {
			}
		} else if (c == onlineSelectCommand) {
			if (getSelectedIndex() == onlineTabIndex) {
				System.out.println("notify user via menu ");
				openSelectedUser();
			} else if (getSelectedIndex() == diaryTabIndex && diaryView == -1) {
				handleDiaryMenu();
			}
		} else if (c == insertIconCommand) {
			emoticonPicker.setSelectedIndex(0);
			DisplayUtil.show(Display.getDisplay(this.midlet), emoticonPicker);
		} else if (this.chatInput != null && c == FilterField.backspaceCommand) {
			System.out.println("caret " + this.chatInput.getCaretPosition());
			if (this.chatInput.getText().length() > 0) {
				System.out.println("caret " + this.chatInput.getCaretPosition());
				this.chatInput.delete(this.chatInput.getCaretPosition() - 1, 1);
			}
		} else if (c == refreshCommand && getSelectedIndex() == onlineTabIndex) {
			this.requestOnlineList();
		} else if (c == refreshCommand && getSelectedIndex() == fixedTabCount + photoTabCount && forumTabCount > 0
				&& forumOpen == 0) {
			this.midlet.showForums();
		} else if (c == createForumCommand && getSelectedIndex() == fixedTabCount + photoTabCount && forumTabCount > 0
				&& forumOpen == 0) {
			StatusNotifier.setActive(false);
			this.midlet.showForumForm("m_chatTextList");

		} else if (c == closeListCommand && getSelectedIndex() == fixedTabCount + photoTabCount && forumTabCount > 0
				&& forumOpen == 0) {

			// Removes the forum tab entirely. User tab indexes past it are shifted down by one so
			// they keep pointing at the right tabs.
			clearTab(lastFixedTab + photoTabCount + forumTabCount);
			selectTab(lastFixedTab + photoTabCount + forumTabCount - 1);
			deleteTab(lastFixedTab + photoTabCount + forumTabCount);
			forumTabCount = 0;
			System.out.println("Remove Forum Idx " + (lastFixedTab + photoTabCount));

			shiftUserIndexes(lastFixedTab + photoTabCount);
			if (lastFixedTab + photoTabCount == onlineTabIndex) {
				refreshOnlineList(LadaMidlet.onlineList);
			}

		} else if (c == selectedProfileCommand && getSelectedIndex() == fixedTabCount + photoTabCount && forumTabCount > 0
				&& forumOpen == 1) {

			// Forum lines that contain '>' take the sender from between the first character and
			// the '>'. For example, "<ani>halo" gives "ani". A profile opens only for a name
			// without spaces.
			String cmd = ((AdapterTextItem) chatLines.itemAt(chatLines.getSelectedIndex())).getContent();

			if (cmd.indexOf(">") >= 0)
				cmd = cmd.substring(1, cmd.indexOf(">"));
			System.out.println("Itemnya " + cmd);
			int idx = cmd.indexOf(' ');
			System.out.println("idx " + idx);
			if (idx == -1)
				this.midlet.openProfile("m_chatForum", "Profil " + cmd, cmd);

		} else if (c == photoCloseCommand) {
			// The photo tab sits at fixedTabCount. After it is deleted, later user tab indexes are
			// shifted down to match.
			if (photoTabCount == 1) {
				selectTab(fixedTabCount - 1);
				deleteTab(fixedTabCount);
				System.out.println("Remove Foto Tab");
				photoTabCount = 0;

				selectTab(fixedTabCount - 1);
				setTabImage(fixedTabCount - 1, LadaMidlet.loadImage("tabonline"));

				shiftUserIndexes(fixedTabCount + photoTabCount);
				this.requestOnlineList();
			}

		} else if (c == photoPreviousCommand) {

			// photoPreviousCommand is "Sebelumnya" (offered from page 1 on), photoNextCommand "Berikutnya"
			previousPhotoPage();

		} else if (c == photoNextCommand) {

			nextPhotoPage();

		} else if (c == retryCommand) {

			reloadPhotoPage();

		} else if (c == diaryNextCommand) {

			moveForward();

		} else if (c == diaryPreviousCommand) {

			movePrevious();

		} else if (c == refreshCommand && getSelectedIndex() == diaryTabIndex
				&& (diaryView == 1 || diaryView == 0)) {
			refreshDiaryPage();
		} else if (c == selectedProfileCommand && getSelectedIndex() == diaryTabIndex
				&& (diaryView == 1 || diaryView == 0)) {
			StatusNotifier.setActive(false);
			if (diaryView == 0) {

				openSelectedStatusProfile();

			} else if (diaryView == 1 && diaryUser.length() > 0) {
				StatusNotifier.setActive(false);
				this.midlet.openProfile("m_chatTextList", "Profil " + diaryUser, diaryUser);
			}
		} else if (c == menuSelectCommand && getSelectedIndex() == 0) {
			// the Menu tab's "Pilih" soft key acts as fire on the focused row
			handleMenuSelection();
		} else if (c == menuSelectCommand && getSelectedIndex() == friendTabIndex) {
			openSelectedUser();

		} else if (c == menuSelectCommand && getSelectedIndex() == diaryTabIndex && diaryView == -1) {
			handleDiaryMenu();

		} else if (c == closeListCommand && getSelectedIndex() == diaryTabIndex && diaryView >= 0) {
			showDiaryList();
			refreshCommands();
		} else if (c == chatCommand) {
			if (diaryView == 1) {
				if (diaryUser.length() > 0)
					openChatWith(diaryUser);
			} else if (diaryView == 0) {
				System.out.println("Item " + diaryList.getSelectedIndex() + " idx " + getFocusIndex());
				// The selected diary entry starts with a 7-character prefix. The user name is the
				// text after it, up to the first newline, trimmed. Entries of 7 characters or
				// fewer are ignored.
				String selectedText = diaryList.getSelectedItem().getContent();
				if (selectedText != null && selectedText.length() > 7) {
					String user = selectedText.substring(7);
					if (user.indexOf("\n") >= 0) {
						user = user.substring(0, user.indexOf("\n"));
					}
					user = user.trim();
					openChatWith(user);
				}
			}
		} else if (c == removeFriendCommand) {
			removeFriend(this.listType);
			if (this.listType == 0 && LadaMidlet.friendList.count() <= 1)
				refreshFriendList();
		} else if (c == addContactCommand) {
			System.out.println("Masuk Add sini ");
			NameInputForm nameForm = new NameInputForm(this.midlet, this);
			nameForm.firstStep = false;
			nameForm.setup("Tambah", this);
			StatusNotifier.setActive(false);
			this.midlet.show(nameForm);

		} else if (c == addFriendCommand) {
			System.out.println("Masuk Add Friend sini ");
			if (getSelectedIndex() > lastFixedTab + photoTabCount + forumTabCount) {
				System.out.println("add Friends lho");
				String nick = chatHeader.getText();

				this.midlet.addFriend(nick);
				this.midlet.showScreen("m_chatTextList");
				this.midlet.pendingCommand = "Add Friend";
				this.listType = 0;
			}
		} else if (c == photoSelectCommand && getSelectedIndex() == fixedTabCount) {
			openSelectedPhotoProfile();
		} else if (c == photoSelectCommand && getSelectedIndex() == diaryTabIndex && diaryView == 2) {
			submitStatus();
		} else if (c == viewStatusCommand) {
			// Opens the diary of the user in the current tab on the diary tab. diaryUser and
			// diaryView 1 are remembered so that Chat and Open can act on that user later.
			String strUserId = getTabName(getSelectedIndex());
			selectTab(diaryTabIndex);
			this.midlet.showDiaryPage(strUserId, 1);

			diaryUser = strUserId;
			diaryView = 1;
			this.midlet.showScreen("m_chatTextList");

			diaryEntries.removeAllElements();
		}

		// This check runs after the chain above, whatever branch matched. Select or OK on the
		// forum tab sends the forum message unless loadingForumList is set.
		if (!loadingForumList && getSelectedIndex() == fixedTabCount + photoTabCount && forumTabCount > 0
				&& (c == SelectList.SELECT_COMMAND || c == selectCommand)) {
			handleFirePress();
		}
	}

	public String getTitle() {

		return getActiveTabTitle();
	}

	/**
	 * Commands change only when the active tab really belongs to this user, compared
	 * case-insensitively, and the controller has a profile for them.
	 */
	private void updateCommandsFor(String user) {
		ChatController chat = LadaMidlet.chats.findItem(user);
		if (chat != null && chat.getProfile() != null
				&& getActiveTabTitle().toLowerCase().equals(user.toLowerCase())) {
			ProfileData profile = chat.getProfile();

			if (profile.hasPhoto())
				addCommand(photoCommand);
			else
				removeCommand(photoCommand);

			if (profile.hasDiary()) {
				addCommand(viewStatusCommand);
			} else {
				removeCommand(viewStatusCommand);
			}

			addCommand(closeCommand);
		}
	}

	public void onIncomingMessage(String user, String msg, boolean incoming) {
		// The first character of msg is an emoticon code and is dropped here.
		String lastMessage = ": " + msg.substring(1);

		// Messages for a chat that is not on screen do not go into the list. They open a new tab,
		// or mark the existing tab with the message icon.
		if (!getActiveTabTitle().toLowerCase().equals(user.toLowerCase())
				&& !user.toLowerCase().equals(ownUserName)) {
			if (!hasTab(user)) {
				addChatWindow(user, false);
			} else {
				showTabMessage(findTabIndex(user));
			}
		} else {
			System.out.println("Mau tambah item con ");
			if (incoming) {
				if (!SmileText.containsSmile(lastMessage)) {
					// Incoming lines are drawn in red and outgoing ones in blue.
					AdapterTextItem t = new AdapterTextItem(user, lastMessage, 0xFF0000, Theme.ownMessage);

					appendMessage(chatLines, t);
				} else {
					AdapterTextItem t = new AdapterTextItem(user, lastMessage, 0xFF0000, Theme.ownSmileyMessage);

					appendMessage(chatLines, t);
				}
			} else {
				if (!SmileText.containsSmile(lastMessage)) {
					AdapterTextItem t = new AdapterTextItem(user, lastMessage, 0x0000FF, Theme.otherMessage);

					appendMessage(chatLines, t);
				} else {
					AdapterTextItem t = new AdapterTextItem(user, lastMessage, 0x0000FF, Theme.otherSmileyMessage);
					appendMessage(chatLines, t);
				}
			}
		}
	}

	/**
	 * Forum lines are appended only while the open forum tab is selected. Otherwise the line is
	 * not shown here.
	 */
	public void onChatItem(ChatMessage line) {
		// As with chat history, the first character is the emoticon code passed to createForumLine.
		String lastContent = line.getText();
		char emotIndex = lastContent.charAt(0);
		lastContent = lastContent.substring(1);

		line.getSender();
		boolean myMessage = false;
		if (line.getSender().equals(this.ownUserName))
			myMessage = true;

		AdapterTextItem t = createForumLine(line.getSender(), lastContent, emotIndex);

		System.out.println("Mau tambah forum chat item active tab " + getSelectedIndex());
		// forum chat
		if (getSelectedIndex() == fixedTabCount + photoTabCount && forumOpen == 1 && forumTabCount > 0) {
			System.out.println("Mau tambah item con " + lastContent);
			LadaMidlet.firstVisibleTab = false;

			if (myMessage) {
				if (!SmileText.containsSmile(lastContent)) {
					appendMessage(chatLines, t);
				} else {
					appendMessage(chatLines, t);
				}
			} else {
				if (!SmileText.containsSmile(lastContent)) {
					appendMessage(chatLines, t);
				} else {
					appendMessage(chatLines, t);
				}
			}
		}
	}

    /**
     * Parses an '&'-separated profile by field position. 0 is the name, 1 the status, 2 the age, 3
     * the location, 4 and 5 flags, 7 GPRS, 8 the signature and 9 premium. Field 6 and any past 9
     * are ignored. Field 0 must name an existing chat controller or the whole profile is dropped.
     */
    public void parseProfile(String text) {
        try {
            int index = 0;
            ProfileData profileData = new ProfileData();
            ChatController userTab = null; 

            System.out.println("Profile Lengkap : "+text);
            
            // Profile fields are '&'-separated and identified by their position
            Tokenizer tokenizer = new Tokenizer(text, "&");
            if (tokenizer != null) {
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();

                    if(index == 0){
                    String user = token;
                    user = user.trim();
                    
                    userTab = LadaMidlet.chats.findItem(user.toLowerCase());
                    if (userTab == null) { 
                      System.out.println("Message Group for "+user+" is not created yet");
                      // This is thrown out of the method through the catch below. loadingProfile
                      // is then left unchanged, because it is only cleared on success.
                      throw new Exception("User not found in message group list, ignored");		
                     }                   

                      profileData.setName(user.toLowerCase());
                   }
                   if(index == 1){
                    // The status is 1 only for "w", case-insensitive; anything else gives 0.
                    if("w".compareTo(token.toLowerCase())==0){
                    profileData.setGender((byte) 1);
                   	}
                   	else {
                    profileData.setGender((byte) 0);
                   	}
                   }
                   if(index == 2){
                   	try{
                   	// A non-numeric age is stored as 0.
                   	int age = Integer.parseInt(token);
                    profileData.setAge(age);
                   	}
                   	catch(Exception e){
                    profileData.setAge(0);
                   	}
                   }
                   if(index == 3){
                    profileData.setLocation(token);
                   }
                   // Fields 4 and 5 are only ever set to true, and only by "1". Any other value
                   // leaves the profile's existing value.
                   if(index >= 4 && index <= 5){
                    if("1".compareTo(token.toLowerCase())==0){
                    	    if(index == 4){
                                profileData.setPhotoPublic(true);
                    	   }		        	
                    	    if(index == 5){
                                profileData.setFriendsVisible(true);
                    	   }
                   	}       
                   }
                   // Field 7 sets both the profile's GPRS flag and the controller's enabled flag.
                   // handleFirePress refuses to send to a chat whose controller is not enabled.
                   if(index == 7){
                   	 String publicPhotoOrFriend = "";
                    if("1".compareTo(token.toLowerCase())==0){
                        profileData.setGprs(true);
                        userTab.enabled = true;
                         publicPhotoOrFriend = "GPRS";
                   	}
                   	else{
                     profileData.setGprs(false);
                     userTab.enabled = false;
                     publicPhotoOrFriend = "SMS";
                   	}
                   }
                   if(index == 8){
                   	if(token != null){
                      profileData.setSignature(token);
                      userTab.setPendingText(token);
                    }
                      else{
                        userTab.setPendingText("");
                      }
                   }
                   if(index == 9){
                      // Case-sensitive exact match on this literal.
                      if(token.equals("cnd8002")){
                      profileData.setPremium(true);
                    }
                      else{
                      profileData.setPremium(false);
                     }
                   }  
                  index++;
                }
            }

            // If text has no tokens, userTab is still null here and the dereference throws. That
            // error is rethrown through sneakyThrow like any other.
            userTab.profileLoaded = true;
            userTab.setProfile(profileData);
            // The signature is read back from the controller's pending text. A profile without
            // field 8 therefore keeps whatever pending text the controller already held.
            profileData.setSignature(userTab.getPendingText());  
            
            System.out.println("parse profile ");
            
            // The form is only redrawn when the active tab belongs to this profile; the names are
            // compared case-insensitively.
            if (this.getActiveTabTitle().toLowerCase().equals(profileData.getName().toLowerCase())) {
              if(!userTab.isTrimmed()){

                System.out.println("con size item label draw profile "+chatLines.size());
                // With two or more items the header is replaced, or put on top of lines that came
                // before the profile. Otherwise the header, a spacer and the first stored message
                // are built.
                if(chatLines.size() >= 2){
                    System.out.println("change item label draw profile 0");
                if (chatLines.itemAt(0) instanceof ImageTextItem)
                chatLines.setItem(0, createProfileHeader(profileData));
                else
                    chatLines.insert(0, createProfileHeader(profileData));
                }
                else{
                 System.out.println("change item label draw profile ksong");
                 chatLines.add(createProfileHeader(profileData));
                 AdapterTextItem emptyItem;
                 emptyItem = new AdapterTextItem("", "", Theme.ownMessage);	
                 chatLines.add(emptyItem);

                   if (userTab.getMessageCount() > 0) {
                    ChatMessage msg = userTab.getMessage(0);
                    AdapterTextItem styled;  
            
                    // The sender is lowercased before the comparison, so ownUserName only
                    // matches when it is itself lowercase.
                    if(msg.getSender().toLowerCase().equals(ownUserName)){
                    	// substring(1) drops the body's first character before display and smile
                    	// detection. Own messages use normal or highlight colours, others use
                    	// other or mention colours, and the second of each pair is chosen when the
                    	// text holds a smile.
                    	if(!SmileText.containsSmile(msg.getText().substring(1))){
                         styled = new  AdapterTextItem(msg.getSender(),  ": "+ msg.getText().substring(1), Theme.ownMessage);
                         appendMessage(chatLines, styled);
                    	}else{
                        styled = new  AdapterTextItem(msg.getSender(),  ": "+ msg.getText().substring(1), Theme.ownSmileyMessage);
                        appendMessage(chatLines, styled);
                      }

                    }else {

                     if(!SmileText.containsSmile(msg.getText().substring(1))){
                     styled = new  AdapterTextItem(msg.getSender(),  ": "+ msg.getText().substring(1), Theme.otherMessage);
                     appendMessage(chatLines, styled);
                     }else{
                     styled = new  AdapterTextItem(msg.getSender(),  ": "+ msg.getText().substring(1), Theme.otherSmileyMessage);
                     appendMessage(chatLines, styled);
                     }
                    }

                    }  
                 }                 
                }              
                this.updateCommandsFor(userTab.getNickname());
              }    
                // Reached only when parsing and the redraw finished without throwing.
                LadaMidlet.loadingProfile = false;                
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }        
    }
    
    /**
     * Picks one of eight icons by online state, then GPRS, then photo.
     */
    private Image pickProfileIcon(ProfileData pi) {
        if (pi.isOnline()) {
            if (pi.isGprs()) {
                if (pi.hasPhoto())
                    return LadaMidlet.iconOnlineGprsPhoto;
                return LadaMidlet.iconOnlineGprs;
            } else {
                if (pi.hasPhoto())
                    return LadaMidlet.iconPhotoOnline;
                return LadaMidlet.iconOnline;
            }
        } else {
            if (pi.isGprs()) {
                if (pi.hasPhoto())
                    return LadaMidlet.iconOfflineGprsPhoto;
                return LadaMidlet.iconOfflineGprs;
            } else {
                if (pi.hasPhoto())
                    return LadaMidlet.iconOfflinePhoto;
                return LadaMidlet.iconOffline;
            }
        }
    }       
    
    /**
     * Sleeps 200 ms on the calling thread and then only logs the active tab and status.
     */
    public void updateItemLabel(ProfileData pi) {
        try {        	        	
        	Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String nameTab= this.getActiveTabTitle();        
        System.out.println("Change Item Label nameTab "+ nameTab + ",status :"+pi.getStatus());          
    }
    
    /**
     * An existing tab is reselected and its change handlers run. The midlet is notified whether or
     * not the tab is new.
     */
    public void addUser(String user) {
        if (!this.hasTab(user))
            this.addChatWindow(user, true);
        else {
            this.showTabMessage(this.findTabIndex(user));
            this.selectTab(this.findTabIndex(user));
            this.onTabChanged();
            this.onChange(this);
        }
        midlet.onUserAdded(user);
    }	
    
    /**
     * Unlike addUser, the midlet is notified only for new tabs, and no change handlers run for
     * reselected ones.
     */
    public void addUsers(Vector users) {
        Enumeration list = users.elements();
        String nameTab="";                
        while (list.hasMoreElements()) {                	        	        	
        	String user = (String)list.nextElement();
            if (!this.hasTab(user)){
                this.addChatWindow(user, true);
                System.out.println("nambah new user: "+user);
                midlet.onUserAdded(user);
                }	
            else {
                this.showTabMessage(this.findTabIndex(user));
                System.out.println("set active old user: "+user);
               this.selectTab(this.findTabIndex(user));
           }
        }        
    }
    
    public void openChat(String user, ChatController chat) { 
        if (!this.hasTab(user))
            this.addChatWindow(user, true);
        else {
                // Selects only when the tab is not already selected, so no redundant switch
                // happens.
                if(this.findTabIndex(user)!=this.getSelectedIndex()){
                   this.selectTab(this.findTabIndex(user)); 
                  }               
            this.onChange(this);
        }                
    }
    
    public void openUserForumChat(String user, ChatController chat) {  
    	    // Set before the tab exists. handleFirePress and refreshCommands read it to treat tab
    	    // fixedTabCount + photoTabCount as a forum.
    	    forumOpen = 1;         
        if (!this.hasTab(user))
            this.addChatTab(user, true, true);
        else {
        	    if(this.findTabIndex(user)!=this.getSelectedIndex()){
                   this.selectTab(this.findTabIndex(user));
                  }               
        	this.onChange(this);	
        }
    }        
    
    /** Each animation step: the chat tabs' text ad scrolls, and every 20 s the next ad shows. */
    public void render(long now, BoundingBox box) {
        super.render(now, box);
        rotateAds();
        updateAdTicker();
    }

    public void rotateAds() {
        // Advances at most once per 20000 ms. The index wraps to 0 past the last ad. With an empty
        // list, size()-1 is -1, so the index goes 0 to 1 and back to 0.
        if (System.currentTimeMillis() - lastAdTime > 20000) {

            if (!adMode) {
                lastAdTime = System.currentTimeMillis();
                bannerAdIndex++;
                if (bannerAdIndex > LadaMidlet.bannerAds.size()-1)
                    bannerAdIndex = 0;
            } else {
                lastAdTime = System.currentTimeMillis();
                textAdIndex++;
                if (textAdIndex > LadaMidlet.textAds.size()-1)
                    textAdIndex = 0;
            }

            System.out.println("random iklan "+bannerAdIndex);

            // On a chat tab (index fixedTabCount or above) that is showing an ad, the redraw also resets
            // the list scroll to the top. Either way, nothing is drawn while the canvas is empty.
            if(chatLines.focused && (getSelectedIndex()>=fixedTabCount)){              
                if (adList.size() > 0) {
                    System.out.println("sebelum draw ads");
                     this.drawAds(true);
                    System.out.println("setelah draw ads");
                    adList.focused = true;
                    adList.offset = 0;
                    adList.scrollToItem(0);
                }
            }else{
                System.out.println("sebelum draw ads 2");
                 if (adList.size() > 0) {
                  this.drawAds(true);
                }
                System.out.println("setelah draw ads");
            }
        }
    }

    /**
     * Sets the style of the chat list.
     */
    public void setChatListStyle(Style style) {
        chatLines.setStyle(style);
    }

    /**
     * Dispatches the fire key by selected tab and mode. It always returns false.
     */
    public boolean handleFirePress() {
        System.out.println("FIRE Press "+forumTabCount);              
        StatusNotifier.setActive(false);
        int tabIndex = this.getSelectedIndex();
        
        // Tabs past lastFixedTab + photoTabCount + forumTabCount are per-user chat tabs. With photoTabCount 1
        // and forumTabCount 1, that means index 8 and above. This test runs first, so the forum and
        // close-tab branches below only see lower indices.
        if (tabIndex > lastFixedTab + photoTabCount + forumTabCount){
            int forumOffset = 0;
            if ((tabIndex == fixedTabCount + photoTabCount) && (forumTabCount>0) && (forumOpen==1)) {
            	forumOffset =1;
            }                        
            System.out.println("aForumHeaderSisip "+forumOffset+","+forumOpen+","+forumTabCount+","+adList.size());
            // The chat input is read from form item 4, or item 5 when a forum header item is
            // counted.
            chatInput = (FilterField)this.getItem(4 + forumOffset);
            System.out.println("TEXT FIELD "+chatInput.getText());
            if(adList != null && adList.focused) {
                System.out.println("c");
                if (currentAd != null) {
                    midlet.showScreen("m_chatTextList");
                    midlet.showAdvert(currentAd, this);
                }
            }else if (chatInput != null && (chatInput.getText().length() > 0 || chatInput.sending)) {
                  System.out.println("d");
                  ChatController tab = LadaMidlet.chats.findItem(this.getActiveTabTitle());
                   // An offline friend gets an alert instead of a send. The input is cleared in
                   // both cases.
                   if(tab.enabled == true)
                   {
                    sendChatMessage(chatInput.getText(), tab.enabled);
                   }
                   else
                   {
                    midlet.showAlert("Temanmu Offline", AlertType.WARNING, "Teman Lada mu offline");
                   }
                    chatInput.setText("");
                    System.out.println("send message looh");
            } 
        }
        else if(tabIndex == twTabIndex && LadaMidlet.twitterEnabled){
                 // At login step 4 the fire key leaves the tab state untouched.
                 if(twView != 4){
                     this.handleTwFire();
                 }
        }else if(tabIndex == fbTabIndex && fbMode == 1 && LadaMidlet.facebookEnabled){
            System.out.println("notify Fb via fire ");
             this.submitFbLogin();
        }else if(tabIndex == fbTabIndex && LadaMidlet.facebookEnabled && (fbMode == 3 || fbMode == 5 || fbMode == 2 || fbMode == 4 || fbMode == 7 || fbMode == 17)){
            System.out.println("notify Fb User via fire ");
            // In mode 5 the fire key does nothing on this tab.
            if(fbMode != 5){
            this.handleFbFire();
           }
        }else if(tabIndex == diaryTabIndex  && diaryView == -1){
             System.out.println("notify diary via fire ");    
             handleDiaryMenu();
         }else if(tabIndex == diaryTabIndex  && diaryView == 0){
          if(adList != null && adList.focused) {
            System.out.println("c iklan");
            if (currentAd != null) {
                midlet.showScreen("m_chatTextList");
                midlet.showAdvert(currentAd, this);
            }
        }else{
            StatusNotifier.setActive(false);
            System.out.println("DIARY MODE "+diaryView);
             openSelectedStatusProfile();
         }
         }else if(tabIndex == diaryTabIndex && diaryView == 1){
           if(adList != null && adList.focused) {
            System.out.println("c iklan");
            if (currentAd != null) {
                midlet.showScreen("m_chatTextList");
                midlet.showAdvert(currentAd, this);
            }
            }else
             if(diaryUser.length() > 0){
              StatusNotifier.setActive(false);    
             midlet.openProfile("m_chatTextList", "Profil "+diaryUser, diaryUser);                              
            }
        }
        else if(tabIndex == diaryTabIndex && diaryView == 2) {
            submitStatus();
        }
        else if(tabIndex == onlineTabIndex){
             System.out.println("notify user via fire ");
            this.openSelectedUser();
         }else if(tabIndex == 0){
             System.out.println("notify menu ");  
            this.handleMenuSelection();
         } else if (tabIndex == (fixedTabCount  + photoTabCount) && forumTabCount > 0 && forumOpen == 0) {
             System.out.println("notify menu form ");  
             joinFocusedForum();
       } else if (tabIndex == (fixedTabCount  + photoTabCount) && forumTabCount > 0 && forumOpen == 1) {
            
              System.out.println("Send For Forum "); 
             // Forum text is sent only when the field is focused and the text is
             // non-empty. The field is cleared after sending.
             if(chatInput != null && chatInput.focused){
                 if(chatInput.getText().length() > 0){
                    System.out.println("Send For Forum "); 
                    sendForumText(chatInput.getText());
                    chatInput.setText("");
                }   
            }            
        }else if(tabIndex == fixedTabCount  && photoTabCount == 1){
         openSelectedPhotoProfile();
        }
        else if(tabIndex == friendTabIndex && contactListType == 0){
          this.openSelectedUser();
        }
        
        return false;
    } 
    
    /**
     * Commands are rebuilt from scratch for the selected tab. clearCommands runs first so
     * switching tabs does not pile up earlier commands, and the listener is set again at the end.
     */
    public void refreshCommands() {
        int tabIndex = this.getSelectedIndex();
        System.out.println("TAB IDX "+tabIndex);
        clearCommands();
                
        if(tabIndex == 0){
           this.addCommand(menuSelectCommand);
        }

        else if(tabIndex == friendTabIndex){
                this.addCommand(menuSelectCommand);
                this.addCommand(addContactCommand);
                this.addCommand(removeFriendCommand);
        }else if(tabIndex == fbTabIndex && LadaMidlet.facebookEnabled){
           this.buildFbCommands();
        }else if(tabIndex == twTabIndex && LadaMidlet.twitterEnabled){
          this.buildTwCommands();
        }else if(tabIndex == diaryTabIndex){
          if(diaryView != -1)
          {
              this.addCommand(closeListCommand);
          }
          else
          {
           this.addCommand(onlineSelectCommand);
          }

          if( diaryView == 2){
           this.addCommand(FilterField.sendCommand);
           this.addCommand(insertIconCommand);
          }

          if(diaryView == 0 || diaryView == 1){
           this.addCommand(refreshCommand);
           if (diaryEntries.size() > 0) {  
                  if(!adList.focused || (adList.size() == 0)){                
                     this.addCommand(selectedProfileCommand);
                     this.addCommand(chatCommand);
                  }

                  if (diaryPage > 0) {
                      this.addCommand(diaryPreviousCommand);
                  }                  
                  this.addCommand(diaryNextCommand);
              }    

              if (diaryPage > 0) {
                      this.addCommand(diaryPreviousCommand);
                      this.addCommand(diaryNextCommand);
              }
         }
        }else if(tabIndex == onlineTabIndex){
          this.addCommand(onlineMenuCommand);
          this.addCommand(onlineSelectCommand);
          this.addCommand(refreshCommand);
        } else if (tabIndex > lastFixedTab+forumTabCount+photoTabCount) {
           // Blocks the calling thread for 100 ms before the commands are changed.
           try {
         	    Thread.sleep(100);
              } catch (InterruptedException e) {
              e.printStackTrace();
              }
         	   
            this.removeCommand(onlineSelectCommand);
            this.removeCommand(onlineMenuCommand);
            this.removeCommand(menuSelectCommand);	                    
            this.addCommand(menuCommand);
            this.addCommand(viewProfileCommand);
            this.addCommand(closeCommand);
            System.out.println("USER "+this.getTabName(tabIndex));
            String user = this.getTabName(tabIndex);
            // Add-friend is offered only for users in neither the block list nor the friend list.
            if((LadaMidlet.friendList.contains(user))){
             System.out.println("USER EXIST IN BL OR FL");
            }else{
            this.addCommand(addFriendCommand);
            }
            this.updateCommandsFor(this.getTabName(tabIndex));
          
            if(chatInput.focused){
            this.addCommand(insertIconCommand);
            this.addCommand(FilterField.sendCommand);
            }           

    }else if (tabIndex == (fixedTabCount  + photoTabCount) && forumTabCount > 0 && forumOpen == 0) {
           this.addCommand(selectCommand);
           this.addCommand(refreshCommand);
 	   this.addCommand(createForumCommand);
	   this.addCommand(closeListCommand);      
    }
    else if (tabIndex == (fixedTabCount  + photoTabCount) && forumTabCount > 0 && forumOpen == 1) {
           this.addCommand(menuCommand);
           this.addCommand(selectedProfileCommand);
 	   this.addCommand(closeCommand);
           // null while the first forum tab is being built (addChatTab selects it before the field exists)
           if(chatInput != null && chatInput.focused){
            this.addCommand(insertIconCommand);
            this.addCommand(FilterField.sendCommand);
            }           
      }
        else if (tabIndex ==  fixedTabCount && photoTabCount > 0) {
            this.addCommand(photoSelectCommand);
             this.addCommand(photoCloseCommand);
             // Next is offered only at the deepest loaded level when photoPage is positive.
             // Last-page is offered only at level count 4 while endOfList is false.
             int currentLevelIndex = loadedPhotos.size() - 1;
             int levelCount = photoNames.size();
             if (currentLevelIndex == levelCount - 1) {
                 if (photoPage > 0)
                     this.addCommand(photoPreviousCommand); 
                 if (!endOfList && levelCount == 4)
                     this.addCommand(photoNextCommand); 
             }
       } 
        
        try {
        	Thread.sleep(100);
        } catch (InterruptedException e) {
             e.printStackTrace();
        }      
         
       this.setCommandListener(this);
       
    }

    /**
     * Linear scan with an exact, case-sensitive name match. Null entries are skipped, and it
     * returns null when nothing matches.
     */
    public Advert findListedAd(String key) {
        for (int i=0;i<adCache.size();i++) {
            Advert session = (Advert)adCache.elementAt(i);
            if (session != null)
                if (session.getName().equals(key))
                    return session;
        }

        return null;
    }

    /**
     * Creates and registers a controller when the friend has none. The new-message flag is cleared
     * before the chat is routed.
     */
    public void openChatWith(String friend) {
        // Find existing message group
        ChatController chat = LadaMidlet.chats.findItem(friend);

        // Found existing message group
        if (chat != null) {
            if (chat.getMessageCount() == 0)
                System.out.println("Message Group size == 0: "+friend);
        } else {
            // Create new message group
            chat = new ChatController(midlet, false);
            chat.setNickname(friend);
            LadaMidlet.chats.addItem(chat);
        }

        chat.hasNewMessages = false;

        midlet.showScreen("m_onlineUserList");
        openChat(friend, chat);
    }

    public void openSelectedUser(){
        int idx = getFocusIndex();
        System.out.println("IDX USER NO "+idx+","+this.getCount());
        if (idx >= 0) {
            String name = ((ChoiceItem)(this.getItem(idx))).getText();
            // The placeholder row is not a user, so selecting it does nothing.
            if(name.equals("Belum Ada Teman")) return;
            System.out.println("USER SELECT "+name);
            Advert ad = findListedAd(name);

                if (ad == null) {
                    // Cleanup alias
                    int nameLength = name.length();
                    // The " (via sms)" suffix, 10 characters, is stripped only when no ad
                    // matches the full text. For example, "abc (via sms)" becomes "abc".
                    int suffixLength = " (via sms)".length();
                    if (name.endsWith(" (via sms)"))
                        name = name.substring(0, (nameLength-suffixLength));

                    this.openChatWith(name);
                }else {
                   midlet.showScreen("m_onlineUserList");
                   midlet.showAdvert(ad, this);
                }
           }
    } 
    
    /**
     * Maps the focused menu row 0 to 6 to an action.
     */
    void handleMenuSelection() {
        int row      = this.getFocusIndex();
        if (row == 1) {
                this.selectTab(onlineTabIndex);
        } else if (row == 3) {
             midlet.showChattingMenu("m_chatTextList");
        } else if (row == 2) {
          // A forum tab is created only when none exists; otherwise the existing one at fixedTabCount +
          // photoTabCount is selected.
          if(forumTabCount == 0){
            this.addForumTab();
            LadaMidlet.loadingProfile = true;
            midlet.showScreen("m_chatTextList");
            midlet.showForums();
          }else{
            this.selectTab((fixedTabCount  + photoTabCount));
          }
        } else if (row == 0) {
            if(photoTabCount == 0){
             midlet.showScreen("m_chatTextList");
             this.openPhotoTab("Foto - Foto",0,3);
            }else{
              this.selectTab((fixedTabCount));
            }
            midlet.showPhotoPage(0);  
        } else if (row == 4){
            midlet.openProfile("m_chatTextList", "Profilku", midlet.account.userName);
        } else if (row == 5){
            if (row == 5 && midlet.screenType != midlet.screenHome){
                midlet.needsRefresh = true;
                midlet.saveState();
                midlet.loadState();
                midlet.showHome();
            } else {
                midlet.needsRefresh = true;
                midlet.saveState();
                midlet.loadState();
                midlet.showHome();
            }
        } else if (row == 6){
            midlet.needsRefresh = true;
                midlet.saveState();
                midlet.loadState();
                midlet.showHome();

        }
    }

    /**
     * Inserts the chosen emoticon's code, entry[1], into whichever input belongs to the selected
     * tab. insertPosition records the insertion point. Nothing happens when no entry is selected.
     */
    public void onSelect(Event e) {
        System.out.println("Dipilih "+emoticonPicker.getFocusIndex()+" "+emoticonPicker.getSelectedIndex());

        if (emoticonPicker.getSelectedIndex() >= 0) {
            Object[] entry = (Object[])SmileText.entryRows.elementAt(emoticonPicker.getSelectedIndex());
            String index = (String)entry[1];
            String desc = (String)entry[2];

            if (this.getSelectedIndex() > lastFixedTab) {
                String str= chatInput.getText();
                if (str != null){
                    // On chat tabs the code goes in at the caret. For example, caret 2 in "hey"
                    // gives "he" + code + "y".
                    String newValue = str.substring(0, chatInput.getCaretPosition()) + index+str.substring(chatInput.getCaretPosition());
                    insertPosition = chatInput.getCaretPosition();
                    chatInput.setText(newValue);
                }else{
                    chatInput.setText(index);
                }
            } else  if (this.getSelectedIndex() == 1 && diaryView==2) {
                String str = inputField.getText();
                if (str != null){
                    String newValue = str.substring(0, inputField.getItem().getCaretPosition()) + index+str.substring(inputField.getItem().getCaretPosition());
                    insertPosition = inputField.getItem().getCaretPosition();
                    inputField.setText(newValue);
                }else{
                    inputField.setText(index);
                }
            }  else if (this.getSelectedIndex() == twTabIndex && LadaMidlet.twitterEnabled){
                String str = inputField.getText();
                if (str != null){
                    String newValue = str.substring(0, inputField.getItem().getCaretPosition()) + index+str.substring(inputField.getItem().getCaretPosition());
                    insertPosition = inputField.getItem().getCaretPosition();
                    inputField.setText(newValue);
                }else{
                    inputField.setText(index);
                }
            } else if (this.getSelectedIndex() == fbTabIndex && (fbMode == 2 || fbMode == 7 || fbMode == 17) && LadaMidlet.facebookEnabled) {
                String str = inputField.getText();
                if (str != null){
                    String newValue = str.substring(0, inputField.getItem().getCaretPosition()) + index+str.substring(inputField.getItem().getCaretPosition());
                    insertPosition = inputField.getItem().getCaretPosition();
                    inputField.setText(newValue);
                }else{
                    inputField.setText(index);
                }
            }

            // The picker is closed and this screen shown again only after the insertion.
            emoticonPicker.dismiss();
            DisplayUtil.show(Display.getDisplay(midlet), this);
        }
    }

  public void rebuildTabs(int index, String title, Image icon)
  {
    int userTabs = this.userIndexMap.size();
    selectTab(index - 1);
    // With a forum open, one room is already shown in the forum tab, so one fewer tab is removed.
    if ((forumTabCount == 1) && (this.forumOpen == 1))
      userTabs--;
    System.out.println("Total User " + userTabs + ",ForumTabInsert  " + forumTabCount);
    for (int j = 0; j < userTabs; j++)
    {
      // The index stays fixed across iterations, so the tabs after the fixed ones are removed one
      // by one from that position.
      deleteTab(this.lastFixedTab + forumTabCount + photoTabCount + 1);
      System.out.println("String " + getTabName(this.lastFixedTab + forumTabCount + photoTabCount + 1));
      selectTab(index - 1);
    }
    if (forumTabCount == 1)
    {
      System.out.println("Hapus forum tab");
      selectTab(index - 1);
      deleteTab(this.lastFixedTab + photoTabCount + forumTabCount);
      selectTab(index - 1);
    }
    insertTab(index, title, icon);
    if ((forumTabCount == 1) && (this.forumOpen == 0))
    {
      System.out.println("Tambah forum tab");
      selectTab(fixedTabCount - 1);
      setTabImage(fixedTabCount - 1, LadaMidlet.loadImage("tabonline"));
      refreshOnlineList(LadaMidlet.onlineList);
      reinsertForumTab();
      selectTab(index - 1);
    }
    if ((forumTabCount == 1) && (this.forumOpen == 1))
    {
      photoTabCount = 1;
      selectTab(fixedTabCount - 1);
      setTabImage(fixedTabCount - 1, LadaMidlet.loadImage("tabonline"));
      refreshOnlineList(LadaMidlet.onlineList);
      reinsertForumTab();
      selectTab(index - 1);
    }
    String user = "";
    // rebuildingTabs stays true while the room tabs are re-added. The current forum gets a tab, and every
    // other room gets a window.
    this.rebuildingTabs = true;
    Enumeration users = this.userIndexMap.keys();
    while (users.hasMoreElements())
    {
      user = (String)users.nextElement();
      if (user.equals(LadaMidlet.currentForum))
        addChatTab(user, true, true);
      else
        addChatWindow(user, false);
      selectTab(index - 1);
    }
    this.rebuildingTabs = false;
    selectTab(index - 1);
    setTabImage(fixedTabCount - 1, LadaMidlet.loadImage("tabonline"));
  }

  public void reinsertForumTab()
  {
    if (this.iconForum == null)
      this.iconForum = LadaMidlet.loadImage("icon2");
    // These values mark the forum tab as present at fixedTabCount + photoTabCount, which is 7 with the
    // defaults.
    forumTabCount = 1;
    photoTabCount = 1;
    if (this.forumOpen == 0)
    {
      insertTab(fixedTabCount + photoTabCount, "Daftar Forum", this.iconForum);
      selectTab(fixedTabCount + photoTabCount);
      loadForumList(LadaMidlet.forumListData);
    }
    else
    {
      insertTab(fixedTabCount + photoTabCount, LadaMidlet.currentForum, this.iconForum);
      selectTab(fixedTabCount + photoTabCount);
    }
  }

  public void addForumTab()
  {
    if (this.iconForum == null)
      this.iconForum = LadaMidlet.loadImage("icon2");
    // Tabs are rebuilt only the first time. Later calls just return the tab to the forum list.
    if (forumTabCount == 0)
    {
      rebuildTabs(fixedTabCount + photoTabCount, "Forum", this.iconForum);
      forumTabCount = 1;
    }
    this.forumOpen = 0;
    selectTab(fixedTabCount + photoTabCount);
  }

  private String firstWord(String text)
  {
    Tokenizer words = new Tokenizer(text, " ");
    // Returns the first space-separated token, or "" when there is none. The loop never runs past
    // one token.
    if (words != null)
      while (words.hasMoreTokens())
        return words.nextToken();
    return "";
  }

  public boolean isForumNameFree(String name) {
    for (int i = 0; i < this.forumNames.size(); i++) {
      String forum = (String)this.forumNames.elementAt(i);
      // Matching on the " (" suffix keeps "abc" from matching "abcd (3)". The comparison ignores
      // case.
      if (forum.toLowerCase().startsWith(name.toLowerCase() + " ("))
        return false;
    }
    return true;
  }

  private int parseForumCount(String forum)
  {
    String token = "";
    Tokenizer words = new Tokenizer(forum, " ");
    if (words != null)
    {
      if (words.hasMoreTokens())
        token = words.nextToken();
      // This overwrites the first token on purpose, so only the second token is kept.
      if (words.hasMoreTokens())
        token = words.nextToken();
      // Takes the second space-separated token, such as "(12)" from "lobby (12)", and strips the
      // brackets to give 12. With only one token the name itself is parsed, and a token that is
      // not a bracketed number throws NumberFormatException.
      return Integer.valueOf(token.substring(1, token.length() - 1)).intValue();
    }
    return 0;
  }

  public void joinFocusedForum()
  {
    // One is subtracted because loadForumList puts a spacer row at the top of the tab before the
    // first forum.
    int row = getFocusIndex() - 1;
    System.out.println("IDX FORUM " + row);
    // A non-null result marks the focused row (row + 1, past the spacer) as an advert, which opens
    // the advert instead of joining.
    Advert ad = findListedAd(getItem(fixedTabCount + photoTabCount, row + 1).getText());
    if (ad == null)
    {
      System.out.println("IDX awal " + row);
      // the forum list may hold an advert row after every five forums
      int forumIndex = row - (row + 1) / 6;
      // Without adverts every row is a forum, so the row index maps straight to the forum index.
      if (this.midlet.account.adFree)
        forumIndex = getFocusIndex() - 1;
      System.out.println("IDX forum " + forumIndex);
      if (forumIndex >= 0)
      {
        String forum = (String)this.forumNames.elementAt(forumIndex);
        forumUserCount = parseForumCount(forum);
        // A forum is joinable only below 100 users and below maxForumUsers. A maxForumUsers of 0
        // means no limit.
        if ((forumUserCount < 100) && ((forumUserCount < LadaMidlet.maxForumUsers) || (LadaMidlet.maxForumUsers == 0)))
        {
          String forumName = firstWord(forum);
          this.forumOpen = 1;
          // The stored count is raised by one for the user who is joining, so "lobby (12)" becomes
          // "lobby (13)" in the cached name.
          String forumTitle = forumName + " (" + (forumUserCount + 1) + ")";
          this.forumNames.setElementAt(forumTitle, forumIndex);
          LadaMidlet.currentForum = forumName;
          ChatController chat = LadaMidlet.chats.findItem(forumName);
          System.out.println(" mg " + chat);
          // A known user only has the chat reopened. Only a new entry triggers joinForum.
          if (chat != null)
          {
            System.out.println(" mg not null");
            chat.hasNewMessages = false;
            this.midlet.setScreenName("m_onlineUserList");
            openUserForumChat(forumTitle, chat);
          }
          else
          {
            System.out.println(" mg is null");
            ChatController forumChat = new ChatController(this.midlet, true);
            forumChat.setNickname(forumTitle);
            forumChat.hasNewMessages = false;
            if (LadaMidlet.currentForum.length() > 0)
            {
              ChatController oldForumChat = LadaMidlet.chats.findItemByPrefix(LadaMidlet.currentForum);
              if (oldForumChat != null)
                LadaMidlet.chats.removeItem(oldForumChat);
            }
            LadaMidlet.chats.addItem(forumChat);
            this.midlet.setScreenName("m_onlineUserList");
            openUserForumChat(forumTitle, forumChat);
            System.out.println("join " + forumName);
            this.midlet.joinForum(forumName);
            this.midlet.showScreen("m_chatTextList");
          }
        }
        else
        {
          this.midlet.showAlert(getTitle(), AlertType.ERROR, "Forum penuh.");
        }
      }
    }
    else
    {
      // Closing the advert returns to the forum list.
      this.midlet.setScreenName("m_forumList");
      this.midlet.showAdvert(ad, this);
    }
  }

  public int classifyMessage(String text)
  {
    if ((text == null) || (text.equals("")))
    {
      return 0;
    }
    // Type 1 needs "ada" in any case, plus "orang" and both brackets.
    if ((text.toLowerCase().indexOf("ada") >= 0) && (text.indexOf("orang") >= 0) && (text.indexOf("(") >= 0) && (text.indexOf(")") >= 0))
    {
      return 1;
    }
    // Type 2 means the text ends with "datang" (any case) or "cabut" and is 9 to 16 characters
    // long. For example, "budi datang" has length 11, and "datang" is found at index 5 = 11 - 6.
    // Since indexOf gives the first match, a word that also appears earlier fails the test. A
    // missing word gives -1, which cannot equal length - 6 once the length is over 8.
    if (((text.toLowerCase().indexOf("datang") == text.length() - 6) && (text.length() < 17) && (text.length() > 8)) || ((text.indexOf("cabut") == text.length() - 5) && (text.length() < 17) && (text.length() > 8)))
    {
      System.out.println("is info");
      return 2;
    }
    return 0;
  }

  public AdapterTextItem createForumLine(String sender, String text, int colorIndex)
  {
    System.out.println("red alert " + text + " aLable " + sender + "length " + sender.length());
    // Count and join/leave notices are shown with colour 1 and no nick label, whatever label was
    // passed in.
    if (classifyMessage(text) == 1)
    {
      System.out.println("red alert " + text + " aLable " + sender);
      AdapterTextItem countLine = new AdapterTextItem(text, "", LadaMidlet.nickColors[1], Theme.userCountStyle);
      countLine.setImageYOffset(0);
      return countLine;
    }
    if (classifyMessage(text) == 2)
    {
      System.out.println("red alert " + text + " aLable " + sender);
      AdapterTextItem joinLeaveLine = new AdapterTextItem(text, "", LadaMidlet.nickColors[1], Theme.joinLeaveStyle);
      joinLeaveLine.setImageYOffset(0);
      return joinLeaveLine;
    }
    int ownNick = 0;
    // The own nick is compared without regard to case, and a match selects ownNickStyle.
    if (sender.toLowerCase().equals(this.midlet.account.userName.toLowerCase()))
    {
      ownNick = 1;
    }
    if (sender != null)
    {
      sender = "<" + sender + ">";
    }
    if (ownNick == 0)
    {
      AdapterTextItem otherLine = new AdapterTextItem(sender, text, LadaMidlet.nickColors[colorIndex], Theme.otherNickStyle);
      otherLine.setImageYOffset(0);
      return otherLine;
    }
    AdapterTextItem ownLine = new AdapterTextItem(sender, text, LadaMidlet.nickColors[colorIndex], Theme.ownNickStyle);
    ownLine.setImageYOffset(0);
    return ownLine;
  }

  public void loadForumList(String data)
  {
    clearTab(fixedTabCount + photoTabCount);
    if (ScreenConfig.screenWidth > 176)
      addItem(fixedTabCount + photoTabCount, new TextItem("", "", 0, Theme.spacerStyle));
    else
      addItem(fixedTabCount + photoTabCount, new TextItem("", "", 0, Theme.spacerStyle));
    this.listCleared = true;
    this.forumNames.removeAllElements();
    adCache.removeAllElements();
    this.loadingForumList = true;
    int tokenCount = 0;
    if ((data != null) && (data.length() > 0))
    {
      Tokenizer entries = new Tokenizer(data, "&");
      if (entries != null)
      {
        if ((this.initialForumCount > 0) && (getItemCount() > this.initialForumCount))
          setSelectedIndex(0);
        while (entries.hasMoreTokens())
        {
          String entry = entries.nextToken();
          if (entry.length() > 0)
          {
            Tokenizer fields = new Tokenizer(entry, "%");
            if ((fields != null) && (fields.hasMoreTokens()))
            {
              String name = fields.nextToken();
              String count = "0";
              // Entries are separated by '&', and name and count by '%'. For example,
              // "lobby%12&music" yields "lobby (12)" and "music (0)", because a missing count
              // defaults to "0".
              if (fields.hasMoreTokens())
                count = fields.nextToken();
              if ((name.length() > 0) && (count.length() > 0))
              {
                this.forumNames.addElement(name + " (" + count + ")");
                ChoiceItem item = new ChoiceItem(name, null, Choice.EXCLUSIVE, Theme.listItemStyle);
                item.setBadge(ImageUtil.textImage(count, item));
                item.setOffIcon(this.iconForum);
                item.setOnIcon(this.iconForum);
                addItem(fixedTabCount + photoTabCount, item);
                // An advert row is inserted after every fifth forum. adCache keeps those adverts
                // in the same order as their rows.
                if ((this.forumNames.size() % 5 == 0) && (this.forumNames.size() > 0))
                {
                  System.out.println("MAU ADD IKLAN TEXT " + LadaMidlet.textAds);
                  if (LadaMidlet.textAds != null)
                  {
                    // Adverts are looked up by the decimal string of listAdIndex. Because listAdIndex is
                    // static and wraps at the table size, the rotation carries on across reloads
                    // instead of restarting at "0".
                    Advert ad = (Advert)LadaMidlet.textAds.get("" + listAdIndex);
                    listAdIndex++;
                    if (listAdIndex >= LadaMidlet.textAds.size())
                      listAdIndex = 0;
                    System.out.println("TEMP IKLAN " + ad);
                    if (ad != null)
                    {
                      adCache.addElement(ad);
                      ChoiceItem adItem = new ChoiceItem(ad.getName(), null, Choice.EXCLUSIVE, Theme.adItemStyle);
                      addItem(fixedTabCount + photoTabCount, adItem);
                    }
                  }
                }
              }
            }
          }
          // This counts every '&' token, including empty ones and ones that added no row.
          tokenCount++;
        }
      }
    }
    // initialForumCount is taken only from the first load and stays fixed after that.
    if (this.initialForumCount == 0)
      this.initialForumCount = tokenCount;
    this.loadingForumList = false;
    if ((getItemSize(fixedTabCount + photoTabCount) > 0) && (getSelectedIndex() == fixedTabCount + photoTabCount))
      focusItem(1, true);
    refreshCommands();
  }

  private void sendForumText(String text)
  {
    // Every outgoing raw text starts with a NUL character. The repeat check and the remembered
    // copy both use the prefixed form, so they stay comparable.
    String prefix = new Character('\000').toString();
    text = prefix + text;
    if (!LadaMidlet.isRepeated(text))
    {
      this.midlet.sendText(text);
      LadaMidlet.rememberMessage(text);
    }
    else
    {
      this.midlet.warnRepeated();
    }
  }

  private void sendChatMessage(String text, boolean online)
  {
    // Emptiness is checked before the prefix is added, since afterwards the length would always be
    // at least 1.
    if (text.length() == 0)
    {
      this.midlet.showAlert(getTitle(), AlertType.ERROR, "Pesan tidak boleh kosong.");
      return;
    }
    String prefix = new Character('\000').toString();
    text = prefix + text;
    String user = getActiveTabTitle();
    // With friends enabled, the flag says whether the peer is online. When it is false, nothing is
    // sent and the friend is marked offline.
    if (this.midlet.friendsEnabled)
    {
      if (online)
      {
        this.midlet.sendMessage(text, user);
      }
      else
      {
        this.midlet.friendList.markOffline(user);
        this.midlet.showAlert("Temanmu Offline", AlertType.WARNING, "Teman Lada mu offline");
      }
    }
    else
    {
      this.midlet.sendMessage(text, user);
    }
  }

  protected boolean handleKey(int keyCode, int gameAction)
  {
    // Keys arriving within 50 ms of the previous one are dropped and reported as unhandled. The
    // timestamp is static, so it is shared by all instances.
    if (System.currentTimeMillis() - lastKeyTime < 50L)
      return false;
    lastKeyTime = System.currentTimeMillis();
    // Scrolling is enabled only on the forum tab while a forum is open.
    if ((getSelectedIndex() == fixedTabCount + photoTabCount) && (this.forumOpen == 1))
      this.chatLines.setScrollable(true);
    else
      this.chatLines.setScrollable(false);
    if (getSelectedIndex() == this.twTabIndex)
    {
      if ((LadaMidlet.twitterEnabled) && (getCurrentItem() != null) && (twView == 2) && ((twFeed < 4) || (twFeed == 7)))
      {
        String user = ((ChoiceItem)getCurrentItem()).getText().toLowerCase().trim();
        System.out.println("Current TW USER " + user);
        if (user.equals(this.midlet.account.userId))
        {
          System.out.println("remove command reply and retweet ");
          removeCommand(this.twitterActionsCommand);
          addCommand(this.twitterActionsCommand);
          insertCommand(this.twitterDirectMessageCommand, this.twitterActionsCommand);
          insertCommand(this.twitterAddFavoriteCommand, this.twitterActionsCommand);
        }
        else
        {
          removeCommand(this.twitterActionsCommand);
          addCommand(this.twitterActionsCommand);
          if (twFeed != 7)
          {
            insertCommand(this.retweetCommand, this.twitterActionsCommand);
            insertCommand(this.twitterAddFavoriteCommand, this.twitterActionsCommand);
          }
          insertCommand(this.twitterReplyCommand, this.twitterActionsCommand);
          insertCommand(this.twitterDirectMessageCommand, this.twitterActionsCommand);
        }
      }
    }
    String platform = System.getProperty("microedition.platform");
    int sonyPaging = 0;
    if ((platform.toLowerCase().indexOf("k300") >= 0) || (platform.toLowerCase().indexOf("sony") >= 0))
      sonyPaging = 1;
    // clipYMax is static, so lowering it here affects every instance.
    if ((getSelectedIndex() == fixedTabCount + photoTabCount) && (this.forumOpen == 1))
      clipYMax = bubbleMaxHeight;
    if ((getSelectedIndex() == this.diaryTabIndex) && (diaryView >= 0) && ((getGameAction(keyCode) == Canvas.DOWN) || (getGameAction(keyCode) == Canvas.UP)) && (keyCode < 10))
    {
      // The scroll step is negative: totalHeight / 20 per page, with pageIndex clamped to 0..20.
      // For example, totalHeight 400 and page 3 give an offset of -60.
      int step = -(this.totalHeight / 20);
      if ((getGameAction(keyCode) == Canvas.UP) && (keyCode < 10))
      {
        this.pageIndex -= 1;
        if (this.pageIndex < 0)
          this.pageIndex = 0;
        super.scrollTo(this.pageIndex * step, true);
        // scrollOffset mirrors the offset that was just applied.
        scrollOffset = this.pageIndex * step;
        System.out.println(" Y OFF " + getScrollY());
        return super.handleKey(keyCode, gameAction);
      }
      if ((getGameAction(keyCode) == Canvas.DOWN) && (keyCode < 10))
      {
        this.pageIndex += 1;
        if (this.pageIndex > 20)
        {
          this.pageIndex = 20;
          super.scrollTo(this.pageIndex * step, true);
        }
        else
        {
          super.scrollTo(this.pageIndex * step, true);
        }
        scrollOffset = this.pageIndex * step;
        System.out.println(" Y OFF " + getScrollY());
        return super.handleKey(keyCode, gameAction);
      }
      return super.handleKey(keyCode, gameAction);
    }
    if ((getSelectedIndex() == fixedTabCount) && (photoTabCount == 1))
    {
      // Same paging scheme with a step of totalHeight / 10 and pageIndex clamped to 0..10, applied
      // only when the platform check set sonyPaging.
      int step = -(this.totalHeight / 10);
      if (sonyPaging!=0 && (getGameAction(keyCode) == Canvas.UP) && (keyCode < 10))
      {
        this.pageIndex -= 1;
        if (this.pageIndex < 0)
          this.pageIndex = 0;
        scrollTo(this.pageIndex * step, true);
        scrollOffset = this.pageIndex * step;
        return super.handleKey(keyCode, gameAction);
      }
      if (sonyPaging!=0 && (getGameAction(keyCode) == Canvas.DOWN) && (keyCode < 10) && (this.photoList.focused))
      {
        this.pageIndex += 1;
        if (this.pageIndex > 10)
        {
          this.pageIndex = 10;
          scrollTo(this.pageIndex * step, true);
        }
        else
        {
          scrollTo(this.pageIndex * step, true);
        }
        scrollOffset = this.pageIndex * step;
        System.out.println(" Y OFF " + getScrollY());
        return super.handleKey(keyCode, gameAction);
      }
      if ((getGameAction(keyCode) == Canvas.DOWN) && (keyCode < 10))
      {
        // Down from the menu list moves focus to the first photo.
        if ((this.adList != null) && (this.adList.focused))
        {
          this.photoList.setFocusIndex(0);
          setItemFocus(this.photoList, true);
          return false;
        }
      }
      if ((getGameAction(keyCode) == Canvas.FIRE) && (keyCode < 10))
      {
        System.out.println("FIRE masuk ");
        return handleFirePress();
      }
      if (this.photoList.cursorIndex == 0)
      {
        System.out.println("MASUK FOCUSS ");
      }
      // Right on the last photo switches tab just like left/right elsewhere. The offset is reset
      // before and after so the new tab starts at the top.
      if ((this.photoList.cursorIndex == this.photoList.size() - 1) && (getGameAction(keyCode) == Canvas.RIGHT) && (keyCode < 10))
      {
        System.out.println("KIRI KANAN KLIK DI FOTO ITEM TERAKHIR");
        scrollTo(0, true);
        super.handleKey(keyCode, gameAction);
        onTabChanged();
        scrollTo(0, true);
        return true;
      }
      return super.handleKey(keyCode, gameAction);
    }
    // Chat tabs are those past lastFixedTab + photoTabCount + forumTabCount, plus the forum tab while a
    // forum is open. The same test recurs in the branches below.
    if ((getGameAction(keyCode) == Canvas.UP) && (keyCode < 10) && (((getSelectedIndex() > this.lastFixedTab + photoTabCount + forumTabCount) || ((getSelectedIndex() == fixedTabCount + photoTabCount) && (this.forumOpen == 1)))) && ((this.chatLines.focused) || ((this.chatInput != null) && (this.chatInput.focused))))
    {
      this.chatLines.setClipEnabled(true);
      System.out.println(" con focusidx " + this.chatLines.cursorIndex);
      if ((this.chatLines.cursorIndex > 0) && (!this.chatInput.focused) && (this.chatLines.cursorIndex > 1))
      {
        super.handleKey(keyCode, gameAction);
      }
    }
    else
    {
      // Up from the chat list when the menu list is empty, or up from a focused non-empty menu
      // list, moves focus to the input field and offers the send command.
      if ((getGameAction(keyCode) == Canvas.UP) && (keyCode < 10) && (((getSelectedIndex() > this.lastFixedTab + photoTabCount + forumTabCount) || ((getSelectedIndex() == fixedTabCount + photoTabCount) && (this.forumOpen == 1)))) && (((this.adList != null) && (this.adList.size() == 0) && (this.chatLines.focused)) || ((this.adList.size() > 0) && (this.adList.focused))))
      {
        if (this.adList.focused)
        {
          setItemFocus(this.adList, false);
        }
        setItemFocus(this.chatInput, true);
        this.chatInput.focused = true;
        System.out.println("textField " + this.chatInput.focused);
        addCommand(FilterField.sendCommand);
        return false;
      }
      // Up from the ad slot's first entry, or from the empty ad slot (no ads: its cursor is -1),
      // moves focus to the input field.
      if ((getGameAction(keyCode) == Canvas.UP) && (keyCode < 10) && (((getSelectedIndex() > this.lastFixedTab + photoTabCount + forumTabCount) || ((getSelectedIndex() == fixedTabCount + photoTabCount) && (this.forumOpen == 1)))) && (this.adList != null) && (this.adList.focused) && (this.adList.cursorIndex <= 0))
      {
        if (this.adList.size() > 0)
        {
          this.adList.focused = false;
          this.adList.cursorIndex = -1;
          this.adList.setFocusIndex(-1);
          setItemFocus(this.adList, false);
        }
        setItemFocus(this.chatInput, true);
        this.chatInput.focused = true;
        System.out.println("textField " + this.chatInput.focused);
        addCommand(FilterField.sendCommand);
        return false;
      }
      // Down from the input field moves focus to the menu list, landing on its first entry when it
      // has one.
      if ((getGameAction(keyCode) == Canvas.DOWN) && (keyCode < 10) && (((getSelectedIndex() > this.lastFixedTab + photoTabCount + forumTabCount) || ((getSelectedIndex() == fixedTabCount + photoTabCount) && (this.forumOpen == 1)))) && (this.chatInput != null) && (this.chatInput.focused) && (this.adList != null))
      {
        System.out.println("DOWN KEY");
        setItemFocus(this.chatInput, false);
        this.chatInput.focused = false;
        setItemFocus(this.adList, true);
        System.out.println("DOWN KEY OK1");
        if (this.adList.size() > 0)
        {
          this.adList.focused = true;
          this.adList.cursorIndex = 0;
          this.adList.setFocusIndex(0);
        }
        System.out.println("DOWN KEY OK2");
        return false;
      }
      if (((getGameAction(keyCode) == Canvas.LEFT) || (getGameAction(keyCode) == Canvas.RIGHT)) && (keyCode < 10))
      {
        System.out.println("KIRI KANAN KLIK ");
        scrollTo(0, true);
        super.handleKey(keyCode, gameAction);
        onTabChanged();
        scrollTo(0, true);
        return true;
      }
      if ((getGameAction(keyCode) == Canvas.DOWN) && (keyCode < 10) && (((getSelectedIndex() > this.lastFixedTab + photoTabCount + forumTabCount) || ((getSelectedIndex() == fixedTabCount + photoTabCount) && (this.forumOpen == 1)))) && (this.chatLines.focused))
      {
        System.out.println("Masuk sini Focus " + this.chatLines.cursorIndex + "," + this.chatLines.size());
        this.chatLines.markDirty();
        this.chatLines.setClipEnabled(true);
        if (this.chatLines.cursorIndex == -1)
        {
          // A focus of -1 is treated as the last item.
          this.chatLines.cursorIndex = (this.chatLines.size() - 1);
        }
        if (this.chatLines.size() > 0)
        {
          System.out.println("FOCUS " + this.chatLines.cursorIndex + "," + this.chatLines.itemAt(this.chatLines.cursorIndex).focused);
          // The next index is clamped to 0..size-2. For example, size 5 with focus 4 gives next = 3.
          int next = this.chatLines.cursorIndex + 1;
          if (next >= this.chatLines.size() - 2)
            next = this.chatLines.size() - 2;
          if (next <= 0)
            next = 0;
          String styleName = this.chatLines.itemAt(next).getStyle().name;
          System.out.println("Style Item " + styleName + "," + next);
          System.out.println(styleName.indexOf("chat2"));
          if (this.chatLines.size() >= 2)
          {
            System.out.println(" CON SIZE " + this.chatLines.size() + " " + this.chatLines.itemAt(this.chatLines.size() - 2));
            // When the second-to-last item holds focus, down moves focus into the input field
            // instead of the list.
            if (this.chatLines.itemAt(this.chatLines.size() - 2).focused)
            {
              setItemFocus(this.chatInput, true);
              this.chatInput.focused = true;
              System.out.println("bawah sendiri " + this.chatInput.focused);
              addCommand(FilterField.sendCommand);
              return false;
            }
          }
        }
      }
    }
    // Fire is acted on only after the default key handling has run, unless it opened a field's
    // editor.
    boolean handled = super.handleKey(keyCode, gameAction);
    if ((getGameAction(keyCode) == Canvas.FIRE) && (keyCode < 10) && !editing)
    {
      System.out.println("FIRE masuk ");
      return handleFirePress();
    }
    System.out.println("RETURN HASIL 2");
    return handled;
  }

  /**
   * Opens the photo tab with the given title, page (photoPage) and photo source (photoSource: 0 friends,
   * 1 search, 2 a profile, 3 the photo pages).
   */
  public void openPhotoTab(String title, int page, int source)
  {
    if (this.iconPhotos == null)
    {
      this.iconPhotos = LadaMidlet.loadImage("icon0");
    }
    // Tabs and the photo list are built only on the first call. Narrow screens under 220 pixels
    // get the small photo style.
    if (photoTabCount == 0)
    {
      rebuildTabs(fixedTabCount, title, this.iconPhotos);
      photoTabCount = 1;
      if (ScreenConfig.screenWidth < 220)
      {
        this.photoList = new BaseList(true, Theme.photoListSmallStyle);
      }
      else
      {
        this.photoList = new BaseList(true, Theme.photoListLargeStyle);
      }
    }
    this.photoTitle = title;
    selectTab(fixedTabCount);
    StatusNotifier.showStatus(title);
    clearTab(fixedTabCount);
    // Tab items go in this order: spacer, photo list, menu list. Key handling treats the photo
    // list and the menu list as separate focus targets.
    addItem(fixedTabCount, new TextItem("", "", 0, Theme.spacerStyle));
    this.photoList.clear();
    addItem(fixedTabCount, this.photoList);
    addItem(fixedTabCount, this.adList);
    this.photoPage = page;
    this.photoSource = source;
    this.iconWait = LadaMidlet.loadImage("hourglass");
    this.errorImage = LadaMidlet.loadImage("error");
    this.loadedPhotos = new Vector();
    this.photoNames = new Vector();
    addCommand(this.photoSelectCommand);
    addCommand(this.photoCloseCommand);
  }

    public Image addLabelToImage(Image image, String label) {

        if (photoSource == 2) {
            adImage = Image.createImage(image.getWidth(), image.getHeight());
        } else if (ScreenConfig.screenWidth > 128) {
            adImage = Image.createImage(image.getWidth(), image.getHeight() + 21);
        } else {
            adImage = Image.createImage(image.getWidth(), image.getHeight() + 16);
        }

        Graphics g = adImage.getGraphics();

        g.drawImage(image, 0, 0, 0);
        g.setColor(0);
        g.setFont(ImageUtil.fontMonospaceUnderline);

        System.out.println("LABEL FOTO " + label);
        if (photoSource != 2) {
            int offset = 0;

            if (ScreenConfig.screenWidth <= 128) {
                offset = -5;
            }

            g.drawString(label, (image.getWidth() - g.getFont().stringWidth(label)) / 2 + offset, image.getHeight() + 2, 0);
        }
        return adImage;
    }

    public void fillPhotos(byte[] data) {
        loadedPhotos.addElement("0");

        int maxWidth;
        int maxHeight;

        maxHeight = 100;
        maxWidth = 100;

        maxWidth = this.getWidth() * 8 / 20;

        int currentIndex = loadedPhotos.size() - 1;
        int size_url = photoNames.size();

        midlet.log("fill images data .. " + data.length);
        midlet.log("current Index = " + currentIndex + ": MaxPhoto = " + size_url);

        if (currentIndex >= 0 && currentIndex <= size_url) {

            midlet.log("began to fill the destiny .. ");
            if (data == null || data.length <= 1) {
                System.out.println("photo corrupt");
                photoItem = new ImageTextItem("", errorImage, Item.LAYOUT_CENTER, "");

                if (ScreenConfig.screenWidth < 220) {
                    photoList.setItemAt(currentIndex, photoItem, Theme.labelStyle);
                } else {
                    photoList.setItemAt(currentIndex, photoItem, Theme.photoStyle);
                }
                selectedPhoto = currentIndex;
            } else {

                midlet.log("began to fill the destiny vol 2 ");
                // the server answers with this text instead of image data when no photo is available
                byte suspectedImage[] = new byte["Maaf kami belum bisa memproses pesan anda".length()];

                System.arraycopy(data, 0, suspectedImage, 0, Math.min(data.length, suspectedImage.length));

                String suspectedString = "";

                try {
                    suspectedString = new String(suspectedImage, "ISO-8859-1");
                } catch (UnsupportedEncodingException ex) {
                    System.out.println("error" + ex);
                }
                String s = null;
                if (currentIndex == 1 || currentIndex == 3 || currentIndex == 5 || currentIndex == 7 || currentIndex == 9) {
                    Runtime rt = Runtime.getRuntime();
                    rt.gc();
                }
                if (suspectedString.equals("Maaf kami belum bisa memproses pesan anda")) {
                    System.out.println("foto not available");
                    photoItem = new ImageTextItem("", errorImage, Item.LAYOUT_CENTER, "");
                    photoList.setItemAt(currentIndex, photoItem, Theme.photoStyle);

                } else {
                    midlet.log("add picture to list");

                    try {

                        midlet.log("picture in byte " + data.length);
                        try {
                            midlet.photo = Image.createImage(data, 0, data.length);
                            System.out.println("Create Image OK");
                        } catch (Throwable t) {
                            System.out.println("Out of Memory Exception");
                        }

                        if (midlet.photo != null) {
                            if (ScreenConfig.screenWidth <= 128) {
                                if (LadaMidlet.photo.getHeight() > 80) {
                                    LadaMidlet.photo = ImageScaler.scaleImage(LadaMidlet.photo, 80, 80);
                                }
                            } else {
                                LadaMidlet.photo = ImageScaler.scaleImage(LadaMidlet.photo, 100, 100);
                            }

                            System.out.println("Picture not null");

                            if (singlePhoto) {
                                photoItem = new ImageTextItem(null, LadaMidlet.photo, Item.LAYOUT_CENTER, "", Theme.labelStyle);
                            } else {
                                if (ScreenConfig.screenWidth < 220) {
                                    photoItem = new ImageTextItem(null, addLabelToImage(LadaMidlet.photo, (String) photoNames.elementAt(currentIndex)), Item.LAYOUT_CENTER, "", Theme.labelStyle);
                                } else {
                                    photoItem = new ImageTextItem(null, addLabelToImage(LadaMidlet.photo, (String) photoNames.elementAt(currentIndex)), Item.LAYOUT_CENTER, "", Theme.labelStyle);
                                }
                            }

                            photoItem.setMode(1);

                            if (singlePhoto) {
                                photoList.setItemAt(currentIndex, photoItem, Theme.labelStyle);
                            } else {
                                if (ScreenConfig.screenWidth < 220) {
                                    photoList.setItemAt(currentIndex, photoItem, Theme.labelStyle);
                                } else {
                                    photoList.setItemAt(currentIndex, photoItem, Theme.photoStyle);
                                }
                            }

                            photoList.scrollToItem(currentIndex);
                            photoList.selectedIndex = currentIndex;

                            selectedPhoto = currentIndex;
                        }

                        midlet.photo = null;

                    } catch (Exception ex) {

                        photoItem = new ImageTextItem("", errorImage, Item.LAYOUT_CENTER, "");
                        if (ScreenConfig.screenWidth < 220) {
                            photoList.setItemAt(currentIndex, photoItem, Theme.labelStyle);
                        } else {
                            photoList.setItemAt(currentIndex, photoItem, Theme.photoStyle);
                        }

                        selectedPhoto = currentIndex;
                    }
                }

            }
        }

        if (photoLinks.size() > currentIndex + 1) {
            System.out.println("url size " + photoLinks.size() + " current idx " +
                    currentIndex);
            midlet.loadListImage(
                    (String) photoNames.elementAt(currentIndex + 1) +
                            "&" +
                            (String) photoLinks.elementAt(
                            currentIndex +
                                    1));
        }

        if (currentIndex == size_url - 1) {
            if (photoPage > 0) {
                addCommand(photoPreviousCommand);
            }

            if (!endOfList && size_url == 4) {
                addCommand(photoNextCommand);
            }
        }

        if (adList != null) {
            setItemFocus(adList, false);
        }
        if (getSelectedIndex() == fixedTabCount) {
            setItemFocus(photoList, true);
            photoList.scrollToItem(0);
            setSelectedIndex(0);
        }

    }

    public void fillPhotoContent(int source, String msg) {
        clearTab(fixedTabCount);
        this.photoSource = source;

        System.out.println("Masuk fill Content Photo Tabbed Form " +
                photoList);
        photoList.clearItems();

        TextItem infoItem = new TextItem("", "", 0, Theme.listItemStyle);
        addItem(fixedTabCount, infoItem);

        System.out.println("msg " + msg + " cur " + photoPage);
        if (this.photoSource != source) {
            return;
        }
        msg = msg.trim();
        if (msg.equals(null) || msg.equals("null") || msg.length() == 0) {
            addCommand(retryCommand);
            photoItem = new ImageTextItem("", LadaMidlet.loadImage("timeout"), Item.LAYOUT_CENTER, "", Theme.photoStyle);
            photoList.addItem(photoItem);
            return;
        }
        if (msg.length() < 10) {
            System.out.println("st " + msg + " cur " + photoPage);
            photoPage--;
            if (photoPage <= 0) {
                photoPage = 0;
            }
            endOfList = true;
            removeCommand(photoNextCommand);
            reloadPhotoPage();
            return;

        }

        String data = msg;
        photoOwner = "";

        TokenEnumerator records = new TokenEnumerator(data, "&");
        singlePhoto = false;
        if (records.countTokens() <= 3) {
            singlePhoto = true;
            System.out.println("Single foto");
            photoList = new BaseList(true, Theme.photoListSmallStyle);
        } else {

            if (ScreenConfig.screenWidth < 220) {
                photoList = new BaseList(true, Theme.photoListSmallStyle);
            } else {

                photoList = new BaseList(true, Theme.photoListLargeStyle);
            }
        }
        addItem(fixedTabCount, photoList);
        addItem(fixedTabCount, adList);

        System.out.println("ST COUNT TOKEN " + records.countTokens());
        String t;

        if (records != null && records.hasMoreTokens()) {
            t = records.nextToken().trim();
            if (t.length() == 0) {
                return;
            }
            int index = Integer.parseInt(t);
            System.out.println("iPage " + index + ",curPage:" + photoPage);

            if (index != photoPage) {
                return;
            }
        }

        loadedPhotos = new Vector();
        photoNames = new Vector();
        photoLinks = new Vector();

        if (records != null && records.hasMoreTokens()) {
            t = records.nextToken().trim();
            if (t.length() == 0) {
                return;
            }
            int index = Integer.parseInt(t);
            pageCount = index / 4;
            if (index % 4 > 0) {
                pageCount++;
            }
        }
        String record = null;

        System.out.println(
                "MAU DITEMBUS DISINI LOH");
        System.out.println(
                "TEMBUS DISINI LOH " +
                        source);

        while (records != null && records.hasMoreTokens()) {
            record = records.nextToken();
            TokenEnumerator fields = new TokenEnumerator(record, "%");

            String name = fields.nextToken();

            if (source != 3) {
                System.out.println(fields.nextToken());
            }

            String imageUrl = fields.nextToken();

            System.out.println(
                    "Name " + name + ",Image Url " + imageUrl);

            if (source == 2) {
                photoOwner = name;
            }

            if (source == 2) {
                photoNames.addElement(name);
            } else {
                photoNames.addElement(name);
            }

            photoLinks.addElement(imageUrl);

            if (singlePhoto) {
                photoItem = new ImageTextItem(null,
                        iconWait,
                        Item.LAYOUT_CENTER,
                        "");
                photoList.addItem(photoItem, Theme.labelStyle);
            } else {
                photoItem = new ImageTextItem(
                        "",
                        iconWait,
                        Item.LAYOUT_CENTER,
                        "");
                if (ScreenConfig.screenWidth < 220) {
                    photoList.addItem(photoItem, Theme.labelStyle);
                } else {
                    photoList.addItem(photoItem, Theme.photoStyle);
                }
            }
        }

        if (photoLinks.size() > 0) {
            midlet.loadListImage(
                    (String) photoNames.elementAt(0) +
                            "&" +
                            (String) photoLinks.elementAt(
                            0));
        }
        System.out.println("FILL CONTENT DONE ");

    }

    private void openSelectedPhotoProfile() {
        System.out.println("Select PROFILE ");
        if (getCurrentItem() == adList) {
            if (currentAd != null) {
                midlet.showScreen("m_chatTextList");
                midlet.showAdvert(currentAd, this);
            }
        } else {
            int idx = getFocusIndex();
            idx = photoList.getSelectedIndex();

            if (idx < 0 ||
                    idx >= photoNames.size()) {
                return;
            }
            selectedPhoto = idx;
            String name = (String) photoNames.elementAt(selectedPhoto);
            StatusNotifier.setActive(false);
            midlet.openProfile("m_chatTextList", "Profil " + name, name);
        }
    }

    private void reloadPhotoPage() {
        photoList.clearItems();
        requestPhotoPage();
        removeCommand(photoPreviousCommand);
        removeCommand(photoNextCommand);
        removeCommand(retryCommand);
    }

    /**
     * Asks for page photoPage of the tab's photo source: friends, search, a profile or the photo
     * pages.
     */
    private void requestPhotoPage() {
        if (photoSource == 0) {
            midlet.showFriendPage(photoPage);
        } else if (photoSource == 1) {
            midlet.showSearchPage(photoPage);
        } else if (photoSource == 2) {
            midlet.showProfilePage(photoOwner, photoPage);
        } else if (photoSource == 3) {
            midlet.showPhotoPage(photoPage);
        }
    }

    private void previousPhotoPage() {
        endOfList = false;
        if (photoPage > 0) {
            photoList.clearItems();
            photoPage--;
            requestPhotoPage();
            removeCommand(photoPreviousCommand);
            removeCommand(photoNextCommand);
        }
    }

    private void nextPhotoPage() {
        if (photoPage < pageCount - 1) {
            photoList.clearItems();
            photoPage++;
            requestPhotoPage();
            removeCommand(photoPreviousCommand);
            removeCommand(photoNextCommand);
        }

    }

    private void handleDiaryMenu() {
        switch (getFocusIndex()) {
            case 0:
                clearTab(diaryTabIndex);
                diaryEntries.removeAllElements();

                midlet.showStatusPage(0);
                midlet.showScreen("m_chatTextList");
                diaryUser = "";
                diaryPage = 0;
                break;
            case 1:
                NameInputForm nameForm = new NameInputForm(midlet, this);
                nameForm.firstStep = false;
                nameForm.setup("Lihat Status Seseorang", this);
                midlet.show(nameForm);
                break;
            case 2:
                diaryView = 2;
                clearTab(diaryTabIndex);
                diaryEntries.removeAllElements();

                TextItem infoItem = new TextItem("", "", 0, Theme.listItemStyle);
                addItem(diaryTabIndex, infoItem);
                addItem(diaryTabIndex, inputField.getItem());
                refreshCommands();
                setItemFocus(inputField.getItem(), true);
                break;
        }
    }

    public void showStatus(String msg) {
        clearTab(diaryTabIndex);

        diaryView = 1;

        String data = msg.trim();
        System.out.println("Message [" + data + "]");
        if (data == null || data.length() == 0) {
            TextItem content;

            content = new TextItem(null, "Nama belum terdaftar atau belum punya status", Theme.diaryStyle);
            addItem(diaryTabIndex, content);
            System.out.println("Message [exiting ..]");
            return;
        }
        TokenEnumerator parts = new TokenEnumerator(data, "\u0001");

        if (parts != null) {
            String payload = parts.nextToken();

            String diaryData = parts.nextToken();

            TokenEnumerator pages = new TokenEnumerator(payload, "/");
            diaryPage = Integer.parseInt(pages.nextToken());
            totalDiaryPages = Integer.parseInt(pages.nextToken());

            TokenEnumerator statuses = new TokenEnumerator(diaryData, "\u0003");

            if (diaryPage == 1) {
                perPage = statuses.countTokens();
            }

            while (statuses.hasMoreTokens()) {
                String line = statuses.nextToken();
                TokenEnumerator fields = new TokenEnumerator(line, "\u0002");
                String label = fields.nextToken();
                String text = fields.nextToken();
                text = replaceNewlines(text);
                diaryEntries.addElement(new StringPair(label, text));
            }
        }

        refreshCommands();
        addCommand(refreshCommand);

        StatusNotifier.setActive(true);
        StatusNotifier.showStatus("Status " + diaryUser);
        LadaMidlet.busy = false;

        showDiaryPage(diaryPage);
    }

    void showDiaryPage(int pageNo) {
        clearTab(diaryTabIndex);

        StatusNotifier.setActive(true);
        StatusNotifier.showStatus("Status " + diaryUser);

        TextItem infoItem = new TextItem("", "", 0, Theme.listItemStyle);
        addItem(diaryTabIndex, infoItem);

        if (adList != null) {
            addItem(diaryTabIndex, adList);
        }

        diaryList.clearItems();
        addItem(diaryTabIndex, diaryList);

        addCommand(chatCommand);

        for (int i = 0; i < perPage && ((pageNo - 1) * perPage) + i < diaryEntries.size(); i++) {

            System.out.println(
                    "diary show perpage " + perPage + "," + i + " size " +
                            diaryEntries.size());

            StringPair pair = (StringPair) diaryEntries.elementAt(((pageNo - 1) * perPage) + i);

            System.out.println("tembus");

            String value = pair.value;
            AdapterTextItem row = new AdapterTextItem("" + pair.key + "" + "\n", value, Theme.diaryStyle);

            row.setMode(1);
            diaryList.addItem(row, Theme.diaryStyle);
        }

        addCommand(diaryPreviousCommand);
        addCommand(diaryNextCommand);

        if (pageNo <= 1) {
            removeCommand(diaryPreviousCommand);
        }

        if (pageNo >= totalDiaryPages) {
            removeCommand(diaryNextCommand);
        }

        if (diaryList.getItemCount() > 0) {
            setItemFocus(diaryList, true);
            diaryList.scrollToItem(0);
        }
    }

    public void parseDiaryList(String msg) {

        if (diaryEntries.size() > 0) {
            diaryEntries.removeAllElements();

        }

        String data = msg.trim();
        if (data.length() == 0) {

            addCommand(retryCommand);
            photoItem = new ImageTextItem(null, LadaMidlet.loadImage("timeout"), Item.LAYOUT_CENTER, null);
            return;
        }

        TokenEnumerator records = new TokenEnumerator(data, "\u0001");

        if (records != null && records.hasMoreTokens()) {
            String t = records.nextToken().trim();
            if (t.length() == 0) {
                return;
            }
            int index = Integer.parseInt(t);
            if (index != diaryPage) {
                return;
            }
            diaryPage = index;
        }

        if (records != null && records.hasMoreTokens()) {
            String t = records.nextToken().trim();
            if (t.length() == 0) {
                return;
            }
            int index = Integer.parseInt(t);
            pageCount = index / 10;
            if (index % 10 > 0) {
                pageCount++;
            }

        }

        while (records != null && records.hasMoreTokens()) {
            String line = records.nextToken();
            TokenEnumerator fields = new TokenEnumerator(line, "\u0002");

            String date = fields.nextToken();
            String label = fields.nextToken();

            String text = fields.nextToken();
            System.out.println("Diary " + text);
            text = replaceNewlines(text);

            TextItem item = new TextItem("" + date + ", " + label + ":", "" + text + "", 0);
            item.setDefaultCommand(menuSelectCommand);

            diaryEntries.addElement(new StatusEntry(date, text, label));
        }

        StatusNotifier.setActive(true);
        StatusNotifier.showStatus("Status Terbaru");
        LadaMidlet.busy = false;

        showLatestStatuses(diaryPage);

        addCommand(refreshCommand);

        if (diaryPage > 0) {
            addCommand(diaryPreviousCommand);
        }

        addCommand(diaryNextCommand);

        addCommand(closeListCommand);

        try {
            Thread.sleep(1000);
            diaryView = 0;
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

    }

    void showLatestStatuses(int pageNo) {
        clearTab(diaryTabIndex);

        StatusNotifier.setActive(true);
        StatusNotifier.showStatus("Status Terbaru");
        TextItem infoItem = new TextItem("", "", 0, Theme.listItemStyle);
        addItem(diaryTabIndex, infoItem);

        if (adList != null) {
            addItem(diaryTabIndex, adList);
        }

        diaryList.clearItems();
        addItem(1, diaryList);
        System.out.println("ok");

        int prefix_len = 0;

        prefix_len = ImageUtil.fontBoldSmall.stringWidth("Tanggal");
        String spaces = "                                    ";

        for (int i = 0; i < diaryEntries.size(); i++) {
            StatusEntry entry = (StatusEntry) diaryEntries.elementAt(i);

            String newtext = replaceNewlines(entry.text);
            String newtext2 = entry.text;

            if (newtext != null && newtext.length() <= 30) {
                newtext2 = spaces + entry.text;
            }

            AdapterTextItem row = new AdapterTextItem("Nama : " + entry.author + "\n" + "" + entry.date + "", newtext2, Theme.diaryStyle);

            row.setMode(1);
            diaryList.addItem(row, Theme.diaryStyle);
        }

        if (diaryEntries.size() > 0) {
            updateSelection();

            addCommand(selectedProfileCommand);
            addCommand(chatCommand);
        }
        addCommand(closeListCommand);

        if (diaryList.getItemCount() > 0) {
            setItemFocus(diaryList, true);
            diaryList.scrollToItem(0);
        }

    }

    private void previousDiaryPage() {
        if (diaryPage > 1) {

            diaryPage--;
            showDiaryPage(diaryPage);
        }
    }

    private void nextDiaryPage() {
        if (diaryPage < totalDiaryPages) {
            diaryPage++;

            if (diaryPage * perPage >= diaryEntries.size()) {
                clearTab(diaryTabIndex);
                midlet.showDiaryPage(diaryUser, diaryPage);

                midlet.showScreen("m_chatTextList");

            } else {
                showDiaryPage(diaryPage);
            }

        }
    }

    private void movePrevious() {
        if (diaryView == 1) {
            previousDiaryPage();
        } else if (diaryView == 0) {
            if (diaryPage > 0) {

                if (diaryEntries.size() > 0) {
                    diaryEntries.removeAllElements();
                }
                diaryList.clearItems();

                diaryPage--;

                midlet.showStatusPage(diaryPage);
                midlet.showScreen("m_chatTextList");

                removeCommand(diaryPreviousCommand);
                removeCommand(diaryNextCommand);
            }
        }
    }

    private void refreshDiaryPage() {

        if (diaryView == 1) {
            if (diaryPage < totalDiaryPages) {
                if (diaryPage * perPage >= diaryEntries.size()) {
                    clearTab(diaryTabIndex);
                    midlet.showDiaryPage(diaryUser, diaryPage);

                    midlet.showScreen("m_chatTextList");
                } else {
                    showDiaryPage(diaryPage);
                }
            }
        } else if (diaryView == 0) {
            if (diaryPage < pageCount - 1) {

                if (diaryEntries.size() > 0) {
                    diaryEntries.removeAllElements();
                }
                diaryList.clearItems();

                midlet.showStatusPage(diaryPage);
                midlet.showScreen("m_chatTextList");

                removeCommand(diaryPreviousCommand);
                removeCommand(diaryNextCommand);
            }
        }

    }

    private void moveForward() {

        if (diaryView == 1) {
            nextDiaryPage();
        } else if (diaryView == 0) {
            if (diaryPage < pageCount - 1) {

                if (diaryEntries.size() > 0) {
                    diaryEntries.removeAllElements();
                }
                diaryList.clearItems();

                diaryPage++;
                midlet.showStatusPage(diaryPage);
                midlet.showScreen("m_chatTextList");

                removeCommand(diaryPreviousCommand);
                removeCommand(diaryNextCommand);
            }
        }
    }

    private void openSelectedStatusProfile() {
        // the row's label "Nama : <author>\n<date>" holds the name, as for the Chat command
        String label = diaryList.getSelectedItem().getContent();

        if (label != null && label.length() > 7) {
            label = label.substring(7);

            if (label.indexOf("\n") >= 0) {
                label = label.substring(0, label.indexOf("\n"));
            }
            label.trim();
        }

        if (label != null) {
            midlet.openProfile("m_chatTextList", "Profil " + label, label);
        }
    }

    public String replaceNewlines(String msg) {

        String aMsg = msg;

        while (aMsg.indexOf("\n") > 1 && aMsg.indexOf("\n") + 2 < (aMsg.length() + 1)) {
            System.out.println("aMsg " + aMsg);
            try {
                if (aMsg.indexOf("\n") > 1 && aMsg.indexOf("\n") + 2 < (aMsg.length() + 1)) {
                    aMsg = aMsg.substring(0, aMsg.indexOf("\n")) + "," + aMsg.substring(aMsg.indexOf("\n") + 1);
                }
            } catch (Exception ex) {
                System.out.println(aMsg.indexOf("\n"));
                System.out.println("Exception " + ex);
            }
        }

        return aMsg;
    }

    /**
     * The target list depends on the current tab. The friend tab uses contactListType, and tabs past
     * lastFixedTab + photoTabCount + forumTabCount use listType. Text on any other tab is ignored.
     */
    public void onNameEntered(String text) {
        if (getSelectedIndex() == this.diaryTabIndex) {
            this.midlet.showDiaryPage(text, 1);
            diaryUser = text;
            this.midlet.showScreen("m_chatTextList");
            this.diaryEntries.removeAllElements();
        }
        else if ((getSelectedIndex() == this.friendTabIndex && this.contactListType == 0) || 
                 (getSelectedIndex() > this.lastFixedTab + photoTabCount + forumTabCount && this.listType == 0)) {
            // Names are compared case-insensitively against the logged-in user.
            if (text.toLowerCase().compareTo(this.midlet.account.userName.toLowerCase()) == 0) {
                this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Nama tersebut adalah nama anda sendiri.");
                return;
            }
            // Only a size above 100 is rejected, so an add is still allowed at exactly 100
            // entries.
            if (LadaMidlet.friendList.getFriends().size() > 100) {
                this.midlet.showAlert("Daftar Teman", AlertType.ERROR, "Slot sudah penuh. hapus dulu nama-nama yang tidak terpakai.");
                return;
            }
            if (LadaMidlet.friendList.contains(text.toLowerCase())) {
                this.midlet.showAlert(this.getTitle(), AlertType.ERROR, text + " sudah ada di daftar teman");
                return;
            }
            this.midlet.pendingCommand = "Add Friend";  // Set pending command
            this.midlet.addFriendOrBlacklist(text);
            this.midlet.showScreen("m_chatTextList");
        } else if ((getSelectedIndex() == this.friendTabIndex && this.contactListType == 1) || 
                 (getSelectedIndex() > this.lastFixedTab + photoTabCount + forumTabCount && this.listType == 1)) {
            if (text.toLowerCase().compareTo(this.midlet.account.userName.toLowerCase()) == 0) {
                this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Nama tersebut adalah nama anda sendiri.");
                return;
            }
            // The blacklist path has no size cap, but it refuses names already on the friend list.
            if (LadaMidlet.friendList.contains(text.toLowerCase())) {
                this.midlet.showAlert(this.getTitle(), AlertType.ERROR, text + " sudah ada di Daftar Teman, Hapus dahulu di Daftar Teman jika ingin Anda BlackList");
                return;
            }
            this.midlet.pendingCommand = "Add Blacklist";
            this.midlet.addFriendOrBlacklist(text);
            this.midlet.showScreen("m_chatTextList");
        }
    }

    /**
     * A status needs at least two space-separated words after trimming. "halo" is refused and
     * "halo semua" passes. Any exception while checking shows the same empty-status alert.
     */
    public void submitStatus() {
        try {
            String status = this.inputField.getText().trim();
            if (status.length() == 0) {
                this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
            } else {
                TokenEnumerator words = new TokenEnumerator(status, " ");
                if ((words == null) || (words.countTokens() <= 1)) {
                    if (words == null) {
                        this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
                    } else {
                        this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Status minimum harus berisi 2 kata.");
                    }
                } else {
                    // The untrimmed text is sent; the trim only applies to the check.
                    this.midlet.setStatus(this.inputField.getText());
                    StringBuffer sb = new StringBuffer("Try to set diary ");
                    sb.append(this.inputField.getText());
                    System.out.println(sb.toString());
                    this.midlet.showScreen("m_chatTextList");
                }
            }
        } catch (Exception ex) {
            this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
        }
    }

    /**
     * Builds one row per diary label, with its icon loaded as "mi_diary_" plus the label index.
     * The same icon is used for both selection states.
     */
    public void showDiaryList() {
        diaryView = -1;
        StatusNotifier.setActive(false);
        clearTab(this.diaryTabIndex);
        for (int i = 0; i < this.diaryNames.length; ++i) {
            Image icon = LadaMidlet.loadImage("mi_diary_" + i);
            ChoiceItem item = new ChoiceItem(this.diaryNames[i], null, Choice.EXCLUSIVE, Theme.listItemStyle);
            item.setOffIcon(icon);
            item.setOnIcon(icon);
            this.addItem(this.diaryTabIndex, item);
        }
    }

    public void addFriendRow(String name, boolean online) {
        if (online) {
            ChoiceItem item = new ChoiceItem(name, null, Choice.EXCLUSIVE, Theme.onlineItemStyle);
            this.addItem(this.friendTabIndex, item);
            item.setOffIcon(LadaMidlet.iconOnline);
            item.setOnIcon(LadaMidlet.iconOnline);
        } else {
            ChoiceItem item = new ChoiceItem(name, null, Choice.EXCLUSIVE, Theme.onlineItemStyle);
            this.addItem(this.friendTabIndex, item);
            item.setOffIcon(LadaMidlet.iconOffline);
            item.setOnIcon(LadaMidlet.iconOffline);
        }
    }

    /**
     * Parses an "&"-separated entry into at most eight fields. Fields that are not sent keep " ",
     * so later compares never meet null. Tokens past the eighth are ignored.
     */
    public void addFriend(String message) {
        int count = 0;
        String[] fields = new String[]{" ", " ", " ", " ", " ", " ", " ", " "};
        TokenEnumerator tokens = new TokenEnumerator(message, "&");
        StringBuffer sb = new StringBuffer("MSG ");
        sb.append(message);
        sb.append(" St ");
        sb.append(tokens);
        System.out.println(sb.toString());
        if (tokens != null) {
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                if (count == 0) {
                    token = token.trim();
                    if (token.length() > 0) {
                        // ignore entries about the current user
                        if (this.midlet.account.userName.toLowerCase().equals(token.toLowerCase())) {
                            // This return skips the reset of waitingResponse below.
                            return;
                        }
                    } else {
                        System.out.println("OK");
                    }
                }
                System.out.println("mau val");
                fields[count] = token;
                System.out.println("val ok");
                count++;
                if (count >= fields.length) {
                    // The third field must hold an integer, since Integer.parseInt throws on
                    // anything else, including the " " placeholder a short message leaves behind.
                    count--;
                    break;
                }
            }
            String name = fields[0];
            boolean bl = fields[1].toLowerCase().compareTo("p") == 0;
            int amount = Integer.parseInt(fields[2]);
            String note = fields[3];
            boolean online = fields[4].compareTo("1") == 0;
            boolean confirmed = fields[5].compareTo("1") == 0;
            // The entry is stored only while an add is confirmed outside a sync. Both add flags
            // are cleared whether or not it was stored.
            if (this.listType == 0 && !this.syncing) {
                StringBuffer sb2 = new StringBuffer("Mau Tambah Teman Waiting ... ADD FRIEND OK ");
                sb2.append(this.addFriendWaiting);
                sb2.append(" ");
                sb2.append(this.addFriendConfirmed);
                System.out.println(sb2.toString());
                if (this.addFriendConfirmed) {
                    System.out.println("Mau Tambah Teman Waiting ... ADD FRIEND OK2 ");
                    this.addFriendEntry(name, (byte)(bl ? 0 : 1), amount, note, online, confirmed, this.listType);
                    this.midlet.showAlert("Tambah Teman", AlertType.INFO, "Penambahan Teman Berhasil.");
                }
                this.addFriendConfirmed = false;
                this.addFriendWaiting = false;
            }
            LadaMidlet.waitingResponse = false;
            System.out.println("ok4");
        }
    }

    /**
     * Parses the entry the same way as addFriend. Outside a sync it only sends the add request and
     * keeps the entry in lastFriendEntry. During a sync it stores the entry directly.
     */
    public void syncFriend(String entry) {
        int count = 0;
        String[] fields = new String[]{" ", " ", " ", " ", " ", " ", " ", " "};
        TokenEnumerator tokens = new TokenEnumerator(entry, "&");
        StringBuffer sb = new StringBuffer("MSG ");
        sb.append(entry);
        sb.append(" St ");
        sb.append(tokens);
        System.out.println(sb.toString());
        if (tokens != null) {
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                if (count == 0) {
                    token = token.trim();
                    if (token.length() > 0) {
                        // ignore entries about the current user
                        if (this.midlet.account.userName.toLowerCase().equals(token.toLowerCase())) {
                            return;
                        }
                    } else {
                        System.out.println("OK");
                    }
                }
                System.out.println("mau val");
                fields[count] = token;
                System.out.println("val ok");
                count++;
                if (count >= fields.length) {
                    count--;
                    break;
                }
            }
            String name = fields[0];
            boolean bl = fields[1].toLowerCase().compareTo("p") == 0;
            // The third field must hold an integer, since Integer.parseInt throws on anything
            // else, including the " " placeholder a short message leaves behind.
            int amount = Integer.parseInt(fields[2]);
            String note = fields[3];
            boolean online = fields[4].compareTo("1") == 0;
            boolean confirmed = fields[5].compareTo("1") == 0;
            if (this.listType == 0) {
                if (!this.syncing) {
                    this.midlet.connection.send("addfriend|" + name);
                    this.lastFriendEntry = entry;  // Store message
                }
                if (this.syncing) {
                    StringBuffer sb2 = new StringBuffer("ADD FRIEND UPDATE SYNC ");
                    sb2.append(name);
                    System.out.println(sb2.toString());
                    this.addFriendEntry(name, (byte)(bl ? 0 : 1), amount, note, online, confirmed, this.listType);
                }
            }
            System.out.println("ok4");
        }
    }

    private void addRow(String name, byte type, boolean online, boolean confirmed, int list) {
        this.addFriendRow(name, online);
    }

    public void refreshFriendList() {
        // Row 0 of the friend tab is always a header, so friend rows start at item index 1.
        clearTab(this.friendTabIndex);
        TextItem header = new TextItem("", "", 0, Theme.spacerStyle);
        this.addItem(this.friendTabIndex, header);
        StringBuffer sb = new StringBuffer("FRIENDLIST SIZE ");
        sb.append(LadaMidlet.friendList.getFriends().size());
        System.out.println(sb.toString());
        if (this.listType == 0) {
            // With no friends, a placeholder row replaces the list and the select and remove
            // commands are taken away until friends exist. The commands change only while this
            // tab is shown: the list also refreshes on other tabs (the login's friend list), and
            // the Menu tab shows the same "Pilih".
            if (LadaMidlet.friendList.getFriends().size() <= 0) {
                System.out.println("Belum ada Teman");
                ChoiceItem emptyItem = new ChoiceItem("Belum Ada Teman", LadaMidlet.loadImage("dot"), Choice.EXCLUSIVE, Theme.onlineItemStyle);
                this.addItem(this.friendTabIndex, emptyItem);
                if (getSelectedIndex() == this.friendTabIndex) {
                    this.removeCommand(this.menuSelectCommand);
                    this.removeCommand(this.removeFriendCommand);
                }
            } else if (getSelectedIndex() == this.friendTabIndex) {
                this.addCommand(this.menuSelectCommand);
                this.addCommand(this.removeFriendCommand);
            }
        }
        int total = 0;
        if (this.listType == 0) {
            total = LadaMidlet.friendList.getFriends().size();
        }
        for (int row = 1; row <= total; ++row) {
            ProfileData profile = null;
            if (this.listType == 0) {
                profile = (ProfileData)LadaMidlet.friendList.getFriends().elementAt(row - 1);
            }
            StringBuffer sb2 = new StringBuffer("PROFILE TEMAN ");
            sb2.append(profile.getName());
            System.out.println(sb2.toString());
            // Names of one character or less get no row, but they still count toward the
            // every-fifth ad spacing.
            if (profile.getName() != null && profile.getName().length() > 1) {
                this.addRow(profile.getName(), profile.getType(), profile.isOnline(), profile.isConfirmed(), this.listType);
            }
            // every fifth friend row is followed by an ad entry
            if (row % 5 != 0) continue;
            StringBuffer sb3 = new StringBuffer("MAU ADD IKLAN TEXT ");
            sb3.append(LadaMidlet.textAds);
            System.out.println(sb3.toString());
            if (LadaMidlet.textAds == null) continue;
            // listAdIndex is static, so the ad rotation carries over between refreshes and instances.
            // It advances even when the lookup returns null, and it wraps to 0 at the table size;
            // with three ads it runs 0, 1, 2, 0.
            Advert ad = (Advert)LadaMidlet.textAds.get("" + listAdIndex);
            StringBuffer sb4 = new StringBuffer("MAU ADD IKLAN TEXT IDX ");
            sb4.append(listAdIndex);
            System.out.println(sb4.toString());
            listAdIndex = listAdIndex + 1;
            StringBuffer sb5 = new StringBuffer("IDX INCREMENT ");
            sb5.append(listAdIndex);
            System.out.println(sb5.toString());
            if (listAdIndex >= LadaMidlet.textAds.size()) {
                listAdIndex = 0;
            }
            StringBuffer sb6 = new StringBuffer("TEMP IKLAN ");
            sb6.append(ad);
            System.out.println(sb6.toString());
            if (ad == null) continue;
            // adCache is never cleared here, so it grows with every refresh that places an ad.
            adCache.addElement(ad);
            ChoiceItem adRow = new ChoiceItem(ad.getName(), null, Choice.EXCLUSIVE, Theme.adItemStyle);
            this.addItem(this.friendTabIndex, adRow);
        }
        if (this.getItemSize(this.friendTabIndex) > 0) {
            this.setSelectedIndex(0);
        }
    }

    public void notifyDelete(int type, int index) {
        StringBuffer sb = new StringBuffer("Notify Del ");
        sb.append(index);
        System.out.println(sb.toString());
        // The bound is the row count of the friend tab, which includes the header and ad rows. An
        // index out of that range leaves waitingResponse set.
        if (index >= 0 && index < this.getItemSize(this.friendTabIndex)) {
            if (type == 0) {
                LadaMidlet.friendList.remove(index);
            }
            this.refreshFriendList();
            LadaMidlet.waitingResponse = false;
        }
    }

    private void removeFriend(int type) {
        // There must be at least one row besides the header.
        if (this.getItemSize(this.friendTabIndex) - 1 > 0) {
            int selected = this.getFocusIndex();
            String label = ((ChoiceItem)this.getItem(selected)).getLabel();
            StringBuffer sb = new StringBuffer("Get curr idx ");
            sb.append(selected);
            System.out.println(sb.toString());
            // ad rows cannot be deleted
            if (this.findListedAd(label) == null) {
                int previous = selected - 1;
                // Maps the selected row to a position in the friend list by skipping the header
                // and one ad row per six rows. For example, selected 7 gives previous 6 and page 6
                // - (7 / 6) = 5, the sixth friend.
                int page = previous - (previous + 1) / 6;
                if (page < 0) {
                    page = 0;
                }
                if (type == 0) {
                    // Only the delete request is sent here; the local list is not changed.
                    this.midlet.connection.send("delfriend|" + label);
                }
                this.midlet.showScreen("m_chatTextList");
                this.pageIndex = page;
            }
        }
    }

    public void addFriendEntry(String name, byte type, int amount, String note, boolean online, boolean confirmed, int list) {
        if (getSelectedIndex() != this.friendTabIndex && this.contactListType >= 0) {}
        ProfileData profile = new ProfileData(0, name, type, amount, note, online, confirmed);
        // Only list 0 is stored; for any other list value the profile is built and dropped.
        if (list == 0) {
            LadaMidlet.friendList.add(profile);
            this.refreshFriendList();
        }
    }

    /** The body ends above the bottom bar that paintScreen paints. */
    protected void layoutContent(int x, int y, int w, int h) {
        super.layoutContent(x, y, w, ScreenConfig.screenHeight - (ScreenConfig.screenHeight > 210 ? 40 : 25) - y);
    }

    /**
     * Paints the title bar for the selected tab, the underlying TabbedForm,
     * the bottom bar and the list scroll bar.
     */
    protected void paintScreen(Graphics g){

        if(this.getSelectedIndex() == onlineTabIndex && midlet.getState() == midlet.homeState) {
          StatusNotifier.setVisible(true);                                 //show title
          StatusNotifier.setText("Online", Theme.defaultStyle);
          StatusNotifier.setIcon(null);
          
          if(LadaMidlet.facebookEnabled)
            setTabImage(fbTabIndex, LadaMidlet.loadImage("fb16"));
          
          if(LadaMidlet.twitterEnabled)
            setTabImage(twTabIndex, LadaMidlet.loadImage("tw16"));
          
        } else if(this.getSelectedIndex() == twTabIndex && LadaMidlet.twitterEnabled && midlet.getState() == midlet.homeState) {
          setTabImage(twTabIndex, LadaMidlet.loadImage("twtxt"));
          
          if(LadaMidlet.facebookEnabled)
            setTabImage(fbTabIndex, LadaMidlet.loadImage("fb16"));
          
          StatusNotifier.setVisible(false);
          
          //TWITTER
          if(twView == 1) {
            if(twPasswordField.focused){
              twPasswordField.setCommand(FilterField.actionCommand);
              this.addCommand(FilterField.actionCommand);
            }

            if(twEmailField.focused){
              twEmailField.setCommand(FilterField.actionCommand);
              this.addCommand(FilterField.actionCommand);
            }
          }else if(twView >= 2 && twView <= 6) {
            if(twView == 2) {

              if(twFeed == 4) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Trends", Theme.titleStyle);           //set title

                g.setColor(0x454545);
                g.fillRect(0, 25, getWidth(), ScreenConfig.screenHeight);

                g.setColor(0xffffff);
                if(ScreenConfig.screenHeight >= 320)
                  g.fillRoundRect(4, 44, getWidth() - 8, ScreenConfig.screenHeight - 95, 4, 4);
                else if(ScreenConfig.screenHeight >= 220)
                  g.fillRoundRect(4, 44, getWidth() - 8, ScreenConfig.screenHeight - 45, 4, 4);
                else if(ScreenConfig.screenHeight >= 160)
                  g.fillRoundRect(4, 44, getWidth() - 8, ScreenConfig.screenHeight - 35, 4, 4);
                else
                  g.fillRoundRect(4, 44, getWidth() - 8, ScreenConfig.screenHeight - 28, 4, 4);

              }else if(twFeed == 3) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Mentions", Theme.titleStyle);           //set title
                
              }else if(twFeed == 2) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Favorite", Theme.titleStyle);           //set title
                
              }else if(twFeed == 5) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Trend " + twTarget, Theme.titleStyle);           //set title
                
              }else if(twFeed == 7) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Direct Message", Theme.titleStyle);           //set title
                
              } else {
                StatusNotifier.setVisible(false);
              }

            } else if(twView == 3 || twView == 4 || twView == 5 || twView == 6) {
              StatusNotifier.setVisible(false);
              g.setColor(0x454545);
              g.fillRect(0, 25, getWidth(), getHeight());

              if(twView == 3) {
              }

              if(twView == 4) {
              }

              if(inputField.getItem().focused) {
                this.addCommand(FilterField.actionCommand);
              }

            } else {
              StatusNotifier.setVisible(false);
              g.setColor(0x454545);
              g.fillRect(0, 25, getWidth(), getHeight());

            }

          }

        } else if(this.getSelectedIndex() == fbTabIndex && LadaMidlet.facebookEnabled && midlet.getState() == midlet.homeState) {
          setTabImage(fbTabIndex, LadaMidlet.loadImage("fbtxt"));

          if(LadaMidlet.twitterEnabled)
            setTabImage(twTabIndex, LadaMidlet.loadImage("tw16"));
          
          StatusNotifier.setVisible(false);
          if(fbMode == 2) {
            StatusNotifier.setText("  My Profile", Theme.titleStyle);           //set title
            lastSelectedUser = "";
          } else if(fbMode == 3) {
            StatusNotifier.setText(" Friends", Theme.titleStyle);           //set title
            lastSelectedUser = "";
            StatusNotifier.setVisible(true); //show title
          } else if(fbMode == 4) {
            StatusNotifier.setText("     " +lastSelectedUser +" Profile", Theme.titleStyle);           //set title
            StatusNotifier.setVisible(false);
          } else if(fbMode == 5) {
            StatusNotifier.setText("  News Feed", Theme.titleStyle);           //set title
            StatusNotifier.setVisible(true); //show title
          } else if(fbMode == 8) {
            StatusNotifier.setText("  Notifications", Theme.titleStyle);           //set title
            StatusNotifier.setVisible(true); //show title
          } else if(fbMode == 1) {
            StatusNotifier.setVisible(false);
            StatusNotifier.setText("");
            lastSelectedUser = "";

            if(fbPasswordField.focused){
                fbPasswordField.setCommand(FilterField.actionCommand);
                this.addCommand(FilterField.actionCommand);
            }

            if(fbEmailField.focused) {
                fbEmailField.setCommand(FilterField.actionCommand);
                this.addCommand(FilterField.actionCommand);
            }

          }

        } else if(this.getSelectedIndex() == lastFixedTab && midlet.getState() == midlet.homeState){
          StatusNotifier.setVisible(true);//show title
          StatusNotifier.setText(LadaMidlet.contentTitle);//set title
          
          if(LadaMidlet.facebookEnabled)
            setTabImage(fbTabIndex, LadaMidlet.loadImage("fb16"));
          
          if(LadaMidlet.twitterEnabled)
            setTabImage(twTabIndex, LadaMidlet.loadImage("tw16"));
          
          StatusNotifier.setText(null);//set title
        } else {
          if(LadaMidlet.facebookEnabled)
            setTabImage(fbTabIndex, LadaMidlet.loadImage("fb16"));
          
          if(LadaMidlet.twitterEnabled)
            setTabImage(twTabIndex, LadaMidlet.loadImage("tw16"));
          
          StatusNotifier.setIcon(null, Theme.defaultStyle);

          if( (forumTabCount> 0) &&
              this.getSelectedIndex() == (fixedTabCount + photoTabCount) &&
              forumOpen == 0 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Daftar Forum");           //set title

          } else if(this.getSelectedIndex() > (lastFixedTab + photoTabCount + forumTabCount) && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(false);

            if(adList.getCount() == 0) {
              clipYMax = chatClipBase + (67 * ScreenConfig.screenWidth / 240);
              if(ScreenConfig.screenWidth >= 240) {
                setChatListStyle(Theme.chatListLargeNoAd);
              }

            } else if(adMode) {
              if(ScreenConfig.screenWidth >= 240) {
                clipYMax = chatClipBase + (57 * ScreenConfig.screenWidth / 240);
                setChatListStyle(Theme.chatListLargeTextAd);
              } else {
                clipYMax = chatClipBase + (37 * ScreenConfig.screenWidth / 240);
              }

            } else {
              clipYMax = chatClipBase;

              if(ScreenConfig.screenWidth >= 240) {
                setChatListStyle(Theme.chatListLargeImageAd);
              }
            }

          } else if(((forumTabCount) > 0) && this.getSelectedIndex() == (fixedTabCount + photoTabCount) && forumOpen == 1 && midlet.getState() == midlet.homeState) {

            StatusNotifier.setText(LadaMidlet.currentForum);           //set title
            if(ScreenConfig.screenWidth <= 176) {
              StatusNotifier.setVisible(false);
            } else {
              StatusNotifier.setVisible(true); //show title
            }

            if(this.getSelectedIndex() == (fixedTabCount + photoTabCount) && forumOpen == 1) {
              if(adMode) {
                clipYMax = (bubbleMaxHeight+(25*ScreenConfig.screenWidth/240));
                if(ScreenConfig.screenWidth >= 240) {
                  setChatListStyle(Theme.forumListLargeTextAd);
                } else if(ScreenConfig.screenWidth >= 176) {
                  setChatListStyle(Theme.forumListMediumTextAd);
                } else if(ScreenConfig.screenHeight >= 140) {
                  setChatListStyle(Theme.forumListSmall);
                } else {
                  setChatListStyle(Theme.forumListTiny);
                }

              } else {
                clipYMax = (bubbleMaxHeight);
                if(ScreenConfig.screenWidth >= 240) {
                  setChatListStyle(Theme.forumListLargeImageAd);
                } else if(ScreenConfig.screenWidth >= 176) {
                  setChatListStyle(Theme.forumListMediumImageAd);
                } else if(ScreenConfig.screenHeight >= 140) {
                  setChatListStyle(Theme.forumListSmall);
                } else {
                  setChatListStyle(Theme.forumListTiny);
                }
              }

              if(adList.getCount() == 0) {
                clipYMax = (bubbleMaxHeight+(50*ScreenConfig.screenWidth/240));
                if(ScreenConfig.screenWidth >= 240) {
                  setChatListStyle(Theme.forumListLargeNoAd);
                } else if(ScreenConfig.screenWidth >= 176) {
                  setChatListStyle(Theme.forumListMediumNoAd);
                } else if(ScreenConfig.screenHeight >= 140) {
                  setChatListStyle(Theme.forumListSmall);
                } else {
                  setChatListStyle(Theme.forumListTiny);
                }

              }
            }

          } else if((photoTabCount) > 0 && this.getSelectedIndex() ==  fixedTabCount && midlet.getState() == midlet.homeState) {
              StatusNotifier.setVisible(true);
              StatusNotifier.setText(photoTitle);

          } else if(this.getSelectedIndex() == diaryTabIndex && diaryView == 0 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Status Terbaru");           //set title

          } else if(this.getSelectedIndex() == diaryTabIndex && diaryView == 1 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Status "+diaryUser);           //set title

          } else if(this.getSelectedIndex() == diaryTabIndex && diaryView == 2 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Mengisi Status");           //set title

          } else if(this.getSelectedIndex() == friendTabIndex && contactListType == 1  && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("BlackList");           //set title

          } else if(this.getSelectedIndex() == friendTabIndex && contactListType == 0 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Daftar Teman");           //set title

          } else {
            StatusNotifier.setVisible(false);
          }
        }

        super.paintScreen(g);                             //Tabbed

        g.setColor(0xa1a1a1);
        g.fillRect(0, 22, ScreenConfig.screenWidth, 4);

        if(ScreenConfig.screenHeight > 210) {
          g.setColor(0xffffff);
          g.fillRect(0, (ScreenConfig.screenHeight - 40), ScreenConfig.screenWidth, 35);
          g.setColor(0x72bb);
          g.fillRect(0, (ScreenConfig.screenHeight - 40), ScreenConfig.screenWidth, 35);
        }else {
          g.setColor(0xffffff);
          g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
          g.setColor(0x72bb);
          g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
        }

        // Scroll bar for the list tabs
        if((this.getSelectedIndex() > lastFixedTab + photoTabCount + forumTabCount ) ||
            (this.getSelectedIndex() == lastFixedTab + photoTabCount + forumTabCount && forumOpen == 1)) {

          g.setColor(0x2587c6);
          if(this.getSelectedIndex() == (lastFixedTab + photoTabCount + forumTabCount) && forumOpen == 1) {

            setScrollState(0 ,true);

            int preY = 0;
            if(adList != null)
              preY = adList.getY() + adList.height + 2 ;

            if(this.adList != null && forumScrollTop == 0) {
              forumScrollTop = adList.getY() + adList.height +2 ;

            }
            preY = forumScrollTop;

            int height =  clipYMax;

            g.fillRect((ScreenConfig.screenWidth-4), preY+2, 4, (height - 4));
            g.setColor(0x000000);
            if(chatLines.getCount() > 0){
              g.fillRect((ScreenConfig.screenWidth-4), (preY+2 + 4 + (itemCount+ chatLines.scrollIndex)*(145) / chatLines.getCount() +1), 2, 12);
            }
            g.setColor(0xffffff);
            if(chatLines.getCount() > 0) {
              g.fillRect((ScreenConfig.screenWidth-3), (preY+2+ 4+(itemCount + chatLines.scrollIndex)*(145) / chatLines.getCount() ), 2, 12);
            }

          }
          else {
            setScrollState(0 ,true);

            if(chatScrollTop== 0 ){
              chatScrollTop = chatLines.getY();
            }

            int height =  clipYMax;

            g.fillRect((ScreenConfig.screenWidth-4), chatScrollTop+2+2, 4, (height - 4));
            g.setColor(0x000000);
            if(chatLines.getCount() > 0){
              g.fillRect((ScreenConfig.screenWidth-4), (chatScrollTop+2+2 + (itemCount + chatLines.scrollIndex)*(170) / chatLines.getCount() +1), 2, 12);
            }
            g.setColor(0xffffff);
            if(chatLines.getCount() > 0) {
              g.fillRect((ScreenConfig.screenWidth-3), (chatScrollTop+2+2+(itemCount + chatLines.scrollIndex)*(170) / chatLines.getCount() ), 2, 12);
            }

          }
        }

    }

    /**
     * Handles the login response; "OK" marks the midlet as logged in.
     */
    public void onLoginResponse(String reply) {
      System.out.println("PROSES LOGIN RESP: " + reply);
      if (reply.equals("OK")) {
        LadaMidlet.loggedIn = true;
      }

    }

    /**
     * Shows the timeline that belongs to the current feed mode.
     */
    public void showTimeline() {
      System.out.println("PROSES tw_viewHome");
      if(twFeed == 1)
        fillTimeline(LadaMidlet.homeTimeline);
      else if(twFeed == 2)
        fillTimeline(LadaMidlet.favoritesTimeline);
      else if(twFeed == 3)
        fillTimeline(LadaMidlet.mentionsTimeline);
      else if(twFeed == 7)
        fillTimeline(LadaMidlet.directMessages);

      if(getSelectedIndex() == twTabIndex) {
        DisplayUtil.show(this);
      }

    }

    /**
     * Sends the request for the home timeline.
     */
    public void requestTimeline() {
      twFeed = 1;
      System.out.println("MASUK KE tw_getStatus "+timelinePage);
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_STATUS);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      msg.append("\u0001" + timelinePage);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw_getStatus datanya: " +msg.toString());

    }

    /**
     * Sends the request for the follow list.
     */
    public void requestFollowList() {
      System.out.println("MASUK KE tw_getFollowList "+timelinePage);
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_FOLLOW_LIST);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      System.out.println("MASUK KE tw_getFollowList: " +msg.toString());
      this.midlet.connection.send(msg.toString());

    }

    /**
     * Marks the selected status as favorite, looking its id up in the status cache.
     */
    public void setFavorite() {
      String selectedItem = ((ChoiceItem)this.getCurrentItem()).getTitle().toLowerCase();
      String urlAttach = ((ChoiceItem)this.getCurrentItem()).getText().toLowerCase().trim();

      System.out.println(" twstatus size "+statusCache.size() + " "+selectedItem + " "+ urlAttach);
      String name = selectedItem.trim();
      String idStatus = (String)statusCache.get(name.toLowerCase() + " " + urlAttach.toLowerCase());

      if(idStatus != null) {
        if((idStatus.indexOf(" ")) >= 0) {
          idStatus = idStatus.substring(0, idStatus.indexOf(" "));
        }
        System.out.println("set favorite "+ idStatus + " name "+name + " "+ urlAttach);
        StringBuffer msg = new StringBuffer();
        msg.append(Constants.TW_SET_FAVORITE);
        msg.append("|" + accountKey);
        msg.append("\u0001" + midlet.account.userId);
        msg.append("\u0001" + midlet.account.token);
        msg.append("\u0001" + idStatus);
        this.midlet.connection.send(msg.toString());
        System.out.println("MASUK KE tw set fav datanya: " +msg.toString());
        midlet.showScreen("m_chatTextList");

      }else {
        System.out.println("ID Status not found");
      }

    }

    /**
     * Sends the request for the items of the selected trend.
     */
    public void requestTrendItem() {
      String selectedItem = ((ChoiceItem)this.getCurrentItem()).getText();
      System.out.println("nama trends tw "+selectedItem);

      selectedItem = selectedItem.trim();
      twTarget = selectedItem;
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_TREND_ITEMS);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      msg.append("\u0001" + selectedItem);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw get trends item datanya: " +msg.toString());
      midlet.showScreen("m_chatTextList");

    }

    /**
     * Sends the request for the pictures of a trend item.
     */
    public void requestTrendPicture(String userId) {
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_TREND_PICS);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      msg.append("\u0001" + userId);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw get trends pic item datanya: " +msg.toString());

    }

    /**
     * Sends the request for the trends list.
     */
    public void requestTrends() {
      twFeed = 4;
      System.out.println("MASUK KE tw_getTrends");
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_TRENDS);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw_getTrend datanya: " +msg.toString());
      midlet.showScreen("m_chatTextList");

    }

    /**
     * Sends the request for the favorites list.
     */
    public void requestFavorites() {
      twFeed = 2;
      System.out.println("MASUK KE tw_getFav");
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_FAVORITES);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      msg.append("\u0001" + favoritesPage);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw_getFav datanya: " +msg.toString());
      midlet.showScreen("m_chatTextList");

    }

    public void requestMentions() {
        twFeed = 3;
        System.out.println("MASUK KE tw_getMention");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_GET_MENTION).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userId).append("\u0001");
        cmd.append(midlet.account.token).append("\u0001");
        cmd.append(mentionPage);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_getmention datanya: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void requestDirectMessages() {
        twFeed = 7;
        System.out.println("MASUK KE tw_getDM");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_GET_DM).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userId).append("\u0001");
        cmd.append(midlet.account.token).append("\u0001");
        cmd.append(dmPage);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_getdm datanya: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void onStatusResponse(String data) {
        System.out.println("tw_getStatusResp RESP: " + data);
        if (data.compareTo(Constants.TW_FAILED) == 0) {
            LadaMidlet.twConnected = false;
            twView = 1;
            showTwMainMenu();
            buildTwCommands();
            if (getSelectedIndex() == twTabIndex && LadaMidlet.autoLogin) {
                new Thread(new TwitterFailTask(this)).start();
            }
        } else {
            LadaMidlet.twConnected = true;
            twView = 2;
            LadaMidlet.homeTimeline = data;
            showTwView();
        }
        refresh();
    }
    
    public void onTrendsResponse(String data) {
        System.out.println("TRENDS RESP: " + data);
        if (data.compareTo(Constants.TW_FAILED) == 0) {
            LadaMidlet.twConnected = false;
            twView = 1;
            showTwView();
        } else {
            LadaMidlet.twConnected = true;
            twView = 2;
            twFeed = 4;
            LadaMidlet.trendsData = data;
            buildTrendList();
        }
    }
    
    public void onTrendItemResponse(String data) {
        System.out.println("tw_getTrendItemResp RESP: " + data);
        if (data.compareTo(Constants.TW_FAILED) == 0) {
            LadaMidlet.twConnected = false;
            twView = 1;
            showTwView();
        } else {
            LadaMidlet.twConnected = true;
            twView = 2;
            twFeed = 5;
            LadaMidlet.trendItemData = data;
            showTrendItems();
        }
    }
    
    public void updateStatus(String text) {
        System.out.println("MASUK KE tw_updateStatus");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_UPDATE_STATUS).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userId).append("\u0001");
        cmd.append(midlet.account.token).append("\u0001");
        cmd.append(text);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_getStatus datanya: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void retweet(String statusId, String name) {
        System.out.println("MASUK KE tw_retweet");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_RETWEET).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userId).append("\u0001");
        cmd.append(midlet.account.token).append("\u0001");
        cmd.append(new StringBuffer().append(retweetText).append(" ").append(name).toString()).append("\u0001");
        cmd.append(statusId);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_retweet: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void sendReply(String targetId, String message) {
        System.out.println("MASUK KE tw_replyMessage");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_REPLY).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userId).append("\u0001");
        cmd.append(midlet.account.token).append("\u0001");
        cmd.append(targetId).append("\u0001");
        cmd.append(message);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_reply: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void sendDirectMessage(String recipient, String message) {
        System.out.println("MASUK KE tw_directMessage");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_DIRECT_MESSAGE).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userId).append("\u0001");
        cmd.append(midlet.account.token).append("\u0001");
        cmd.append(recipient).append("\u0001");
        cmd.append(message);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_directmessage datanya: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void loadFriendPic(String userId, int count) {
        System.out.println("MASUK KE tw_getFriendPic");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_GET_FRIEND_PIC).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userId).append("\u0001");
        cmd.append(midlet.account.token).append("\u0001");
        cmd.append(userId).append("\u0001");
        cmd.append(twFeed).append("\u0001");
        cmd.append(count);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_getFriendPic " + cmd.toString());
    }
    
    public void onReplyResponse(String data) {
        twView = 2;
        twFeed = twPreviousFeed;
        showTimeline();
        buildTwCommands();
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
        System.out.println("Reply Resp RESP: " + data);
        if (data.compareTo(new StringBuffer().append(Constants.TW_REPLY).append("|").append("notok").toString()) == 0) {
            midlet.showAlert("Gagal", AlertType.ERROR, "Replay Pesan Gagal");
        } else {
            midlet.showAlert("Berhasil", AlertType.INFO, "Reply Pesan Sukses");
            new Thread(new TwitterReloadTask(this)).start();
        }
    }
    
    public void onRetweetResponse(String data) {
        twView = 2;
        twFeed = twPreviousFeed;
        showTimeline();
        buildTwCommands();
        System.out.println("tw RETWEET RESP");
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
        if (data.compareTo(new StringBuffer().append(Constants.TW_RETWEET).append("|").append("notok").toString()) == 0) {
            midlet.showAlert("Gagal", AlertType.ERROR, "ReTweet Pesan Gagal");
        } else {
            midlet.showAlert("Berhasil", AlertType.INFO, "ReTweet Pesan Sukses");
            new Thread(new TwitterReloadTask(this)).start();
        }
    }
    
    public void onFavoriteResponse(String data) {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
        }
        System.out.println("tw_setFav RESP: " + data);
        if (data.compareTo(new StringBuffer().append(Constants.TW_SET_FAVORITE).append("|").append("notok").toString()) == 0) {
            midlet.showAlert("Problem", AlertType.ERROR, "Add Favorite Gagal");
        } else {
            midlet.showAlert("Berhasil", AlertType.INFO, "Add Favorite Sukses");
        }
    }
    
    public void cacheUsers(String names) {
        if (names.length() > 0) {
            Tokenizer tokens = new Tokenizer(names, "\u0001");
            String name;
            if (tokens != null) {
                while (tokens.hasMoreTokens()) {
                    name = tokens.nextToken();
                    if (recipientMap.get(name.toLowerCase()) == null) {
                        recipientMap.put(name.toLowerCase(), name);
                    }
                }
            }
        }
    }
    
    public void onDirectMessageResponse(String data) {
        twView = 2;
        twFeed = twPreviousFeed;
        showTimeline();
        buildTwCommands();
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {}
        System.out.println("tw DM RESP: "+data);
        if (data.compareTo(Constants.TW_DIRECT_MESSAGE+"|"+"notok") == 0) {
            midlet.showAlert("Problem", AlertType.ERROR, "Direct Message Gagal");
        } else {
            midlet.showAlert("Berhasil", AlertType.INFO, "Direct Message Sukses");
            new Thread(new TwitterReloadTask(this)).start();
        }
    }
    
    public void onUpdateStatusResponse(String data) {
        System.out.println("tw status RESP: " + data);
        if (data.compareTo(Constants.TW_FAILED) == 0) {
            LadaMidlet.twConnected = false;
            twView = 1;
            showTwView();
            midlet.showAlert("Gagal", AlertType.WARNING, "Update status gagal");
        } else {
            LadaMidlet.twConnected = true;
            twView = 2;
            showTwView();
            midlet.showAlert("Berhasil", AlertType.WARNING, "Update status berhasil");
            new Thread(new TwitterReloadTask(this)).start();
        }
        LadaMidlet.statusSending = false;
    }
    
    public void showTrendItems() {
        trendItems = null;
        fillTrendItems(false);
    }
    
    public void fillTrendItems(boolean imagesOnly) {
        if (LadaMidlet.trendItemData == null) return;
        String data = LadaMidlet.trendItemData;
        Image img = null;
        TokenEnumerator chunks = new TokenEnumerator(data, "\u0002");
        if (chunks != null) {
            if (!imagesOnly) {
                clearTab(twTabIndex);
                TextItem heading = new TextItem("", "", Theme.headerStyle);
                addItem(twTabIndex, heading);
            }
            String row;
            TokenEnumerator cols;
            int count = chunks.countTokens();
            if (trendItems == null) {
                trendItems = new ChoiceItem[count];
            }
            int index = 0;
            while (chunks.hasMoreTokens()) {
                index++;
                row = chunks.nextToken();
                cols = new TokenEnumerator(row, "\u0001");
                String userName = cols.nextToken();
                String userId = cols.nextToken();
                String timestamp = cols.nextToken();
                String messageBody = cols.nextToken();
                img = (Image) trendImages.get(userId.toLowerCase());
                String hint = new StringBuffer().append(timestamp).append("\n").append(messageBody).toString();
                // wide screens pad the text to a fixed item length
                if (ScreenConfig.screenWidth >= 176) {
                    while (hint.length() < 140) {
                        hint = new StringBuffer().append(hint).append(" ").toString();
                    }
                }
                if (statusCache.get(new StringBuffer().append(userName.toLowerCase()).append(" ").append(hint.toLowerCase()).toString()) == null) {
                    statusCache.put(new StringBuffer().append(userName.toLowerCase()).append(" ").append(hint.toLowerCase()).toString(), userId);
                }
                if (imagesOnly) {
                    if (img != null && trendItems[index - 1] != null) {
                        trendItems[index - 1].setOffIcon(img);
                        trendItems[index - 1].setOnIcon(img);
                        if (index >= count) {
                            for (int j = 0; j < count; j++) {
                                trendItems[j].selected = true;
                                addChatItem(trendItems[j]);
                                serviceRepaints();
                            }
                        }
                    }
                } else {
                    ChoiceItem imageItem;
                    if (ScreenConfig.screenWidth >= 176) {
                        imageItem = new ChoiceItem(hint, null, Choice.EXCLUSIVE, Theme.itemStyleLarge);
                    } else {
                        imageItem = new ChoiceItem(hint, null, Choice.EXCLUSIVE, Theme.itemStyleSmall);
                    }
                    imageItem.setName(userName);
                    trendItems[index - 1] = imageItem;
                    if (img != null) {
                        imageItem.setOffIcon(img);
                        imageItem.setOnIcon(img);
                        try { Thread.sleep(100L); } catch (InterruptedException e) {}
                    } else {
                        if (img == null && requestedImages < count) {
                            if (ScreenConfig.screenWidth >= 176) {
                                imageItem.setOffIcon(LadaMidlet.loadImage("friend"));
                                imageItem.setOnIcon(LadaMidlet.loadImage("friend"));
                                requestTrendPicture(userId);
                            } else {
                                imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                                imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                            }
                            requestedImages++;
                        } else {
                            if (ScreenConfig.screenWidth >= 176) {
                                imageItem.setOffIcon(LadaMidlet.loadImage("friend"));
                                imageItem.setOnIcon(LadaMidlet.loadImage("friend"));
                            } else {
                                imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                                imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                            }
                        }
                    }
                    addItem(twTabIndex, imageItem);
                }
                try { Thread.sleep(10L); } catch (InterruptedException e) {}
            }
        }
        twFeed = 5;
        buildTwCommands();
    }
    
    public void buildTrendList() {
        trendImages.clear();
        String data;
        if (LadaMidlet.trendsData == null) return;
        data = LadaMidlet.trendsData;
        TokenEnumerator chunks = new TokenEnumerator(data, "\u0002");
        if (chunks != null) {
            clearTab(twTabIndex);
            TextItem heading = new TextItem("", "", Theme.headerStyle);
            addItem(twTabIndex, heading);
            while(chunks.hasMoreTokens()) {
                String row = chunks.nextToken();
                TokenEnumerator cols = new TokenEnumerator(row, "\u0001");
                String topic = cols.nextToken();
                cols.nextToken();
                ChoiceItem imageItem;
                imageItem = new ChoiceItem(topic, null, Choice.EXCLUSIVE, Theme.trendItemStyle);
                imageItem.setOffIcon(null);
                imageItem.setOnIcon(null);
                addItem(twTabIndex, imageItem);
                try { Thread.sleep(10L); } catch (InterruptedException e) {}
            }
        }
        twFeed = 4;
        requestedImages = 0;
        buildTwCommands();
    }
    
    public void fillTimeline(String data) {
        System.out.println("Data list friends: "+data);
        if (data == null || data.length() == 0) return;
        String row;
        TokenEnumerator chunks = new TokenEnumerator(data, "\u0002");
        int count = chunks.countTokens();
        int index = 1;
        if (chunks != null) {
            clearTab(twTabIndex);
            if (twFeed != 1) {
                TextItem heading = new TextItem("", "", Theme.headerStyle);
                addItem(twTabIndex, heading);
            }
            int pageBase = 0;
            if (twFeed == 1) pageBase = timelinePage - 1;
            else if (twFeed == 2) pageBase = favoritesPage - 1;
            else if (twFeed == 3) pageBase = mentionPage - 1;
            else if (twFeed == 7) pageBase = dmPage - 1;
            if (pageBase < 0) pageBase = 0;
            TokenEnumerator cols;
            String fetchFlag;
            int pageLimit = 30;
            for (; chunks.hasMoreTokens() && index <= pageLimit; index++) {
                fetchFlag = "0";
                row = chunks.nextToken();
                if (row == null || row.length() <= 0) continue;
                cols = new TokenEnumerator(row, "\u0001");
                if (cols != null && cols.hasMoreTokens()) {
                    String userName = cols.nextToken();
                    String userId = cols.nextToken();
                    String userId2 = userId;
                    String timestamp = cols.nextToken();
                    if (cols.hasMoreTokens()) fetchFlag = cols.nextToken();
                    ChoiceItem imageItem;
                    String userName2 = userName.trim();
                    userId = userId.trim();
                    String hint = new StringBuffer().append(userId).append("\n").append(timestamp).toString();
                    // wide screens pad the text to a fixed item length
                    if (ScreenConfig.screenWidth >= 176) {
                        while (hint.length() < 140) {
                            hint = new StringBuffer().append(hint).append(" ").toString();
                        }
                    }
                    if (statusCache.get(new StringBuffer().append(userName2.toLowerCase()).append(" ").append(hint.toLowerCase().trim()).toString()) == null) {
                        System.out.println("Add twstatusid "+userName2.toLowerCase()+" "+hint.toLowerCase().trim()+" isi "+fetchFlag);
                        statusCache.put(new StringBuffer().append(userName2.toLowerCase()).append(" ").append(hint.toLowerCase().trim()).toString(), new StringBuffer().append(fetchFlag).append(" ").append(userId2).toString());
                    }
                    Image img = (Image) twFriendImages.get(userName2.toLowerCase());
                    if (ScreenConfig.screenWidth >= 176) {
                        imageItem = new ChoiceItem(hint, null, Choice.EXCLUSIVE, Theme.itemStyleLarge);
                    } else {
                        imageItem = new ChoiceItem(hint, null, Choice.EXCLUSIVE, Theme.itemStyleSmall);
                    }
                    imageItem.setName(userName2);
                    addItem(twTabIndex, imageItem);
                    if (img == null && requestedImages < count) {
                        System.out.println("Image "+userName2+" NOT FOUND ");
                        if (ScreenConfig.screenWidth >= 176) {
                            imageItem.setOffIcon(LadaMidlet.loadImage("friend"));
                            imageItem.setOnIcon(LadaMidlet.loadImage("friend"));
                            loadFriendPic(userName2, pageBase);
                        } else {
                            imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                            imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                        }
                        requestedImages++;
                    } else if (img != null) {
                        System.out.println("Image "+userName2+" KETEMU "+img.getWidth()+" "+img.getHeight());
                        new ImageTextItem("", img, Item.LAYOUT_CENTER, "");
                        if (ScreenConfig.screenWidth >= 176) {
                            imageItem.setOffIcon(img);
                            imageItem.setOnIcon(img);
                        } else {
                            imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                            imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                        }
                        try { Thread.sleep(100L); } catch (InterruptedException e) {}
                    } else {
                        if (ScreenConfig.screenWidth >= 176) {
                            imageItem.setOffIcon(LadaMidlet.loadImage("friend"));
                            imageItem.setOnIcon(LadaMidlet.loadImage("friend"));
                        } else {
                            imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                            imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                        }
                    }
                }
            }
        }
    }

    public void showUpdateStatus() {
        showUpdateStatusForm(null);
    }

    public void showUpdateStatusForm(String text) {
        this.clearTab(twTabIndex);
        TextItem title = new TextItem("Update Status", "", Theme.defaultStyle);
        this.addItem(twTabIndex, title);
        TextItem prompt = new TextItem("What are you doing ?", "", Theme.labelStyle);
        this.addItem(twTabIndex, prompt);
        inputField = new TextBoxItem(null, "", 140, 0, Theme.inputStyle);
        this.addItem(twTabIndex, inputField.getItem());
    }

    public void buildFbCommands() {
        System.out.println("FB MODE MENUCMD " + fbMode);
        // The Fb tab's commands: while another tab is shown (the login opens the Menu tab) they
        // wait until the Fb tab is selected, when refreshCommands builds them.
        if (getSelectedIndex() != fbTabIndex)
            return;
        clearCommands();

        if (fbMode == 2 || fbMode == 4) {
            if (fbMode == 4) {
                addCommand(fbHomeCommand);
                addCommand(fbPostToWallCommand);
                // Compose appears only when the selected row's "title subtitle" key is in
                // fbPostRows. A selection that is not a ChoiceItem, or any other failure, falls
                // into the catch and compose is left out.
                if (fbPostRows.size() > 0) {
                    try {
                        ChoiceItem selected = (ChoiceItem) this.getCurrentItem();
                        String row = (String) fbPostRows.get(selected.getTitle() + " " + selected.getSubtitle());
                        if (row != null) {
                            addCommand(fbCommentsCommand);
                        }
                    } catch (Exception e) {
                        // no usable selection: the compose command is left out
                    }
                }
            } else {
                addCommand(fbUpdateStatusCommand);
                addCommand(fbFriendsCommand);
                addCommand(fbRefreshCommand);
                addCommand(fbMoreStreamCommand);
                if (inputField.getItem().focused) {
                    FilterField field = inputField.getItem();
                    addCommand(field.editCommand);
                    addCommand(insertIconCommand);
                }
                addCommand(fbLoginSettingCommand);
            }
        } else if (fbMode == 3) {
            addCommand(fbHomeCommand);
            // The paging commands follow the one-past rule of fbFriendsPage: "previous" needs at
            // least page 1 on screen (index 2 or more), "next" stops once the index reaches
            // fbFriendsLimit.
            if (fbFriendsPage < fbFriendsLimit) {
                addCommand(fbMoreFriendsCommand);
            }
            if (fbFriendsPage >= 2) {
                addCommand(fbPreviousFriendsCommand);
            }
            addCommand(fbViewProfileCommand);
        } else if (fbMode == 1) {
            addCommand(fbSendCommand);
            addCommand(ChatScreen.fbEmailField.editCommand);
            addCommand(ChatScreen.fbPasswordField.editCommand);
            ChatScreen.fbEmailField.setCommand(ChatScreen.fbEmailField.editCommand);
            ChatScreen.fbPasswordField.setCommand(ChatScreen.fbPasswordField.editCommand);
        } else if (fbMode == 5) {
            addCommand(fbHomeCommand);
            addCommand(fbViewProfileCommand);
            addCommand(fbCommentsCommand);
            // Same one-past rule as the list paging, applied to fbStreamPage and fbStreamLimit.
            if (fbStreamPage < fbStreamLimit) {
                addCommand(fbMoreStreamCommand);
            }
            if (fbStreamPage >= 2) {
                addCommand(fbPreviousStreamCommand);
            }
            if (inputField.getItem().focused) {
                FilterField field = inputField.getItem();
                addCommand(field.editCommand);
            }
        } else if (fbMode == 6) {
            // Mode 6 clears all commands and only attaches the filter command to chatInput; the
            // back command is added below.
            chatInput.setCommand(chatInput.editCommand);
        } else if (fbMode == 17) {
            if (topNavEntry().equals("4")) {
                addCommand(fbPostCommand);
            }
            if (inputField.getItem().focused) {
                FilterField field = inputField.getItem();
                addCommand(field.editCommand);
                addCommand(insertIconCommand);
            }
        } else if (fbMode == 7) {
            if (topNavEntry().equals("4")) {
                addCommand(fbAddCommentsCommand);
            } else if (topNavEntry().equals("5")) {
                addCommand(fbAddCommentsCommand);
            }
            if (inputField.getItem().focused) {
                FilterField field = inputField.getItem();
                addCommand(field.editCommand);
                addCommand(insertIconCommand);
            }
        } else if (fbMode == 8) {
            addCommand(fbHomeCommand);
            addCommand(fbViewProfileCommand);
        }
        // The login form (mode 1) and the own-profile view (mode 2) are the only modes without the
        // back command. The initial mode -1 matches no branch, so it gets only this command.
        if (fbMode != 1 && fbMode != 2) {
            addCommand(backCommand);
        }
    }

    public void buildTwCommands() {
        // as buildFbCommands, for the Twitter tab
        if (getSelectedIndex() != twTabIndex)
            return;
        clearCommands();
        switch (twView) {
            case 1:
                addCommand(twitterSendCommand);
                if (LadaMidlet.twConnected) {
                    addCommand(twitterBackCommand);
                }
                break;
            case 2:
                // Feed modes 1, 2, 3 and 7 get reply and paging commands; each pages with its own
                // counter and limit (timelinePage, favoritesPage, mentionPage, dmPage).
                if (twFeed < 4 || twFeed == 7) {
                    if (twFeed != 1) {
                        addCommand(twitterHomeCommand);
                    }
                    if (twFeed == 1) {
                        addCommand(twitterDirectMessagesCommand);
                        addCommand(twitterMentionsCommand);
                        addCommand(twitterFavoritesCommand);
                        addCommand(twitterTrendingCommand);
                    }
                    addCommand(tweetCommand);
                    addCommand(twitterActionsCommand);
                    if (twFeed == 1) {
                        if (timelinePage < timelineLimit) {
                            addCommand(twitterMoreCommand);
                        }
                        if (timelinePage >= 2) {
                            addCommand(twitterPreviousCommand);
                        }
                    } else if (twFeed == 2) {
                        if (favoritesPage < favoritesLimit) {
                            addCommand(twitterMoreCommand);
                        }
                        if (favoritesPage >= 2) {
                            addCommand(twitterPreviousCommand);
                        }
                    } else if (twFeed == 3) {
                        if (mentionPage < mentionsLimit) {
                            addCommand(twitterMoreCommand);
                        }
                        if (mentionPage >= 2) {
                            addCommand(twitterPreviousCommand);
                        }
                    } else if (twFeed == 7) {
                        if (dmPage < dmLimit) {
                            addCommand(twitterMoreCommand);
                        }
                        if (dmPage >= 2) {
                            addCommand(twitterPreviousCommand);
                        }
                    }
                    // Mode 7 gets no retweet bindings; the DM and quote bindings are added in
                    // every feed mode.
                    if (twFeed != 7) {
                        this.insertCommand(retweetCommand, twitterActionsCommand);
                        this.insertCommand(twitterAddFavoriteCommand, twitterActionsCommand);
                    }
                    this.insertCommand(twitterReplyCommand, twitterActionsCommand);
                    this.insertCommand(twitterDirectMessageCommand, twitterActionsCommand);
                    addCommand(twitterRefreshCommand);
                } else {
                    if (twFeed == 4) {
                        addCommand(twitterViewTrendsCommand);
                    }
                    addCommand(twitterHomeCommand);
                    if (LadaMidlet.twConnected) {
                        addCommand(twitterBackCommand);
                    }
                }
                addCommand(twitterLoginSettingCommand);
                break;
            case 3:
                addCommand(twitterSendCommand);
                addCommand(twitterHomeCommand);
                if (LadaMidlet.twConnected) {
                    addCommand(twitterBackCommand);
                }
                addCommand(insertIconCommand);
                break;
            case 4:
                addCommand(twitterSendCommand);
                addCommand(twitterHomeCommand);
                if (LadaMidlet.twConnected) {
                    addCommand(twitterBackCommand);
                }
                addCommand(insertIconCommand);
                break;
            case 5:
                addCommand(twitterSendCommand);
                addCommand(twitterHomeCommand);
                if (LadaMidlet.twConnected) {
                    addCommand(twitterBackCommand);
                }
                addCommand(insertIconCommand);
                break;
            case 6:
                addCommand(twitterSendCommand);
                addCommand(twitterHomeCommand);
                if (LadaMidlet.twConnected) {
                    addCommand(twitterBackCommand);
                }
                addCommand(insertIconCommand);
                break;
        }

        // Blocks the calling thread for 100 ms after the commands are rebuilt; an interrupt only
        // prints the stack trace.
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each counter is zeroed before its request and incremented after, so it is always 1 on return
     * and the wrap above 3 never fires; "previous" (counter 2 or more) is therefore not offered
     * after this call.
     */
    public void reloadTwFeed() {
        if (twFeed == 1) {
            timelinePage = 0;
            requestTimeline();
            ++timelinePage;
            if (timelinePage > 3) {
                timelinePage = 0;
            }
        } else if (twFeed == 2) {
            favoritesPage = 0;
            requestFavorites();
            ++favoritesPage;
            if (favoritesPage > 3) {
                favoritesPage = 0;
            }
        } else if (twFeed == 3) {
            mentionPage = 0;
            requestMentions();
            ++mentionPage;
            if (mentionPage > 3) {
                mentionPage = 0;
            }
        } else if (twFeed == 7) {
            dmPage = 0;
            requestDirectMessages();
            ++dmPage;
            if (dmPage > 3) {
                dmPage = 0;
            }
        }

    }

    public void showDirectMessage() {
        this.clearTab(twTabIndex);
        TextItem label = new TextItem("Direct Message to " + twTarget, "", Theme.defaultStyle);
        this.addItem(twTabIndex, label);
        // Recipients come from the values of recipientMap. Hashtable enumeration order is
        // unspecified, so the list order can vary.
        recipientField = new SelectionItem("To: ", "", 1, Theme.toStyle);
        recipientField.setSelectCommand(tweetCommand);
        Enumeration recipients = recipientMap.elements();
        while (recipients.hasMoreElements()) {
            String name = (String) recipients.nextElement();
            recipientField.append(name, null, Theme.listItemStyle);
        }
        this.addItem(twTabIndex, recipientField);
        // The message box is limited to 140 characters, as in the other compose forms.
        label = new TextItem("Ketik Pesan Anda ?", "", Theme.labelStyle);
        this.addItem(twTabIndex, label);
        inputField = new TextBoxItem(null, "", 140, 0, Theme.inputStyle);
        this.addItem(twTabIndex, inputField.getItem());
    }

    /**
     * Needs a focused item but does not read it; the header uses the current twTarget.
     */
    public void showRetweet() {
        ChoiceItem selected = (ChoiceItem) this.getCurrentItem();
        if (selected != null) {
            this.clearTab(twTabIndex);
            TextItem label = new TextItem("", "", Theme.headerStyle);
            this.addItem(twTabIndex, label);
            label = new TextItem("ReTweet to " + twTarget, "", Theme.defaultStyle);
            this.addItem(twTabIndex, label);
            label = new TextItem("Ketik Pesan Anda ?", "", Theme.labelStyle);
            this.addItem(twTabIndex, label);
            inputField = new TextBoxItem(null, "", 140, 0, Theme.inputStyle);
            this.addItem(twTabIndex, inputField.getItem());
        }

    }

    /**
     * Reads without removing. On an empty stack elementAt(-1) throws
     * ArrayIndexOutOfBoundsException, so callers need an entry pushed by an earlier view or
     * compose step.
     */
    public String topNavEntry() {
        return (String) navStack.elementAt(navStack.size() - 1);
    }

    /**
     * Does nothing when no item is focused. Otherwise the trimmed title of the focused row becomes
     * twTarget and is shown in the header.
     */
    public void showReply() {
        ChoiceItem selected = (ChoiceItem) this.getCurrentItem();
        if (selected != null) {
            String name = selected.getTitle();
            this.clearTab(twTabIndex);
            System.out.println("nama friend tw " + name);
            twTarget = name.trim();
            TextItem label = new TextItem("", "", Theme.headerStyle);
            this.addItem(twTabIndex, label);
            label = new TextItem("Reply to " + twTarget, "", Theme.defaultStyle);
            this.addItem(twTabIndex, label);
            label = new TextItem("Ketik Pesan Anda ?", "", Theme.labelStyle);
            this.addItem(twTabIndex, label);
            inputField = new TextBoxItem(null, "", 140, 0, Theme.inputStyle);
            this.addItem(twTabIndex, inputField.getItem());
        }

    }

    public void showTwView() {
        // A stored profile without a user name always forces the login step, which ends in the
        // main menu branch.
        if (midlet.account.userId.equals("")) {
            twView = 1;
        }
        System.out.println("setTwView dengan mTwMode: " + twView);

        if (twView == 2) {
            System.out.println("m_twUser: " + midlet.account.userId + "|pass: *** " + this.twTabIndex);
            this.clearTab(twTabIndex);

            // Until a timeline came for this login (twConnected) this asks for its first page and
            // returns early, so setPageIndex and buildTwCommands below are skipped for this step.
            if (!LadaMidlet.twConnected) {
                midlet.showScreen("m_chatTextList");
                timelinePage = 0;
                this.requestTimeline();
                ++timelinePage;
                if (timelinePage > 3) {
                    timelinePage = 0;
                }
                return;
            }
            showTimeline();
        } else if (twView == 3) {
            this.showUpdateStatus();
        } else if (twView == 4) {
            this.showDirectMessage();
        } else if (twView == 5) {
            this.showReply();
        } else if (twView == 6) {
            ChoiceItem selected = (ChoiceItem) this.getCurrentItem();
            String name = selected.getTitle().toLowerCase();
            String subtitle = selected.getSubtitle().toLowerCase().trim();
            System.out.println(" twstatus size " + statusCache.size() + " " + name + " " + subtitle);
            name = name.trim();
            String lastId = "";
            // statusCache is keyed by the lowercased title and the trimmed, lowercased subtitle
            // joined by one space. The text after the first space of the value goes into retweetText
            // behind "@name ".
            String actName = (String) statusCache.get(name.toLowerCase() + " " + subtitle.toLowerCase());
            if (actName != null) {
                if (actName.indexOf(" ") >= 0) {
                    retweetText = "@" + name + " " + actName.substring(actName.indexOf(" ") + 1);
                    lastId = actName.substring(0, actName.indexOf(" "));
                    actName = lastId;
                }
                // retweetText is cut to at most 50 characters.
                if (retweetText.length() > 50) {
                    retweetText = retweetText.substring(0, 50);
                }
                twTarget = actName;
                showRetweet();
            }
        } else {
            showTwMainMenu();
        }
        this.setPageIndex(0);
        this.buildTwCommands();
    }

    /**
     * Shows the login form and resets the step to 1. The static email and password fields are
     * replaced on every call and filled from the stored profile when those values are non-empty.
     */
    public void showTwMainMenu() {
        System.out.println("MASUK KE setMainMenuTw : " + midlet.account.userId + " ");
        twView = 1;
        this.clearTab(twTabIndex);

        ImageTextItem logo = new ImageTextItem("", LadaMidlet.twitterLogo, Item.LAYOUT_DEFAULT, "", Theme.twitterLogoStyle);
        this.addItem(twTabIndex, logo);
        TextItem label = new TextItem("Email", "", Theme.labelStyle);
        this.addItem(twTabIndex, label);
        twEmailField = new FilterField(null, "", 100, 0, Theme.inputStyle);
        this.addItem(twTabIndex, twEmailField);
        label = new TextItem("Password", "", Theme.labelStyle);
        this.addItem(twTabIndex, label);
        twPasswordField = new FilterField(null, "", 50, TextField.PASSWORD, Theme.inputStyle);
        if (!midlet.account.userId.equals("")) {
            twEmailField.setText(midlet.account.userId);
        }

        if (!midlet.account.token.equals("")) {
            twPasswordField.setText(midlet.account.token);
        }

        this.addItem(twTabIndex, twPasswordField);
    }

    /**
     * Keys are lowercased, so names differing only in case share one image and only the first data
     * is decoded. Image.createImage throws IllegalArgumentException on undecodable bytes, and then
     * nothing is cached. The chat-mode redraw runs only when a new image is stored.
     */
    public void cacheTrendImage(String key, byte[] data) {
        if (!trendImages.containsKey(key.toLowerCase())) {
            System.out.println("try create image " + key);
            Image img = Image.createImage(data, 0, data.length);
            trendImages.put(key.toLowerCase(), img);
            System.out.println("try create image " + key + " Done ");
            this.fillTrendItems(true);
        }

    }

    /**
     * Same keying as cacheTrendImage, kept in twFriendImages; the tabs are reloaded only when a new
     * image is stored.
     */
    public void cacheTwFriendImage(String key, byte[] data) {
        if (!twFriendImages.containsKey(key.toLowerCase())) {
            System.out.println("try create image " + key);
            Image img = Image.createImage(data, 0, data.length);
            twFriendImages.put(key.toLowerCase(), img);
            System.out.println("try create image " + key + " Done ");
            this.showTimeline();
        }

    }

    public void handleFbCommand(Command cmd, Displayable s) {
        if (cmd == backCommand) {
            // Entries on navStack are the fbMode the user came from ("3", "4", "5" or "8"). Back
            // restores that mode, redraws it, then pops the entry; the top is read before the pop.
            if (fbMode == 7) {
                if (topNavEntry().equals("4")) {
                    fbMode = 4;
                    buildWallScreen();
                } else if (topNavEntry().equals("5")) {
                    fbMode = 5;
                    reloadFbList(1);
                }
                if (navStack.size() > 0) {
                    navStack.removeElementAt(navStack.size() - 1);
                }
            } else if (fbMode == 17) {
                if (topNavEntry().equals("4")) {
                    fbMode = 4;
                    buildWallScreen();
                }
                if (navStack.size() > 0) {
                    navStack.removeElementAt(navStack.size() - 1);
                }
            } else if (fbMode == 4) {
                System.out.println("FBMODEPREV " + topNavEntry());
                if (topNavEntry().equals("5")) {
                    fbMode = 5;
                    reloadFbList(1);
                } else if (topNavEntry().equals("3")) {
                    fbMode = 3;
                    reloadFbList(0);
                } else if (topNavEntry().equals("8")) {
                    fbMode = 8;
                    fillNotifications(notificationList);
                }
                if (navStack.size() > 0) {
                    navStack.removeElementAt(navStack.size() - 1);
                }
            } else {
                // Any other mode returns to the own-profile view when a profile owner is known,
                // otherwise to the login form (mode 1).
                fbMode = 2;
                System.out.println("Back so get my profile ");
                if (myName != null && !myName.equals("")) {
                    buildMyProfile();
                } else {
                    fbMode = 1;
                    this.showFacebook(true);
                }
            }
        } else if (cmd == insertIconCommand) {
            // The picker is reset to its first entry every time it is shown.
            emoticonPicker.setSelectedIndex(0);
            DisplayUtil.show(Display.getDisplay(midlet), emoticonPicker);
        } else if (cmd == fbPreviousStreamCommand) {
            fbMode = 5;
            // Same rule as the list paging: fbStreamPage is one past the stream page last
            // requested. With page 2 shown (index 3), two decrements give 1, page 1 is requested
            // and the index ends at 2.
            --fbStreamPage;
            --fbStreamPage;
            if (fbStreamPage <= 0) {
                fbStreamPage = 0;
            }

            midlet.loadStreamPage(fbStreamPage);
            ++fbStreamPage;
            midlet.showScreen("m_chatTextList");
        } else if (cmd == fbMoreStreamCommand) {
            // Entering the stream from the own-profile view restarts at page 0; from the stream
            // itself the next page is requested.
            if (fbMode == 2) {
                fbStreamPage = 0;
            }
            fbMode = 5;
            midlet.loadStreamPage(fbStreamPage);
            ++fbStreamPage;
            System.out.println("PAGE STREAM " + fbStreamPage);
            midlet.showScreen("m_chatTextList");
        } else if (cmd == fbRefreshCommand) {
            System.out.println("fb my profile");
            this.showFbMainMenu();
        } else if (cmd == cancelCommand) {
            // Only clears the midlet's running flag; no screen is changed here.
            midlet.running = false;
        } else if (cmd == fbHomeCommand) {
            fbMode = 2;
            System.out.println("Back so get my profile ");
            this.buildMyProfile();
        } else {
            String id;
            // In modes 5, 3 and 8 the focused row is looked up by "title subtitle" in the friend,
            // page or group map. A hit pushes the current mode, opens that target and switches to
            // mode 4; a miss leaves everything unchanged.
            if (cmd == fbViewProfileCommand) {
                if (fbMode == 5) {
                    System.out.println("SIZE FB POST " + fbPostRows.size() + " " + getFocusIndex());
                    ChoiceItem selected = (ChoiceItem) this.getCurrentItem();
                    String row = (String) fbPostRows.get(selected.getTitle() + " " + selected.getSubtitle());
                    if (row != null) {
                        System.out.println("get friend " + row);
                        String uid = recordName(row);
                        fbTargetId = uid;
                        replyTargetId = uid;
                        midlet.loadWall(fbTargetId);
                        midlet.showScreen("m_chatTextList");
                        navStack.addElement("5");
                        fbMode = 4;
                    }
                } else if (fbMode == 3) {
                    System.out.println("SIZE FB POST " + fbFriendRows.size());
                    ChoiceItem selected = (ChoiceItem) this.getCurrentItem();
                    String row = (String) fbFriendRows.get(selected.getTitle() + " " + selected.getSubtitle());
                    if (row != null) {
                        System.out.println("get friend " + row);
                        id = recordName(row);
                        System.out.println("get UID friend " + id);
                        fbTargetId = id;
                        replyTargetId = id;
                        midlet.loadWall(id);
                        midlet.showScreen("m_chatTextList");
                        navStack.addElement("3");
                        fbMode = 4;
                    }
                } else if (fbMode == 8) {
                    System.out.println("SIZE FB POST " + fbNotificationRows.size());
                    ChoiceItem selected = (ChoiceItem) this.getCurrentItem();
                    String row = (String) fbNotificationRows.get(selected.getTitle() + " " + selected.getSubtitle());
                    if (row != null) {
                        System.out.println("get friend " + row);
                        id = recordName(row);
                        System.out.println("get UID friend " + id);
                        fbTargetId = id;
                        replyTargetId = id;
                        midlet.loadWall(id);
                        midlet.showScreen("m_chatTextList");
                        navStack.addElement("8");
                        fbMode = 4;
                    }
                }
            } else if (cmd == fbPreviousFriendsCommand) {
                // fbFriendsPage always holds one past the page last requested, so going back steps
                // down two, clamps at 0, requests that page and steps up again. Example: with page
                // 3 on screen fbFriendsPage is 4; this requests page 2 and leaves 3.
                fbMode = 3;
                --fbFriendsPage;
                --fbFriendsPage;
                if (fbFriendsPage <= 0) {
                    fbFriendsPage = 0;
                }

                midlet.loadFriendsPage(fbFriendsPage);
                ++fbFriendsPage;
                midlet.showScreen("m_chatTextList");
            } else if (cmd == fbMoreFriendsCommand) {
                fbMode = 3;
                midlet.loadFriendsPage(fbFriendsPage);
                ++fbFriendsPage;
                midlet.showScreen("m_chatTextList");
            } else if (cmd == fbFriendsCommand) {
                fbMode = 3;
                fbFriendsPage = 0;
                midlet.loadFriendsPage(fbFriendsPage);
                ++fbFriendsPage;
                midlet.showScreen("m_chatTextList");
            } else {
                if (cmd == fbSendCommand) {
                    System.out.println("notify Fb via fire ");
                    this.submitFbLogin();
                } else if (cmd == fbLoginSettingCommand) {
                    this.showFacebook(true);
                } else {
                    // Posting the own status requires mode 2 and a non-empty input; an empty input
                    // only raises a warning.
                    if (cmd == fbUpdateStatusCommand && fbMode == 2) {
                        if (inputField.getText().equals("")) {
                            midlet.showAlert("Warning", AlertType.WARNING, "Isi Status tidak boleh kosong");
                        } else {
                            midlet.sendStatus(inputField.getText());
                            midlet.showScreen("m_chatTextList");
                        }
                    } else if (cmd == fbCommentsCommand && fbMode == 5) {
                        if (fbPostRows.size() > 0) {
                            navStack.addElement("5");
                            this.showCommentsScreen();
                        }
                    } else if (cmd == fbCommentsCommand && fbMode == 4) {
                        if (fbPostRows.size() > 0) {
                            navStack.addElement("4");
                            this.showCommentsScreen();
                        }
                    } else if (cmd == fbPostToWallCommand && fbMode == 4) {
                        navStack.addElement("4");
                        this.buildWallPostForm();
                    } else if (cmd == fbAddCommentsCommand) {
                        // An empty post raises a warning and returns before any screen change.
                        if (inputField.getText().equals("")) {
                            midlet.showAlert("Warning", AlertType.WARNING, "Isi Status tidak boleh kosong");
                            return;
                        }

                        midlet.showScreen("m_chatTextList");
                        midlet.sendReply(inputField.getText(), replyTargetLink, replyTargetId);
                    } else if (cmd == fbPostCommand) {
                        if (inputField.getText().equals("")) {
                            midlet.showAlert("Warning", AlertType.WARNING, "Isi Status tidak boleh kosong");
                        } else {
                            midlet.showScreen("m_chatTextList");
                            midlet.sendWallPost(inputField.getText(), replyTargetId);
                        }
                    }
                }
            }
        }
    }

    public void handleTwCommand(Command c, Displayable displayable) {
        switch (this.twView)  {
            case 1: {
                if (c == this.twitterSendCommand)  {
                    if (this.twEmailField.getText().length() == 0 || this.twPasswordField.getText().length() == 0)  {
                        this.midlet.showAlert("Login", AlertType.ERROR, "password tidak boleh kosong!");
                    }  else  {
                        this.midlet.account.userId = this.twEmailField.getText().trim();
                        this.midlet.account.token = this.twPasswordField.getText().trim();
                        this.midlet.loginTwitter();
                        this.twView = 2;
                        this.showTwView();
                    }
                    System.out.println(new StringBuffer().append("USER: ").append(this.midlet.account.userId).toString());
                    break;
                }
                if (c == this.onlineMenuCommand)  {
                    this.selectTab(0);
                    return;
                }
                if (c == this.twitterBackCommand)  {
                    this.twView = 2;
                    this.showTwView();
                    break;
                }
                if (c != this.twitterLoginSettingCommand) break;
                this.showTwMainMenu();
                break;
            }
            case 2: {
                this.replyforumIndex = 0;
                System.out.println(new StringBuffer().append("MASUK Command Action Tw sub mode ").append(this.twFeed).toString());
                if (c == this.twitterLoginSettingCommand)  {
                    this.showTwMainMenu();
                    break;
                }
                if (c == this.twitterHomeCommand)  {
                    this.twView = 2;
                    this.twFeed = 1;
                    this.showTimeline();
                    break;
                }
                if (c == this.twitterBackCommand)  {
                    if (this.twFeed == 5)  {
                        this.twFeed = 4;
                        this.buildTrendList();
                        break;
                    }
                    this.twFeed = 1;
                    this.twView = 2;
                    this.showTimeline();
                    break;
                }
                if (c == this.twitterRefreshCommand)  {
                    this.reloadTwFeed();
                    break;
                }
                if (c == this.twitterAddFavoriteCommand)  {
                    this.setFavorite();
                    break;
                }
                if (c == this.twitterViewTrendsCommand)  {
                    this.twView = 2;
                    this.twFeed = 5;
                    this.requestTrendItem();
                    break;
                }
                if (c == this.tweetCommand)  {
                    this.twPreviousFeed = this.twFeed;
                    this.twView = 3;
                    this.showTwView();
                    break;
                }
                if (c == this.twitterReplyCommand)  {
                    this.twPreviousFeed = this.twFeed;
                    this.twView = 5;
                    this.showTwView();
                    break;
                }
                if (c == this.twitterDirectMessagesCommand)  {
                    dmPage = 0;
                    this.requestDirectMessages();
                    dmPage++;
                    break;
                }
                if (c == this.twitterMentionsCommand)  {
                    mentionPage = 0;
                    this.requestMentions();
                    mentionPage++;
                    break;
                }
                if (c == this.twitterFavoritesCommand)  {
                    favoritesPage = 0;
                    this.requestFavorites();
                    favoritesPage++;
                    break;
                }
                if (c == this.retweetCommand)  {
                    this.twView = 6;
                    this.showTwView();
                    break;
                }
                if (c == this.twitterPreviousCommand)  {
                    --this.fbStreamPage;
                    --this.fbStreamPage;
                    if (this.fbStreamPage <= 0)  {
                        this.fbStreamPage = 0;
                    }
                    this.midlet.showScreen("m_chatTextList");
                    if (this.twFeed == 1)  {
                        --timelinePage;
                        --timelinePage;
                        if (timelinePage <= 0)  {
                            timelinePage = 0;
                        }
                        this.requestTimeline();
                        timelinePage++;
                        break;
                    }
                    if (this.twFeed == 2)  {
                        --favoritesPage;
                        --favoritesPage;
                        if (favoritesPage <= 0)  {
                            favoritesPage = 0;
                        }
                        this.requestFavorites();
                        favoritesPage++;
                        break;
                    }
                    if (this.twFeed == 3)  {
                        --mentionPage;
                        --mentionPage;
                        if (mentionPage <= 0)  {
                            mentionPage = 0;
                        }
                        this.requestMentions();
                        mentionPage++;
                        break;
                    }
                    if (this.twFeed != 7) break;
                    --dmPage;
                    --dmPage;
                    if (dmPage <= 0)  {
                        dmPage = 0;
                    }
                    this.requestDirectMessages();
                    dmPage++;
                    break;
                }
                if (c == this.twitterMoreCommand)  {
                    this.midlet.showScreen("m_chatTextList");
                    if (this.twFeed == 1)  {
                        this.requestTimeline();
                        ++timelinePage;
                        if (timelinePage <= timelineLimit) break;
                        timelinePage = 0;
                        break;
                    }
                    if (this.twFeed == 2)  {
                        this.requestFavorites();
                        ++favoritesPage;
                        if (favoritesPage <= favoritesLimit) break;
                        favoritesPage = 0;
                        break;
                    }
                    if (this.twFeed == 3)  {
                        this.requestMentions();
                        ++mentionPage;
                        if (mentionPage <= mentionsLimit) break;
                        mentionPage = 0;
                        break;
                    }
                    if (this.twFeed != 7) break;
                    this.requestDirectMessages();
                    ++dmPage;
                    if (dmPage <= dmLimit) break;
                    dmPage = 0;
                    break;
                }
                if (c == this.twitterTrendingCommand)  {
                    this.requestTrends();
                    break;
                }
                if (c != this.twitterDirectMessageCommand) break;
                this.twView = 4;
                this.showTwView();
                break;
            }
            case 3: {
                if (c == this.twitterSendCommand)  {
                    if (this.inputField.getText().equals(""))  {
                        this.midlet.showAlert("Warning", AlertType.WARNING, "status tidak boleh kosong");
                        return;
                    }
                    this.updateStatus(this.inputField.getText());
                    break;
                }
                if (c == this.twitterBackCommand)  {
                    this.twFeed = 1;
                    this.twView = 2;
                    this.showTimeline();
                    break;
                }
                if (c == this.twitterLoginSettingCommand)  {
                    this.showTwMainMenu();
                    break;
                }
                if (c == this.insertIconCommand)  {
                    this.emoticonPicker.setSelectedIndex(0);
                    DisplayUtil.show(Display.getDisplay(this.midlet), this.emoticonPicker);
                    break;
                }
                if (c != this.twitterHomeCommand) break;
                this.twView = 2;
                this.twFeed = 1;
                this.showTimeline();
                break;
            }
            case 4: {
                if (c == this.twitterSendCommand)  {
                    if (this.inputField.getText().equals(""))  {
                        this.midlet.showAlert("Warning", AlertType.WARNING, "Isi Direct Message tidak boleh kosong");
                        return;
                    }
                    this.sendDirectMessage(this.recipientField.getSelectedText(), this.inputField.getText());
                    break;
                }
                if (c == this.insertIconCommand)  {
                    this.emoticonPicker.setSelectedIndex(0);
                    DisplayUtil.show(Display.getDisplay(this.midlet), this.emoticonPicker);
                    break;
                }
                if (c == this.twitterBackCommand)  {
                    this.twFeed = 1;
                    this.twView = 2;
                    this.showTimeline();
                    break;
                }
                if (c != this.twitterHomeCommand) break;
                this.twView = 2;
                this.twFeed = 1;
                this.showTimeline();
                break;
            }
            case 5: {
                if (c == this.twitterSendCommand)  {
                    if (this.twPreviousFeed == 7)  {
                        if (this.inputField.getText().equals(""))  {
                            this.midlet.showAlert("Warning", AlertType.WARNING, "Isi Replay Direct Message tidak boleh kosong");
                            return;
                        }
                        this.sendDirectMessage(this.twTarget, this.inputField.getText());
                        break;
                    }
                    if (this.inputField.getText().equals(""))  {
                        this.midlet.showAlert("Warning", AlertType.WARNING, "Isi Reply tidak boleh kosong");
                        return;
                    }
                    this.sendReply(this.twTarget, this.inputField.getText());
                    break;
                }
                if (c == this.insertIconCommand)  {
                    this.emoticonPicker.setSelectedIndex(0);
                    DisplayUtil.show(Display.getDisplay(this.midlet), this.emoticonPicker);
                    break;
                }
                if (c == this.twitterBackCommand)  {
                    this.twFeed = 1;
                    this.twView = 2;
                    this.showTimeline();
                    break;
                }
                if (c != this.twitterHomeCommand) break;
                this.twView = 2;
                this.twFeed = 1;
                this.showTimeline();
                break;
            }
            case 6: {
                if (c == this.twitterSendCommand)  {
                    if (this.inputField.getText().equals(""))  {
                        this.midlet.showAlert("Warning", AlertType.WARNING, "Isi Retweet tidak boleh kosong");
                        return;
                    }
                    this.retweet(this.twTarget, this.inputField.getText());
                    break;
                }
                if (c == this.insertIconCommand)  {
                    this.emoticonPicker.setSelectedIndex(0);
                    DisplayUtil.show(Display.getDisplay(this.midlet), this.emoticonPicker);
                    break;
                }
                if (c == this.twitterBackCommand)  {
                    this.twFeed = 1;
                    this.twView = 2;
                    this.showTimeline();
                    break;
                }
                if (c != this.twitterHomeCommand) break;
                this.twView = 2;
                this.twFeed = 1;
                this.showTimeline();
                break;
            }
            default:
                break;
        }
        this.buildTwCommands();
    }

    public String recordName(String record) {
        if (this.fbMode != 5 && this.fbMode != 3 && this.fbMode != 8) {
            return null;
        }
        Tokenizer fields = new Tokenizer(record, "\u0001");
        String id = "";
        String name = "";
        String info = "";
        String nick = "";
        String fName = "";
        String lName = "";
        if (fields.hasMoreTokens())  {
            id = fields.nextToken();
        }
        if (fields.hasMoreTokens())  {
            name = fields.nextToken();
        }
        if (fields.hasMoreTokens())  {
            info = fields.nextToken();
        }
        if (fields.hasMoreTokens())  {
            nick = fields.nextToken();
        }
        if (fields.hasMoreTokens())  {
            fName = fields.nextToken();
        }
        if (fields.hasMoreTokens())  {
            lName = fields.nextToken();
        }
        return name;
    }

    /**
     * Clears the given tab and shows only the hourglass while its content loads.
     */
    public void showHourglass(int tab) {
        this.clearTab(tab);
        this.fbRowCount = 0;
        this.addItem(tab, new ImageTextItem(null, this.iconWait, Item.LAYOUT_CENTER, "", 2), Theme.hourglassStyle);
        System.out.println("DRAW HOURGLASS ");
        ++this.fbRowCount;
    }

    public void buildWallPostForm() {
        this.clearTab(this.fbTabIndex);
        this.fbRowCount = 0;
        System.out.println(new StringBuffer().append("temp f status ").append(this.friendStatus).toString());
        IconItem pictureItem = new IconItem(this.friendName, this.friendStatus, null, Theme.statusStyle);
        this.addItem(this.fbTabIndex, pictureItem);
        String item = new StringBuffer().append("Post to ").append(this.friendName).append("'s Wall").toString();
        AdapterTextItem header = new AdapterTextItem(item, null, LadaMidlet.facebookColors[1], Theme.headerStyle);
        header.setImageYOffset(0);
        this.addItem(this.fbTabIndex, header);
        ++this.fbRowCount;
        this.inputField = new TextBoxItem(null, "", 200, 0, Theme.inputStyle);
        this.addItem(this.fbTabIndex, this.inputField.getItem());
        ++this.fbRowCount;
        this.replyTargetId = this.friendUid;
        this.fbMode = 17;
        this.refreshCommands();
    }

    public void cacheFbImage(String url, byte[] data) {
        Image cached = (Image)this.imageCache.get(url.toLowerCase());
        System.out.println(new StringBuffer().append("Foto ").append(url).append(" found ").append(cached).toString());
        if (cached == null)  {
            System.out.println(new StringBuffer().append("try create image ").append(url).toString());
            Image picture = Image.createImage(data, 0, data.length);
            this.imageCache.put(url.toLowerCase(), picture);
            System.out.println(new StringBuffer().append("try create image ").append(url).append(" Done ").toString());
            if (this.fbMode == 8)  {
                this.fillNotifications(this.notificationList);
            }  else if (LadaMidlet.friendListMode == 1)  {
                this.fillFbList(this.fbFeedData, LadaMidlet.friendListMode);
            }  else if (LadaMidlet.friendListMode == 2)  {
                this.fillFbList(this.fbWallData, LadaMidlet.friendListMode);
            }  else if (LadaMidlet.friendListMode == 0)  {
                this.fillFbList(this.fbFriendsData, LadaMidlet.friendListMode);
            }
        }
    }

    public void fillNotifications(String records) {
        Image picture = null;
        LadaMidlet.loading = false;
        this.fbMode = 8;
        System.out.println("Fill Fb Notification ");
        this.fbNotificationRows.clear();
        this.clearTab(this.fbTabIndex);
        TextItem title = new TextItem("", "", Theme.titleStyle);
        this.addItem(this.fbTabIndex, title);
        ++this.fbRowCount;
        this.notificationList = records;
        Tokenizer rows = new Tokenizer(records, "\u0002");
        int count = 0;
        while (rows.hasMoreTokens())  {
            ++count;
            String row = rows.nextToken();
            Tokenizer fields = new Tokenizer(row, "\u0001");
            String actor = "";
            String photoUrl = "";
            String text = "";
            if (fields.hasMoreTokens())  {
                actor = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                photoUrl = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                text = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                fields.nextToken();
            }
            if ((picture = (Image)this.imageCache.get(actor.toLowerCase())) == null )  {
                picture = LadaMidlet.defaultPhoto;
                this.midlet.requestPhoto(photoUrl, actor);
            }
            ChoiceItem item = new ChoiceItem(text, picture, Choice.EXCLUSIVE, Theme.listItemStyle);
            item.setName(actor);
            item.setOffIcon(LadaMidlet.loadImage("ico-bubble"));
            item.setOnIcon(LadaMidlet.loadImage("ico-bubble"));
            this.addItem(this.fbTabIndex, item);
            ++this.fbRowCount;
            this.fbNotificationRows.put(new StringBuffer().append(actor).append(" ").append(text).toString(), row);
        }
        this.refreshCommands();
    }

    public void fillFbList(String records, int listMode) {
        LadaMidlet.loading = false;
        if (listMode == 1)  {
            this.fbFeedData = records;
            System.out.println(new StringBuffer().append("fill fb friend list 1 ").append(this.fbFeedData).toString());
        } else if (listMode == 2)  {
            this.fbWallData = records;
            System.out.println(new StringBuffer().append("fill fb friend list 2 ").append(this.fbWallData).toString());
        } else if (listMode == 0)  {
            this.fbFriendsData = records;
            System.out.println(new StringBuffer().append("fill fb friend list 0").append(this.fbFriendsData).toString());
        }
        AdapterTextItem divider = new AdapterTextItem("", "", LadaMidlet.facebookColors[1], Theme.spacerStyle);
        divider.setImageYOffset(0);
        // a refill of the same page (a photo came) finds its separator already in place
        if (this.getItemSize(this.fbTabIndex) == this.fbRowCount)
            this.addItem(this.fbTabIndex, divider);
        if (listMode == 1 || listMode == 2)  {
            if (this.fbMode != 2 && this.fbMode != 4)  {
                this.fbMode = 5;
                this.clearTab(this.fbTabIndex);
                TextItem title = new TextItem("", "", Theme.titleStyle);
                this.addItem(this.fbTabIndex, title);
                ++this.fbRowCount;
            }
            this.fbPostRows.clear();
            this.fbPostComments.clear();
        } else if (listMode == 0)  {
            this.clearTab(this.fbTabIndex);
            this.fbRowCount = 0;
            this.fbMode = 3;
            TextItem title = new TextItem("", "", Theme.titleStyle);
            this.addItem(this.fbTabIndex, title);
            ++this.fbRowCount;
            this.fbFriendRows.clear();
        }
        // Records are separated by \u0002, the fields of a record by \u0001.
        Tokenizer rows = new Tokenizer(records, "\u0002");
        int count = 0;
        while (rows.hasMoreTokens())  {
            ++count;
            String row = rows.nextToken();
            Tokenizer fields = new Tokenizer(row, "\u0001");
            String uid = "";
            String photoUrl = "";
            String status = "";
            String name = "";
            String secondLine = "";
            String firstLine = "";
            String extraInfo = "";
            if (fields.hasMoreTokens())  {
                uid = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                photoUrl = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                status = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                name = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                secondLine = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                firstLine = fields.nextToken();
            }
            if (fields.hasMoreTokens())  {
                extraInfo = fields.nextToken();
            }
            System.out.println(new StringBuffer().append("Mode FillFB ").append(listMode).toString());
            if (listMode != 1 && listMode != 2)  {
                if (listMode == 0)  {
                    String label = status;
                    if (ScreenConfig.screenWidth >= 176)  {
                        while (label.length() < 140)  {
                            label = new StringBuffer().append(label).append(" ").toString();
                        }
                    }
                    System.out.println(new StringBuffer().append("STATUS TEMAN ").append(label).toString());
                    Image picture = (Image)this.imageCache.get(uid.toLowerCase());
                    if (picture == null  && this.getWidth() >= 176)  {
                        picture = LadaMidlet.defaultPhoto;
                        this.midlet.requestPhoto(photoUrl, uid);
                    }
                    ChoiceItem friendItem = new ChoiceItem(label, picture, Choice.EXCLUSIVE, Theme.listItemStyle);
                    friendItem.setName(uid);
                    friendItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                    friendItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                    this.addItem(this.fbTabIndex, friendItem);
                    this.fbFriendRows.put(new StringBuffer().append(uid).append(" ").append(label).toString(), row);
                }
                continue;
            }
            String shownFirstLine = new StringBuffer().append("\n").append(firstLine).toString();
            String shownSecondLine = new StringBuffer().append("\n").append(secondLine).toString();
            String label = new StringBuffer().append(name).append(" ").append(shownFirstLine).append(" ").append(shownSecondLine).toString();
            if (ScreenConfig.screenWidth >= 176)  {
                while (label.length() < 140)  {
                    label = new StringBuffer().append(label).append(" ").toString();
                }
            }
            if (this.fbMode == 2 && count == 1 || this.fbMode == 4)  {
                Image friendImage = (Image)this.imageCache.get(uid.toLowerCase());
                System.out.println(new StringBuffer().append("Mode 1 ").append(uid).append(", ").append(photoUrl).append(",")
                        .append(name).append(",").append(shownSecondLine).append(",").append(shownFirstLine).append(" image ").append(friendImage)
                        .toString());
                if (friendImage == null)  {
                    Image friendIcon;
                    if (this.getWidth() >= 176)  {
                        friendIcon = LadaMidlet.defaultPhoto;
                        this.midlet.requestPhoto(photoUrl, uid);
                    } else  {
                        friendIcon = LadaMidlet.loadImage("ico-friend");
                    }
                    if (this.fbMode == 4)  {
                        this.commentText = new StringBuffer().append(name).append(" ").append(shownFirstLine).append(shownSecondLine).toString();
                        this.wallSource = uid;
                    }
                    if (this.fbMode == 2)  {
                        this.firstFeedText = new StringBuffer().append(name).append(" ").append(shownFirstLine).append(shownSecondLine).toString();
                        this.firstFeedUid = uid;
                    }
                    ChoiceItem postItem;
                    if (this.getWidth() <= 128)  {
                        postItem = new ChoiceItem(label, null, Choice.EXCLUSIVE, Theme.smallListItemStyle);
                    } else  {
                        postItem = new ChoiceItem(label, null, Choice.EXCLUSIVE, Theme.wideListItemStyle);
                    }
                    postItem.setName(uid);
                    postItem.setOffIcon(friendIcon);
                    postItem.setOnIcon(friendIcon);
                    this.addItem(this.fbTabIndex, postItem);
                    ++this.fbRowCount;
                } else  {
                    if (this.fbMode != 4)  {
                        this.removeItem(this.fbTabIndex, this.fbRowCount);
                        --this.fbRowCount;
                    }
                    ChoiceItem postItem;
                    if (this.getWidth() <= 128)  {
                        postItem = new ChoiceItem(label, null, Choice.EXCLUSIVE, Theme.smallListItemStyle);
                    } else  {
                        postItem = new ChoiceItem(label, null, Choice.EXCLUSIVE, Theme.wideListItemStyle);
                    }
                    postItem.setName(uid);
                    postItem.setOffIcon(friendImage);
                    postItem.setOnIcon(friendImage);
                    this.addItem(this.fbTabIndex, postItem);
                    ++this.fbRowCount;
                }
            } else if (this.fbMode == 5)  {
                System.out.println(new StringBuffer().append("FBMode 5 ").append(uid).append(", ").append(photoUrl)
                        .append(",").append(name).append(",").append(shownSecondLine).append(",").append(shownFirstLine).toString());
                Image picture = (Image)this.imageCache.get(uid.toLowerCase());
                if (picture == null  && this.getWidth() >= 176)  {
                    picture = LadaMidlet.defaultPhoto;
                    this.midlet.requestPhoto(photoUrl, uid);
                }
                ChoiceItem item = new ChoiceItem(label, picture, Choice.EXCLUSIVE, Theme.listItemStyle);
                item.setName(uid);
                item.setOffIcon(LadaMidlet.loadImage("ico-bubble"));
                item.setOnIcon(LadaMidlet.loadImage("ico-bubble"));
                this.addItem(this.fbTabIndex, item);
            }
            this.fbPostRows.put(new StringBuffer().append(uid).append(" ").append(label).toString(), row);
            this.fbPostComments.put(new StringBuffer().append(uid).append(" ").append(label).toString(), extraInfo);
        }
        this.refreshCommands();
    }

    public void reloadFbList(int mode) {
        if (mode == 0)  {
            this.fillFbList(this.fbFriendsData, mode);
        } else if (mode == 1)  {
            this.fillFbList(this.fbFeedData, mode);
        }
        this.refreshCommands();
    }

    public void buildMyProfile() {
        this.clearTab(this.fbTabIndex);
        this.fbRowCount = 0;
        ImageTextItem pictureItem = new ImageTextItem(null, this.createStatusImage(this.myName, this.myStatus, this.myStatusDate, this.myPicture), Item.LAYOUT_CENTER, "", 2);
        this.addItem(this.fbTabIndex, pictureItem, Theme.statusPictureStyle);
        ++this.fbRowCount;
        ChoiceItem notif = new ChoiceItem(new StringBuffer().append("Notifikasi (").append(this.notifyCount).append(")").toString(), LadaMidlet.loadImage("notify"), Choice.IMPLICIT, Theme.notifyStyle);
        notif.setOnIcon(LadaMidlet.loadImage("notify"));
        notif.setOffIcon(LadaMidlet.loadImage("notify"));
        this.addItem(this.fbTabIndex, notif);
        ++this.fbRowCount;
        String status = "Update Status:";
        if (this.fbMode == 4)  {
            status = "Add Comments:";
        }
        AdapterTextItem header = new AdapterTextItem(status, null, LadaMidlet.facebookColors[1], Theme.headerStyle);
        header.setImageYOffset(0);
        this.addItem(this.fbTabIndex, header);
        ++this.fbRowCount;
        this.inputField = new TextBoxItem(null, "", 200, 0, Theme.inputStyle);
        this.addItem(this.fbTabIndex, this.inputField.getItem());
        ++this.fbRowCount;
        AdapterTextItem itemNews = new AdapterTextItem("News Feed", null, LadaMidlet.facebookColors[1], Theme.headerStyle);
        itemNews.setImageYOffset(0);
        this.addItem(this.fbTabIndex, itemNews);
        ++this.fbRowCount;
        if (this.firstFeedText != null)  {
            Image friendProfileImage = (Image)this.imageCache.get(this.firstFeedUid.toLowerCase());
            ChoiceItem feedItem = new ChoiceItem(this.firstFeedText, friendProfileImage, Choice.EXCLUSIVE, Theme.listItemStyle);
            feedItem.setName(this.firstFeedUid);
            feedItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
            feedItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
            this.addItem(this.fbTabIndex, feedItem);
        }
        this.refreshCommands();
    }

	private void handleTwFire() {

		switch (twView) {

		case 1:

			if (twEmailField.getText().length() != 0 && twPasswordField.getText().length() != 0) {

				midlet.account.userId = twEmailField.getText().trim();
				midlet.account.token = twPasswordField.getText().trim();
				midlet.loginTwitter();

				twView = 2;
				showTwView();
			} else {
				midlet.showAlert("Login", AlertType.ERROR, "password tidak boleh kosong!");
			}

			System.out.println("USER: " + midlet.account.userId + "|Pass: " + midlet.account.token);
			return;
		case 2:

			if (twFeed == 4) {
				twView = 2;
				twFeed = 5;
				requestTrendItem();
			} else {
				twPreviousFeed = twFeed;
				twView = 5;
				showTwView();
			}

			return;
		case 3:

			if (inputField.getText().trim().length() == 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
			} else {
				updateStatus(inputField.getText());
			}
			return;
		case 5:

			if (inputField.getText().trim().length() == 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
			} else {
				if (twPreviousFeed == 7)
					sendDirectMessage(twTarget, inputField.getText()); 
				else
					sendReply(twTarget, inputField.getText());
			}

			return;
		case 6:

			if (inputField.getText().trim().length() == 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
			} else {
				retweet(twTarget, inputField.getText());
			}
			return;
		}
	}

	public void handleFbFire() {

		int selectedIdx = getFocusIndex();
		System.out.println("IDX USER NO " + selectedIdx + "," + getCount() + " " + fbMode);

		if (selectedIdx >= 0) {
			String selectedUser = "";

			if (fbMode != 5) {
				try {
					selectedUser = ((ChoiceItem) getItem(selectedIdx)).getText();
				} catch (Exception ex) {

					if (getItem(selectedIdx) == inputField.getItem()) {
						System.out.println("update status select");
						if (inputField.getText().equals("")) {
							midlet.showAlert("Warning", AlertType.WARNING, "Isi tidak boleh kosong");
							return;
						}

						if (fbMode == 2) {
							midlet.sendStatus(inputField.getText());
							midlet.showScreen("m_chatTextList");
							return;
						}

						if (fbMode == 7) {
							midlet.showScreen("m_chatTextList");
							midlet.sendReply(inputField.getText(), replyTargetLink, replyTargetId);
							return;
						}

						if (fbMode == 17) {
							midlet.showScreen("m_chatTextList");
							midlet.sendWallPost(inputField.getText(), replyTargetId);
							return;
						}
					}
				}
			} else {
				selectedUser = getItem(selectedIdx).tagName();

				if (getItem(selectedIdx) == selectedPhotoItem) {
					inputField.setText("");
					return;
				}
			}
			System.out.println("USER SELECT " + selectedUser);

			Advert chatSession = findListedAd(selectedUser);

			if (chatSession == null) {

				selectedUser.length();

				if (fbMode == 3) {
					midlet.loadWall(selectedUser);
					lastSelectedUser = selectedUser;
					// as View Profile: "Kembali" on the wall returns to the list
					navStack.addElement("3");
					fbMode = 4;
					midlet.showScreen("m_chatTextList");
				} else if (fbMode == 5) {

					if (fbPostRows.size() > 0) {
						navStack.addElement(fbMode + "");
						showCommentsScreen();
					}
				} else if (fbMode == 4) {

					if (selectedUser.indexOf("Tulis di Wall") >= 0) {
						navStack.addElement("4");
						buildWallPostForm();
					}
				} else if (fbMode == 2) {

					if (selectedUser.indexOf("Notifikasi (") >= 0) {

						if (!selectedUser.toLowerCase().equals("notifikasi (0)")) {
							midlet.showScreen("m_chatTextList");
							midlet.showNotifications();
							fbMode = 8;
						}
					}
				}
			} else {
				midlet.showScreen("m_onlineUserList");
				midlet.showAdvert(chatSession, this);
			}
		}
	}

	private void submitFbLogin() {

		int stepIndex = fbMode;
		System.out.println("IDX FB" + stepIndex);

		switch (stepIndex) {

		case 1:

			midlet.account.fbEmail = fbEmailField.getText();
			midlet.account.fbPassword = fbPasswordField.getText();
			midlet.account.save();
			fbMode = 2;
			midlet.loadFacebook();
			midlet.showScreen("m_chatTextList");
			return;
		}
	}

	public void buildWallScreen() {

		clearTab(fbTabIndex);
		fbRowCount = 0;

		ImageTextItem wallItem = new ImageTextItem(null,
				createStatusImage(friendName, friendStatus, wallSource, friendPicture), Item.LAYOUT_CENTER, "",
				2);

		addItem(fbTabIndex, wallItem, Theme.statusPictureStyle);
		fbRowCount++;
		ChoiceItem wallPrompt = new ChoiceItem("Tulis di Wall " + friendName, LadaMidlet.loadImage("notify"),
				Choice.IMPLICIT, Theme.notifyStyle);

		wallPrompt.setOnIcon(LadaMidlet.loadImage("notify"));
		wallPrompt.setIcon(LadaMidlet.loadImage("notify"));

		addItem(fbTabIndex, wallPrompt);

		fbRowCount++;

		if (fbWallData != null) {
			fillFbList(fbWallData, 2);
		}

		buildFbCommands();
	}

	public Image createStatusImage(String name, String status, String date, Image photo) {

		int h = photo.getHeight() + 30;

		if (status.length() > 200) {
			h = 230;
		} else if (status.length() > 160) {
			h = 210;
		} else if (status.length() > 140) {
			h = 175;
		} else if (status.length() > 80) {
			h = photo.getHeight() + 60;
		}

		int ratio = 8400 / getWidth();

		if (getWidth() <= 128) {
			h += ratio;
		} else if (getWidth() <= 176) {
			h += ratio;
		}

		System.out.println("Panjang status " + status + " " + status.length() + " h " + h);

		Image image = Image.createImage(ScreenConfig.screenWidth, h);
		Graphics graphics = image.getGraphics();

		graphics.setColor(0x3C5998);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());

		graphics.drawImage(photo, 10, 5, 0);
		new BaseList(true, Theme.picturePanelStyle);

		graphics.setColor(0xFFFFFF);

		BaseList nameList = new BaseList(true, Theme.picturePanelStyle);
		BaseList statusList = new BaseList(true, Theme.picturePanelStyle);

		TextItem friendItem = new TextItem("", name, Theme.pictureTitleStyle);
		TextItem statusItem = new TextItem("", status, Theme.pictureTextStyle);
		TextItem dateItem = new TextItem("", date, Theme.pictureTextStyle);

		nameList.addItem(friendItem);
		nameList.addItem(dateItem);

		statusList.addItem(statusItem);

		int paintY = 2;
		int paintX = 2;

		System.out.println("mau paint judul profile");

		nameList.paint(paintX + photo.getWidth() + 20, paintY, paintX + photo.getWidth() + 20, image.getWidth(), graphics);
		nameList.clearDirty();
		nameList = null;

		statusList.paint(paintX + 5, paintY + photo.getHeight() + 10, paintX, image.getWidth() - 10, graphics);
		statusList.clearDirty();
		statusList = null;

		return image;
	}

	public void showCommentsScreen() {

		ChoiceItem selectedItem = (ChoiceItem) getCurrentItem();

		String friendData = (String) fbPostRows
				.get(selectedItem.tagName() + " " + selectedItem.getText());

		String friendCommentData = (String) fbPostComments
				.get(selectedItem.tagName() + " " + selectedItem.getText());

		System.out.println("itemFriendList " + friendData);

		if (friendData == null) {
			return;
		}

		clearTab(fbTabIndex);
		fbRowCount = 0;
		fbMode = 7;

		String commentLabel = "Add Comments:";

		Tokenizer friendTokens = new Tokenizer(friendData, "\u0001");

		String nameText = "", idText = "", linkText = "", titleText = "", dateText = "", postText = "";

		if (friendTokens.hasMoreTokens()) {
			nameText = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			idText = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			linkText = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			titleText = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			dateText = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			postText = friendTokens.nextToken();
		}

		String textLine = "\n" + postText;
		String dateLine = "\n" + dateText;

		String bodyLine = titleText + " " + textLine + " " + dateLine;

		// pad short texts so the bubble keeps a minimum width
		if (ScreenConfig.screenWidth >= 176) {
			while (bodyLine.length() < 140) {
				bodyLine += " ";
			}
		}

		replyTargetId = idText;
		replyTargetLink = linkText;

		ChoiceItem statusItem = new ChoiceItem(bodyLine, null, Choice.EXCLUSIVE, Theme.statusStyle);
		statusItem.setTagName(nameText);
		statusItem.setIcon(LadaMidlet.loadImage("ico-bubble"));
		statusItem.setOnIcon(LadaMidlet.loadImage("ico-bubble"));

		addItem(fbTabIndex, statusItem);
		fbRowCount++;

		AdapterTextItem commentHeader = new AdapterTextItem(commentLabel, null,
				LadaMidlet.facebookColors[1], Theme.headerStyle);

		commentHeader.setImageYOffset(0);
		addItem(fbTabIndex, commentHeader);
		fbRowCount++;

		inputField = new TextBoxItem(null, "", 200, 0, Theme.inputStyle);
		addItem(fbTabIndex, inputField.getItem());
		fbRowCount++;

		Tokenizer commentTokens = new Tokenizer(friendCommentData, "\u0004");

		if (commentTokens != null) {

			while (commentTokens.hasMoreTokens()) {

				String commentEntry = commentTokens.nextToken();
				Tokenizer commentParts = new Tokenizer(commentEntry, "\u0003");

				if (commentParts != null) {

					String commentAuthor = commentParts.nextToken();

					@SuppressWarnings("unused")
					String commentDate = commentParts.nextToken();

					String commentBody = commentParts.nextToken();

					while (commentBody.length() < 140) {
						commentBody += " ";
					}

					ChoiceItem commentItem = new ChoiceItem(commentBody, null, Choice.EXCLUSIVE, Theme.statusStyle);
					commentItem.setTagName(commentAuthor);
					commentItem.setIcon(LadaMidlet.loadImage("ico-bubble"));
					commentItem.setOnIcon(LadaMidlet.loadImage("ico-bubble"));

					addItem(fbTabIndex, commentItem);
					fbRowCount++;
				}
			}
		}

		buildFbCommands();
	}

	public void reportLoginProblem(String reply) {
		try {
			Thread.sleep(3000L);
		} catch (InterruptedException e) {}

		if (reply.compareTo(FacebookReplies.LOGIN_FAILED) == 0) {
			midlet.showAlert("Problem", AlertType.ERROR, "Login Facebook Problem");
		}
	}

	public void showPictureStatus(String name, String status, String date, String count, String uid, byte[] bytes, boolean notify) {

		byte buffer[] = new byte["Maaf kami belum bisa memproses pesan anda".length()];
		String imageText = "";

		clearTab(fbTabIndex);
		fbRowCount = 0;

		// a reply that starts with this text is an error message instead of a picture
		if (bytes.length > 20) {
			System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length));
			try {
				imageText = new String(buffer, "ISO-8859-1");
			} catch (UnsupportedEncodingException exception) {
				System.out.println("error" + exception);
			}
		} else {
			imageText = "null";
		}

		if (!imageText.equals("Maaf kami belum bisa memproses pesan anda")) {

			if (imageText.equals("")) {
				System.out.println("imagestr " + imageText);
			} else {

				System.out.println("process gambar " + bytes.length);
				Runtime.getRuntime().gc();

				try {
					if (imageText == null || imageText.equals("null")) {
						midlet.currentImage = LadaMidlet.loadImage("friend");
					} else {
						midlet.currentImage = Image.createImage(bytes, 0, bytes.length);
					}

					ImageTextItem pictureItem = new ImageTextItem(null,
							createStatusImage(name, status, date, midlet.currentImage),
							Item.LAYOUT_CENTER, "", 2);

					addItem(fbTabIndex, pictureItem, Theme.statusPictureStyle);
					fbRowCount++;

					if (notify) { 
						myPicture = midlet.currentImage;
						myName = name;
						myStatus = status;
						myStatusDate = date;
						notifyCount = count;
						myUid = uid;
						System.out.println("NOTIFY " + count);
						ChoiceItem notifyItem = new ChoiceItem("Notifikasi (" + count + ")", LadaMidlet.loadImage("notify"),
								Choice.IMPLICIT, Theme.notifyStyle);

						notifyItem.setOnIcon(LadaMidlet.loadImage("notify"));
						notifyItem.setIcon(LadaMidlet.loadImage("notify"));

						addItem(fbTabIndex, notifyItem);
						fbRowCount++;

						String headerLabel = "Update Status:";

						if (fbMode == 4) {
							headerLabel = "Add Comments:";
						}

						AdapterTextItem headerItem = new AdapterTextItem(headerLabel, null,
								LadaMidlet.facebookColors[1], Theme.headerStyle);

						headerItem.setImageYOffset(0); 
						addItem(fbTabIndex, headerItem);
						fbRowCount++;

						inputField = new TextBoxItem(null, "", 200, 0, Theme.inputStyle);
						addItem(fbTabIndex, inputField.getItem());
						fbRowCount++;

						AdapterTextItem feedItem = new AdapterTextItem("News Feed", null,
								LadaMidlet.facebookColors[1], Theme.headerStyle);

						feedItem.setImageYOffset(0);
						addItem(fbTabIndex, feedItem);
						fbRowCount++;
					}

					if (!notify) {
						friendPicture = midlet.currentImage;
						friendName = name;
						friendStatus = status;
						wallSource = date;
						friendNotifyCount = count;
						friendUid = uid;
						ChoiceItem wallItem = new ChoiceItem("Tulis di Wall " + name, LadaMidlet.loadImage("notify"),
								Choice.IMPLICIT, Theme.notifyStyle);

						wallItem.setOnIcon(LadaMidlet.loadImage("notify"));
						wallItem.setIcon(LadaMidlet.loadImage("notify"));

						addItem(fbTabIndex, wallItem);
						fbRowCount++;
					}

				} catch (Exception memoryError) {
					System.out.println("Error memory " + memoryError);
				}
			}
		}

		LadaMidlet.busy = false;
		refreshCommands();
	}

	public void onFbListEnd() {
		new Thread(new LastPageNotifier(this)).start();

		if (fbMode == 3) {
			fbFriendsLimit = fbFriendsPage - 1;
			fbFriendsPage--;
		} else if (fbMode == 5) {
			fbStreamLimit = fbStreamPage - 1;
			fbStreamPage--;
		}

		buildFbCommands();
	}

	public void onTwListEnd() {
		new Thread(new LastPageNotifier(this)).start();

		if (twFeed == 1) {
			timelineLimit = timelinePage - 1;
			timelinePage--;
		} else if (twFeed == 2) {
			favoritesLimit = favoritesPage - 1;
			favoritesPage--;
		} else if (twFeed == 3) {
			mentionsLimit = mentionPage - 1;
			mentionPage--;
		} else if (twFeed == 7) {
			dmLimit = dmPage - 1;
			dmPage--;
		}

		buildTwCommands();
	}

    /**
     * Asks the server for the online users again (Refresh on the Online tab, after login); the
     * answer refills the Online tab through refreshOnlineList.
     */
    public void requestOnlineList() {
        midlet.connection.send("online");
    }

	static LadaMidlet getMidlet(ChatScreen screen) {
		return screen.midlet;
	}

    /**
     * Same as openChat; ChatWindow calls it by this name.
     */
    public void showChat(String user, ChatController chat) {
        openChat(user, chat);
    }

    /**
     * Tab listener: every tab change is allowed.
     */
    public boolean allowTabChange(int oldTab, int newTab) {
        return true;
    }

    /**
     * Tab listener: after a tab change the commands are rebuilt for the new tab.
     */
    public void tabChanged(int oldTab, int newTab) {
        refreshCommands();
    }

    /**
     * Lets parseProfile rethrow whatever it caught: errors and runtime exceptions go out
     * unchanged, anything else wrapped in a RuntimeException.
     */
    private static RuntimeException sneakyThrow(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t.toString());
    }
}
