package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChatWindow extends  SelectList implements SelectListener, CommandListener {

    private LadaMidlet midlet;
    public String chatName;

    private Command selectCommand7 = new Command("Pilih", Command.SCREEN, 1);
    private Command closeCommand = new Command("Tutup", Command.SCREEN, 2);
    private Command clearCommand = new Command("Kosongin", Command.SCREEN, 3);
    private Command backCommand = new Command("Back", Command.BACK, 4);

    private Image ownBubble;
    private Image otherBubble;

    public void show(Style style){
        setStyle(style);
    }

    public ChatWindow(LadaMidlet mMidlet, String mChatName, Style mStyle){
        super("Window Chat", 1, mStyle );
        this.midlet = mMidlet;
        this.chatName = mChatName;
        this.initUi();
    }

    public void initUi(){
        ownBubble = LadaMidlet.loadImage("msga");
        otherBubble = LadaMidlet.loadImage("msgb");

        if (ScreenConfig.screenWidth <=128){
            show(Theme.smallStyle);
        }else if (ScreenConfig.screenWidth>=240){
            show(Theme.largeStyle);
        }
        setSelectListener(this);
        addCommand(this.selectCommand7);
        addCommand(this.backCommand);
        setCommandListener(this);
        clearItems();
    }

    public void refresh(){
        loadChats();
    }

    private String firstToken(String nick) {
        String s = "";
        TokenEnumerator mk = new TokenEnumerator(nick, " ");
        if (mk != null){
            if (mk.hasMoreTokens()){
                s = mk.nextToken();
            }
        }
        return s;

    }

    // Takes the second space-separated token and parses the number inside its enclosing brackets.
    private int parseBracketedInt(String nick) {

        String s2 = "";
        String s3 = "";

        TokenEnumerator mk = new TokenEnumerator(nick, " ");
        if (mk != null){
            if (mk.hasMoreTokens()){
                s2 = mk.nextToken();
            }
            if (mk.hasMoreTokens()){
                s2 = mk.nextToken();
            }
        }else{
            return 0;
        }

        try{

            s3 = s2.substring(1, s2.length() - 1);
            s3.trim();
            return Integer.valueOf(s3).intValue();

        }catch (Exception ex){

        }
        return 0;
    }

    public void loadChats(){
        this.clearItems();

        Object chatHeader = null;
        for (int i =0; i<LadaMidlet.chats.size(); i++){
            ChatController chat = LadaMidlet.chats.getItem(i);

            if (chat.hasNewMessages){
                if (!chat.isForumMode()){
                    this.append2(chat.getNickname(), null, Theme.chatItemStyle);
                    this.getItem(this.getItemCount()-1).setIcon(ownBubble);
                    this.getItem(this.getItemCount()-1).setSelectedIcon(ownBubble);
                }else{
                    this.append2(firstToken(chat.getNickname()), null, Theme.chatItemStyle);

                    this.getItem(this.getItemCount()-1).setBadge(ImageUtil.textImage(new StringBuffer().append("").append(parseBracketedInt(chat.getNickname())).toString(), this.getItem(this.getItemCount()-1)));
                    this.getItem(this.getItemCount()-1).setIcon(ownBubble);
                    this.getItem(this.getItemCount()-1).setSelectedIcon(ownBubble);
                }

            }else{

                if (!chat.isForumMode()){
                    this.append2(chat.getNickname(), null, Theme.chatItemStyle);
                    this.getItem(this.getItemCount()-1).setIcon(otherBubble);
                    this.getItem(this.getItemCount()-1).setSelectedIcon(otherBubble);
                }else{
                    this.append2(firstToken(chat.getNickname()), null, Theme.chatItemStyle);
                    this.getItem(this.getItemCount()-1).setBadge(ImageUtil.textImage(new StringBuffer().append("").append(parseBracketedInt(chat.getNickname())).toString(), this.getItem(this.getItemCount()-1)));
                    this.getItem(this.getItemCount()-1).setIcon(otherBubble);
                    this.getItem(this.getItemCount()-1).setSelectedIcon(otherBubble);
                }

            }

        }

        if (this.getItemCount()>0){
            this.setItemEnabled(0, true);
        }
    }

    public void openChat() {
        ChatController chatController1;
        int thisChatIndex = getSelectedIndex();
        if (thisChatIndex < 0)
            return;
        String nick = getLabel(thisChatIndex);

        if ((chatController1 = LadaMidlet.chats.findItem(nick)) == null) {
            chatController1 = LadaMidlet.chats.findItemByPrefix(nick);
        }

        System.out.println(new StringBuffer().append("mg chatlist ").append(chatController1).toString());
        if (chatController1 != null) {
            if (chatController1.isForumMode()) {
                System.out.println("show forum chat");
                midlet.chatScreen.selectTab(midlet.chatScreen.fixedTabCount+midlet.chatScreen.photoTabCount);
                midlet.showScreen("m_chatList");
                return;
            }
            if (chatController1.getMessageCount() == 0 && !chatController1.isForumMode())
                midlet.requestProfile(nick);
            setItem(thisChatIndex, nick, otherBubble);
            chatController1.hasNewMessages = false;
            midlet.showScreen("m_chatList");
            midlet.chatScreen.showChat(nick, chatController1);
        }

    }

    public void commandAction(Command c, Displayable d){

        System.out.println(new StringBuffer().append("DIPILIH ").append(this.getSelectedIndex()).toString());
        if (c == SelectList.SELECT_COMMAND || c == selectCommand7){

            openChat();

        }else if (c == clearCommand){

            ChatController cont10 = null;
            for (int i =0; i<LadaMidlet.chats.size(); i++){

                cont10 = LadaMidlet.chats.getItem(i);
                if (cont10.isForumMode())
                {
                    midlet.leaveForum();
                }
                LadaMidlet.chats.removeItem(cont10);
                cont10 = null;
            }

            LadaMidlet.chats.clearItems();
            this.clearItems();

        }else if (c == closeCommand){
            ChatController cont2 = null;
            int remindex = this.getContentHeight();
            cont2 = LadaMidlet.chats.getItem(remindex);
            if (cont2.isForumMode())
            {
                midlet.leaveForum();
            }
            LadaMidlet.chats.removeItem(cont2);
            cont2 = null;
            this.deleteItem(remindex);
        }else if (c == backCommand){
            System.out.println(new StringBuffer().append("Prev ").append(this.chatName).toString());

            midlet.showScreen(this.chatName);
        }
    }

    public void onSelect(Event e) {
        openChat();
    }

    protected void paint(Graphics g) {
        super.paint(g);

        if (ScreenConfig.screenHeight>210){
            g.setColor(16777215);
            g.fillRect(0, ScreenConfig.screenHeight-40, ScreenConfig.screenWidth, 35);
            g.setColor(29371);
            g.fillRect(0, ScreenConfig.screenHeight-40, ScreenConfig.screenWidth, 35);
        }else{
            g.setColor(16777215);
            g.fillRect(0, ScreenConfig.screenHeight-25, ScreenConfig.screenWidth, 25);
            g.setColor(29371);
            g.fillRect(0, ScreenConfig.screenHeight-25, ScreenConfig.screenWidth, 25);
        }
    }
}
