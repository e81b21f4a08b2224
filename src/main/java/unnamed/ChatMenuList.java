/*
 * Shows up to three chat actions and opens the chosen chat form or chat window. The constructors
 * only register commands and listeners, so the list stays empty until refreshMenu fills it from
 * midlet.recentPartners and LadaMidlet.chats. Both the command path and the select-listener path
 * check the selected index and pass the item's label to handleSelection. handleSelection matches
 * that label text rather than the position. Every action it starts names "m_chattingMenuList" as
 * the screen to come back to.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Chat menu whose first and third entries are hidden when there is nothing to show. Back returns
 * to the screen named by returnTo.
 */
public class ChatMenuList extends
		SelectList implements SelectListener, CommandListener {
	
	private Command selectCommand = new Command("Pilih", Command.SCREEN, 1);		
	private Command backCommand = new Command("Kembali", Command.BACK, 2);	
	
	private LadaMidlet midlet;
	public String returnTo;
	/**
	 * These strings serve both as the visible labels and as the keys handleSelection compares
	 * against. Editing one entry therefore changes both consistently.
	 */
	private String[] menuItems = new String[] { "Chat dengan teman terakhir",
			"Masukkan nama teman chat", "Window Chat" };
	public Image icon;
	
	public ChatMenuList(LadaMidlet midlet, String returnTo ) {
		super("Chatting", Choice.EXCLUSIVE, Theme.listStyle);
		this.midlet = midlet;
		this.returnTo = returnTo;
	    init();
	}
	
	public ChatMenuList(LadaMidlet midlet, String returnTo, Style style) {
		super ("Chatting", Choice.EXCLUSIVE, style);
		this.midlet = midlet;
		this.returnTo = returnTo;
	    init();
	}
	
	public void applyLayout(Style style) {
	    applyStyle(style);
	}	
	
	
	public void init() {
		icon = LadaMidlet.loadImage("mi_subico_2");
		
		setCommandListener(this);
		setSelectListener(this);
		setSelectCommand(selectCommand);
		addCommand(selectCommand);		
		addCommand(backCommand);
	}
	
	public void refreshMenu() {
		// Widths from 129 to 239 keep whatever style the list already has.
		if (ScreenConfig.screenWidth <= 128) {
	    	applyLayout(Theme.smallScreenStyle);
	    }
	    else if (ScreenConfig.screenWidth >= 240) {
	    	applyLayout(Theme.largeScreenStyle);
	    }
		// Clearing first means repeated calls rebuild the list instead of appending duplicates.
		clearItems ();
	    for (int i = 0; i < menuItems.length; i++) {
	    	// hide entries that have nothing to show
	    	boolean exists = true;
	    	// Example: with no recent partners and one open chat, the list holds "Masukkan nama
	    	// teman chat" at index 0 and "Window Chat" at index 1. The positions shift, which is
	    	// why selection goes by label.
	    	if (i == 0 && midlet.recentPartners.size() <= 0)
	    		exists = false;
	    	else if (i == 2 && LadaMidlet.chats.size() <= 0)
	    		exists = false;
	    	
	    	if (exists) {
	    		append (menuItems[i], null, Theme.listItemStyle);
	    		getItem(getItemCount()-1).setIcon(icon);
	    		getItem(getItemCount()-1).setFocusedIcon(icon);
	    	}
	    } 
	    if (getItemCount() > 0)
	    	setItemEnabled (0, true);
	}
	 
	public void commandAction(Command command, Displayable displayable) {
		// The platform select command and selectCommand act the same way.
		if (command == SELECT_COMMAND || command == selectCommand) {
			int index = getSelectedIndex();
			if (index >= 0 && index < this.getItemCount()) {
				// A selection that matches none of the three labels falls through handleSelection
				// and does nothing.
				handleSelection(this.getLabel(index));
			}
		} else if (command == backCommand) {
			System.out.println("mprev close chating menu list " + this.returnTo);
			midlet.showScreen(this.returnTo);
		}
	}
	
	void handleSelection(String label) {
		if (label.compareTo(menuItems[0]) == 0) {
			midlet.openChatForm(ChatForm.MODE_PICK, "m_chattingMenuList");
		} else if (label.compareTo(menuItems[1]) == 0) {
			midlet.openChatForm(ChatForm.MODE_NEW, "m_chattingMenuList");
		} else if (label.compareTo(menuItems[2]) == 0) {
			midlet.showChatWindow("m_chattingMenuList");
		}
	}
	
	public void onSelect(Event ev) {
		int index = getSelectedIndex ();
		System.out.println("IDX " + index + " " + getLabel (index));
		
		if (index >= 0 && index < this.getItemCount()) {
			handleSelection(this.getLabel(index));
		}
	}

    protected void paintScreen (Graphics g)
    {
    	super.paintScreen (g);
    	
    	// Taller screens get a 35-pixel band starting 40 pixels above the bottom edge. Shorter
    	// ones get a 25-pixel band that ends at the bottom edge.
    	if (ScreenConfig.screenHeight > 210)
        {
        	g.setColor (0xffffff);
        	g.fillRect (0, ScreenConfig.screenHeight -40, ScreenConfig.screenWidth, 35);
        	g.setColor (0x72BB);
        	g.fillRect (0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
        } else
        {
        	g.setColor (0xffffff);
        	g.fillRect (0, ScreenConfig.screenHeight -25, ScreenConfig.screenWidth, 25);
        	g.setColor (0x72BB);
        	g.fillRect (0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
        }
    }

}
