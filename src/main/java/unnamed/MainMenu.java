/*
 * Builds and drives the main menu list. populateItems() picks a style by screen width, raises the
 * shared screen height if needed, may create the midlet's wait item, and fills the list from
 * menuItems with matching icons. Both the select command and onSelect take the label of the chosen
 * entry and pass it to runMenuAction. runMenuAction matches the label against the menuItems text
 * to open the list, login, registration, help or about screen, or to exit. paint() draws a colored
 * bar along the bottom after the list paints.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

/**
 * Menu utama aplikasi.
 */

public class MainMenu 
    extends SelectList
    implements SelectListener, CommandListener
{
    private Command selectCommand =
	new Command("Pilih", Command.SCREEN, 1);
    
    
    private String[] menuItems = {
	"Mulai Di Sini",
	"Daftar baru",
	"Bantuan",
	"Tentang",
	"Keluar",};

    /**
     * One icon is loaded per menu text, so menuIcons[i] belongs to menuItems[i] even when item 1
     * is left out of the list.
     */
    private Image[] menuIcons =
    LadaMidlet.loadImages("mi_main", menuItems.length);

    private LadaMidlet midlet;

    public MainMenu(LadaMidlet midlet, String title, Style style) {
	super("Menu Utama ", Choice.EXCLUSIVE, style);
	this.midlet = midlet;
	setCommandListener(this);
	setSelectListener(this);
	setSelectCommand(selectCommand);
	addCommand(selectCommand);
    }

    public void applyStyle(Style style){
	applyListStyle(style);
    }

    public void populateItems() {
		// A width of 128 or less gets the small style and 240 or more the large style; widths in
		// between keep the style already set.
		if (ScreenConfig.screenWidth<=128)
			applyStyle(Theme.smallScreenStyle);
		else if (ScreenConfig.screenWidth>=240)
			applyStyle(Theme.largeScreenStyle);

	// Create the items for the main menu
	clearItems();

	 // The shared ScreenConfig.screenHeight only ever grows here, to the list's own height when
	 // that is larger.
	 if(this.getHeight() > ScreenConfig.screenHeight) 
 {
    ScreenConfig.screenHeight = this.getHeight();
  }
	//loading waiting
	if (ScreenConfig.screenHeight<=240)
	midlet.waitItem = new ImageTextItem("", LadaMidlet.loadImage("hourglass"), ImageItem.LAYOUT_CENTER,null, Theme.hourglassStyle);

	for (int i = 0; i < menuItems.length; i++) {
		System.out.println("EVER PASSED "+midlet.settings.offerRegistration);
		// Item 1 is left out when settings.offerRegistration is false, so list positions can differ from
		// menuItems positions.
		if (i==1 && !midlet.settings.offerRegistration)
			continue;
	    ChoiceItem menuItem = new ChoiceItem(menuItems[i], null,
						    Choice.EXCLUSIVE,
						    Theme.listItemStyle);
	    menuItem.setOffIcon(menuIcons[i]);
	    menuItem.setOnIcon(menuIcons[i]);
	    appendItem(menuItem);
	}

	// Initially the first item is selected.

	if (getItemCount() > 0)
	    setItemEnabled(0, true);

	if (ScreenConfig.screenWidth<=128)
		applyStyle(Theme.smallScreenStyle);
	else if (ScreenConfig.screenWidth>=240)
		applyStyle(Theme.largeScreenStyle);
    }

    /**
     * Run the specified action depending on which item is selected
     * 
     */
    public void commandAction(Command cmd, Displayable d) {
		// Accepts either the list's built-in SELECT_COMMAND or this menu's own "Pilih" command.
		if (cmd==SELECT_COMMAND || cmd==selectCommand) {
			int selIndex = getSelectedIndex();
			if(selIndex >= 0 && selIndex < getItemCount()) {
				// The entry is dispatched by its label, not its index, because a skipped item 1
				// shifts the indices. For example, with offerRegistration false, list index 1 is
				// "Bantuan", and its label still leads to help.
				runMenuAction(getLabel(selIndex));
			}
		}
	}

	void runMenuAction(String action) {
		// compareTo returning 0 means an exact text match. The first entry opens the list when
		// registration is offered and the login screen otherwise.
		if (action.compareTo(menuItems[0]) == 0) {
			if (midlet.settings.offerRegistration)
				midlet.openList("m_mainMenuList");
			else
                midlet.openLogin("m_mainMenuList");

		} else if (action.compareTo(menuItems[1]) == 0) {
			midlet.openRegister("m_mainMenuList");
		} else if (action .compareTo(menuItems[2]) == 0) {
			midlet.openHelp();
		} else if (action.compareTo(menuItems[3]) == 0) {
			midlet.openAbout();
		} else if (action.compareTo(menuItems[4]) == 0) {
			midlet.exitApp();
		}
	}

	public void onSelect(Event source) {
		int selIndex = getSelectedIndex();
		if(selIndex >= 0 && selIndex < getItemCount()) {
			runMenuAction(getLabel(selIndex));
		}
	}

	protected void paint(Graphics g){
		super.paint(g);
		// fill the bottom bar area
		if (ScreenConfig.screenHeight>210) {
			g.setColor(0xFFFFFF);
			g.fillRect(0,ScreenConfig.screenHeight-40, ScreenConfig.screenWidth,35);
			g.setColor(0x0072BB);
			g.fillRect(0,ScreenConfig.screenHeight-40, ScreenConfig.screenWidth,35);
		}
		else {
			g.setColor(0xFFFFFF);
			g.fillRect(0,ScreenConfig.screenHeight-25, ScreenConfig.screenWidth,25);
			g.setColor(0x0072BB);
		g.fillRect(0,ScreenConfig.screenHeight-25, ScreenConfig.screenWidth,25);
		}
	}
}
