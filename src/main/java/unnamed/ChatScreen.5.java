package unnamed;

import app.LadaMidlet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class ChatScreen extends BaseCanvas implements ChatListener, ChatEvents, CommandListener, Lifecycle {
  private MessageList activeTab2;
  private MessageList altMessageList;
  private ContactList menuList;
  private int baseIndex = 5;
  public int diaryTabIndex = 1;
  public int chatScreenId = 4;
  public int contentIndex = 5;
  public ListItem[] listRowItems;
  public int focusRow = 0;
  public int pageIndex = 0;
  public int retryCount = 0;
  private static int imageState = 0;
  private static CommandMenu sharedInputField;
  public static int maxTabs = 6;
  public static long lastKeyTime = System.currentTimeMillis();
  public static int chatCount = 0;
  public static int activeTab3 = 0;
  public static int cursorPos = 0;
  private Command cmdOpen;
  private Command cmdBack;
  private Command cmdExit;
  private Command cmdMenu;
  private boolean busy;
  public static int clipYMax = 173;
  public static int forumClipYMax = 150;
  private Vector forumNames;
  public static int forumCount = 0;
  public boolean exitRequested;
  public int initialCount;
  public int forumOpen;
  private Image iconForum;
  private Image iconHome;
  private int tabCounter;
  private LadaMidlet midlet;
  private CommandMenu inputField2;
  private int pendingCount;
  private static Vector forumCache = new Vector();
  private static Vector adCache = new Vector();
  private static int adIndex = 0;
  private boolean listCleared;
  private String hintText;
  Hashtable forumRooms;
  private String lastForum;
  private int chatTopIndex;
  private int paintingState;
  private Command cmdReply;
  private Command cmdOther;
  private Command cmdQuote;
  private Command cmdRetweetUser;
  private Command cmdRetweet;
  public static int loginStep = 1;
  public static int feedMode = 1;
  public static int diaryIndex = -1;
  private int anchorX;
  private int anchorY;
  Vector pathItems;
  Vector pathLevels;
  ContactList photoListView;
  private Command closeTabCommand;
  private Command cmdSearch;
  private String currentTitle;
  private Image iconWait;
  private Image errorImage;

  public void rebuildTabs(int paramInt, String paramString, Image paramImage)
  {
    int i = this.forumRooms.size();
    selectTab(paramInt - 1);
    // With a forum open, one room is already shown in the forum tab, so one fewer tab is removed.
    if ((chatCount == 1) && (this.forumOpen == 1))
      i--;
    System.out.println("Total User " + i + ",ForumTabInsert  " + chatCount);
    for (int j = 0; j < i; j++)
    {
      // The index stays fixed across iterations, so the tabs after the fixed ones are removed one
      // by one from that position.
      deleteTab(this.baseIndex + chatCount + activeTab3 + 1);
      System.out.println("String " + getTabName(this.baseIndex + chatCount + activeTab3 + 1));
      selectTab(paramInt - 1);
    }
    if (chatCount == 1)
    {
      System.out.println("Hapus forum tab");
      selectTab(paramInt - 1);
      deleteTab(this.baseIndex + activeTab3 + chatCount);
      selectTab(paramInt - 1);
    }
    insertTab(paramInt, paramString, paramImage);
    if ((chatCount == 1) && (this.forumOpen == 0))
    {
      System.out.println("Tambah forum tab");
      selectTab(maxTabs - 1);
      setTabImage(maxTabs - 1, LadaMidlet.loadImage("tabonline"));
      setOnlineCount(LadaMidlet.onlineCount);
      addRegisterTab();
      selectTab(paramInt - 1);
    }
    if ((chatCount == 1) && (this.forumOpen == 1))
    {
      activeTab3 = 1;
      selectTab(maxTabs - 1);
      setTabImage(maxTabs - 1, LadaMidlet.loadImage("tabonline"));
      setOnlineCount(LadaMidlet.onlineCount);
      addRegisterTab();
      selectTab(paramInt - 1);
    }
    String str = "";
    // busy stays true while the room tabs are re-added. The current forum gets a tab, and every
    // other room gets a window.
    this.busy = true;
    Enumeration localEnumeration = this.forumRooms.keys();
    while (localEnumeration.hasMoreElements())
    {
      str = (String)localEnumeration.nextElement();
      if (str.equals(LadaMidlet.currentForum))
        addChatTab(str, true, true);
      else
        addChatWindow(str, false);
      selectTab(paramInt - 1);
    }
    this.busy = false;
    selectTab(paramInt - 1);
    setTabImage(maxTabs - 1, LadaMidlet.loadImage("tabonline"));
  }

  public void addRegisterTab()
  {
    if (this.iconForum == null)
      this.iconForum = LadaMidlet.loadImage("icon2");
    // These values mark the forum tab as present at maxTabs + activeTab3, which is 7 with the
    // defaults.
    chatCount = 1;
    activeTab3 = 1;
    if (this.forumOpen == 0)
    {
      insertTab(maxTabs + activeTab3, "Daftar Forum", this.iconForum);
      selectTab(maxTabs + activeTab3);
      loadForumList(LadaMidlet.forumListData);
    }
    else
    {
      insertTab(maxTabs + activeTab3, LadaMidlet.currentForum, this.iconForum);
      selectTab(maxTabs + activeTab3);
    }
  }

  public void addForumTab()
  {
    if (this.iconForum == null)
      this.iconForum = LadaMidlet.loadImage("icon2");
    // Tabs are rebuilt only the first time. Later calls just return the tab to the forum list.
    if (chatCount == 0)
    {
      rebuildTabs(maxTabs + activeTab3, "Forum", this.iconForum);
      chatCount = 1;
    }
    this.forumOpen = 0;
    selectTab(maxTabs + activeTab3);
  }

  private String firstWord(String paramString)
  {
    Tokenizer localTokenizer = new Tokenizer(paramString, " ");
    // Returns the first space-separated token, or "" when there is none. The loop never runs past
    // one token.
    if (localTokenizer != null)
      while (localTokenizer.hasMoreTokens())
        return localTokenizer.nextToken();
    return "";
  }

  public boolean isForumNameFree(String paramString) {
    for (int i = 0; i < this.forumNames.size(); i++) {
      String str = (String)this.forumNames.elementAt(i);
      // Matching on the " (" suffix keeps "abc" from matching "abcd (3)". The comparison ignores
      // case.
      if (str.toLowerCase().startsWith(paramString.toLowerCase() + " ("))
        return false;
    }
    return true;
  }

  private int parseForumCount(String paramString)
  {
    String str1 = "";
    String str2 = "";
    Tokenizer localTokenizer = new Tokenizer(paramString, " ");
    if (localTokenizer != null)
    {
      if (localTokenizer.hasMoreTokens())
        str1 = localTokenizer.nextToken();
      // This overwrites the first token on purpose, so only the second token is kept.
      if (localTokenizer.hasMoreTokens())
        str1 = localTokenizer.nextToken();
      // Takes the second space-separated token, such as "(12)" from "lobby (12)", and strips the
      // brackets to give 12. With only one token the name itself is parsed, and a token that is
      // not a bracketed number throws NumberFormatException.
      return Integer.valueOf(str1.substring(1, str1.length() - 1)).intValue();
    }
    return 0;
  }

  public void closeActiveTab()
  {
    // One is subtracted because loadForumList puts a spacer row at the top of the tab before the
    // first forum.
    int i = getFocusIndex() - 1;
    System.out.println("IDX FORUM " + i);
    // A non-null result marks the focused row as an advert, which opens the advert instead of
    // joining.
    Advert localAdvert = findChatSession(getItem(maxTabs + activeTab3, i).getText());
    if (localAdvert == null)
    {
      System.out.println("IDX awal " + i);
      // the forum list may hold an advert row after every five forums
      int j = i - (i + 1) / 6;
      // Without adverts every row is a forum, so the row index maps straight to the forum index.
      if (this.midlet.account.adFree)
        j = getFocusIndex() - 1;
      System.out.println("IDX forum " + j);
      if (j >= 0)
      {
        String str1 = (String)this.forumNames.elementAt(j);
        forumCount = parseForumCount(str1);
        // A forum is joinable only below 100 users and below maxForumUsers. A maxForumUsers of 0
        // means no limit.
        if ((forumCount < 100) && ((forumCount < LadaMidlet.maxForumUsers) || (LadaMidlet.maxForumUsers == 0)))
        {
          String str2 = firstWord(str1);
          this.forumOpen = 1;
          // The stored count is raised by one for the user who is joining, so "lobby (12)" becomes
          // "lobby (13)" in the cached name.
          String str3 = str2 + " (" + (forumCount + 1) + ")";
          this.forumNames.setElementAt(str3, j);
          LadaMidlet.currentForum = str2;
          this.midlet.currentChat = str2;
          ChatUser mg = LadaMidlet.userList.find(str2);
          System.out.println(" mg " + mg);
          // A known user only has the chat reopened. Only a new entry triggers joinForum.
          if (mg != null)
          {
            System.out.println(" mg not null");
            mg.hasNewMessages = false;
            this.midlet.markScreen("m_onlineUserList");
            this.midlet.chatView.openChat(str3, mg);
          }
          else
          {
            System.out.println(" mg is null");
            ChatUser newUser = new ChatUser(this.midlet, true);
            newUser.setNickname(str3);
            newUser.hasNewMessages = false;
            if ((this.midlet.currentChat != null) || (this.midlet.currentChat.length() > 0))
            {
              ChatUser oldUser = LadaMidlet.userList.find(this.midlet.currentChat);
              if (oldUser != null)
                LadaMidlet.userList.remove(oldUser);
            }
            LadaMidlet.userList.add(newUser);
            this.midlet.markScreen("m_onlineUserList");
            this.midlet.chatView.openChat(str3, newUser);
            System.out.println("join " + str2);
            this.midlet.joinForum(str2);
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
      this.midlet.setReturnScreen("m_forumList");
      this.midlet.showAdvert(localAdvert, this);
    }
  }

  public int classifyMessage(String paramString)
  {
    if ((paramString == null) || (paramString.equals("")))
    {
      return 0;
    }
    // Type 1 needs "ada" in any case, plus "orang" and both brackets.
    if ((paramString.toLowerCase().indexOf("ada") >= 0) && (paramString.indexOf("orang") >= 0) && (paramString.indexOf("(") >= 0) && (paramString.indexOf(")") >= 0))
    {
      return 1;
    }
    // Type 2 means the text ends with "datang" (any case) or "cabut" and is 9 to 16 characters
    // long. For example, "budi datang" has length 11, and "datang" is found at index 5 = 11 - 6.
    // Since indexOf gives the first match, a word that also appears earlier fails the test. A
    // missing word gives -1, which cannot equal length - 6 once the length is over 8.
    if (((paramString.toLowerCase().indexOf("datang") == paramString.length() - 6) && (paramString.length() < 17) && (paramString.length() > 8)) || ((paramString.indexOf("cabut") == paramString.length() - 5) && (paramString.length() < 17) && (paramString.length() > 8)))
    {
      System.out.println("is info");
      return 2;
    }
    return 0;
  }

  public MessageItem createMessageAlert(String paramString1, String paramString2, int paramInt)
  {
    System.out.println("red alert " + paramString2 + " aLable " + paramString1 + "length " + paramString1.length());
    // Count and join/leave notices are shown with colour 1 and no nick label, whatever label was
    // passed in.
    if (classifyMessage(paramString2) == 1)
    {
      System.out.println("red alert " + paramString2 + " aLable " + paramString1);
      MessageItem localMessageItem4 = new MessageItem(paramString2, "", LadaMidlet.nickColors[1], Styles.userCountStyle);
      localMessageItem4.setIndent(0);
      return localMessageItem4;
    }
    if (classifyMessage(paramString2) == 2)
    {
      System.out.println("red alert " + paramString2 + " aLable " + paramString1);
      MessageItem localMessageItem3 = new MessageItem(paramString2, "", LadaMidlet.nickColors[1], Styles.joinLeaveStyle);
      localMessageItem3.setIndent(0);
      return localMessageItem3;
    }
    int i = 0;
    // The own nick is compared without regard to case, and a match selects ownNickStyle.
    if (paramString1.toLowerCase().equals(this.midlet.account.username.toLowerCase()))
    {
      i = 1;
    }
    if (paramString1 != null)
    {
      paramString1 = "<" + paramString1 + ">";
    }
    if (i == 0)
    {
      MessageItem localMessageItem1 = new MessageItem(paramString1, paramString2, LadaMidlet.nickColors[paramInt], Styles.otherNickStyle);
      localMessageItem1.setIndent(0);
      return localMessageItem1;
    }
    MessageItem localMessageItem2 = new MessageItem(paramString1, paramString2, LadaMidlet.nickColors[paramInt], Styles.ownNickStyle);
    localMessageItem2.setIndent(0);
    return localMessageItem2;
  }

  public void loadForumList(String paramString)
  {
    refreshItem(maxTabs + activeTab3);
    if (Screen.width > 176)
      setItem(maxTabs + activeTab3, new OutgoingMessage("", "", 0, Styles.spacerStyle));
    else
      setItem(maxTabs + activeTab3, new OutgoingMessage("", "", 0, Styles.spacerStyle));
    this.listCleared = true;
    this.forumNames.removeAllElements();
    adCache.removeAllElements();
    this.exitRequested = true;
    int i = 0;
    if ((paramString != null) && (paramString.length() > 0))
    {
      Tokenizer localTokenizer = new Tokenizer(paramString, "&");
      if (localTokenizer != null)
      {
        if ((this.initialCount > 0) && (getItemCount() > this.initialCount))
          setSelectedItem(0);
        while (localTokenizer.hasMoreTokens())
        {
          String str1 = localTokenizer.nextToken();
          if (str1.length() > 0)
          {
            Tokenizer localTokenizer2 = new Tokenizer(str1, "%");
            if ((localTokenizer2 != null) && (localTokenizer2.hasMoreTokens()))
            {
              String str2 = localTokenizer2.nextToken();
              String str3 = "0";
              // Entries are separated by '&', and name and count by '%'. For example,
              // "lobby%12&music" yields "lobby (12)" and "music (0)", because a missing count
              // defaults to "0".
              if (localTokenizer2.hasMoreTokens())
                str3 = localTokenizer2.nextToken();
              if ((str2.length() > 0) && (str3.length() > 0))
              {
                paramString = str2 + " (" + str3 + ")";
                this.forumNames.addElement(paramString);
                ListItem localListItem = new ListItem(str2, null, 1, Styles.forumItemStyle);
                localListItem.setBadge(ImageUtil.textImage(str3, localListItem));
                localListItem.setOffIcon(this.iconForum);
                localListItem.setOnIcon(this.iconForum);
                setItem(maxTabs + activeTab3, localListItem);
                // An advert row is inserted after every fifth forum. adCache keeps those adverts
                // in the same order as their rows.
                if ((this.forumNames.size() % 5 == 0) && (this.forumNames.size() > 0))
                {
                  System.out.println("MAU ADD IKLAN TEXT " + LadaMidlet.adverts);
                  if (LadaMidlet.adverts != null)
                  {
                    // Adverts are looked up by the decimal string of adIndex. Because adIndex is
                    // static and wraps at the table size, the rotation carries on across reloads
                    // instead of restarting at "0".
                    Advert localAdvert = (Advert)LadaMidlet.adverts.get("" + adIndex);
                    adIndex++;
                    if (adIndex >= LadaMidlet.adverts.size())
                      adIndex = 0;
                    System.out.println("TEMP IKLAN " + localAdvert);
                    if (localAdvert != null)
                    {
                      adCache.addElement(localAdvert);
                      ListItem localListItem2 = new ListItem(localAdvert.getName(), null, 1, Styles.adItemStyle);
                      setItem(maxTabs + activeTab3, localListItem2);
                    }
                  }
                }
              }
            }
          }
          // This counts every '&' token, including empty ones and ones that added no row.
          i++;
        }
      }
    }
    // initialCount is taken only from the first load and stays fixed after that.
    if (this.initialCount == 0)
      this.initialCount = i;
    this.exitRequested = false;
    if ((getItemSize(maxTabs + activeTab3) > 0) && (getSelectedIndex() == maxTabs + activeTab3))
      focusItem(1, true);
    refreshCommands();
  }

  private void sendRaw(String paramString)
  {
    // Every outgoing raw text starts with a NUL character. The repeat check and the remembered
    // copy both use the prefixed form, so they stay comparable.
    String str = new Character('\000').toString();
    paramString = str + paramString;
    if (!LadaMidlet.isRepeated(paramString))
    {
      this.midlet.sendText(paramString);
      LadaMidlet.rememberMessage(paramString);
    }
    else
    {
      this.midlet.warnRepeated();
    }
  }

  private void openTab(String paramString, boolean paramBoolean)
  {
    // Emptiness is checked before the prefix is added, since afterwards the length would always be
    // at least 1.
    if (paramString.length() == 0)
    {
      this.midlet.showAlert(getTitle(), AlertType.ERROR, "Pesan tidak boleh kosong.");
      return;
    }
    String str1 = new Character('\000').toString();
    paramString = str1 + paramString;
    String str2 = getActiveTabTitle();
    // With friends enabled, the flag says whether the peer is online. When it is false, nothing is
    // sent and the friend is marked offline.
    if (this.midlet.friendsEnabled)
    {
      if (paramBoolean)
      {
        this.midlet.sendMessage(paramString, str2);
      }
      else
      {
        this.midlet.friendList.markOffline(str2);
        this.midlet.showAlert("Temanmu Offline", AlertType.WARNING, "Teman Lada mu offline");
      }
    }
    else
    {
      this.midlet.sendMessage(paramString, str2);
    }
  }

  protected boolean handleKey(int paramInt1, int paramInt2)
  {
    // Keys arriving within 50 ms of the previous one are dropped and reported as unhandled. The
    // timestamp is static, so it is shared by all instances.
    if (System.currentTimeMillis() - lastKeyTime < 50L)
      return false;
    lastKeyTime = System.currentTimeMillis();
    // Scrolling is enabled only on the forum tab while a forum is open.
    if ((getSelectedIndex() == maxTabs + activeTab3) && (this.forumOpen == 1))
      this.activeTab2.setScrollable(true);
    else
      this.activeTab2.setScrollable(false);
    if (getSelectedIndex() == this.contentIndex)
    {
      if ((LadaMidlet.twitterEnabled) && (getCurrentItem() != null) && (loginStep == 2) && ((feedMode < 4) || (feedMode == 7)))
      {
        String str = ((ListItem)getCurrentItem()).getText().toLowerCase().trim();
        System.out.println("Current TW USER " + str);
        if (str.equals(this.midlet.account.twitterUser))
        {
          System.out.println("remove command reply and retweet ");
          removeCommand(this.cmdReply);
          addCommand(this.cmdReply);
          insertCommand(this.cmdQuote, this.cmdReply);
          insertCommand(this.cmdRetweet, this.cmdReply);
        }
        else
        {
          removeCommand(this.cmdReply);
          addCommand(this.cmdReply);
          if (feedMode != 7)
          {
            insertCommand(this.cmdRetweetUser, this.cmdReply);
            insertCommand(this.cmdRetweet, this.cmdReply);
          }
          insertCommand(this.cmdOther, this.cmdReply);
          insertCommand(this.cmdQuote, this.cmdReply);
        }
      }
    }
    String str = System.getProperty("microedition.platform");
    int i = 0;
    if ((str.toLowerCase().indexOf("k300") >= 0) || (str.toLowerCase().indexOf("sony") >= 0))
      i = 1;
    // clipYMax is static, so lowering it here affects every instance.
    if ((getSelectedIndex() == maxTabs + activeTab3) && (this.forumOpen == 1))
      clipYMax = forumClipYMax;
    if ((getSelectedIndex() == this.diaryTabIndex) && (diaryIndex >= 0) && ((getGameAction(paramInt1) == 6) || (getGameAction(paramInt1) == 1)) && (paramInt1 < 10))
    {
      // The scroll step is negative: retryCount / 20 per page, with pageIndex clamped to 0..20.
      // For example, retryCount 400 and page 3 give an offset of -60.
      int j = -(this.retryCount / 20);
      if ((getGameAction(paramInt1) == 1) && (paramInt1 < 10))
      {
        this.pageIndex -= 1;
        if (this.pageIndex < 0)
          this.pageIndex = 0;
        super.setScrollOffset(this.pageIndex * j, true);
        // imageState mirrors the offset that was just applied.
        imageState = this.pageIndex * j;
        System.out.println(" Y OFF " + getScrollOffset());
        return super.handleKey(paramInt1, paramInt2);
      }
      if ((getGameAction(paramInt1) == 6) && (paramInt1 < 10))
      {
        this.pageIndex += 1;
        if (this.pageIndex > 20)
        {
          this.pageIndex = 20;
          super.setScrollOffset(this.pageIndex * j, true);
        }
        else
        {
          super.setScrollOffset(this.pageIndex * j, true);
        }
        imageState = this.pageIndex * j;
        System.out.println(" Y OFF " + getScrollOffset());
        return super.handleKey(paramInt1, paramInt2);
      }
      return super.handleKey(paramInt1, paramInt2);
    }
    if ((getSelectedIndex() == maxTabs) && (activeTab3 == 1))
    {
      // Same paging scheme with a step of retryCount / 10 and pageIndex clamped to 0..10, applied
      // only when the platform check set i.
      int j = -(this.retryCount / 10);
      if (i!=0 && (getGameAction(paramInt1) == 1) && (paramInt1 < 10))
      {
        this.pageIndex -= 1;
        if (this.pageIndex < 0)
          this.pageIndex = 0;
        setScrollOffset(this.pageIndex * j, true);
        imageState = this.pageIndex * j;
        return super.handleKey(paramInt1, paramInt2);
      }
      if (i!=0 && (getGameAction(paramInt1) == 6) && (paramInt1 < 10) && (((ContactList)this.photoListView).focused))
      {
        this.pageIndex += 1;
        if (this.pageIndex > 10)
        {
          this.pageIndex = 10;
          setScrollOffset(this.pageIndex * j, true);
        }
        else
        {
          setScrollOffset(this.pageIndex * j, true);
        }
        imageState = this.pageIndex * j;
        System.out.println(" Y OFF " + getScrollOffset());
        return super.handleKey(paramInt1, paramInt2);
      }
      if ((getGameAction(paramInt1) == 6) && (paramInt1 < 10))
      {
        // Down from the menu list moves focus to the first photo.
        if ((this.menuList != null) && (((ContactList)this.menuList).focused))
        {
          this.photoListView.setFocusIndex(0);
          setFocused(this.photoListView, true);
          return false;
        }
      }
      if ((getGameAction(paramInt1) == 8) && (paramInt1 < 10))
      {
        System.out.println("FIRE masuk ");
        return handleFirePress();
      }
      if (this.photoListView.focusIndex == 0)
      {
        System.out.println("MASUK FOCUSS ");
      }
      // Right on the last photo switches tab just like left/right elsewhere. The offset is reset
      // before and after so the new tab starts at the top.
      if ((this.photoListView.focusIndex == this.photoListView.size() - 1) && (getGameAction(paramInt1) == 5) && (paramInt1 < 10))
      {
        System.out.println("KIRI KANAN KLIK DI FOTO ITEM TERAKHIR");
        setScrollOffset(0, true);
        super.handleKey(paramInt1, paramInt2);
        onTabChanged();
        setScrollOffset(0, true);
        return true;
      }
      return super.handleKey(paramInt1, paramInt2);
    }
    // Chat tabs are those past baseIndex + activeTab3 + chatCount, plus the forum tab while a
    // forum is open. The same test recurs in the branches below.
    if ((getGameAction(paramInt1) == 1) && (paramInt1 < 10) && (((getSelectedIndex() > this.baseIndex + activeTab3 + chatCount) || ((getSelectedIndex() == maxTabs + activeTab3) && (this.forumOpen == 1)))) && ((this.activeTab2.focused) || ((this.inputField2 != null) && (this.inputField2.focused))))
    {
      this.activeTab2.setClipEnabled(true);
      System.out.println(" con focusidx " + this.activeTab2.focusIndex);
      if ((this.activeTab2.focusIndex > 0) && (!this.inputField2.focused) && (this.activeTab2.focusIndex > 1))
      {
        super.handleKey(paramInt1, paramInt2);
      }
    }
    else
    {
      // Up from the chat list when the menu list is empty, or up from a focused non-empty menu
      // list, moves focus to the input field and offers the send command.
      if ((getGameAction(paramInt1) == 1) && (paramInt1 < 10) && (((getSelectedIndex() > this.baseIndex + activeTab3 + chatCount) || ((getSelectedIndex() == maxTabs + activeTab3) && (this.forumOpen == 1)))) && (((this.menuList != null) && (this.menuList.size() == 0) && (this.activeTab2.focused)) || ((this.menuList.size() > 0) && (((ContactList)this.menuList).focused))))
      {
        if (((ContactList)this.menuList).focused)
        {
          setFocused(this.menuList, false);
        }
        setFocused(this.inputField2, true);
        this.inputField2.focused = true;
        System.out.println("textField " + this.inputField2.focused);
        addCommand(CommandMenu.sendCommand);
        return false;
      }
      if ((getGameAction(paramInt1) == 1) && (paramInt1 < 10) && (((getSelectedIndex() > this.baseIndex + activeTab3 + chatCount) || ((getSelectedIndex() == maxTabs + activeTab3) && (this.forumOpen == 1)))) && (this.menuList != null) && (((ContactList)this.menuList).focused) && (this.menuList.focusIndex == 0))
      {
        if (this.menuList.size() > 0)
        {
          ((ContactList)this.menuList).focused = false;
          this.menuList.focusIndex = -1;
          this.menuList.setFocusIndex(-1);
          setFocused(this.menuList, false);
        }
        setFocused(this.inputField2, true);
        this.inputField2.focused = true;
        System.out.println("textField " + this.inputField2.focused);
        addCommand(CommandMenu.sendCommand);
        return false;
      }
      // Down from the input field moves focus to the menu list, landing on its first entry when it
      // has one.
      if ((getGameAction(paramInt1) == 6) && (paramInt1 < 10) && (((getSelectedIndex() > this.baseIndex + activeTab3 + chatCount) || ((getSelectedIndex() == maxTabs + activeTab3) && (this.forumOpen == 1)))) && (this.inputField2 != null) && (this.inputField2.focused) && (this.menuList != null))
      {
        System.out.println("DOWN KEY");
        setFocused(this.inputField2, false);
        this.inputField2.focused = false;
        setFocused(this.menuList, true);
        System.out.println("DOWN KEY OK1");
        if (this.menuList.size() > 0)
        {
          ((ContactList)this.menuList).focused = true;
          this.menuList.focusIndex = 0;
          this.menuList.setFocusIndex(0);
        }
        System.out.println("DOWN KEY OK2");
        return false;
      }
      if (((getGameAction(paramInt1) == 2) || (getGameAction(paramInt1) == 5)) && (paramInt1 < 10))
      {
        System.out.println("KIRI KANAN KLIK ");
        setScrollOffset(0, true);
        super.handleKey(paramInt1, paramInt2);
        onTabChanged();
        setScrollOffset(0, true);
        return true;
      }
      if ((getGameAction(paramInt1) == 6) && (paramInt1 < 10) && (((getSelectedIndex() > this.baseIndex + activeTab3 + chatCount) || ((getSelectedIndex() == maxTabs + activeTab3) && (this.forumOpen == 1)))) && (this.activeTab2.focused))
      {
        System.out.println("Masuk sini Focus " + this.activeTab2.focusIndex + "," + this.activeTab2.size());
        this.activeTab2.markDirty();
        this.activeTab2.setClipEnabled(true);
        if (this.activeTab2.focusIndex == -1)
        {
          // A focus of -1 is treated as the last item.
          this.activeTab2.focusIndex = (this.activeTab2.size() - 1);
        }
        if (this.activeTab2.size() > 0)
        {
          System.out.println("FOCUS " + this.activeTab2.focusIndex + "," + ((Item)this.activeTab2.itemAt(this.activeTab2.focusIndex)).focused);
          // The next index is clamped to 0..size-2. For example, size 5 with focus 4 gives k = 3.
          int k = this.activeTab2.focusIndex + 1;
          if (k >= this.activeTab2.size() - 2)
            k = this.activeTab2.size() - 2;
          if (k <= 0)
            k = 0;
          String str1 = this.activeTab2.itemAt(k).getStyle().name;
          System.out.println("Style Item " + str1 + "," + k);
          System.out.println(str1.indexOf("chat2"));
          if (this.activeTab2.size() >= 2)
          {
            System.out.println(" CON SIZE " + this.activeTab2.size() + " " + this.activeTab2.itemAt(this.activeTab2.size() - 2));
            // When the second-to-last item holds focus, down moves focus into the input field
            // instead of the list.
            if (((Item)this.activeTab2.itemAt(this.activeTab2.size() - 2)).focused)
            {
              setFocused(this.inputField2, true);
              this.inputField2.focused = true;
              System.out.println("bawah sendiri " + this.inputField2.focused);
              addCommand(CommandMenu.sendCommand);
              return false;
            }
          }
        }
      }
    }
    // Fire is acted on only after the default key handling has run.
    boolean bool = super.handleKey(paramInt1, paramInt2);
    if ((getGameAction(paramInt1) == 8) && (paramInt1 < 10))
    {
      System.out.println("FIRE masuk ");
      return handleFirePress();
    }
    System.out.println("RETURN HASIL 2");
    return bool;
  }

  public void showChatView(String paramString, int paramInt1, int paramInt2)
  {
    if (this.iconHome == null)
    {
      this.iconHome = LadaMidlet.loadImage("icon0");
    }
    // Tabs and the photo list are built only on the first call. Narrow screens under 220 pixels
    // get the small photo style.
    if (activeTab3 == 0)
    {
      rebuildTabs(maxTabs, paramString, this.iconHome);
      activeTab3 = 1;
      if (Screen.width < 220)
      {
        this.photoListView = new ContactList(true, Styles.photoListSmallStyle);
      }
      else
      {
        this.photoListView = new ContactList(true, Styles.photoListLargeStyle);
      }
    }
    this.currentTitle = paramString;
    selectTab(maxTabs);
    Notifier.show(paramString);
    refreshItem(maxTabs);
    // Tab items go in this order: spacer, photo list, menu list. Key handling treats the photo
    // list and the menu list as separate focus targets.
    setItem(maxTabs, new OutgoingMessage("", "", 0, Styles.spacerStyle));
    this.photoListView.clear();
    setItem(maxTabs, this.photoListView);
    setItem(maxTabs, this.menuList);
    this.anchorX = paramInt1;
    this.anchorY = paramInt2;
    this.iconWait = LadaMidlet.loadImage("hourglass");
    this.errorImage = LadaMidlet.loadImage("error");
    this.pathItems = new Vector();
    this.pathLevels = new Vector();
    addCommand(this.cmdSearch);
    addCommand(this.closeTabCommand);
  }
}
