package unnamed;

import app.LadaMidlet;
import java.io.UnsupportedEncodingException;
import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChatScreen extends TabbedForm implements ChatCallback, SelectListener, CommandListener, ScreenListener {

    private FormPanel panel;
    private BaseList menuList;

    private ImageTextItem chatWindow = new ImageTextItem("", null, 0, "");
    public int diaryTabIndex = 1;
    private int chatMode = 2;
    private int pendingAction = -1;
    public int itemCount2 = 0;
    public int pageIndex = 0;
    public int retryCount = 0;
    private static int imageState = 0;
    public static int maxTabs = 6;
    public static int chatCount = 0;
    private final int maxPages;
    private Command refreshCommand3;
    private Command backCommand4;
    private Command openCommand;
    private Command addFriendCmd;
    private int pageSize;
    private LadaMidlet midlet;
    private int diaryAdIndex;
    private int chatAdIndex;
    private Emoticon chatHistory;
    private int adOffset;
    private static int adIndex = 0;
    private static int adIndex2 = 0;
    private String fbStatusText;
    private String hintText;
    private int blockedCount;
    private int unreadCount;
    private Command backCommand;
    private Command cancelCommand;
    private Command extraCommand;
    private BaseList diaryList;
    int perPage;
    public static int diaryIndex = -1;
    public TextBoxItem inputField;
    public static String chatText = "";
    private static final Command chatCommand2 = new Command("Chat", Command.SCREEN, 4);
    private Command helpCommand2;
    private Command prevCommand2;
    private int cur;
    private int diaryPage;
    private int totalDiaryPages;
    private int pageCount;
    private int status;
    Vector pathItems;
    Vector pathLevels;
    Vector photoLinks;
    private Vector chatItems;
    private String selectedName;
    ImageTextItem currentItem;
    BaseList photoListView;
    private Image adImage;
    private int selectedPhoto;
    private boolean endOfList;
    private Command lastPageCommand;
    private Command nextCommand2;
    private Command retryCommand;
    private Image iconWait;
    private Image errorImage;
    boolean singlePhoto;

    public Image addLabelToImage(Image image, String label) {

        if (status == 2) {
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
        if (status != 2) {
            int offset = 0;

            if (ScreenConfig.screenWidth <= 128) {
                offset = -5;
            }

            g.drawString(label, (image.getWidth() - g.getFont().stringWidth(label)) / 2 + offset, image.getHeight() + 2, 0);
        }
        return adImage;
    }

    public void fillPhotos(byte[] data) {
        pathItems.addElement("0");

        int maxWidth;
        int maxHeight;

        maxHeight = 100;
        maxWidth = 100;

        maxWidth = (int) this.getWidth() * 8 / 20;

        int currentIndex = pathItems.size() - 1;
        int size_url = pathLevels.size();

        midlet.log("fill images data .. " + data.length);
        midlet.log("current Index = " + currentIndex + ": MaxPhoto = " + size_url);


        if (currentIndex >= 0 && currentIndex <= size_url) {

            midlet.log("began to fill the destiny .. ");
            if (data == null || data.length <= 1) {
                System.out.println("photo corrupt");
                currentItem = new ImageTextItem("", errorImage, 3, "");

                if (ScreenConfig.screenWidth < 220) {
                    photoListView.setItemAt(currentIndex, currentItem, Theme.labelStyle);
                } else {
                    photoListView.setItemAt(currentIndex, currentItem, Theme.photoStyle);
                }
                selectedPhoto = currentIndex;
            } else {

                midlet.log("began to fill the destiny vol 2 ");
                // the server answers with this text instead of image data when no photo is available
                byte suspectedImage[] = new byte["Maaf kami belum bisa memproses pesan anda".length()];

                System.arraycopy(data, 0, suspectedImage, 0, "Maaf kami belum bisa memproses pesan anda".length());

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
                    currentItem = new ImageTextItem("", errorImage, 3, "");
                    photoListView.setItemAt(currentIndex, currentItem, Theme.photoStyle);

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
                                    LadaMidlet.photo = ImageTiler.tileImage(LadaMidlet.photo, 80, 80);
                                }
                            } else {
                                LadaMidlet.photo = ImageTiler.tileImage(LadaMidlet.photo, 100, 100);
                            }

                            System.out.println("Picture not null");

                            if (singlePhoto) {
                                currentItem = new ImageTextItem(null, LadaMidlet.photo, 3, "", Theme.labelStyle);
                            } else {
                                if (ScreenConfig.screenWidth < 220) {
                                    currentItem = new ImageTextItem(null, addLabelToImage(LadaMidlet.photo, (String) pathLevels.elementAt(currentIndex)), 3, "", Theme.labelStyle);
                                } else {
                                    currentItem = new ImageTextItem(null, addLabelToImage(LadaMidlet.photo, (String) pathLevels.elementAt(currentIndex)), 3, "", Theme.labelStyle);
                                }
                            }

                            currentItem.setMode(1);

                            if (singlePhoto) {
                                photoListView.setItemAt(currentIndex, currentItem, Theme.labelStyle);
                            } else {
                                if (ScreenConfig.screenWidth < 220) {
                                    photoListView.setItemAt(currentIndex, currentItem, Theme.labelStyle);
                                } else {
                                    photoListView.setItemAt(currentIndex, currentItem, Theme.photoStyle);
                                }
                            }

                            photoListView.scrollTo(currentIndex);
                            photoListView.selectedIndex = currentIndex;

                            selectedPhoto = currentIndex;
                        }

                        midlet.photo = null;

                    } catch (Exception ex) {

                        currentItem = new ImageTextItem("", errorImage, 3, "");
                        if (ScreenConfig.screenWidth < 220) {
                            photoListView.setItemAt(currentIndex, currentItem, Theme.labelStyle);
                        } else {
                            photoListView.setItemAt(currentIndex, currentItem, Theme.photoStyle);
                        }

                        selectedPhoto = currentIndex;
                    }
                }

            }
        }


        if (photoLinks.size() > currentIndex + 1) {
            System.out.println("url size " + photoLinks.size() + " current idx " +
                    currentIndex);
            midlet.loadUrl(
                    (String) pathLevels.elementAt(currentIndex + 1) +
                            "&" +
                            (String) photoLinks.elementAt(
                            currentIndex +
                                    1));
        }


        if (currentIndex == size_url - 1) {
            if (cur > 0) {
                addCommand(nextCommand2);
            }

            if (!endOfList && size_url == 4) {
                addCommand(lastPageCommand);
            }
        }

        if (menuList != null) {
            setItemVisible(menuList, false);
        }
        if (getSelectedIndex() == maxTabs) {
            setItemVisible(photoListView, true);
            photoListView.scrollTo(0);
            setSelection(0);
        }

    }

    public void fillPhotoContent(int status, String msg) {
        refreshItem(maxTabs);
        this.status = status;

        System.out.println("Masuk fill Content Photo Tabbed Form " +
                photoListView);
        photoListView.clearItems();

        TextItem infoItem = new TextItem("", "", 0, Theme.itemStyle);
        setItem(maxTabs, infoItem);

        System.out.println("msg " + msg + " cur " + cur);
        if (this.status != status) {
            return;
        }
        msg = msg.trim();
        if (msg.equals(null) || msg.equals("null") || msg.length() == 0) {
            addCommand(retryCommand);
            currentItem = new ImageTextItem("", LadaMidlet.getString("timeout"), 3, "", Theme.photoStyle);
            photoListView.addItem(currentItem);
            return;
        }
        if (msg.length() < 10) {
            System.out.println("st " + msg + " cur " + cur);
            cur--;
            if (cur <= 0) {
                cur = 0;
            }
            endOfList = true;
            removeCommand(lastPageCommand);
            leaveForum();
            return;

        }

        String data = msg;
        selectedName = "";

        TokenEnumerator ke = new TokenEnumerator(data, "&");
        singlePhoto = false;
        if (ke.countTokens() <= 3) {
            singlePhoto = true;
            System.out.println("Single foto");
            photoListView = new BaseList(true, Theme.friendStyle);
        } else {

            if (ScreenConfig.screenWidth < 220) {
                photoListView = new BaseList(true, Theme.friendStyle);
            } else {

                photoListView = new BaseList(true, Theme.chatStyle);
            }
        }
        setItem(maxTabs, photoListView);
        setItem(maxTabs, menuList);

        System.out.println("ST COUNT TOKEN " + ke.countTokens());
        String t;

        if (ke != null && ke.hasMoreTokens()) {
            t = ke.nextToken().trim();
            if (t.length() == 0) {
                return;
            }
            int index = Integer.parseInt(t);
            System.out.println("iPage " + index + ",curPage:" + cur);

            if (index != cur) {
                return;
            }
        }



        pathItems = new Vector();
        pathLevels = new Vector();
        photoLinks = new Vector();


        if (ke != null && ke.hasMoreTokens()) {
            t = ke.nextToken().trim();
            if (t.length() == 0) {
                return;
            }
            int index = Integer.parseInt(t);
            pageCount = index / 4;
            if (index % 4 > 0) {
                pageCount++;
            }
        }
        String sData = null;

        System.out.println(
                "MAU DITEMBUS DISINI LOH");
        System.out.println(
                "TEMBUS DISINI LOH " +
                        status);

        while (ke != null && ke.hasMoreTokens()) {
            sData = ke.nextToken();
            TokenEnumerator ke2 = new TokenEnumerator(sData, "%");

            String name = ke2.nextToken();

            if (status != 3) {
                System.out.println(ke2.nextToken());
            }

            String imageUrl = ke2.nextToken();

            System.out.println(
                    "Name " + name + ",Image Url " + imageUrl);


            if (status == 2) {
                selectedName = name;
            }

            if (status == 2) {
                pathLevels.addElement(name);
            } else {
                pathLevels.addElement(name);
            }

            photoLinks.addElement(imageUrl);

            if (singlePhoto) {
                currentItem = new ImageTextItem(null,
                        iconWait,
                        3,
                        "");
                photoListView.addItem(currentItem, Theme.labelStyle);
            } else {
                currentItem = new ImageTextItem(
                        "",
                        iconWait,
                        3,
                        "");
                if (ScreenConfig.screenWidth < 220) {
                    photoListView.addItem(currentItem, Theme.labelStyle);
                } else {
                    photoListView.addItem(currentItem, Theme.photoStyle);
                }
            }
        }

        if (photoLinks.size() > 0) {
            midlet.loadUrl(
                    (String) pathLevels.elementAt(0) +
                            "&" +
                            (String) photoLinks.elementAt(
                            0));
        }
        System.out.println("FILL CONTENT DONE ");

    }

    private void closeFriendTab() {
        System.out.println("Select PROFILE ");
        if (getCurrentItem() == menuList) {
            if (chatHistory != null) {
                midlet.selectScreen("m_chatTextList");
                midlet.showChatHistory(chatHistory, this);
            }
        } else {
            int idx = getActionIndex();
            idx = photoListView.getSelectedIndex();

            if (selectedPhoto < 0 ||
                    selectedPhoto >= pathLevels.size()) {
                return;
            }
            selectedPhoto = idx;
            String name = (String) pathLevels.elementAt(selectedPhoto);
            StatusNotifier.setActive(false);
            midlet.showProfile("m_chatTextList", "Profil " + name, name);
        }
    }

    private void leaveForum() {
        photoListView.clearItems();

        if (status == 0) {
            midlet.showFriendPage(cur);
        } else if (status == 1) {
            midlet.showSearchPage(cur);
        } else if (status == 2) {
            midlet.showProfilePage(selectedName, cur);
        } else if (status == 3) {
            midlet.showPhotoPage(cur);
        }
        removeCommand(nextCommand2);
        removeCommand(lastPageCommand);
        removeCommand(retryCommand);
    }

    private void previousPage() {
        endOfList = false;
        if (cur > 0) {
            photoListView.clearItems();
            cur--;
            if (status == 0) {
                midlet.showFriendPage(cur);
            } else if (status == 1) {
                midlet.showSearchPage(cur);
            } else if (status == 2) {
                midlet.showProfilePage(selectedName, cur);
            } else if (status == 3) {
                midlet.showPhotoPage(cur);
            }
            removeCommand(nextCommand2);
            removeCommand(lastPageCommand);
        }
    }

    private void nextPage() {
        if (cur < pageCount - 1) {
            photoListView.clearItems();
            cur++;

            if (status == 0) {
                midlet.showFriendPage(cur);
            } else if (status == 1) {
                midlet.showSearchPage(cur);
            } else if (status == 2) {
                midlet.showProfilePage(selectedName, cur);
            } else if (status == 3) {
                midlet.showPhotoPage(cur);
            }
            removeCommand(nextCommand2);
            removeCommand(lastPageCommand);
        }

    }

    private void handleMenuAction() {
        switch (getActionIndex()) {
            case 0:
                refreshItem(diaryTabIndex);
                chatItems.removeAllElements();

                midlet.setPage(0);
                midlet.openList("m_chatTextList");
                chatText = "";
                diaryPage = 0;
                break;
            case 1:
                NameInputForm nform = new NameInputForm(midlet, this);
                nform.firstStep = false;
                nform.setup("Lihat Status Seseorang", this);
                midlet.showForm(nform);
                break;
            case 2:
                diaryIndex = 2;
                refreshItem(diaryTabIndex);
                chatItems.removeAllElements();

                TextItem infoItem = new TextItem("", "", 0, Theme.itemStyle);
                setItem(diaryTabIndex, infoItem);
                setItem(diaryTabIndex, inputField.getValue());
                break;
        }
    }

    public void showStatus(String msg) {
        refreshItem(diaryTabIndex);

        diaryIndex = 1;

        String data = msg.trim();
        System.out.println("Message [" + data + "]");
        if (data == null || data.length() == 0) {
            TextItem content;

            content = new TextItem(null, "Nama belum terdaftar atau belum punya status", Theme.diaryStyle);
            setItem(diaryTabIndex, content);
            System.out.println("Message [exiting ..]");
            return;
        }
        TokenEnumerator ke = new TokenEnumerator(data, "\u0001");

        if (ke != null) {
            String payload = ke.nextToken();

            String diaryData = ke.nextToken();

            TokenEnumerator ke2 = new TokenEnumerator(payload, "/");
            diaryPage = Integer.parseInt(ke2.nextToken());
            totalDiaryPages = Integer.parseInt(ke2.nextToken());

            TokenEnumerator ke4 = new TokenEnumerator(diaryData, "\u0003");

            if (perPage == 0) {
                perPage = ke4.countTokens();
            }


            while (ke4.hasMoreTokens()) {
                String line = ke4.nextToken();
                TokenEnumerator ke3 = new TokenEnumerator(line, "\u0002");
                String label = ke3.nextToken();
                String text = ke3.nextToken();
                text = replaceNewlines(text);
                chatItems.addElement(new StringPair(label, text));
            }
        }

        addCommand(refreshCommand3);

        StatusNotifier.setActive(true);
        StatusNotifier.showStatus("Status " + chatText);
        LadaMidlet.busy = false;

        setActiveTab(diaryPage);
    }

    void setActiveTab(int pageNo) {
        refreshItem(diaryTabIndex);

        StatusNotifier.setActive(true);
        StatusNotifier.showStatus("Status " + chatText);

        TextItem infoItem = new TextItem("", "", 0, Theme.itemStyle);
        setItem(diaryTabIndex, infoItem);

        if (menuList != null) {
            setItem(diaryTabIndex, menuList);
        }

        diaryList.clearItems();
        setItem(diaryTabIndex, diaryList);

        addCommand(chatCommand2);

        for (int i = 0; i < perPage; i++) {

            System.out.println(
                    "diary show perpage " + perPage + "," + i + " size " +
                            chatItems.size());

            StringPair pair = (StringPair) chatItems.elementAt(((pageNo - 1) * perPage) + i);

            System.out.println("tembus");

            String value = pair.value;
            AdapterTextItem al = new AdapterTextItem("" + pair.key + "" + "\n", value, Theme.diaryStyle);

            al.setMode(1);
            diaryList.addItem(al, Theme.diaryStyle);
        }


        addCommand(prevCommand2);
        addCommand(helpCommand2);


        if (pageNo <= 1) {
            removeCommand(prevCommand2);
        }

        if (pageNo >= totalDiaryPages) {
            removeCommand(helpCommand2);
        }

        if (diaryList.getItemCount() > 0) {
            setItemVisible(diaryList, true);
            diaryList.scrollTo(0);
        }
    }

    public void parseDiaryList(String msg) {

        if (chatItems.size() > 0) {
            chatItems.removeAllElements();

        }

        String data = msg.trim();
        if (data.length() == 0) {

            addCommand(retryCommand);
            currentItem = new ImageTextItem(null, LadaMidlet.getString("timeout"), 3, null);
            return;
        }

        String pageString = null;
        TokenEnumerator ke = new TokenEnumerator(data, "\u0001");

        if (ke != null && ke.hasMoreTokens()) {
            String t = ke.nextToken().trim();
            if (t.length() == 0) {
                return;
            }
            int index = Integer.parseInt(t);
            if (index != diaryPage) {
                return;
            }
            diaryPage = index;
        }


        if (ke != null && ke.hasMoreTokens()) {
            String t = ke.nextToken().trim();
            if (t.length() == 0) {
                return;
            }
            int index = Integer.parseInt(t);
            pageCount = index / 10;
            if (index % 10 > 0) {
                pageCount++;
            }

        }



        while (ke != null && ke.hasMoreTokens()) {
            String line = ke.nextToken();
            TokenEnumerator ke2 = new TokenEnumerator(line, "\u0002");

            String date = ke2.nextToken();
            String label = ke2.nextToken();

            String text = ke2.nextToken();
            System.out.println("Diary " + text);
            text = replaceNewlines(text);

            TextItem item = new TextItem("" + date + ", " + label + ":", "" + text + "", 0);
            item.setDefaultCommand(addFriendCmd);

            chatItems.addElement(new StatusEntry(date, text, label));
        }

        StatusNotifier.setActive(true);
        StatusNotifier.showStatus("Status Terbaru");
        LadaMidlet.busy = false;

        setTabClip(diaryPage);

        addCommand(refreshCommand3);

        if (diaryPage > 0) {
            addCommand(prevCommand2);
        }

        addCommand(helpCommand2);


        addCommand(backCommand4);


        try {
            Thread.sleep(1000);
            diaryIndex = 0;
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

    }

    void setTabClip(int pageNo) {
        refreshItem(diaryTabIndex);

        StatusNotifier.setActive(true);
        StatusNotifier.showStatus("Status Terbaru");
        TextItem infoItem = new TextItem("", "", 0, Theme.itemStyle);
        setItem(diaryTabIndex, infoItem);

        if (menuList != null) {
            setItem(diaryTabIndex, menuList);
        }

        diaryList.clearItems();
        setItem(1, diaryList);
        System.out.println("ok");

        int prefix_len = 0;

        prefix_len = ImageUtil.fontBoldSmall.stringWidth("Tanggal");
        String spaces = "                                    ";

        for (int i = 0; i < chatItems.size(); i++) {
            StatusEntry entry = (StatusEntry) chatItems.elementAt(i);

            String newtext = replaceNewlines(entry.text);
            String newtext2 = entry.text;

            if (newtext != null && newtext.length() <= 30) {
                newtext2 = spaces + entry.text;
            }

            AdapterTextItem al = new AdapterTextItem("Nama : " + entry.author + "\n" + "" + entry.date + "", newtext2, Theme.diaryStyle);

            al.setMode(1);
            diaryList.addItem(al, Theme.diaryStyle);
        }


        if (chatItems.size() > 0) {
            updateSelection();

            addCommand(openCommand);
            addCommand(chatCommand2);
        }
        addCommand(backCommand4);


        if (diaryList.getItemCount() > 0) {
            setItemVisible(diaryList, true);
            diaryList.scrollTo(0);
        }

    }

    private void previousDiaryPage() {
        if (diaryPage > 1) {

            diaryPage--;
            setActiveTab(diaryPage);
        }
    }

    private void nextDiaryPage() {
        if (diaryPage < totalDiaryPages) {
            diaryPage++;

            if (diaryPage * perPage >= chatItems.size()) {
                refreshItem(diaryTabIndex);
                midlet.showDiaryPage(chatText, diaryPage);

                midlet.openList("m_chatTextList");

            } else {
                setActiveTab(diaryPage);
            }


        }
    }

    private void movePrevious() {
        if (diaryIndex == 1) {
            previousDiaryPage();
        } else if (diaryIndex == 0) {
            if (diaryPage > 0) {

                if (chatItems.size() > 0) {
                    chatItems.removeAllElements();
                }
                diaryList.clearItems();

                diaryPage--;

                midlet.setPage(diaryPage);
                midlet.openList("m_chatTextList");

                removeCommand(prevCommand2);
                removeCommand(helpCommand2);
            }
        }
    }

    private void handleForumSelect() {


        if (diaryIndex == 1) {
            if (diaryPage < totalDiaryPages) {
                if (diaryPage * perPage >= chatItems.size()) {
                    refreshItem(diaryTabIndex);
                    midlet.showDiaryPage(chatText, diaryPage);

                    midlet.openList("m_chatTextList");
                } else {
                    setActiveTab(diaryPage);
                }
            }
        } else if (diaryIndex == 0) {
            if (diaryPage < pageCount - 1) {


                if (chatItems.size() > 0) {
                    chatItems.removeAllElements();
                }
                diaryList.clearItems();

                midlet.setPage(diaryPage);
                midlet.openList("m_chatTextList");


                removeCommand(prevCommand2);
                removeCommand(helpCommand2);
            }
        }

    }

    private void moveForward() {

        if (diaryIndex == 1) {
            nextDiaryPage();
        } else if (diaryIndex == 0) {
            if (diaryPage < pageCount - 1) {


                if (chatItems.size() > 0) {
                    chatItems.removeAllElements();
                }
                diaryList.clearItems();

                diaryPage++;
                midlet.setPage(diaryPage);
                midlet.openList("m_chatTextList");


                removeCommand(prevCommand2);
                removeCommand(helpCommand2);
            }
        }
    }

    private void joinSelectedForum() {
        String label = diaryList.getSelectedItem().getText();

        if (label != null && label.length() > 7) {
            label = label.substring(7);

            if (label.indexOf("\n") >= 0) {
                label = label.substring(0, label.indexOf("\n"));
            }
            label.trim();
        }

        if (label != null) {
            midlet.showProfile("m_chatTextList", "Profil " + label, label);
        }
    }

    public String replaceNewlines(String msg) {

        String aMsg = msg;



        while (aMsg.indexOf("\n") > 1 && aMsg.indexOf("\n") + 2 < (aMsg.length() + 1)) {
            System.out.println("aMsg " + aMsg);
            try {
                if (aMsg.indexOf("\n") > 1 && aMsg.indexOf("\n") + 2 < (aMsg.length() + 1)) {
                    aMsg = aMsg.substring(0, aMsg.indexOf("\n") - 1) + "," + aMsg.substring(aMsg.indexOf("\n") + 2);
                }
            } catch (Exception ex) {
                System.out.println(aMsg.indexOf("\n"));
                System.out.println("Exception " + ex);
            }
        }

        return aMsg;
    }
}
