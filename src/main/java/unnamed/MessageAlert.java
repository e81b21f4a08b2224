/*
 * Alert form that announces new messages. The constructor adds the sender to midlet.users if
 * absent, titles the form with all pending senders, and refreshes the chat screen. Close clears
 * the pending senders and returns home. View shows and starts the chat screen, adds either the one
 * sender or the whole list, then clears the list. midlet.users is shared, so senders from
 * successive alerts pile up until either command runs.
 */
package unnamed;

import app.LadaMidlet;

import java.util.Enumeration;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Layar alert untuk menotifikasi pesan baru yang masuk.<br>
 * Menyediakan dua perintah, yaitu Tutup (closeCommand) dan Lihat (viewCommand).
 */
public class MessageAlert
    extends BaseForm
    implements CommandListener
{
    private Command closeCommand =
	new Command("Tutup", Command.BACK, 1);

    private Command viewCommand =
	new Command("Lihat", Command.SCREEN, 1);

    private LadaMidlet midlet;
    private String userName;

    public MessageAlert(LadaMidlet midlet,String userName, String title, AlertType type,String messageText) {
	super(title, Theme.alertStyle);
	this.midlet=midlet;
		this.userName=userName;
	// A sender already pending is not added again, so each name appears once in the title.
	if (!midlet.users.contains(userName)) {
		midlet.users.addElement(userName);
		refresh();
	}

		setTitleWithStyle(buildMessageText(), Theme.titleStyle);

	setCommandListener(this);
	addCommand(closeCommand);
	addCommand(viewCommand);
	midlet.chatScreen.refresh();


	
		if (ScreenConfig.screenWidth<=128)
		applyStyle(Theme.smallScreenStyle);
		else if (ScreenConfig.screenWidth>=240)
		applyStyle(Theme.largeScreenStyle);
    }

    	public void applyStyle(Style style){
		 	applyListStyle(style);
		}

	 /**
	  * Names are joined with ", " after the prefix. For example, pending users a and b give "Ada
	  * pesan baru dari a, b". With no users, only the prefix is returned.
	  */
	 public String buildMessageText(){
		 String messageText = "Ada pesan baru dari ";
		 Enumeration e = midlet.users.elements();
		int i=0;
		while(e.hasMoreElements()) {  
		 if (i>0) 
		  messageText = messageText.concat(", ").concat((e.nextElement().toString()));
		 else
		   messageText = messageText.concat(e.nextElement().toString());
		   i++;
		}
		e=null;
		 return messageText;
	 }

    public void commandAction(Command cmd, Displayable d) {
	if(cmd == closeCommand)
	{
		midlet.users.removeAllElements();
		midlet.showHome();
	}
	else if(cmd == viewCommand)
	{
		System.out.println("SIZEA "+LadaMidlet.chats.size());
		midlet.showScreen("m_chatTextList");
		System.out.println("SIZEA0 "+LadaMidlet.chats.size());
		midlet.chatScreen.start(midlet);
		System.out.println("SIZEB "+LadaMidlet.chats.size());
		// With a single pending sender only this alert's userName is added; otherwise every
		// pending sender is passed on.
		if (midlet.users.size()==1) {
			System.out.println("masuk ke 1 "+userName);
			midlet.chatScreen.addUser(userName);
			System.out.println("SIZEC "+LadaMidlet.chats.size());
		}
		else {
			System.out.println("beneran gak masuk ke multi user");
			midlet.chatScreen.addUsers(midlet.users);
		}
		// Clearing the shared list here means the next alert starts a new list of senders.
		midlet.users.removeAllElements();
	}
    }
}
