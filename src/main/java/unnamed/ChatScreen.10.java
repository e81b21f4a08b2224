package unnamed;

import app.LadaMidlet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * Builds the Twitter and Facebook views on one tabbed form and maps each command to an action. The
 * active view is selected by the static loginStep/feedMode (Twitter) and fbMode (Facebook) values,
 * which drive the command sets.
 */
public class ChatScreen extends TabbedForm implements Lifecycle, ChatCallback, SelectListener, CommandListener {
    private ClippedList canvas;
    private StatusView statusForm;
    public int twitterTabIndex = 1;
    public int chatScreenId = 4;
    public int contentIndex = 5;
    public int facebookTabIndex = 0;
    public boolean chatMode = false;
    public int mentionsTabIndex = 0;
    public int bcTabIndex = 0;

    // twitter login form fields
    private static FilterField emailField;
    private static FilterField passwordField;

    // facebook login form fields
    private static FilterField emailInput;
    private static FilterField passwordInput;

    public static int chatCount = 0;
    public static int cursorPos = 0;
    public static int chatClipBase = 173;
    public static int defaultScroll = 150;

    private Command backCommand6;
    private EmoticonPicker confirmForm;
    private int userIdx;
    private LadaMidlet midlet;
    private FilterField inputField2;
    private int listIndex;
    private String pictureOwner;
    private String fbUserName;
    private String fbStatusText;
    private String lastStatusText;
    private String authToken;
    private final String defaultLabel;

    Hashtable friendImages;
    Hashtable recipientMap;
    Hashtable lowerImageCache;
    public Hashtable statusCache;
    Hashtable fbFriendMap;
    Hashtable fbPageMap;
    Hashtable fbGroupMap;

    private String statusText2;
    private String lastRequest;
    private String lastForum;

    // facebook paging
    private int chatTopIndex;
    private int fbPageStart;
    private int pendingCount;
    private int chatPageCount;

    private Command myProfileCommand;
    private Command replyCommand;
    private Command sendCommand;
    private Command postCommand;
    private Command backToTwCommand;
    private Command firstPageCommand;
    private Command nextPageCommand;
    private Command prevPageCommand;
    private Command viewCommand;
    private Command moreCommand;
    private Command prevStreamCommand;
    private Command composeCommand;
    private Command wallPostCommand;
    private Command submitCommand;
    private Command sendToFriendCommand;
    private Command cancelCommand;
    private Command backCommand2;
    private Command okCommand;
    private Command homeCommand;
    private Command stopCommand;
    private Command helpCommand;
    private Command commentCommand;
    private Command cmdReply;
    private Command refreshCommand2;
    private Command cancelCommand2;
    private Command chatCommand;
    private Command profileCommand;
    private Command retweetCommand;
    private Command cmdDm;
    private Command cmdQuote;
    private Command cmdRetweetUser;
    private Command cmdRetweet;
    private Command mentionsCommand;
    private Command backToMenuCommand;
    private Command backCommand22;
    private Command nextCommand;
    private Command prevCommand;

    /**
     * Starts at -1, before any Facebook view has been chosen.
     */
    public static int fbMode = -1;
    /**
     * Static, so the back history is shared by every ChatScreen instance.
     */
    public static Vector navStack = new Vector();

    public static int loginStep = 1;
    public static int feedMode = 1;

    // tw history counters
    public static int friendsTop = 0;
    public static int feedCount = 0;
    public static int mentionPage = 0;
    public static int dmPage = 0;

    // quota
    public static int friendsMax = 100;
    public static int feedLimit = 100;
    public static int dmMax = 100;
    public static int mentionsMax = 100;

    public TextBoxItem inputField;
    private String replyTargetName;
    private String replyTargetLink;
    private SelectionItem recipientField;

    public void showUpdateStatus() {
        showStatusMenu(null);
    }

    public void showStatusMenu(String text) {
        this.clearContent(contentIndex);
        TextItem ti = new TextItem("Update Status", "", Theme.defaultStyle);
        this.setItem(chatScreenId, ti);
        TextItem ti2 = new TextItem("What are you doing ?", "", Theme.labelStyle);
        this.setItem(contentIndex, ti2);
        inputField = new TextBoxItem(null, "", 140, 0, Theme.inputStyle);
        this.setItem(contentIndex, inputField.getItem());
    }

    public void buildFbCommands() {
        System.out.println("FB MODE MENUCMD " + fbMode);
        clearCommands();

        if (fbMode == 2 || fbMode == 4) {
            if (fbMode == 4) {
                addCommand(replyCommand);
                addCommand(wallPostCommand);
                // Compose appears only when the selected row's "title subtitle" key is in
                // fbFriendMap. A selection that is not a ChoiceItem, or any other failure, falls
                // into the catch and compose is left out.
                if (fbFriendMap.size() > 0) {
                    try {
                        ChoiceItem ci = (ChoiceItem) this.getCurrentItem();
                        String o = (String) fbFriendMap.get(ci.getTitle() + " " + ci.getSubtitle());
                        if (o != null) {
                            addCommand(composeCommand);
                        }
                    } catch (Exception e) {
                        // no usable selection: the compose command is left out
                    }
                }
            } else {
                addCommand(sendCommand);
                addCommand(firstPageCommand);
                addCommand(myProfileCommand);
                addCommand(moreCommand);
                if (((Event) inputField.getItem()).enabled) {
                    FilterField ti3 = (FilterField) inputField.getItem();
                    addCommand(ti3.filterCommand);
                    addCommand(backCommand6);
                }
                addCommand(backToTwCommand);
            }
        } else if (fbMode == 3) {
            addCommand(replyCommand);
            // The paging commands follow the one-past rule of fbPageStart: "previous" needs at
            // least page 1 on screen (index 2 or more), "next" stops once the index reaches
            // pendingCount.
            if (fbPageStart < pendingCount) {
                addCommand(nextPageCommand);
            }
            if (fbPageStart >= 2) {
                addCommand(prevPageCommand);
            }
            addCommand(viewCommand);
        } else if (fbMode == 1) {
            addCommand(submitCommand);
            addCommand(ChatScreen.emailInput.filterCommand);
            addCommand(ChatScreen.passwordInput.filterCommand);
            ChatScreen.emailInput.setCommand(ChatScreen.emailInput.filterCommand);
            ChatScreen.passwordInput.setCommand(ChatScreen.passwordInput.filterCommand);
        } else if (fbMode == 5) {
            addCommand(replyCommand);
            addCommand(viewCommand);
            addCommand(composeCommand);
            // Same one-past rule as the list paging, applied to chatTopIndex and chatPageCount.
            if (chatTopIndex < chatPageCount) {
                addCommand(moreCommand);
            }
            if (chatTopIndex >= 2) {
                addCommand(prevStreamCommand);
            }
            if (((Event) inputField.getItem()).enabled) {
                FilterField ti3 = (FilterField) inputField.getItem();
                addCommand(ti3.filterCommand);
            }
        } else if (fbMode == 6) {
            // Mode 6 clears all commands and only attaches the filter command to inputField2; the
            // back command is added below.
            inputField2.setCommand(inputField2.filterCommand);
        } else if (fbMode == 17) {
            if (topNavEntry().equals("4")) {
                addCommand(sendToFriendCommand);
            }
            if (((Event) inputField.getItem()).enabled) {
                FilterField ti3 = (FilterField) inputField.getItem();
                addCommand(ti3.filterCommand);
                addCommand(backCommand6);
            }
        } else if (fbMode == 7) {
            if (topNavEntry().equals("4")) {
                addCommand(postCommand);
            } else if (topNavEntry().equals("5")) {
                addCommand(postCommand);
            }
            if (((Event) inputField.getItem()).enabled) {
                FilterField ti3 = (FilterField) inputField.getItem();
                addCommand(ti3.filterCommand);
                addCommand(backCommand6);
            }
        } else if (fbMode == 8) {
            addCommand(replyCommand);
            addCommand(viewCommand);
        }
        // The login form (mode 1) and the own-profile view (mode 2) are the only modes without the
        // back command. The initial mode -1 matches no branch, so it gets only this command.
        if (fbMode != 1 && fbMode != 2) {
            addCommand(backCommand2);
        }
    }

    public void buildTwCommands() {
        clearCommands();
        switch (loginStep) {
            case 1:
                addCommand(okCommand);
                if (LadaMidlet.fbLinked) {
                    addCommand(backCommand22);
                }
                break;
            case 2:
                // Feed modes 1, 2, 3 and 7 get reply and paging commands; each pages with its own
                // counter and limit (friendsTop, feedCount, mentionPage, dmPage).
                if (feedMode < 4 || feedMode == 7) {
                    if (feedMode != 1) {
                        addCommand(backToMenuCommand);
                    }
                    if (feedMode == 1) {
                        addCommand(refreshCommand2);
                        addCommand(cancelCommand2);
                        addCommand(chatCommand);
                        addCommand(profileCommand);
                    }
                    addCommand(commentCommand);
                    addCommand(cmdReply);
                    if (feedMode == 1) {
                        if (friendsTop < friendsMax) {
                            addCommand(nextCommand);
                        }
                        if (friendsTop >= 2) {
                            addCommand(prevCommand);
                        }
                    } else if (feedMode == 2) {
                        if (feedCount < feedLimit) {
                            addCommand(nextCommand);
                        }
                        if (feedCount >= 2) {
                            addCommand(prevCommand);
                        }
                    } else if (feedMode == 3) {
                        if (mentionPage < mentionsMax) {
                            addCommand(nextCommand);
                        }
                        if (mentionPage >= 2) {
                            addCommand(prevCommand);
                        }
                    } else if (feedMode == 7) {
                        if (dmPage < dmMax) {
                            addCommand(nextCommand);
                        }
                        if (dmPage >= 2) {
                            addCommand(prevCommand);
                        }
                    }
                    // Mode 7 gets no retweet bindings; the DM and quote bindings are added in
                    // every feed mode.
                    if (feedMode != 7) {
                        this.bindCommand(cmdRetweetUser, cmdReply);
                        this.bindCommand(cmdRetweet, cmdReply);
                    }
                    this.bindCommand(cmdDm, cmdReply);
                    this.bindCommand(cmdQuote, cmdReply);
                    addCommand(mentionsCommand);
                } else {
                    if (feedMode == 4) {
                        addCommand(retweetCommand);
                    }
                    addCommand(backToMenuCommand);
                    if (LadaMidlet.fbLinked) {
                        addCommand(backCommand22);
                    }
                }
                addCommand(homeCommand);
                break;
            case 3:
                addCommand(okCommand);
                addCommand(backToMenuCommand);
                if (LadaMidlet.fbLinked) {
                    addCommand(backCommand22);
                }
                addCommand(backCommand6);
                break;
            case 4:
                addCommand(okCommand);
                addCommand(backToMenuCommand);
                if (LadaMidlet.fbLinked) {
                    addCommand(backCommand22);
                }
                addCommand(backCommand6);
                break;
            case 5:
                addCommand(okCommand);
                addCommand(backToMenuCommand);
                if (LadaMidlet.fbLinked) {
                    addCommand(backCommand22);
                }
                addCommand(backCommand6);
                break;
            case 6:
                addCommand(okCommand);
                addCommand(backToMenuCommand);
                if (LadaMidlet.fbLinked) {
                    addCommand(backCommand22);
                }
                addCommand(backCommand6);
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
    public void advanceTwPage() {
        if (feedMode == 1) {
            friendsTop = 0;
            requestFriends();
            ++friendsTop;
            if (friendsTop > 3) {
                friendsTop = 0;
            }
        } else if (feedMode == 2) {
            feedCount = 0;
            requestFeed();
            ++feedCount;
            if (feedCount > 3) {
                feedCount = 0;
            }
        } else if (feedMode == 3) {
            mentionPage = 0;
            requestMentions();
            ++mentionPage;
            if (mentionPage > 3) {
                mentionPage = 0;
            }
        } else if (feedMode == 7) {
            dmPage = 0;
            requestDirectMessages();
            ++dmPage;
            if (dmPage > 3) {
                dmPage = 0;
            }
        }

    }

    public void showDirectMessage() {
        this.clearContent(contentIndex);
        TextItem ti = new TextItem("Direct Message to " + lastRequest, "", Theme.defaultStyle);
        this.setItem(chatScreenId, ti);
        // Recipients come from the values of recipientMap. Hashtable enumeration order is
        // unspecified, so the list order can vary.
        recipientField = new SelectionItem("To: ", "", 1, Theme.toStyle);
        recipientField.setSelectCommand(commentCommand);
        Enumeration er = recipientMap.elements();
        while (er.hasMoreElements()) {
            String name = (String) er.nextElement();
            recipientField.append(name, null, Theme.itemStyle);
        }
        this.setItem(contentIndex, recipientField);
        // The message box is limited to 140 characters, as in the other compose forms.
        ti = new TextItem("Ketik Pesan Anda ?", "", Theme.labelStyle);
        this.setItem(contentIndex, ti);
        inputField = new TextBoxItem(null, "", 140, 0, Theme.inputStyle);
        this.setItem(contentIndex, inputField.getItem());
    }

    /**
     * Needs a focused item but does not read it; the header uses the current lastRequest.
     */
    public void showRetweet() {
        ChoiceItem ti3 = (ChoiceItem) this.getCurrentItem();
        if (ti3 != null) {
            this.clearContent(contentIndex);
            TextItem ti = new TextItem("", "", Theme.headerStyle);
            this.setItem(chatScreenId, ti);
            ti = new TextItem("ReTweet to " + lastRequest, "", Theme.defaultStyle);
            this.setItem(chatScreenId, ti);
            ti = new TextItem("Ketik Pesan Anda ?", "", Theme.labelStyle);
            this.setItem(contentIndex, ti);
            inputField = new TextBoxItem(null, "", 140, 0, Theme.inputStyle);
            this.setItem(contentIndex, inputField.getItem());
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
     * lastRequest and is shown in the header.
     */
    public void showReply() {
        ChoiceItem ti3 = (ChoiceItem) this.getCurrentItem();
        if (ti3 != null) {
            String name = ti3.getTitle();
            this.clearContent(contentIndex);
            System.out.println("nama friend tw " + name);
            lastRequest = name.trim();
            TextItem ti = new TextItem("", "", Theme.headerStyle);
            this.setItem(chatScreenId, ti);
            ti = new TextItem("Reply to " + lastRequest, "", Theme.defaultStyle);
            this.setItem(chatScreenId, ti);
            ti = new TextItem("Ketik Pesan Anda ?", "", Theme.labelStyle);
            this.setItem(contentIndex, ti);
            inputField = new TextBoxItem(null, "", 140, 0, Theme.inputStyle);
            this.setItem(contentIndex, inputField.getItem());
        }

    }

    public void showTwView() {
        // A stored profile without a user name always forces the login step, which ends in the
        // main menu branch.
        if (midlet.profile.userName.equals("")) {
            loginStep = 1;
        }
        System.out.println("setTwView dengan mTwMode: " + loginStep);

        if (loginStep == 2) {
            System.out.println("m_twUser: " + midlet.profile.userName + "|pass: *** " + this.contentIndex);
            this.clearContent(contentIndex);

            // Without a linked Facebook account this returns early, so setPageIndex and
            // buildTwCommands below are skipped for this step.
            if (!LadaMidlet.fbLinked) {
                midlet.showScreen("m_chatTextList");
                this.requestFriends();
                ++friendsTop;
                if (friendsTop > 3) {
                    friendsTop = 0;
                }
                return;
            }
            reloadTabs();
        } else if (loginStep == 3) {
            this.showUpdateStatus();
        } else if (loginStep == 4) {
            this.showDirectMessage();
        } else if (loginStep == 5) {
            this.showReply();
        } else if (loginStep == 6) {
            ChoiceItem ti3 = (ChoiceItem) this.getCurrentItem();
            String name = ti3.getTitle().toLowerCase();
            String twitReff = ti3.getSubtitle().toLowerCase().trim();
            System.out.println(" twstatus size " + statusCache.size() + " " + name + " " + twitReff);
            name = name.trim();
            String lastId = "";
            // statusCache is keyed by the lowercased title and the trimmed, lowercased subtitle
            // joined by one space. The text after the first space of the value goes into lastForum
            // behind "@name ".
            String actName = (String) statusCache.get(name.toLowerCase() + " " + twitReff.toLowerCase());
            if (actName != null) {
                if (actName.indexOf(" ") >= 0) {
                    lastForum = "@" + name + " " + actName.substring(actName.indexOf(" ") + 1);
                    lastId = actName.substring(0, actName.indexOf(" ") - 1);
                    actName = lastId;
                }
                // lastForum is cut to at most 50 characters.
                if (lastForum.length() > 50) {
                    lastForum = lastForum.substring(0, 50);
                }
                showRetweet();
                // lastRequest is assigned after showRetweet, so the header built there uses the
                // value held before this call.
                lastRequest = actName;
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
        System.out.println("MASUK KE setMainMenuTw : " + midlet.profile.userName + " ");
        loginStep = 1;
        this.clearContent(contentIndex);

        ImageTextItem ti2 = new ImageTextItem("", LadaMidlet.defaultText, 0, "", Theme.imageStyle);
        this.setItem(contentIndex, ti2);
        TextItem ti3 = new TextItem("Email", "", Theme.captionStyle);
        this.setItem(contentIndex, ti3);
        emailField = new FilterField(null, "", 100, 0, Theme.fieldStyle);
        this.setItem(contentIndex, emailField);
        ti3 = new TextItem("Password", "", Theme.captionStyle);
        this.setItem(contentIndex, ti3);
        passwordField = new FilterField(null, "", 50, 0 | 65536, Theme.fieldStyle);
        if (!midlet.profile.userName.equals("")) {
            emailField.setText(midlet.profile.userName);
        }

        if (!midlet.profile.password.equals("")) {
            passwordField.setText(midlet.profile.password);
        }

        this.setItem(contentIndex, passwordField);
    }

    /**
     * Keys are lowercased, so names differing only in case share one image and only the first data
     * is decoded. Image.createImage throws IllegalArgumentException on undecodable bytes, and then
     * nothing is cached. The chat-mode redraw runs only when a new image is stored.
     */
    public void cacheLowerImage(String actName, byte[] data1) {
        if (!lowerImageCache.containsKey(actName.toLowerCase())) {
            System.out.println("try create image " + actName);
            Image img = Image.createImage(data1, 0, data1.length);
            lowerImageCache.put(actName.toLowerCase(), img);
            System.out.println("try create image " + actName + " Done ");
            this.setChatMode(true);
        }

    }

    /**
     * Same keying as cacheLowerImage, kept in friendImages; the tabs are reloaded only when a new
     * image is stored.
     */
    public void cacheImage(String actName, byte[] data1) {
        if (!friendImages.containsKey(actName.toLowerCase())) {
            System.out.println("try create image " + actName);
            Image img = Image.createImage(data1, 0, data1.length);
            friendImages.put(actName.toLowerCase(), img);
            System.out.println("try create image " + actName + " Done ");
            this.reloadTabs();
        }

    }

    public void handleCommand(Command cmd, Displayable s) {
        if (cmd == backCommand2) {
            // Entries on navStack are the fbMode the user came from ("3", "4", "5" or "8"). Back
            // restores that mode, redraws it, then pops the entry; the top is read before the pop.
            if (fbMode == 7) {
                if (topNavEntry().equals("4")) {
                    fbMode = 4;
                    showWallScreen();
                } else if (topNavEntry().equals("5")) {
                    fbMode = 5;
                    reloadFriendList(1);
                }
                if (navStack.size() > 0) {
                    navStack.removeElementAt(navStack.size() - 1);
                }
            } else if (fbMode == 17) {
                if (topNavEntry().equals("4")) {
                    fbMode = 4;
                    showWallScreen();
                }
                if (navStack.size() > 0) {
                    navStack.removeElementAt(navStack.size() - 1);
                }
            } else if (fbMode == 4) {
                System.out.println("FBMODEPREV " + topNavEntry());
                if (topNavEntry().equals("5")) {
                    fbMode = 5;
                    reloadFriendList(1);
                } else if (topNavEntry().equals("3")) {
                    fbMode = 3;
                    reloadFriendList(0);
                } else if (topNavEntry().equals("8")) {
                    fbMode = 8;
                    fillNotifications(authToken);
                }
                if (navStack.size() > 0) {
                    navStack.removeElementAt(navStack.size() - 1);
                }
            } else {
                // Any other mode returns to the own-profile view when a profile owner is known,
                // otherwise to the login form (mode 1).
                fbMode = 2;
                System.out.println("Back so get my profile ");
                if (pictureOwner != null && !pictureOwner.equals("")) {
                    buildNotificationForm();
                } else {
                    fbMode = 1;
                    this.setVisibleMode(true);
                }
            }
        } else if (cmd == backCommand6) {
            // The picker is reset to its first entry every time it is shown.
            confirmForm.setSelectedIndex(0);
            DisplayUtil.show(Display.getDisplay(midlet), confirmForm);
        } else if (cmd == prevStreamCommand) {
            fbMode = 5;
            // Same rule as the list paging: chatTopIndex is one past the stream page last
            // requested. With page 2 shown (index 3), two decrements give 1, page 1 is requested
            // and the index ends at 2.
            --chatTopIndex;
            --chatTopIndex;
            if (chatTopIndex <= 0) {
                chatTopIndex = 0;
            }

            midlet.setStreamPage(chatTopIndex);
            ++chatTopIndex;
            midlet.showScreen("m_chatTextList");
        } else if (cmd == moreCommand) {
            // Entering the stream from the own-profile view restarts at page 0; from the stream
            // itself the next page is requested.
            if (fbMode == 2) {
                chatTopIndex = 0;
            }
            fbMode = 5;
            midlet.setStreamPage(chatTopIndex);
            ++chatTopIndex;
            System.out.println("PAGE STREAM " + chatTopIndex);
            midlet.showScreen("m_chatTextList");
        } else if (cmd == myProfileCommand) {
            System.out.println("fb my profile");
            this.reloadLoginForm();
        } else if (cmd == cancelCommand) {
            // Only clears the midlet's running flag; no screen is changed here.
            midlet.running = false;
        } else if (cmd == replyCommand) {
            fbMode = 2;
            System.out.println("Back so get my profile ");
            this.buildNotificationForm();
        } else {
            String id;
            // In modes 5, 3 and 8 the focused row is looked up by "title subtitle" in the friend,
            // page or group map. A hit pushes the current mode, opens that target and switches to
            // mode 4; a miss leaves everything unchanged.
            if (cmd == viewCommand) {
                if (fbMode == 5) {
                    System.out.println("SIZE FB POST " + fbFriendMap.size() + " " + getFocusIndex());
                    ChoiceItem ti3 = (ChoiceItem) this.getCurrentItem();
                    String o = (String) fbFriendMap.get(ti3.getTitle() + " " + ti3.getSubtitle());
                    if (o != null) {
                        System.out.println("get friend " + o);
                        String id1 = parseRecord(o);
                        statusText2 = id1;
                        replyTargetName = id1;
                        midlet.setChatTarget(statusText2);
                        midlet.showScreen("m_chatTextList");
                        navStack.addElement("5");
                        fbMode = 4;
                    }
                } else if (fbMode == 3) {
                    System.out.println("SIZE FB POST " + fbPageMap.size());
                    ChoiceItem ti3 = (ChoiceItem) this.getCurrentItem();
                    String o = (String) fbPageMap.get(ti3.getTitle() + " " + ti3.getSubtitle());
                    if (o != null) {
                        System.out.println("get friend " + o);
                        id = parseRecord(o);
                        System.out.println("get UID friend " + id);
                        statusText2 = id;
                        replyTargetName = id;
                        midlet.setChatTarget(id);
                        midlet.showScreen("m_chatTextList");
                        navStack.addElement("3");
                        fbMode = 4;
                    }
                } else if (fbMode == 8) {
                    System.out.println("SIZE FB POST " + fbGroupMap.size());
                    ChoiceItem ti3 = (ChoiceItem) this.getCurrentItem();
                    String o = (String) fbGroupMap.get(ti3.getTitle() + " " + ti3.getSubtitle());
                    if (o != null) {
                        System.out.println("get friend " + o);
                        id = parseRecord(o);
                        System.out.println("get UID friend " + id);
                        statusText2 = id;
                        replyTargetName = id;
                        midlet.setChatTarget(id);
                        midlet.showScreen("m_chatTextList");
                        navStack.addElement("8");
                        fbMode = 4;
                    }
                }
            } else if (cmd == prevPageCommand) {
                // fbPageStart always holds one past the page last requested, so going back steps
                // down two, clamps at 0, requests that page and steps up again. Example: with page
                // 3 on screen fbPageStart is 4; this requests page 2 and leaves 3.
                fbMode = 3;
                --fbPageStart;
                --fbPageStart;
                if (fbPageStart <= 0) {
                    fbPageStart = 0;
                }

                midlet.setListPage(fbPageStart);
                ++fbPageStart;
                midlet.showScreen("m_chatTextList");
            } else if (cmd == nextPageCommand) {
                fbMode = 3;
                midlet.setListPage(fbPageStart);
                ++fbPageStart;
                midlet.showScreen("m_chatTextList");
            } else if (cmd == firstPageCommand) {
                fbMode = 3;
                fbPageStart = 0;
                midlet.setListPage(fbPageStart);
                ++fbPageStart;
                midlet.showScreen("m_chatTextList");
            } else {
                if (cmd == submitCommand) {
                    System.out.println("notify Fb via fire ");
                    this.submitFacebookIndex();
                } else if (cmd == backToTwCommand) {
                    this.setVisibleMode(true);
                } else {
                    // Posting the own status requires mode 2 and a non-empty input; an empty input
                    // only raises a warning.
                    if (cmd == sendCommand && fbMode == 2) {
                        if (inputField.getText().equals("")) {
                            midlet.showAlert("Warning", AlertType.WARNING, "Isi Status tidak boleh kosong");
                        } else {
                            midlet.postStatus(inputField.getText());
                            midlet.showScreen("m_chatTextList");
                        }
                    } else if (cmd == composeCommand && fbMode == 5) {
                        if (fbFriendMap.size() > 0) {
                            navStack.addElement("5");
                            this.showCommentsScreen();
                        }
                    } else if (cmd == composeCommand && fbMode == 4) {
                        if (fbFriendMap.size() > 0) {
                            navStack.addElement("4");
                            this.showCommentsScreen();
                        }
                    } else if (cmd == wallPostCommand && fbMode == 4) {
                        navStack.addElement("4");
                        this.buildWallPostForm();
                    } else if (cmd == postCommand) {
                        // An empty post raises a warning and returns before any screen change.
                        if (inputField.getText().equals("")) {
                            midlet.showAlert("Warning", AlertType.WARNING, "Isi Status tidak boleh kosong");
                            return;
                        }

                        midlet.showScreen("m_chatTextList");
                        midlet.postStatusTo(inputField.getText(), replyTargetLink, replyTargetName);
                    } else if (cmd == sendToFriendCommand) {
                        if (inputField.getText().equals("")) {
                            midlet.showAlert("Warning", AlertType.WARNING, "Isi Status tidak boleh kosong");
                        } else {
                            midlet.showScreen("m_chatTextList");
                            midlet.sendMessage(inputField.getText(), replyTargetName);
                        }
                    }
                }
            }
        }
    }
}
