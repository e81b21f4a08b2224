package unnamed;

import app.LadaMidlet;
import java.util.Hashtable;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class ChatScreen extends TabbedForm implements ScreenListener, ResponseListener, CommandListener, ItemListener {

    private LadaMidlet midlet;
    public static int maxTabs = 6;
    public static int loginStep = 1;
    public static int feedMode = 1;
    public static int defaultRequestType = 1;
    private boolean busy;
    public static int chatCount = 0;
    public static int cursorPos = 0;
    private ClippedList canvas;
    private StatusTextBox messageBox;
    public int pageIndex = 0;
    public int forumOpen;
    public static int forumCount = 0;
    public ChoiceItem[] items;
    Hashtable friendImages;
    Hashtable recipientMap;
    Hashtable lowerImageCache;
    public Hashtable statusCache;
    public int contentIndex = 5;
    public static int feedCount = 0;
    public static int mentionPage = 0;
    public static int dmPage = 0;
    private String friendsJsonC;
    private String hintText;
    private String accountKey;
    private String authToken;
    private String fbUserName;
    private int loadedImages;
    private String fbStatusText;
    private String lastRequest;
    private String lastForum;
    private int chatTopIndex;
    private int pageSize;
    private Command backCommand2;
    private Command okCommand;
    private int diaryAdIndex;
    private int pendingCount;
    public int initialCount;
    private static int adIndex2 = 0;
    public static int chatClipBase = 173;
    public static int defaultScroll = 150;
    public static int friendsTop = 0;
    
    public void requestMentions() {
        feedMode = 3;
        System.out.println("MASUK KE tw_getMention");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_GET_MENTION).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userName).append("\u0001");
        cmd.append(midlet.account.userCode).append("\u0001");
        cmd.append(mentionPage);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_getmention datanya: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void requestDirectMessages() {
        feedMode = 7;
        System.out.println("MASUK KE tw_getDM");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_GET_DM).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userName).append("\u0001");
        cmd.append(midlet.account.userCode).append("\u0001");
        cmd.append(dmPage);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_getdm datanya: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void onStatusResponse(String data) {
        System.out.println("tw_getStatusResp RESP: " + data);
        if (data.compareTo(Constants.TW_FAILED) == 0) {
            LadaMidlet.twConnected = false;
            loginStep = 1;
            showTwMainMenu();
            if (getSelectedIndex() == contentIndex && LadaMidlet.autoLogin) {
                new Thread(new TwitterFailTask(this)).start();
            }
        } else {
            LadaMidlet.twConnected = true;
            loginStep = 2;
            LadaMidlet.statusData = data;
            showTwView();
        }
        refreshScreen();
    }
    
    public void onTrendsResponse(String data) {
        System.out.println("TRENDS RESP: " + data);
        if (data.compareTo(Constants.TW_FAILED) == 0) {
            LadaMidlet.twConnected = false;
            loginStep = 1;
            showTwView();
        } else {
            LadaMidlet.twConnected = true;
            loginStep = 2;
            feedMode = 4;
            LadaMidlet.trendsData = data;
            buildTrendList();
        }
    }
    
    public void onTrendItemResponse(String data) {
        System.out.println("tw_getTrendItemResp RESP: " + data);
        if (data.compareTo(Constants.TW_FAILED) == 0) {
            LadaMidlet.twConnected = false;
            loginStep = 1;
            showTwView();
        } else {
            LadaMidlet.twConnected = true;
            loginStep = 2;
            feedMode = 5;
            LadaMidlet.trendItemData = data;
            reloadFriends();
        }
    }
    
    public void updateStatus(String text) {
        System.out.println("MASUK KE tw_updateStatus");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_UPDATE_STATUS).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userName).append("\u0001");
        cmd.append(midlet.account.userCode).append("\u0001");
        cmd.append(text);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_getStatus datanya: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void retweet(String statusId, String name) {
        System.out.println("MASUK KE tw_retweet");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_RETWEET).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userName).append("\u0001");
        cmd.append(midlet.account.userCode).append("\u0001");
        cmd.append(new StringBuffer().append(lastForum).append(" ").append(name).toString()).append("\u0001");
        cmd.append(statusId);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_retweet: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void postMessage(String targetId, String message) {
        System.out.println("MASUK KE tw_replyMessage");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_REPLY).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userName).append("\u0001");
        cmd.append(midlet.account.userCode).append("\u0001");
        cmd.append(targetId).append("\u0001");
        cmd.append(message);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_reply: " + cmd.toString());
        midlet.showScreen("m_chatTextList");
    }
    
    public void appendLine(String recipient, String message) {
        System.out.println("MASUK KE tw_directMessage");
        StringBuffer cmd = new StringBuffer();
        cmd.append(Constants.TW_DIRECT_MESSAGE).append("|").append(accountKey).append("\u0001");
        cmd.append(midlet.account.userName).append("\u0001");
        cmd.append(midlet.account.userCode).append("\u0001");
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
        cmd.append(midlet.account.userName).append("\u0001");
        cmd.append(midlet.account.userCode).append("\u0001");
        cmd.append(userId).append("\u0001");
        cmd.append(feedMode).append("\u0001");
        cmd.append(count);
        midlet.connection.send(cmd.toString());
        System.out.println("MASUK KE tw_getFriendPic " + cmd.toString());
    }
    
    public void onReplyResponse(String data) {
        loginStep = 2;
        feedMode = defaultRequestType;
        reloadTabs();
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
            new Thread(new ChatOpenTaskC(this)).start();
        }
    }
    
    public void onRetweetResponse(String data) {
        loginStep = 2;
        feedMode = defaultRequestType;
        reloadTabs();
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
            new Thread(new ChatOpenTaskB(this)).start();
        }
    }
    
    public void onFavoriteResponse(String data) {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
        }
        System.out.println("tw_setFav RESP: " + data);
        if (data.compareTo(new StringBuffer().append(Constants.TW_DIRECT_MESSAGE).append("|").append("notok").toString()) == 0) {
            midlet.showAlert("Problem", AlertType.ERROR, "Add Favorite Gagal");
        } else {
            midlet.showAlert("Berhasil", AlertType.INFO, "Add Favorite Sukses");
        }
    }
    
    public void cacheUsers(String names) {
        if (names.length() > 0) {
            Tokenizer tok = new Tokenizer(names, "\u0001");
            String name;
            if (tok != null) {
                while (tok.hasMoreTokens()) {
                    name = tok.nextToken();
                    if (recipientMap.get(name.toLowerCase()) == null) {
                        recipientMap.put(name.toLowerCase(), name);
                    }
                }
            }
        }
    }
    
    public void onDirectMessageResponse(String data) {
        loginStep = 2;
        feedMode = defaultRequestType;
        reloadTabs();
        buildTwCommands();
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {}
        System.out.println("tw DM RESP: "+data);
        if (data.compareTo(Constants.TW_DIRECT_MESSAGE+"|"+"notok") == 0) {
            midlet.showAlert("Problem", AlertType.ERROR, "Direct Message Gagal");
        } else {
            midlet.showAlert("Berhasil", AlertType.INFO, "Direct Message Sukses");
            new Thread(new ChatOpenTaskA(this)).start();
        }
    }
    
    public void onUpdateStatusResponse(String data) {
        System.out.println("tw status RESP: " + data);
        if (data.compareTo(Constants.TW_FAILED) == 0) {
            LadaMidlet.twConnected = false;
            loginStep = 1;
            showTwView();
            midlet.showAlert("Gagal", AlertType.WARNING, "Update status gagal");
        } else {
            LadaMidlet.twConnected = true;
            loginStep = 2;
            showTwView();
            midlet.showAlert("Berhasil", AlertType.WARNING, "Update status berhasil");
            new Thread(new StatusUpdateTask(this)).start();
        }
        LadaMidlet.statusSending = false;
    }
    
    public void reloadFriends() {
        items = null;
        setChatMode(false);
    }
    
    public void setChatMode(boolean imagesOnly) {
        if (LadaMidlet.trendItemData == null) return;
        String data = LadaMidlet.trendItemData;
        Image img = null;
        TokenEnumerator chunks = new TokenEnumerator(data, "\u0002");
        if (chunks != null) {
            if (!imagesOnly) {
                clearItems(contentIndex);
                TextItem heading = new TextItem("", "", Theme.headerStyle);
                addItemAt(contentIndex, heading);
            }
            String row;
            TokenEnumerator cols;
            int count = chunks.countTokens();
            if (items == null) {
                items = new ChoiceItem[count];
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
                img = (Image) lowerImageCache.get(userId.toLowerCase());
                String hint = new StringBuffer().append(timestamp).append("\n").append(messageBody).toString();
                // wide screens pad the text to a fixed item length
                if (Screen.width >= 176) {
                    while (hint.length() < 140) {
                        hint = new StringBuffer().append(hint).append(" ").toString();
                    }
                }
                if (statusCache.get(new StringBuffer().append(userName.toLowerCase()).append(" ").append(hint.toLowerCase()).toString()) == null) {
                    statusCache.put(new StringBuffer().append(userName.toLowerCase()).append(" ").append(hint.toLowerCase()).toString(), userId);
                }
                if (imagesOnly) {
                    if (img != null && items[index - 1] != null) {
                        items[index - 1].setOffIcon(img);
                        items[index - 1].setOnIcon(img);
                        if (index >= count) {
                            for (int j = 0; j < count; j++) {
                                ((ChoiceItem) items[j]).selected = true;
                                addChatItem(items[j]);
                                serviceRepaints();
                            }
                        }
                    }
                } else {
                    ChoiceItem imageItem;
                    if (Screen.width >= 176) {
                        imageItem = new ChoiceItem(hint, null, 1, Theme.itemStyleLarge);
                    } else {
                        imageItem = new ChoiceItem(hint, null, 1, Theme.itemStyleSmall);
                    }
                    imageItem.setName(userName);
                    items[index - 1] = imageItem;
                    if (img != null) {
                        imageItem.setOffIcon(img);
                        imageItem.setOnIcon(img);
                        try { Thread.sleep(100L); } catch (InterruptedException e) {}
                    } else {
                        if (img == null && loadedImages < count) {
                            if (Screen.width >= 176) {
                                imageItem.setOffIcon(LadaMidlet.loadImage("friend"));
                                imageItem.setOnIcon(LadaMidlet.loadImage("friend"));
                                removeTab(userId);
                            } else {
                                imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                                imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                            }
                            loadedImages++;
                        } else {
                            if (Screen.width >= 176) {
                                imageItem.setOffIcon(LadaMidlet.loadImage("friend"));
                                imageItem.setOnIcon(LadaMidlet.loadImage("friend"));
                            } else {
                                imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                                imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                            }
                        }
                    }
                    addItemAt(contentIndex, imageItem);
                }
                try { Thread.sleep(10L); } catch (InterruptedException e) {}
            }
        }
        feedMode = 5;
        buildTwCommands();
    }
    
    public void buildTrendList() {
        lowerImageCache.clear();
        String data;
        if (LadaMidlet.trendsData == null) return;
        data = LadaMidlet.trendsData;
        TokenEnumerator chunks = new TokenEnumerator(data, "\u0002");
        if (chunks != null) {
            clearItems(contentIndex);
            TextItem heading = new TextItem("", "", Theme.headerStyle);
            addItemAt(contentIndex, heading);
            while(chunks.hasMoreTokens()) {
                String row = chunks.nextToken();
                TokenEnumerator cols = new TokenEnumerator(row, "\u0001");
                String topic = cols.nextToken();
                cols.nextToken();
                ChoiceItem imageItem;
                imageItem = new ChoiceItem(topic, null, 1, Theme.trendItemStyle);
                imageItem.setOffIcon((Image) null);
                imageItem.setOnIcon((Image) null);
                addItemAt(contentIndex, imageItem);
                try { Thread.sleep(10L); } catch (InterruptedException e) {}
            }
        }
        feedMode = 4;
        loadedImages = 0;
        buildTwCommands();
    }
    
    public void parseFriendList(String data) {
        System.out.println("Data list friends: "+data);
        if (data == null || data.length() == 0) return;
        String row;
        TokenEnumerator chunks = new TokenEnumerator(data, "\u0002");
        int count = chunks.countTokens();
        int index = 1;
        if (chunks != null) {
            clearItems(contentIndex);
            if (feedMode != 1) {
                TextItem heading = new TextItem("", "", Theme.headerStyle);
                addItemAt(contentIndex, heading);
            }
            int pageBase = 0;
            if (feedMode == 1) pageBase = friendsTop - 1;
            else if (feedMode == 2) pageBase = feedCount - 1;
            else if (feedMode == 3) pageBase = mentionPage - 1;
            else if (feedMode == 7) pageBase = dmPage - 1;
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
                    if (Screen.width >= 176) {
                        while (hint.length() < 140) {
                            hint = new StringBuffer().append(hint).append(" ").toString();
                        }
                    }
                    if (statusCache.get(new StringBuffer().append(userName2.toLowerCase()).append(" ").append(hint.toLowerCase().trim()).toString()) == null) {
                        System.out.println("Add twstatusid "+userName2.toLowerCase()+" "+hint.toLowerCase().trim()+" isi "+fetchFlag);
                        statusCache.put(new StringBuffer().append(userName2.toLowerCase()).append(" ").append(hint.toLowerCase().trim()).toString(), new StringBuffer().append(fetchFlag).append(" ").append(userId2).toString());
                    }
                    Image img = (Image) friendImages.get(userName2.toLowerCase());
                    if (Screen.width >= 176) {
                        imageItem = new ChoiceItem(hint, null, 1, Theme.itemStyleLarge);
                    } else {
                        imageItem = new ChoiceItem(hint, null, 1, Theme.itemStyleSmall);
                    }
                    imageItem.setName(userName2);
                    addItemAt(contentIndex, imageItem);
                    if (img == null && loadedImages < count) {
                        System.out.println("Image "+userName2+" NOT FOUND ");
                        if (Screen.width >= 176) {
                            imageItem.setOffIcon(LadaMidlet.loadImage("friend"));
                            imageItem.setOnIcon(LadaMidlet.loadImage("friend"));
                            loadFriendPic(userName2, pageBase);
                        } else {
                            imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                            imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                        }
                        loadedImages++;
                    } else if (img != null) {
                        System.out.println("Image "+userName2+" KETEMU "+img.getWidth()+" "+img.getHeight());
                        new ImageTextItem("", img, 3, "");
                        if (Screen.width >= 176) {
                            imageItem.setOffIcon(img);
                            imageItem.setOnIcon(img);
                        } else {
                            imageItem.setOffIcon(LadaMidlet.loadImage("ico-friend"));
                            imageItem.setOnIcon(LadaMidlet.loadImage("ico-friend"));
                        }
                        try { Thread.sleep(100L); } catch (InterruptedException e) {}
                    } else {
                        if (Screen.width >= 176) {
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
}
