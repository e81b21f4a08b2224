package unnamed;

import app.LadaMidlet;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class ChatScreen extends TabbedScreen implements ChatCallback, SelectListener, CommandListener, ScreenListener {
    private ChatPanel chatPanel;
    private ChatBuffer chatBuffer;
    private int baseIndex = 5;
    public int diaryTabIndex = 1;
    private int friendTabIndex = 2;
    private int pendingAction = -1;
    // 0 = friend list, 1 = blacklist
    public int listType = 0;
    public ChoiceItem[] choiceItems;
    public boolean syncing = false;
    public boolean addFriendConfirmed = false;
    public boolean addFriendWaiting = false;
    public String lastAddMessage = "";
    public int pageIndex = 0;
    public int scrollIndex = 0;
    public static int maxTabs = 6;
    public static int trailingTabs = 0;
    public static int leadingTabs = 0;
    public static int chatCount = 0;
    private boolean addingInput;
    public static int chatClipBase = 173;
    private Command addFriendCmd;
    private int actionState;
    private LadaMidlet midlet;
    private FriendStore friendStore;
    private int rowIndex;
    private static Vector adCache = new Vector<>();
    private static int adIndex = 0;
    private String pendingName;
    private int requestCount;
    private String lastQuery;
    private int pendingTab;
    public static int chatSession = -1;
    public TextBoxItem statusInput;
    public static String chatText = "";
    private String[] diaryLabels;
    private Command removeFriendCmd;
    private Vector chatLines;

    /**
     * The target list depends on the current tab. The friend tab uses pendingAction, and tabs past
     * baseIndex + leadingTabs + trailingTabs use listType. Text on any other tab is ignored.
     */
    public void handleInput(String text) {
        if (getCurrentTab() == this.diaryTabIndex) {
            this.midlet.selectDiary(text, 1);
            chatText = text;
            this.midlet.showScreen("m_chatTextList");
            this.chatLines.removeAllElements();
        }
        else if ((getCurrentTab() == this.friendTabIndex && this.pendingAction == 0) || 
                 (getCurrentTab() > this.baseIndex + leadingTabs + trailingTabs && this.listType == 0)) {
            // Names are compared case-insensitively against the logged-in user.
            if (text.toLowerCase().compareTo(this.midlet.currentUser.userName.toLowerCase()) == 0) {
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
            this.midlet.setTargetName(text);
            this.midlet.showScreen("m_chatTextList");
            this.midlet.pendingCommand = "Add Friend";  // Set pending command
        } else if ((getCurrentTab() == this.friendTabIndex && this.pendingAction == 1) || 
                 (getCurrentTab() > this.baseIndex + leadingTabs + trailingTabs && this.listType == 1)) {
            if (text.toLowerCase().compareTo(this.midlet.currentUser.userName.toLowerCase()) == 0) {
                this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Nama tersebut adalah nama anda sendiri.");
                return;
            }
            // The blacklist path has no size cap, but it refuses names already on the friend list.
            if (LadaMidlet.friendList.contains(text.toLowerCase())) {
                this.midlet.showAlert(this.getTitle(), AlertType.ERROR, text + " sudah ada di Daftar Teman, Hapus dahulu di Daftar Teman jika ingin Anda BlackList");
                return;
            }
            this.midlet.setTargetName(text);
            this.midlet.showScreen("m_chatTextList");
            this.midlet.pendingCommand = "Add Blacklist";
        }
    }

    /**
     * A status needs at least two space-separated words after trimming. "halo" is refused and
     * "halo semua" passes. Any exception while checking shows the same empty-status alert.
     */
    public void submitStatus() {
        try {
            String status = this.statusInput.getText().trim();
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
                    this.midlet.setStatus(this.statusInput.getText());
                    StringBuffer sb = new StringBuffer("Try to set diary ");
                    sb.append(this.statusInput.getText());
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
        chatSession = -1;
        StatusNotifier.setActive(false);
        clearTab(this.diaryTabIndex);
        for (int i = 0; i < this.diaryLabels.length; ++i) {
            Object name = null;
            Image icon = LadaMidlet.loadImage("mi_diary_" + i);
            ChoiceItem item = new ChoiceItem(this.diaryLabels[i], null, 1, ItemStyle.DIARY_ITEM);
            item.setOffIcon(icon);
            item.setOnIcon(icon);
            this.addItem(this.diaryTabIndex, item);
        }
    }

    public void addStatusRow(String name, boolean online) {
        if (online) {
            ChoiceItem item = new ChoiceItem(name, null, 1, ItemStyle.FRIEND_ITEM);
            this.addItem(this.friendTabIndex, item);
            item.setOffIcon(LadaMidlet.onlineIcon);
            item.setOnIcon(LadaMidlet.onlineIcon);
        } else {
            ChoiceItem item = new ChoiceItem(name, null, 1, ItemStyle.FRIEND_ITEM);
            this.addItem(this.friendTabIndex, item);
            item.setOffIcon(LadaMidlet.offlineIcon);
            item.setOnIcon(LadaMidlet.offlineIcon);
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
                        if (this.midlet.currentUser.userName.toLowerCase().equals(token.toLowerCase())) {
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
     * keeps the entry in lastAddMessage. During a sync it stores the entry directly.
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
                        if (this.midlet.currentUser.userName.toLowerCase().equals(token.toLowerCase())) {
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
                    this.lastAddMessage = entry;  // Store message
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
        // The icon follows the type byte, not the online flag: type 0, which comes from a "p"
        // field, shows the online icon.
        this.addStatusRow(name, type == 0);
    }

    private void refreshFriendList() {
        // Row 0 of the friend tab is always a header, so friend rows start at item index 1.
        clearTab(this.friendTabIndex);
        TextItem header = new TextItem("", "", 0, ItemStyle.HEADER_ITEM);
        this.addItem(this.friendTabIndex, header);
        StringBuffer sb = new StringBuffer("FRIENDLIST SIZE ");
        sb.append(LadaMidlet.friendList.getFriends().size());
        System.out.println(sb.toString());
        if (this.listType == 0) {
            // With no friends, a placeholder row replaces the list and the add and remove commands
            // are taken away until friends exist.
            if (LadaMidlet.friendList.getFriends().size() <= 0) {
                System.out.println("Belum ada Teman");
                ChoiceItem emptyItem = new ChoiceItem("Belum Ada Teman", LadaMidlet.loadImage("dot"), 1, ItemStyle.FRIEND_ITEM);
                this.addItem(this.friendTabIndex, emptyItem);
                this.removeCommand(this.addFriendCmd);
                this.removeCommand(this.removeFriendCmd);
            } else {
                this.addCommand(this.addFriendCmd);
                this.addCommand(this.removeFriendCmd);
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
            sb3.append(LadaMidlet.adTexts);
            System.out.println(sb3.toString());
            if (LadaMidlet.adTexts == null) continue;
            // adIndex is static, so the ad rotation carries over between refreshes and instances.
            // It advances even when the lookup returns null, and it wraps to 0 at the table size;
            // with three ads it runs 0, 1, 2, 0.
            AdItem ad = (AdItem)LadaMidlet.adTexts.get("" + adIndex);
            StringBuffer sb4 = new StringBuffer("MAU ADD IKLAN TEXT IDX ");
            sb4.append(adIndex);
            System.out.println(sb4.toString());
            adIndex = adIndex + 1;
            StringBuffer sb5 = new StringBuffer("IDX INCREMENT ");
            sb5.append(adIndex);
            System.out.println(sb5.toString());
            if (adIndex >= LadaMidlet.adTexts.size()) {
                adIndex = 0;
            }
            StringBuffer sb6 = new StringBuffer("TEMP IKLAN ");
            sb6.append(ad);
            System.out.println(sb6.toString());
            if (ad == null) continue;
            // adCache is never cleared here, so it grows with every refresh that places an ad.
            adCache.addElement(ad);
            ChoiceItem adRow = new ChoiceItem(ad.getText(), null, 1, ItemStyle.AD_ITEM);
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
            int selected = this.getSelectedIndex();
            String label = ((ChoiceItem)this.getItem(selected)).getLabel();
            StringBuffer sb = new StringBuffer("Get curr idx ");
            sb.append(selected);
            System.out.println(sb.toString());
            // ad rows cannot be deleted
            if (this.findAdItem(label) == null) {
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
        if (getCurrentTab() != this.friendTabIndex && this.pendingAction >= 0) {}
        ProfileData profile = new ProfileData(0, name, type, amount, note, online, confirmed);
        // Only list 0 is stored; for any other list value the profile is built and dropped.
        if (list == 0) {
            LadaMidlet.friendList.add(profile);
            this.refreshFriendList();
        }
    }
}
