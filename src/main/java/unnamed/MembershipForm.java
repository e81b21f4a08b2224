/*
 * Builds a two-option exclusive SelectList. buildItems applies a width-based style, loads one icon
 * per option, fills the list, and registers this object as both command and select listener.
 * Selection arrives through commandAction or onSelect, which route by index the same way, each
 * passing "m_questionRegList" to the midlet. paintContent paints the list and then a bottom band
 * over it.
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
 * Start screen with two choices: an existing member goes to login and anyone else goes to
 * registration. Back returns to the screen named in returnTo.
 */
public class MembershipForm extends SelectList implements SelectListener, CommandListener
{
    private Command selectCommand;
    private Command backCommand;
    public String returnTo;
    private LadaMidlet midlet;
    /**
     * Order matters: commandAction and onSelect map index 0 to login and index 1 to registration.
     */
    private String[] options;
    private Image[] icons;
    
    /**
     * Same setup as the other constructor, but with the caller's style instead of Theme.listStyle.
     */
    public MembershipForm(final LadaMidlet midlet, final String returnTo, final Style style) {
        super("Mulai", Choice.EXCLUSIVE, style);
        this.selectCommand = new Command("Pilih", Command.SCREEN, 1);
        this.backCommand = new Command("Kembali", Command.BACK, 2);
        this.options = new String[] { "Saya sudah anggota LadaChat", "Saya belum anggota LadaChat" };
        this.midlet = midlet;
        this.returnTo = returnTo;
        this.buildItems();
    }
    
    public MembershipForm(final LadaMidlet midlet, final String returnTo) {
        super("Mulai", Choice.EXCLUSIVE, Theme.listStyle);
        this.selectCommand = new Command("Pilih", Command.SCREEN, 1);
        this.backCommand = new Command("Kembali", Command.BACK, 2);
        this.options = new String[] { "Saya sudah anggota LadaChat", "Saya belum anggota LadaChat" };
        this.midlet = midlet;
        this.returnTo = returnTo;
        this.buildItems();
    }
    
    public void applyAttributes(final Style style) {
        this.applyLayout(style);
    }
    
    public void buildItems() {
        // Index 1 is the not-yet-member option.
        this.setSelectedIndex(1);
        // Screens 128 pixels wide or less take the small style and 240 or more the large one;
        // widths in between keep the constructor's style.
        if (ScreenConfig.screenWidth <= 128) {
            this.applyAttributes(Theme.smallScreenStyle);
        }
        else if (ScreenConfig.screenWidth >= 240) {
            this.applyAttributes(Theme.largeScreenStyle);
        }
        // Loaded before the list is cleared, and icons[i] is read for each option, so at least
        // options.length images are needed.
        this.icons = LadaMidlet.loadImages("mi_reg", this.options.length);
        this.clearItems();
        for (int i = 0; i < this.options.length; ++i) {
            this.append(this.options[i], null, Theme.listItemStyle);
            // The last item is the one just appended; it gets the same icon pressed or not.
            this.getItem(this.getItemCount() - 1).setIcon(this.icons[i]);
            this.getItem(this.getItemCount() - 1).setPressedIcon(this.icons[i]);
        }
        this.setCommandListener(this);
        this.setSelectListener(this);
        this.setSelectCommand(this.selectCommand);
        this.addCommand(this.selectCommand);
        this.addCommand(this.backCommand);
        if (this.getItemCount() > 0) {
            this.setItemEnabled(0, true);
        }
    }
    
    public void commandAction(final Command command, final Displayable displayable) {
        // Accepts both the list's built-in SELECT_COMMAND and this form's own select command; a
        // selected index other than 0 or 1 does nothing.
        if (command == SelectList.SELECT_COMMAND || command == this.selectCommand) {
            switch (this.getSelectedIndex()) {
                case 1: {
                    this.midlet.openRegister("m_questionRegList");
                    break;
                }
                case 0: {
                    this.midlet.openLogin("m_questionRegList");
                    break;
                }
            }
        }
        else if (command == this.backCommand) {
            this.midlet.showScreen(this.returnTo);
        }
    }
    
    public void onSelect(final Event event) {
        switch (this.getSelectedIndex()) {
            case 1: {
                this.midlet.openRegister("m_questionRegList");
                break;
            }
            case 0: {
                this.midlet.openLogin("m_questionRegList");
                break;
            }
        }
    }
    
    protected void paintContent(final Graphics graphics) {
        // super runs first so the band is painted over the list.
        super.paintContent(graphics);
        // Taller screens get a 35-pixel band ending 5 pixels above the bottom. Others get a
        // 25-pixel band flush with the bottom.
        if (ScreenConfig.screenHeight > 210) {
            graphics.setColor(0xffffff);
            // Example: on a 240 by 320 screen the band covers y 280 to 314.
            graphics.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
            graphics.setColor(0x72BB);
            graphics.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
        }
        else {
            graphics.setColor(0xffffff);
            graphics.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
            graphics.setColor(0x72BB);
            graphics.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
        }
    }
}
