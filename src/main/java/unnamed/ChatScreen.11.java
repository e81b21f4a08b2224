package unnamed;

import app.LadaMidlet;
import java.util.Hashtable;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

// Class Name: unnamed.ChatScreen
public class ChatScreen extends TabbedForm implements ChatListener, ChatEvents, CommandListener, Lifecycle
{
    private ClippedList canvas;
    private BaseList menuList;
    public int diaryTabIndex = 1;
    public int chatScreenId = 4;
    public int itemCount2 = 0;
    public int focusRow = 0;
    private static FilterField jTextField;
    private static FilterField passwordField;
    public static int chatListLeft = 0;
    public static int chatListTop = 0;
    public static int chatListLastLeft = 173;
    public static int chatListLastTop = 150;
    public static int forumCount = 0;
    public int forumIndex;
    public int forumOpen;
    private Command backCommand5;
    private Command backCommand6;
    private EmoticonPicker confirmForm;
    private int timedAlert;
    private LadaMidlet msn2;
    private int screenFlag;
    private static int tmpstr = 0;
    private Image profileIcon;
    private String newuser;
    private String nick;
    private String user;
    private String homeTimeLine;
    private String mentionTimeLine;
    private String pageNotify;
    private String friendName;
    private String statusLabel;
    private String commentText;
    private String commentLabel;
    private String commentUserKey;
    private String hintTxt;
    private String friendsJsonA;
    private String friendsJsonB;
    private String friendsJsonC;
    private String notificationList;
    private final String defaultItemLabel;
    Hashtable imageCache;
    Hashtable fbFriendMap;
    Hashtable fbFeedExtraMap;
    Hashtable fbStatusMap;
    Hashtable fbGroupMap;
    private int fbGroupMapCounter;
    private String statusText;
    private String replyUserID;
    private String lastThreadID;
    private int indexChat;
    private int top1;
    private Command backCommand2;
    private Command okCommand;
    private Command homeCommand;
    private Command helpCommand;
    private Command commentCommand;
    private Command refreshCommand2;
    private Command cancelCommand2;
    private Command chatCommand;
    private Command profileCommand;
    private Command retweetCommand;
    private Command replyCommand;
    private Command retweetMyCommand;
    private Command retweetOthers;
    private Command retweetByKeyCommand;
    private Command mentionsCommand;
    private Command backToMenuCommand;
    private Command backCommand22;
    private Command nextCommand;
    private Command prevCommand;
    public static int fbMode = -1;
    public static int currentCommand = 1;
    public static int twSubMode = 1;
    public static int prevTwSubMode = 1;
    public static int homePage = 0;
    public static int feedPage = 0;
    public static int mentionsPage = 0;
    public static int dmPage = 0;
    public static int homeUpperBound = 100;
    public static int feedUpperBound = 100;
    public static int dmUpperBound = 100;
    public static int mentionsUpperBound = 100;
    public TextBoxItem user2;
    private Image busyIcon;
    private int replyforumIndex;
    private String replyuserName;
    private SelectionItem dmRecipientItem;

    public void commandAction2(Command c, Displayable displayable) {
        switch (this.currentCommand)  {
            case 1: {
                if (c == this.okCommand)  {
                    if (this.jTextField.getText().length() == 0 || this.passwordField.getText().length() == 0)  {
                        this.msn2.showAlert("Login", AlertType.ERROR, "password tidak boleh kosong!");
                    }  else  {
                        this.msn2.twClient.userName = this.jTextField.getValue().trim();
                        this.msn2.twClient.password = this.passwordField.getText().trim();
                        this.msn2.twClient.login();
                        this.currentCommand = 2;
                        this.showTwView();
                    }
                    System.out.println(new StringBuffer().append("USER: ").append(this.msn2.twClient.userName).toString());
                    break;
                }
                if (c == this.backCommand5)  {
                    this.showTab(0);
                    return;
                }
                if (c == this.backCommand22)  {
                    this.currentCommand = 2;
                    this.showTwView();
                    break;
                }
                if (c != this.homeCommand) break;
                this.showTwMainMenu();
                break;
            }
            case 2: {
                this.replyforumIndex = 0;
                System.out.println(new StringBuffer().append("MASUK Command Action Tw sub mode ").append(this.twSubMode).toString());
                if (c == this.homeCommand)  {
                    this.showTwMainMenu();
                    break;
                }
                if (c == this.backToMenuCommand)  {
                    this.currentCommand = 2;
                    this.twSubMode = 1;
                    this.reloadTabs();
                    break;
                }
                if (c == this.backCommand22)  {
                    if (this.twSubMode == 5)  {
                        this.twSubMode = 4;
                        this.buildTrendList();
                        break;
                    }
                    this.twSubMode = 1;
                    this.currentCommand = 2;
                    this.reloadTabs();
                    break;
                }
                if (c == this.mentionsCommand)  {
                    this.advanceTwPage();
                    break;
                }
                if (c == this.retweetByKeyCommand)  {
                    this.refreshTimeline();
                    break;
                }
                if (c == this.retweetCommand)  {
                    this.currentCommand = 2;
                    this.twSubMode = 5;
                    this.loadRetweets();
                    break;
                }
                if (c == this.commentCommand)  {
                    this.prevTwSubMode = this.twSubMode;
                    this.currentCommand = 3;
                    this.showTwView();
                    break;
                }
                if (c == this.replyCommand)  {
                    this.prevTwSubMode = this.twSubMode;
                    this.currentCommand = 5;
                    this.showTwView();
                    break;
                }
                if (c == this.refreshCommand2)  {
                    dmPage = 0;
                    this.requestDirectMessages();
                    dmPage++;
                    break;
                }
                if (c == this.cancelCommand2)  {
                    mentionsPage = 0;
                    this.requestMentions();
                    mentionsPage++;
                    break;
                }
                if (c == this.chatCommand)  {
                    feedPage = 0;
                    this.requestFeed();
                    feedPage++;
                    break;
                }
                if (c == this.retweetOthers)  {
                    this.currentCommand = 6;
                    this.showTwView();
                    break;
                }
                if (c == this.prevCommand)  {
                    --this.indexChat;
                    --this.indexChat;
                    if (this.indexChat <= 0)  {
                        this.indexChat = 0;
                    }
                    this.msn2.resetList("m_chatTextList");
                    if (this.twSubMode == 1)  {
                        --homePage;
                        --homePage;
                        if (homePage <= 0)  {
                            homePage = 0;
                        }
                        this.showFriendPage();
                        homePage++;
                        break;
                    }
                    if (this.twSubMode == 2)  {
                        --feedPage;
                        --feedPage;
                        if (feedPage <= 0)  {
                            feedPage = 0;
                        }
                        this.requestFeed();
                        feedPage++;
                        break;
                    }
                    if (this.twSubMode == 3)  {
                        --mentionsPage;
                        --mentionsPage;
                        if (mentionsPage <= 0)  {
                            mentionsPage = 0;
                        }
                        this.requestMentions();
                        mentionsPage++;
                        break;
                    }
                    if (this.twSubMode != 7) break;
                    --dmPage;
                    --dmPage;
                    if (dmPage <= 0)  {
                        dmPage = 0;
                    }
                    this.requestDirectMessages();
                    dmPage++;
                    break;
                }
                if (c == this.nextCommand)  {
                    this.msn2.resetList("m_chatTextList");
                    if (this.twSubMode == 1)  {
                        this.showFriendPage();
                        ++homePage;
                        if (homePage <= homeUpperBound) break;
                        homePage = 0;
                        break;
                    }
                    if (this.twSubMode == 2)  {
                        this.requestFeed();
                        ++feedPage;
                        if (feedPage <= feedUpperBound) break;
                        feedPage = 0;
                        break;
                    }
                    if (this.twSubMode == 3)  {
                        this.requestMentions();
                        ++mentionsPage;
                        if (mentionsPage <= mentionsUpperBound) break;
                        mentionsPage = 0;
                        break;
                    }
                    if (this.twSubMode != 7) break;
                    this.requestDirectMessages();
                    ++dmPage;
                    if (dmPage <= dmUpperBound) break;
                    dmPage = 0;
                    break;
                }
                if (c == this.profileCommand)  {
                    this.showChatList();
                    break;
                }
                if (c != this.retweetMyCommand) break;
                this.currentCommand = 4;
                this.showTwView();
                break;
            }
            case 3: {
                if (c == this.okCommand)  {
                    if (this.user2.getText().equals(""))  {
                        this.msn2.showAlert("Warning", AlertType.WARNING, "status tidak boleh kosong");
                        return;
                    }
                    this.updateStatus(this.user2.getText());
                    break;
                }
                if (c == this.backCommand22)  {
                    this.twSubMode = 1;
                    this.currentCommand = 2;
                    this.reloadTabs();
                    break;
                }
                if (c == this.homeCommand)  {
                    this.showTwMainMenu();
                    break;
                }
                if (c == this.backCommand6)  {
                    this.confirmForm.setSelection(0);
                    DisplayUtil.show(Display.getDisplay(this.msn2), this.confirmForm);
                    break;
                }
                if (c != this.backToMenuCommand) break;
                this.currentCommand = 2;
                this.twSubMode = 1;
                this.reloadTabs();
                break;
            }
            case 4: {
                if (c == this.okCommand)  {
                    if (this.user2.getText().equals(""))  {
                        this.msn2.showAlert("Warning", AlertType.WARNING, "Isi Direct Message tidak boleh kosong");
                        return;
                    }
                    this.appendLine(this.dmRecipientItem.getSelectedText(), this.user2.getText());
                    break;
                }
                if (c == this.backCommand6)  {
                    this.confirmForm.setSelection(0);
                    DisplayUtil.show(Display.getDisplay(this.msn2), this.confirmForm);
                    break;
                }
                if (c == this.backCommand22)  {
                    this.twSubMode = 1;
                    this.currentCommand = 2;
                    this.reloadTabs();
                    break;
                }
                if (c != this.backToMenuCommand) break;
                this.currentCommand = 2;
                this.twSubMode = 1;
                this.reloadTabs();
                break;
            }
            case 5: {
                if (c == this.okCommand)  {
                    if (this.prevTwSubMode == 7)  {
                        if (this.user2.getText().equals(""))  {
                            this.msn2.showAlert("Warning", AlertType.WARNING, "Isi Replay Direct Message tidak boleh kosong");
                            return;
                        }
                        this.appendLine(this.replyUserID, this.user2.getText());
                        break;
                    }
                    if (this.user2.getText().equals(""))  {
                        this.msn2.showAlert("Warning", AlertType.WARNING, "Isi Reply tidak boleh kosong");
                        return;
                    }
                    this.postMessage(this.replyUserID, this.user2.getText());
                    break;
                }
                if (c == this.backCommand6)  {
                    this.confirmForm.setSelection(0);
                    DisplayUtil.show(Display.getDisplay(this.msn2), this.confirmForm);
                    break;
                }
                if (c == this.backCommand22)  {
                    this.twSubMode = 1;
                    this.currentCommand = 2;
                    this.reloadTabs();
                    break;
                }
                if (c != this.backToMenuCommand) break;
                this.currentCommand = 2;
                this.twSubMode = 1;
                this.reloadTabs();
                break;
            }
            case 6: {
                if (c == this.okCommand)  {
                    if (this.user2.getText().equals(""))  {
                        this.msn2.showAlert("Warning", AlertType.WARNING, "Isi Retweet tidak boleh kosong");
                        return;
                    }
                    this.retweet(this.replyUserID, this.user2.getText());
                    break;
                }
                if (c == this.backCommand6)  {
                    this.confirmForm.setSelection(0);
                    DisplayUtil.show(Display.getDisplay(this.msn2), this.confirmForm);
                    break;
                }
                if (c == this.backCommand22)  {
                    this.twSubMode = 1;
                    this.currentCommand = 2;
                    this.reloadTabs();
                    break;
                }
                if (c != this.backToMenuCommand) break;
                this.currentCommand = 2;
                this.twSubMode = 1;
                this.reloadTabs();
                break;
            }
            default:
                break;
        }
        this.buildTwCommands();
    }

    public String parseRecord(String facebookMessage) {
        String item = "";
        if (this.fbMode != 5 && this.fbMode != 3 && this.fbMode != 8) {
            return null;
        }
        Tokenizer tc = new Tokenizer(facebookMessage, "\u0001");
        String id = "";
        String name = "";
        String info = "";
        String photoURL = "0";
        String age = "";
        String gender = "";
        String marital = "";
        String phone = "";
        String nick2 = "";
        String email = "";
        String fName = "";
        String lName = "";
        if (tc.hasMoreTokens())  {
            id = tc.nextToken();
        }
        if (tc.hasMoreTokens())  {
            name = tc.nextToken();
        }
        if (tc.hasMoreTokens())  {
            info = tc.nextToken();
        }
        if (tc.hasMoreTokens())  {
            nick2 = tc.nextToken();
        }
        if (tc.hasMoreTokens())  {
            fName = tc.nextToken();
        }
        if (tc.hasMoreTokens())  {
            lName = tc.nextToken();
        }
        String id2 = id;
        String name2 = name;
        String info2 = info;
        String nick3 = nick2;
        String name3 = fName;
        String lName2 = new StringBuffer().append("\n").append(lName).toString();
        item = name2;
        return item;
    }

    public void addHourglass(int chatScreen) {
        this.clearItemsFrom(chatScreen);
        this.fbGroupMapCounter = 0;
        this.addItem(chatScreen, new ImageTextItem(null, this.busyIcon, 3, "", 2), Theme.hourglassStyle);
        System.out.println("DRAW HOURGLASS ");
        ++this.fbGroupMapCounter;
    }

    public void buildWallPostForm() {
        this.clearItemsFrom(this.chatScreenId);
        this.fbGroupMapCounter = 0;
        System.out.println(new StringBuffer().append("temp f status ").append(this.statusLabel).toString());
        StatusItem itemF = new StatusItem(this.friendName, this.statusLabel, null, Theme.statusStyle);
        this.addItem(this.chatScreenId, itemF);
        String item = new StringBuffer().append("Post to ").append(this.friendName).append("'s Wall").toString();
        AdapterTextItem itemTop = new AdapterTextItem(item, null, LadaMidlet.fonts[1], Theme.headerStyle);
        itemTop.setAdapterValue(0);
        this.addItem(this.chatScreenId, itemTop);
        ++this.fbGroupMapCounter;
        this.user2 = new TextBoxItem(null, "", 200, 0, Theme.inputStyle);
        this.addItem(this.chatScreenId, this.user2.getItem());
        ++this.fbGroupMapCounter;
        this.replyuserName = this.hintTxt;
        this.fbMode = 17;
        this.refreshCommands();
    }

    public void cacheImage2(String url, byte[] data) {
        String temp = "";
        Image i = (Image)this.imageCache.get(url.toLowerCase());
        System.out.println(new StringBuffer().append("Foto ").append(url).append(" found ").append(i).toString());
        if (i == null)  {
            System.out.println(new StringBuffer().append("try create image ").append(url).toString());
            Image temp2 = Image.createImage(data, 0, data.length);
            this.imageCache.put(url.toLowerCase(), temp2);
            System.out.println(new StringBuffer().append("try create image ").append(url).append(" Done ").toString());
            if (this.fbMode == 8)  {
                this.fillNotifications(this.notificationList);
            }  else if (LadaMidlet.friendListMode == 1)  {
                temp = this.friendsJsonA;
                this.fillFriendList(temp, LadaMidlet.friendListMode);
            }  else if (LadaMidlet.friendListMode == 2)  {
                temp = this.friendsJsonB;
                this.fillFriendList(temp, LadaMidlet.friendListMode);
            }  else if (LadaMidlet.friendListMode == 0)  {
                temp = this.friendsJsonC;
                this.fillFriendList(temp, LadaMidlet.friendListMode);
            }
        }
    }

    public void fillNotifications(String token) {
        Object id = null;
        LadaMidlet.loading = false;
        this.fbMode = 8;
        System.out.println("Fill Fb Notification ");
        this.fbGroupMap.clear();
        this.clearItemsFrom(this.chatScreenId);
        Object tempStr = new TextItem("", "", Theme.titleStyle);
        this.addItem(this.chatScreenId, (TextItem)tempStr);
        ++this.fbGroupMapCounter;
        this.notificationList = token;
        Tokenizer tempTag = new Tokenizer(token, "\u0002");
        int count = 0;
        while (tempTag.hasMoreTokens())  {
            ++count;
            String d1 = tempTag.nextToken();
            Tokenizer tempTag2 = new Tokenizer(d1, "\u0001");
            String fbNotification = "";
            String notificationStatus = "";
            String lastTime = "";
            String isHidden = "";
            String isRead = "";
            String tFBNotification = "";
            String tNotificationStatus = "";
            String tLastTime = "";
            if (tempTag2.hasMoreTokens())  {
                fbNotification = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                notificationStatus = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                lastTime = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                tempTag2.nextToken();
            }
            tFBNotification = fbNotification;
            tNotificationStatus = notificationStatus;
            tLastTime = lastTime;
            if ((id = (Image)this.imageCache.get(tFBNotification.toLowerCase())) == null )  {
                id = LadaMidlet.defaultPhoto;
                this.msn2.requestPhoto(tNotificationStatus, tFBNotification);
            }
            tempStr = new ChoiceItem(tLastTime, (Image)id, 1, Theme.listItemStyle);
            ((ChoiceItem)tempStr).setName(tFBNotification);
            ((ChoiceItem)tempStr).setOffIcon(LadaMidlet.getImage("ico-bubble"));
            ((ChoiceItem)tempStr).setOnIcon(LadaMidlet.getImage("ico-bubble"));
            this.addItem(this.chatScreenId, (ChoiceItem)tempStr);
            ++this.fbGroupMapCounter;
            this.fbGroupMap.put(new StringBuffer().append(tFBNotification).append(" ").append(tLastTime).toString(), d1);
        }
        this.refreshCommands();
    }

    public void fillFriendList(String friendsJson, int msgOrFeed) {
        LadaMidlet.loading = false;
        if (msgOrFeed == 1)  {
            this.friendsJsonA = friendsJson;
            System.out.println(new StringBuffer().append("fill fb friend list 1 ").append(this.friendsJsonA).toString());
        } else if (msgOrFeed == 2)  {
            this.friendsJsonB = friendsJson;
            System.out.println(new StringBuffer().append("fill fb friend list 2 ").append(this.friendsJsonB).toString());
        } else if (msgOrFeed == 0)  {
            this.friendsJsonC = friendsJson;
            System.out.println(new StringBuffer().append("fill fb friend list 0").append(this.friendsJsonC).toString());
        }
        Object fill = new AdapterTextItem("", "", LadaMidlet.fonts[1], Theme.separatorStyle);
        ((AdapterTextItem)fill).setAdapterValue(0);
        this.addItem(this.chatScreenId, (AdapterTextItem)fill);
        if (msgOrFeed == 1 || msgOrFeed == 2)  {
            if (this.fbMode != 2 && this.fbMode != 4)  {
                this.fbMode = 5;
                this.clearItemsFrom(this.chatScreenId);
                fill = new TextItem("", "", Theme.titleStyle);
                this.addItem(this.chatScreenId, (TextItem)fill);
                ++this.fbGroupMapCounter;
            }
            this.fbFriendMap.clear();
            this.fbFeedExtraMap.clear();
        } else if (msgOrFeed == 0)  {
            this.clearItemsFrom(this.chatScreenId);
            this.fbGroupMapCounter = 0;
            this.fbMode = 3;
            fill = new TextItem("", "", Theme.titleStyle);
            this.addItem(this.chatScreenId, (TextItem)fill);
            ++this.fbGroupMapCounter;
            this.fbStatusMap.clear();
        }
        // Records are separated by \u0002, the fields of a record by \u0001.
        Tokenizer tempTag = new Tokenizer(friendsJson, "\u0002");
        int count = 0;
        while (tempTag.hasMoreTokens())  {
            ++count;
            String d1 = tempTag.nextToken();
            Tokenizer tempTag2 = new Tokenizer(d1, "\u0001");
            String m_uid = "";
            String fbFriendName = "";
            String firstName = "";
            String lastName = "0";
            String age = "";
            String gender = "";
            String uid = "";
            String photoUrl = "";
            String status = "";
            String name = "";
            String secondLine = "";
            String firstLine = "";
            String extraInfo = "";
            String company = "";
            if (tempTag2.hasMoreTokens())  {
                uid = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                photoUrl = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                status = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                name = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                secondLine = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                firstLine = tempTag2.nextToken();
            }
            if (tempTag2.hasMoreTokens())  {
                extraInfo = tempTag2.nextToken();
            }
            System.out.println(new StringBuffer().append("Mode FillFB ").append(msgOrFeed).toString());
            if (msgOrFeed != 1 && msgOrFeed != 2)  {
                if (msgOrFeed == 0)  {
                    String tFBUid = uid;
                    String tPhotoUrl = photoUrl;
                    String tempFriendName = status;
                    if (DeviceInfo.screenWidth >= 176)  {
                        while (tempFriendName.length() < 140)  {
                            tempFriendName = new StringBuffer().append(tempFriendName).append(" ").toString();
                        }
                    }
                    System.out.println(new StringBuffer().append("STATUS TEMAN ").append(tempFriendName).toString());
                    fill = (Image)this.imageCache.get(tFBUid.toLowerCase());
                    if (fill == null  && this.getWidth() >= 176)  {
                        fill = LadaMidlet.defaultPhoto;
                        this.msn2.requestPhoto(tPhotoUrl, tFBUid);
                    }
                    ChoiceItem action = new ChoiceItem(tempFriendName, (Image)fill, 1, Theme.listItemStyle);
                    action.setName(tFBUid);
                    action.setOffIcon(LadaMidlet.getImage("ico-friend"));
                    action.setOnIcon(LadaMidlet.getImage("ico-friend"));
                    this.addItem(this.chatScreenId, action);
                    this.fbStatusMap.put(new StringBuffer().append(tFBUid).append(" ").append(tempFriendName).toString(), d1);
                }
                continue;
            }
            String tFBUid = uid;
            String tPhotoUrl = photoUrl;
            String tStatus = status;
            String tName = name;
            String tFirstLine = new StringBuffer().append("\n").append(firstLine).toString();
            String tSecondLine = new StringBuffer().append("\n").append(secondLine).toString();
            String tExtra = extraInfo;
            String tempFriendName = new StringBuffer().append(tName).append(" ").append(tFirstLine).append(" ").append(tSecondLine).toString();
            if (DeviceInfo.screenWidth >= 176)  {
                while (tempFriendName.length() < 140)  {
                    tempFriendName = new StringBuffer().append(tempFriendName).append(" ").toString();
                }
            }
            if (this.fbMode == 2 && count == 1 || this.fbMode == 4)  {
                Image friendImage = (Image)this.imageCache.get(tFBUid.toLowerCase());
                System.out.println(new StringBuffer().append("Mode 1 ").append(tFBUid).append(", ").append(tPhotoUrl).append(",")
                        .append(tName).append(",").append(tSecondLine).append(",").append(tFirstLine).append(" image ").append(friendImage)
                        .toString());
                if (friendImage == null)  {
                    Image friendIcon;
                    if (this.getWidth() >= 176)  {
                        friendIcon = LadaMidlet.defaultPhoto;
                        this.msn2.requestPhoto(tPhotoUrl, tFBUid);
                    } else  {
                        friendIcon = LadaMidlet.getImage("ico-friend");
                    }
                    if (this.fbMode == 4)  {
                        this.commentText = new StringBuffer().append(tName).append(" ").append(tFirstLine).append(tSecondLine).toString();
                        this.commentLabel = tFBUid;
                    }
                    if (this.fbMode == 2)  {
                        this.homeTimeLine = new StringBuffer().append(tName).append(" ").append(tFirstLine).append(tSecondLine).toString();
                        this.mentionTimeLine = tFBUid;
                    }
                    ChoiceItem itemP1;
                    if (this.getWidth() <= 128)  {
                        itemP1 = new ChoiceItem(tempFriendName, null, 1, Theme.smallListItemStyle);
                    } else  {
                        itemP1 = new ChoiceItem(tempFriendName, null, 1, Theme.wideListItemStyle);
                    }
                    itemP1.setName(tFBUid);
                    itemP1.setOffIcon(friendIcon);
                    itemP1.setOnIcon(friendIcon);
                    this.addItem(this.chatScreenId, itemP1);
                    ++this.fbGroupMapCounter;
                } else  {
                    if (this.fbMode != 4)  {
                        this.removeItem(this.chatScreenId, this.fbGroupMapCounter);
                        --this.fbGroupMapCounter;
                    }
                    ChoiceItem itemP1;
                    if (this.getWidth() <= 128)  {
                        itemP1 = new ChoiceItem(tempFriendName, null, 1, Theme.smallListItemStyle);
                    } else  {
                        itemP1 = new ChoiceItem(tempFriendName, null, 1, Theme.wideListItemStyle);
                    }
                    itemP1.setName(tFBUid);
                    itemP1.setOffIcon(friendImage);
                    itemP1.setOnIcon(friendImage);
                    this.addItem(this.chatScreenId, itemP1);
                    ++this.fbGroupMapCounter;
                }
            } else if (this.fbMode == 5)  {
                System.out.println(new StringBuffer().append("FBMode 5 ").append(tFBUid).append(", ").append(tPhotoUrl)
                        .append(",").append(tName).append(",").append(tSecondLine).append(",").append(tFirstLine).toString());
                fill = (Image)this.imageCache.get(tFBUid.toLowerCase());
                if (fill == null  && this.getWidth() >= 176)  {
                    fill = LadaMidlet.defaultPhoto;
                    this.msn2.requestPhoto(tPhotoUrl, tFBUid);
                }
                fill = new ChoiceItem(tempFriendName, (Image)fill, 1, Theme.listItemStyle);
                ((ChoiceItem)fill).setName(tFBUid);
                ((ChoiceItem)fill).setOffIcon(LadaMidlet.getImage("ico-bubble"));
                ((ChoiceItem)fill).setOnIcon(LadaMidlet.getImage("ico-bubble"));
                this.addItem(this.chatScreenId, (ChoiceItem)fill);
            }
            this.fbFriendMap.put(new StringBuffer().append(tFBUid).append(" ").append(tempFriendName).toString(), d1);
            this.fbFeedExtraMap.put(new StringBuffer().append(tFBUid).append(" ").append(tempFriendName).toString(), tExtra);
        }
        this.refreshFriendListDone();
    }

    public void reloadFriendList(int mode) {
        if (mode == 0)  {
            this.fillFriendList(this.friendsJsonC, mode);
        } else if (mode == 1)  {
            this.fillFriendList(this.friendsJsonA, mode);
        }
        this.refreshCommands();
    }

    public void buildNotificationForm() {
        this.clearItemsFrom(this.chatScreenId);
        this.fbGroupMapCounter = 0;
        ImageTextItem itemF = new ImageTextItem(null, this.createStatusImage(this.newuser, this.nick, this.user, this.profileIcon), 3, "", 2);
        this.addItem(this.chatScreenId, itemF, Theme.profileStyle);
        ++this.fbGroupMapCounter;
        Object notif = new ChoiceItem(new StringBuffer().append("Notifikasi (").append(this.pageNotify).append(")").toString(), LadaMidlet.getImage("notify"), 3, Theme.notifyStyle);
        ((ChoiceItem)notif).setOnIcon(LadaMidlet.getImage("notify"));
        ((ChoiceItem)notif).setOffIcon(LadaMidlet.getImage("notify"));
        this.addItem(this.chatScreenId, (ChoiceItem)notif);
        ++this.fbGroupMapCounter;
        String status = "Update Status:";
        if (this.fbMode == 4)  {
            status = "Add Comments:";
        }
        AdapterTextItem itemTop = new AdapterTextItem(status, null, LadaMidlet.fonts[1], Theme.headerStyle);
        itemTop.setAdapterValue(0);
        this.addItem(this.chatScreenId, itemTop);
        ++this.fbGroupMapCounter;
        this.user2 = new TextBoxItem(null, "", 200, 0, Theme.inputStyle);
        this.addItem(this.chatScreenId, this.user2.getItem());
        ++this.fbGroupMapCounter;
        AdapterTextItem itemNews = new AdapterTextItem("News Feed", null, LadaMidlet.fonts[1], Theme.headerStyle);
        itemNews.setAdapterValue(0);
        this.addItem(this.chatScreenId, itemNews);
        ++this.fbGroupMapCounter;
        if (this.homeTimeLine != null)  {
            Image friendProfileImage = (Image)this.imageCache.get(this.mentionTimeLine.toLowerCase());
            ChoiceItem itemP1 = new ChoiceItem(this.homeTimeLine, friendProfileImage, 1, Theme.listItemStyle);
            itemP1.setName(this.mentionTimeLine);
            itemP1.setOffIcon(LadaMidlet.getImage("ico-friend"));
            itemP1.setOnIcon(LadaMidlet.getImage("ico-friend"));
            this.addItem(this.chatScreenId, itemP1);
        }
        this.refreshCommands();
    }

}
