package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChatWindow extends  SelectList implements SelectListener, CommandListener {

    private LadaMidlet midlet;
    public String returnTo;

    private Command selectCommand = new Command("Pilih", Command.SCREEN, 1);
    private Command closeCommand = new Command("Tutup", Command.SCREEN, 2);
    private Command clearCommand = new Command("Kosongin", Command.SCREEN, 3);
    private Command backCommand = new Command("Back", Command.BACK, 4);

    private Image unreadIcon;
    private Image readIcon;

    public void applyAttributes(Style style){
        setStyle(style);
    }

    public ChatWindow(LadaMidlet midlet, String returnTo, Style style){
        super("Window Chat", Choice.EXCLUSIVE, style );
        this.midlet = midlet;
        this.returnTo = returnTo;
        this.initUi();
    }

    public void initUi(){
        unreadIcon = LadaMidlet.loadImage("msga");
        readIcon = LadaMidlet.loadImage("msgb");

        if (ScreenConfig.screenWidth <=128){
            applyAttributes(Theme.smallScreenStyle);
        }else if (ScreenConfig.screenWidth>=240){
            applyAttributes(Theme.largeScreenStyle);
        }
        setSelectListener(this);
        addCommand(this.selectCommand);
        addCommand(this.backCommand);
        setCommandListener(this);
        clearItems();
    }

    public void refresh(){
        loadChats();
    }

    private String firstToken(String nick) {
        String s = "";
        TokenEnumerator tokens = new TokenEnumerator(nick, " ");
        if (tokens != null){
            if (tokens.hasMoreTokens()){
                s = tokens.nextToken();
            }
        }
        return s;

    }

    // Takes the second space-separated token and parses the number inside its enclosing brackets.
    private int parseBracketedInt(String nick) {

        String token = "";
        String number = "";

        TokenEnumerator tokens = new TokenEnumerator(nick, " ");
        if (tokens != null){
            if (tokens.hasMoreTokens()){
                token = tokens.nextToken();
            }
            if (tokens.hasMoreTokens()){
                token = tokens.nextToken();
            }
        }else{
            return 0;
        }

        try{

            number = token.substring(1, token.length() - 1);
            number.trim();
            return Integer.valueOf(number).intValue();

        }catch (Exception ex){

        }
        return 0;
    }

    public void loadChats(){
        this.clearItems();

        for (int i =0; i<LadaMidlet.chats.size(); i++){
            ChatController chat = LadaMidlet.chats.getItem(i);

            if (chat.hasNewMessages){
                if (!chat.isForumMode()){
                    this.append(chat.getNickname(), null, Theme.listItemStyle);
                    this.getItem(this.getItemCount()-1).setIcon(unreadIcon);
                    this.getItem(this.getItemCount()-1).setSelectedIcon(unreadIcon);
                }else{
                    this.append(firstToken(chat.getNickname()), null, Theme.listItemStyle);

                    this.getItem(this.getItemCount()-1).setBadge(ImageUtil.textImage("" + parseBracketedInt(chat.getNickname()), this.getItem(this.getItemCount()-1)));
                    this.getItem(this.getItemCount()-1).setIcon(unreadIcon);
                    this.getItem(this.getItemCount()-1).setSelectedIcon(unreadIcon);
                }

            }else{

                if (!chat.isForumMode()){
                    this.append(chat.getNickname(), null, Theme.listItemStyle);
                    this.getItem(this.getItemCount()-1).setIcon(readIcon);
                    this.getItem(this.getItemCount()-1).setSelectedIcon(readIcon);
                }else{
                    this.append(firstToken(chat.getNickname()), null, Theme.listItemStyle);
                    this.getItem(this.getItemCount()-1).setBadge(ImageUtil.textImage("" + parseBracketedInt(chat.getNickname()), this.getItem(this.getItemCount()-1)));
                    this.getItem(this.getItemCount()-1).setIcon(readIcon);
                    this.getItem(this.getItemCount()-1).setSelectedIcon(readIcon);
                }

            }

        }

        if (this.getItemCount()>0){
            this.setItemEnabled(0, true);
        }
    }

    public void openChat() {
        ChatController chat;
        int index = getSelectedIndex();
        if (index < 0)
            return;
        String nick = getLabel(index);

        if ((chat = LadaMidlet.chats.findItem(nick)) == null) {
            chat = LadaMidlet.chats.findItemByPrefix(nick);
        }

        System.out.println("mg chatlist " + chat);
        if (chat != null) {
            if (chat.isForumMode()) {
                System.out.println("show forum chat");
                midlet.chatScreen.selectTab(midlet.chatScreen.fixedTabCount+midlet.chatScreen.photoTabCount);
                midlet.showScreen("m_chatList");
                return;
            }
            if (chat.getMessageCount() == 0 && !chat.isForumMode())
                midlet.requestProfile(nick);
            setItem(index, nick, readIcon);
            chat.hasNewMessages = false;
            midlet.showScreen("m_chatList");
            midlet.chatScreen.showChat(nick, chat);
        }

    }

    public void commandAction(Command c, Displayable d){

        System.out.println("DIPILIH " + this.getSelectedIndex());
        if (c == SelectList.SELECT_COMMAND || c == selectCommand){

            openChat();

        }else if (c == clearCommand){

            ChatController chat = null;
            for (int i =0; i<LadaMidlet.chats.size(); i++){

                chat = LadaMidlet.chats.getItem(i);
                if (chat.isForumMode())
                {
                    midlet.leaveForum();
                }
                LadaMidlet.chats.removeItem(chat);
                chat = null;
            }

            LadaMidlet.chats.clearItems();
            this.clearItems();

        }else if (c == closeCommand){
            ChatController chat = null;
            int index = this.getSelectedIndex();
            chat = LadaMidlet.chats.getItem(index);
            if (chat.isForumMode())
            {
                midlet.leaveForum();
            }
            LadaMidlet.chats.removeItem(chat);
            chat = null;
            this.deleteItem(index);
        }else if (c == backCommand){
            System.out.println("Prev " + this.returnTo);

            midlet.showScreen(this.returnTo);
        }
    }

    public void onSelect(Event e) {
        openChat();
    }

    protected void paint(Graphics g) {
        super.paint(g);

        if (ScreenConfig.screenHeight>210){
            g.setColor(0xffffff);
            g.fillRect(0, ScreenConfig.screenHeight-40, ScreenConfig.screenWidth, 35);
            g.setColor(0x72BB);
            g.fillRect(0, ScreenConfig.screenHeight-40, ScreenConfig.screenWidth, 35);
        }else{
            g.setColor(0xffffff);
            g.fillRect(0, ScreenConfig.screenHeight-25, ScreenConfig.screenWidth, 25);
            g.setColor(0x72BB);
            g.fillRect(0, ScreenConfig.screenHeight-25, ScreenConfig.screenWidth, 25);
        }
    }
}
