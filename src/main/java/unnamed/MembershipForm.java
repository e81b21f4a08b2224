package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Start screen with two choices: an existing member goes to login and anyone else goes to
 * registration. Back returns to the screen named in m_prevScreen.
 */
public class MembershipForm extends SelectList implements SelectListener, CommandListener
{
    private Command selectCommand;
    private Command backCommand;
    public String m_prevScreen;
    private LadaMidlet app;
    private String[] options;
    private Image[] icons;
    
    public MembershipForm(final LadaMidlet app, final String m_prevScreen, final Style style) {
        super("Mulai", 1, style);
        this.selectCommand = new Command("Pilih", 1, 1);
        this.backCommand = new Command("Kembali", 2, 2);
        this.options = new String[] { "Saya sudah anggota LadaChat", "Saya belum anggota LadaChat" };
        this.app = app;
        this.m_prevScreen = m_prevScreen;
        this.buildItems();
    }
    
    public MembershipForm(final LadaMidlet app, final String m_prevScreen) {
        super("Mulai", 1, Theme.listStyle);
        this.selectCommand = new Command("Pilih", 1, 1);
        this.backCommand = new Command("Kembali", 2, 2);
        this.options = new String[] { "Saya sudah anggota LadaChat", "Saya belum anggota LadaChat" };
        this.app = app;
        this.m_prevScreen = m_prevScreen;
        this.buildItems();
    }
    
    public void applyTheme(final Style applyLayoutStyle) {
        this.applyLayout(applyLayoutStyle);
    }
    
    public void buildItems() {
        // Index 1, the "not yet a member" option, is preselected, so an immediate select opens
        // registration.
        this.setSelectedIndex(1);
        // Widths of 128 or less get the small style and widths of 240 or more the large one.
        // Widths in between keep the style given to the constructor.
        if (ScreenConfig.screenWidth <= 128) {
            this.applyTheme(Theme.smallStyle);
        }
        else if (ScreenConfig.screenWidth >= 240) {
            this.applyTheme(Theme.largeStyle);
        }
        // One icon is loaded per option, and icons[i] is paired with options[i] below, so the
        // image count must match the option count.
        this.icons = LadaMidlet.loadImages("mi_reg", this.options.length);
        this.clearItems();
        for (int i = 0; i < this.options.length; ++i) {
            this.append(this.options[i], null, Theme.itemStyle);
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
        if (command == SelectList.SELECT_COMMAND || command == this.selectCommand) {
            // Index 0 is the first option, which leads to login, and index 1 leads to
            // registration. Any other index does nothing.
            switch (this.getSelectedIndex()) {
                case 1: {
                    this.app.openRegister("m_questionRegList");
                    break;
                }
                case 0: {
                    this.app.openLogin("m_questionRegList");
                    break;
                }
            }
        }
        else if (command == this.backCommand) {
            this.app.showScreen(this.m_prevScreen);
        }
    }
    
    /**
     * Keep this mapping the same as in commandAction, so select events and the select command lead
     * to the same screens.
     */
    public void onSelect(final Event event) {
        switch (this.getSelectedIndex()) {
            case 1: {
                this.app.openRegister("m_questionRegList");
                break;
            }
            case 0: {
                this.app.openLogin("m_questionRegList");
                break;
            }
        }
    }
    
    protected void paintContent(final Graphics graphics) {
        super.paintContent(graphics);
        // Taller screens get a 35-pixel band ending 5 pixels above the bottom. Others get a
        // 25-pixel band flush with the bottom. 29371 is 0x0072BB.
        if (ScreenConfig.screenHeight > 210) {
            graphics.setColor(16777215);
            graphics.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
            graphics.setColor(29371);
            graphics.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
        }
        else {
            graphics.setColor(16777215);
            graphics.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
            graphics.setColor(29371);
            graphics.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
        }
    }
}
