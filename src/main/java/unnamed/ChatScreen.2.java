package unnamed;

import app.LadaMidlet;

import java.util.Hashtable;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

/**
 * Tabbed chat screen with one tab per chat user and a forum tab. Each tab starts with the shared
 * ad list.
 */
public class ChatScreen
        extends TabbedForm
        implements ChatCallback, SelectListener, CommandListener, ScreenListener {
    private ImageTextItem chatWindow = new ImageTextItem("", null, 0, "");
    private ClippedList activeTab2;
    private ClippedList canvas;
    private BaseList menuList;
    private int baseY = 0;
    private int lastItemIndex = 0;
    private int baseIndex = 5;
    public int diaryTabIndex = 1;
    public int itemCount2 = 0;
    public int focusRow = 0;
    public static int maxTabs = 6;
    public static int chatCount = 0;
    public static int activeTab3 = 0;

    /**
     * Static, so every instance shares it; drawAds and addChatTab recompute it from chatClipBase.
     */
    public static int clipYMax = 173;
    public static int chatClipBase = 173;
    private Command closeCommand;
    private int itemCount;
    private boolean busy;
    private int pageSize;

    private LadaMidlet midlet;
    private String activeUserName;
    private TickerItem formPanel;
    ImageTextItem adWindow;
    private long lastAdTime2;
    private int diaryAdIndex;
    private int chatAdIndex;
    private Emoticon chatHistory;
    private Image adImage;
    private FilterField inputField2;
    public static boolean adMode = false;
    private int pendingCount;
    private String fbStatusText;
    private String hintText;
    private boolean initialized;
    Hashtable forumRooms;
    private int chatTopIndex;
    private int blockedCount;
    public static int diaryIndex = -1;
    public TextBoxItem inputField;
    private String accountKey;

    /**
     * A null profile gives an empty header. Gender 1 shows "Wanita" and any other value "Pria".
     * Screens up to 176 wide get a compact text, while wider ones get one field per line.
     */
    public ImageTextItem createProfileWindow(ProfileData profile) {
        Object unused = null;
        ImageTextItem profileItem;
        if (profile == null) {
            profileItem = new ImageTextItem("", null, 1, null, Theme.headerItem);
        } else {
            profileItem = new ImageTextItem("", null, 1, null, Theme.headerItem);
            System.out.println(new StringBuffer().append("profile ").append(profile).toString());
            String gender = "Pria";
            if (profile.getGender() == 1) {
                gender = "Wanita";
            }
            if (ScreenConfig.screenWidth <= 176) {
                profileItem.setDescription(new StringBuffer().append("NickName :").append(profile.getNickName()).append(",\n").append(gender).append(",")
                        .append(profile.getLocation()).append(",\n").append(profile.getAge()).append(" thn").toString());
                profileItem.setImage(pickProfileIcon(profile));
            } else {
                profileItem.setImage(pickProfileIcon(profile));
                profileItem.setDescription(new StringBuffer().append("NickName       : ").append(profile.getNickName()).append("\nLokasi            : ")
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
        if ((adMode) && (System.currentTimeMillis() - this.lastAdTime2 > 200L) && (this.chatHistory != null)) {
            this.lastAdTime2 = System.currentTimeMillis();
            this.pendingCount += 1;
            String text = this.chatHistory.getName();
            // On the forum tab (selected index maxTabs with activeTab3 1), the whole name is shown
            // without scrolling.
            if ((getSelectedIndex() != maxTabs) || (activeTab3 != 1)) {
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
                if (this.pendingCount > text.length()) {
                    this.pendingCount = 1;
                }
                // The loop body runs at most once, because after the cut the text is shorter than
                // maxChars. With maxChars 24, a 30-character name and pendingCount 10,
                // substring(9) leaves 21 characters, which stay uncut.
                while (text.length() > maxChars) {
                    text = text.substring(this.pendingCount - 1);
                    if (text.length() > maxChars) {
                        text = text.substring(0, maxChars - 1);
                    }
                }
                // Appends the start of the name after the tail so the ticker reads continuously.
                // In the example above, 24 - 21 - 1 = 2 characters follow ". ", giving 25
                // characters. With pendingCount 1 the text was cut to 23 characters and zero
                // characters follow. The end index is never negative because text is shorter than
                // maxChars, and never past the end because the name is longer than maxChars.
                if ((text.length() < maxChars) && (this.chatHistory.getName().length() > maxChars)) {
                    text = new StringBuffer().append(text).append(". ").append(this.chatHistory.getName().substring(0, maxChars - text.length() - 1)).toString();
                }
            }
            TextItem tickerText = new TextItem("", text, Theme.adItem);
            tickerText.setAlign(1);
            // Slot 0 of menuList is the single ad slot. The code here only adds it once and then
            // replaces it, so the item count is 0 only until the first ad is found.
            if (this.menuList.getItemCount() == 0) {
                this.menuList.addItem(tickerText);
            } else {
                this.menuList.setItem(0, tickerText);
            }
        }
    }

    /**
     * Shows an image or text ad in slot 0 of menuList and recomputes clipYMax, baseY and
     * lastItemIndex from its height. toggle flips between image and text mode.
     */
    public void drawAds(boolean toggle) {
        int adHeight = 0;
        System.out.println(new StringBuffer().append("DRAW ADS isText ").append(adMode).append(" ").append(LadaMidlet.imageAds.size())
                .toString());
        if (toggle) {
            adMode = !adMode;
        }
        // Screens up to 176 pixels wide always get text ads, whatever toggle asks.
        if (ScreenConfig.screenWidth <= 176) {
            adMode = true;
        }
        // Ads are looked up by the decimal index as a string key. A missing ad leaves menuList
        // untouched and adHeight at 0.
        if (!adMode) {
            this.chatHistory = ((Emoticon) LadaMidlet.imageAds.get(new StringBuffer().append("").append(this.chatAdIndex).toString()));
            if (this.chatHistory != null) {
                this.adImage = this.chatHistory.getImage();
                this.adWindow = new ImageTextItem("", this.adImage, 1, "", Theme.adItem);
                this.adWindow.setAlign(1);
                if (this.menuList.getItemCount() == 0) {
                    this.menuList.addItem(this.adWindow);
                } else {
                    this.menuList.setItem(0, this.adWindow);
                }
                System.out.println("masuk sini gbr iklan");
                // Padding scales with height: 10 pixels at height 320, 6 at height 200 (10*200/320
                // = 6.25).
                adHeight = this.adImage.getHeight() + 10 * ScreenConfig.screenHeight / 320;
            }
        } else {
            this.chatHistory = ((Emoticon) LadaMidlet.textAds.get(new StringBuffer().append("").append(this.diaryAdIndex).toString()));
            if (this.chatHistory != null) {
                this.pendingCount += 1;
                String text = this.chatHistory.getName();
                int maxChars = 24;
                if (ScreenConfig.screenWidth <= 176) {
                    maxChars = 15;
                }
                if (this.pendingCount > text.length()) {
                    this.pendingCount = 1;
                }
                while (text.length() > maxChars) {
                    text = text.substring(this.pendingCount - 1);
                    if (text.length() > maxChars) {
                        text = text.substring(0, maxChars - 1);
                    }
                }
                if ((text.length() < maxChars) && (this.chatHistory.getName().length() > maxChars)) {
                    text = new StringBuffer().append(text).append(". ").append(this.chatHistory.getName().substring(0, maxChars - text.length() - 1)).toString();
                }
                TextItem adText = new TextItem("", text, Theme.adItem);
                adText.setAlign(1);
                if (this.menuList.getItemCount() == 0) {
                    this.menuList.addItem(adText);
                } else {
                    this.menuList.setItem(0, adText);
                }
                adHeight = adText.measureHeight(ScreenConfig.screenWidth, ScreenConfig.screenWidth) + 3;
                // On the forum tab or an open diary entry, the full ad text replaces the scrolled
                // one.
                if (((getSelectedIndex() == maxTabs) && (activeTab3 == 1)) || ((getSelectedIndex() == this.diaryTabIndex) && (diaryIndex > -1))) {
                    TextItem fullAdText = new TextItem("", this.chatHistory.getName(), Theme.adItem);
                    fullAdText.setAlign(1);
                    if (this.menuList.getItemCount() == 0) {
                        this.menuList.addItem(fullAdText);
                    } else {
                        this.menuList.setItem(0, fullAdText);
                    }
                }
            }
        }
        // Resizes the clip only when a chat tab past the fixed tabs is selected and this screen is
        // showing. An empty menuList means no ad has been placed yet, so the list gets the most
        // room.
        if ((getSelectedIndex() > this.baseIndex + activeTab3 + chatCount) && (this.midlet.getCurrentScreen() == this.midlet.chatScreen)) {
            StatusNotifier.setVisible(false);
            if (this.menuList.getItemCount() == 0) {
                // At width 240 this gives 173 + 67 = 240 without an ad, 173 + 37 = 210 with a text
                // ad, and 173 with an image ad. Integer division rounds down, e.g. 67*176/240 =
                // 49.
                clipYMax = chatClipBase + 67 * ScreenConfig.screenWidth / 240;
                if (ScreenConfig.screenWidth >= 240) {
                    refreshOnlineList(Theme.chatListLargeNoAd);
                }
            } else if (adMode) {
                clipYMax = chatClipBase + 37 * ScreenConfig.screenWidth / 240;
                if (ScreenConfig.screenWidth >= 240) {
                    refreshOnlineList(Theme.chatListLargeTextAd);
                }
            } else {
                clipYMax = chatClipBase;
                if (ScreenConfig.screenWidth >= 240) {
                    refreshOnlineList(Theme.chatListLargeImageAd);
                }
            }
        }
        if (this.menuList != null) {
            // Offsets are updated only while baseY is not negative and an ad is present, and both
            // ad modes use the same formula. At width 240 with adHeight 50, lastItemIndex = 47 +
            // 50 + 2 = 99 and baseY = 20 + 50 + 2 = 72.
            if (this.baseY >= 0) {
                if (!adMode) {
                    if ((this.menuList != null) && (this.menuList.getItemCount() > 0)) {
                        this.lastItemIndex = (47 * ScreenConfig.screenWidth / 240 + adHeight + 2);
                        this.baseY = (20 * ScreenConfig.screenWidth / 240 + adHeight + 2);
                    }
                } else if ((this.menuList != null) && (this.menuList.getItemCount() > 0)) {
                    this.lastItemIndex = (47 * ScreenConfig.screenWidth / 240 + adHeight + 2);
                    this.baseY = (20 * ScreenConfig.screenWidth / 240 + adHeight + 2);
                }
            }
            System.out.println(new StringBuffer().append("Rubah y base ").append(this.baseY).append(" ").append(adHeight).append(" clip y max ").append(clipYMax)
                    .toString());
        }
        // Blocks the calling thread for 100 ms on every call, including the first one from start2.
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
     * from the stored group and records the tab index in forumRooms. It shares its monitor with
     * addChatWindow.
     */
    public synchronized void addChatTab(String userName, boolean focus, boolean isForum) {
        System.out.println(new StringBuffer().append("Add window for new user ").append(userName).toString());
        prepareTabs();
        ClippedList messageList = null;
        int tabIndex;
        if (isForum) {
            System.out.println(new StringBuffer().append("renaming tab ").append(maxTabs).toString());
            // A forum renames the tab at maxTabs + activeTab3 instead of calling addUserTab.
            tabIndex = maxTabs + activeTab3;
            selectTabIndex(maxTabs + activeTab3 - 1);
            renameTab(maxTabs + activeTab3, userName);
            selectTabIndex(maxTabs + activeTab3);
            refreshTab(maxTabs + activeTab3);
            AdapterTextItem forumHeader;
            if (ScreenConfig.screenWidth > 176) {
                forumHeader = new AdapterTextItem("", "", Theme.forumHeaderLarge);
                forumHeader.setAlign(0);
                addTabPart(maxTabs + activeTab3, forumHeader);
            } else {
                forumHeader = new AdapterTextItem("", "", Theme.forumHeaderSmall);
                forumHeader.setAlign(0);
                addTabPart(maxTabs + activeTab3, forumHeader);
            }
            // A forum tab always takes focus, whatever the caller passed.
            focus = true;
            // Screen height picks the size band, and whether an ad is present picks the clip and
            // theme. In the band from 300 up, a list is created only at width 240 or more. The
            // band below 140 scales by height, e.g. 40*128/320 = 16 at height 128.
            if (ScreenConfig.screenHeight >= 300) {
                if (this.menuList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.forumListLargeNoAd);
                        messageList.setAlign(1);
                    }
                } else if (adMode) {
                    // Only forums use 53 here; narrower screens use 33 as chats do.
                    if (ScreenConfig.screenWidth >= 240) {
                        clipYMax = chatClipBase + 53 * ScreenConfig.screenWidth / 240;
                        messageList = new ClippedList(true, Theme.forumListLargeTextAd);
                        messageList.setAlign(1);
                    } else {
                        clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                    }
                } else {
                    clipYMax = chatClipBase;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.forumListLargeImageAd);
                        messageList.setAlign(1);
                    }
                }
            } else if (ScreenConfig.screenHeight >= 220) {
                if (this.menuList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                    messageList = new ClippedList(true, Theme.forumListMediumNoAd);
                    messageList.setAlign(1);
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                    messageList = new ClippedList(true, Theme.forumListMediumTextAd);
                    messageList.setAlign(1);
                } else {
                    clipYMax = chatClipBase;
                    messageList = new ClippedList(true, Theme.forumListMediumImageAd);
                    messageList.setAlign(1);
                }
            } else if (ScreenConfig.screenHeight >= 140) {
                if (this.menuList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                } else {
                    clipYMax = chatClipBase;
                }
                messageList = new ClippedList(true, Theme.forumListSmall);
                messageList.setAlign(1);
            } else {
                if (this.menuList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenHeight / 320;
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenHeight / 320;
                } else {
                    clipYMax = chatClipBase;
                }
                messageList = new ClippedList(true, Theme.forumListTiny);
                messageList.setAlign(1);
            }
            System.out.println(new StringBuffer().append("FORUM NAME PUT TO CHATUSER ").append(LadaMidlet.forumName).toString());
            // Forum tabs are keyed by LadaMidlet.forumName and user tabs by the lower-cased user
            // name, so lookups by user must lower-case the name.
            this.forumRooms.put(LadaMidlet.forumName, new Integer(tabIndex));
        } else {
            tabIndex = addUserTab(userName, (Image) null);
            if (ScreenConfig.screenHeight >= 300) {
                if (this.menuList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.chatListLargeNoAd);
                        messageList.setAlign(1);
                    }
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.chatListLargeTextAd);
                        messageList.setAlign(1);
                    }
                } else {
                    clipYMax = chatClipBase;
                    if (ScreenConfig.screenWidth >= 240) {
                        messageList = new ClippedList(true, Theme.chatListLargeImageAd);
                        messageList.setAlign(1);
                    }
                }
            } else if (ScreenConfig.screenHeight >= 220) {
                if (this.menuList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                    messageList = new ClippedList(true, Theme.chatListMediumNoAd);
                    messageList.setAlign(1);
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                    messageList = new ClippedList(true, Theme.chatListMediumTextAd);
                    messageList.setAlign(1);
                } else {
                    clipYMax = chatClipBase;
                    messageList = new ClippedList(true, Theme.chatListMediumImageAd);
                    messageList.setAlign(1);
                }
            } else if (ScreenConfig.screenHeight >= 140) {
                if (this.menuList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenWidth / 240;
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenWidth / 240;
                } else {
                    clipYMax = chatClipBase;
                }
                messageList = new ClippedList(true, Theme.chatListSmall);
                messageList.setAlign(1);
            } else {
                if (this.menuList.getItemCount() == 0) {
                    clipYMax = chatClipBase + 40 * ScreenConfig.screenHeight / 320;
                } else if (adMode) {
                    clipYMax = chatClipBase + 33 * ScreenConfig.screenHeight / 320;
                } else {
                    clipYMax = chatClipBase;
                }
                messageList = new ClippedList(true, Theme.chatListTiny);
                messageList.setAlign(1);
            }
        }
        int previousTab = getSelectedIndex();
        System.out.println(new StringBuffer().append("add tab untuk user ").append(userName).append(" dengan index ").append(tabIndex).append(",active tab ")
                .append(previousTab).toString());
        if (!focus) {
            selectTabIndex(previousTab);
        } else {
            selectTabIndex(tabIndex);
        }
        if (!isForum) {
            // Both branches end with one mapping from the lower-cased name to the new index;
            // Hashtable.put alone replaces an existing key.
            if (!hasTab(userName.toLowerCase())) {
                this.forumRooms.put(userName.toLowerCase(), new Integer(tabIndex));
            } else {
                this.forumRooms.remove(userName.toLowerCase());
                this.forumRooms.put(userName.toLowerCase(), new Integer(tabIndex));
            }
        }
        // A tab opened in the background shows a message unless busy is set.
        if ((!focus) && (!this.busy)) {
            System.out.println("Not focus");
            showTabMessage(tabIndex);
        }
        ImageTextItem profileItem;
        if (isForum) {
            profileItem = new ImageTextItem("", null, 0, null, Theme.headerItem);
            profileItem.setSelectable(false);
        } else {
            profileItem = new ImageTextItem("", null, 0, null, Theme.headerItem);
            profileItem.setSelectable(false);
        }
        profileItem.setText(userName);
        ChatController group = LadaMidlet.messageGroups.findGroup(userName.trim());
        System.out.println(new StringBuffer().append("Mg ").append(group).append(" size ").append(LadaMidlet.messageGroups.getGroupCount()).toString());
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
                    if (message.getSender().toLowerCase().equals(this.activeUserName)) {
                        if (!TextUtil.isSpecialText(message.getText().substring(1))) {
                            appendMessage(messageList, new AdapterTextItem(message.getSender(), new StringBuffer().append(": ").append(message.getText().substring(1)).toString(), Theme.ownMessage));
                        } else {
                            appendMessage(messageList, new AdapterTextItem(message.getSender(), new StringBuffer().append(": ").append(message.getText().substring(1)).toString(), Theme.ownMessageSpecial));
                        }
                    } else if (!TextUtil.isSpecialText(message.getText().substring(1))) {
                        appendMessage(messageList, new AdapterTextItem(message.getSender(), new StringBuffer().append(": ").append(message.getText().substring(1)).toString(), Theme.otherMessage));
                    } else {
                        appendMessage(messageList, new AdapterTextItem(message.getSender(), new StringBuffer().append(": ").append(message.getText().substring(1)).toString(), Theme.otherMessageSpecial));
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
        // chatWindow, activeTab2 and formPanel follow only the focused tab.
        if (focus) {
            this.chatWindow = profileItem;
            this.activeTab2 = messageList;
            this.formPanel = ticker;
        }
        profileItem.setSelectable(false);
        this.inputField2 = new FilterField("", "", 150, 0, Theme.inputField);
        this.inputField2.setInputMode(FilterField.DEFAULT_MODE);
        // Every tab gets the same menuList instance as its first part, followed by header, ticker,
        // messages and input. That makes the ad slot shared by all tabs.
        addTabPart(tabIndex, this.menuList);
        addTabPart(tabIndex, profileItem);
        addTabPart(tabIndex, ticker);
        addTabPart(tabIndex, messageList);
        addTabPart(tabIndex, this.inputField2);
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
    public void start2(LadaMidlet midlet) {
        if (!this.initialized) {
            System.out.println(new StringBuffer().append("SIZEA1 ").append(LadaMidlet.messageGroups.getGroupCount()).toString());
            this.midlet = midlet;
            initMenu();
            System.out.println(new StringBuffer().append("SIZEA2 ").append(LadaMidlet.messageGroups.getGroupCount()).toString());
            if (ScreenConfig.screenHeight >= 300) {
                this.activeTab2 = new ClippedList(true, Theme.chatListLargeImageAd);
                this.activeTab2.setAlign(1);
            } else if (ScreenConfig.screenHeight >= 220) {
                this.activeTab2 = new ClippedList(true, Theme.chatListMediumImageAd);
                this.activeTab2.setAlign(1);
            } else if (ScreenConfig.screenHeight >= 160) {
                this.activeTab2 = new ClippedList(true, Theme.chatListSmall);
                this.activeTab2.setAlign(1);
            } else {
                this.activeTab2 = new ClippedList(true, Theme.chatListTiny);
                this.activeTab2.setAlign(1);
            }
            this.formPanel = new TickerItem("", Theme.tickerItem);
            this.menuList = new BaseList(true);
            this.menuList.setAlign(1);
            this.initialized = true;
            this.activeUserName = this.midlet.account.username.toLowerCase();
            // menuList and midlet must be set before this call, since drawAds uses both.
            // activeUserName is lower-cased here because addChatTab compares it with lower-cased
            // senders.
            drawAds(false);
            this.accountKey = "1";
        }
        // Widths from 129 to 239 keep the current style.
        if (ScreenConfig.screenWidth <= 128) {
            onMessageEvent(Theme.screenSmall);
        } else if (ScreenConfig.screenWidth >= 240) {
            onMessageEvent(Theme.screenLarge);
        }
        System.out.println(new StringBuffer().append("SIZEA3 ").append(LadaMidlet.messageGroups.getGroupCount()).toString());
        setScreenListener((ScreenListener) this);
    }

    public void onMessageEvent(Style style) {
        applyStyle(style);
    }
}
