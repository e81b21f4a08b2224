/*
 * Presents a selectable list whose first row starts chatting and whose later rows are advert
 * banners. The constructor picks a banner image by screen width and builds one row; addAdImage
 * appends a disabled image row for each advert image it receives. Selecting row 0, through the
 * select command or through onSelect, starts chat and optionally the Facebook or Twitter views.
 * Any other row opens an advert looked up in LadaMidlet.bannerAds. The static pendingAd is read
 * when a command labelled "Ya" reaches this listener, and an SMS is then sent for that advert.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

public class AdsListScreen extends SelectList implements SelectListener, CommandListener {

    private Command selectCommand = new Command("Pilih", Command.SCREEN, 1);
    private Command closeCommand = new Command("Tutup", Command.BACK, 1);
    private LadaMidlet midlet;
    /**
     * Holds one entry, so rebuildList creates exactly one row. The string itself is never shown;
     * each row displays only adImage.
     */
    private String[] items = {"Lada chat"};
    private Image adImage;
    public static Advert pendingAd = null;

    public AdsListScreen(LadaMidlet midlet, String capt) {
        super("", Choice.EXCLUSIVE, Theme.listStyle);
        this.midlet = midlet;
        // Starts with "ads2" and replaces it on narrow screens: "ads2c" below 140 pixels and
        // "ads2b" from 140 to 176. If loading throws, a message is printed and the image already
        // set is kept.
        adImage = LadaMidlet.loadImage("ads2");
        try {
            if (ScreenConfig.screenWidth <= 176) {
                if (ScreenConfig.screenWidth < 140) {
                    adImage = LadaMidlet.loadImage("ads2c");
                } else {
                    adImage = LadaMidlet.loadImage("ads2b");
                }
            }
        } catch (Exception e) {
            System.out.println("error di sini");
        }
        rebuildList();

        setCommandListener(this);
        setSelectListener(this);
        setSelectCommand(selectCommand);
        addCommand(selectCommand);
        addCommand(closeCommand);
    }

    public void applyAttributes(Style style) {
        applyStyle(style);
    }

    public void rebuildList() {
        // Inside the loop, index 0 is disabled after each append, not the newly added row. The
        // check after the loop re-enables row 0 whenever the list has any rows.
        clearItems();
        for (int i = 0; i < items.length; i++) {
            ChoiceItem row = new ChoiceItem(null, adImage, Choice.EXCLUSIVE, Theme.listItemStyle);
            row.setOffIcon(null);
            row.setOnIcon(null);
            appendItem(row);
            setItemEnabled(0, false);
        }
        if (getItemCount() > 0) {
            setItemEnabled(0, true);
        }

        // Widths up to 128 take the small style and widths of 240 or more the large style; widths
        // in between keep the current style.
        if (ScreenConfig.screenWidth <= 128) {
            applyAttributes(Theme.smallScreenStyle);
        } else if (ScreenConfig.screenWidth >= 240) {

            applyAttributes(Theme.largeScreenStyle);
        }
    }

    /**
     * Row idx maps to the bannerAds key idx-1 because row 0 is the chat entry; for example, row 2
     * looks up "1". A negative index, meaning nothing is selected, does nothing. "m_ads" is shown
     * before showAdvert receives the advert and this list.
     */
    private void openSelectedAd() {
        int idx = getSelectedIndex();
        if (idx < 0) {
            return;
        }
        midlet.showScreen("m_ads");
        Advert ad = (Advert) LadaMidlet.bannerAds.get("" + (idx - 1));
        midlet.showAdvert(ad, this);
    }

    /**
     * Paints a footer band over the list. On screens taller than 210 it starts 40 pixels from the
     * bottom and is 35 tall; otherwise it covers the bottom 25 pixels. The second fill covers the
     * first, so 0x72BB is the colour that shows.
     */
    protected void paintContent(Graphics g) {
        super.paintContent(g);
        if (ScreenConfig.screenHeight > 210) {
            g.setColor(0xffffff);
            g.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
            g.setColor(0x72BB);
            g.fillRect(0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
        } else {
            g.setColor(0xffffff);
            g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
            g.setColor(0x72BB);
            g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
        }
    }

    /**
     * The id argument is not read. A null image appends nothing but still triggers a repaint, and
     * exceptions while appending are swallowed.
     */
    public void addAdImage(Image img, String id) {
        System.out.println("add image " + img);
        if (img != null) {
            try {
                ChoiceItem row = new ChoiceItem(null, img, Choice.EXCLUSIVE, Theme.listItemStyle);
                row.setLayout(Item.LAYOUT_LEFT);
                row.setOffIcon(null);
                row.setOnIcon(null);
                appendItem(row);
                setItemEnabled(getItemCount() - 1, false);
            } catch (Exception e) {
            }
        }
        DisplayUtil.repaint(this);
    }

    /**
     * Runs the same chat start as onSelect, but here initChat is called after the Facebook and
     * Twitter setup, while onSelect calls it before. chatStarted is set true and checked again at
     * the end, so m_chatTextList is shown only if it is still true.
     */
    public void commandAction(Command cmd, Displayable d) {
        System.out.println("Select Index " + getSelectedIndex());
        if (cmd == selectCommand) {
            // menu nomor 1
            if (getSelectedIndex() == 0) {
                midlet.chatStarted = true;
                System.out.println("OK SPLASH");
                // An empty fbEmail opens the Facebook main menu. Otherwise the code sets fbMode 2,
                // shows the hourglass on the Facebook tab and loads Facebook. Twitter follows the
                // same pattern with userId.
                if (midlet.facebookEnabled) {
                    if (midlet.account.fbEmail.equals("")) {
                        midlet.chatScreen.showFbMainMenu();
                    } else {
                        midlet.chatScreen.fbMode = 2;
                        midlet.chatScreen.showHourglass(midlet.chatScreen.fbTabIndex);
                        midlet.loadFacebook();
                    }
                }
                if (midlet.twitterEnabled) {
                    if (midlet.account.userId.equals("")) {
                        midlet.chatScreen.showTwMainMenu();
                    } else {
                        midlet.chatScreen.twView = 2;
                        midlet.chatScreen.showTwView();
                    }
                }
                midlet.initChat();
                if (midlet.chatStarted) {
                    midlet.showScreen("m_chatTextList");
                }
            } else {
                openSelectedAd();
            }
        } else if (cmd == closeCommand) {
            midlet.exiting = true;
            midlet.disconnect();
            midlet.saveData();
            midlet.quit();
        } else if (cmd.getLabel().compareTo("Ya") == 0) {
            if (pendingAd != null) {
                new Thread(new SmsSender(pendingAd.getCode(), pendingAd.getText(), "Permintaan kamu sudah dikirim!", midlet, "m_ads")).start();
            }
        } else if (cmd.getLabel().compareTo("Tidak") == 0) {
            midlet.show(midlet.adsScreen);
        }
    }

    public void onSelect(Event e) {
        // Selections are ignored until the midlet has a chat screen, because both branches below
        // depend on it.
        if (this.midlet.chatScreen == null) {
            return;
        }

        if (getSelectedIndex() == 0) {
            midlet.chatStarted = true;
            midlet.initChat();
            System.out.println("OK SPLASH");
            if (midlet.facebookEnabled) {
                if (midlet.account.fbEmail.equals("")) {
                    midlet.chatScreen.showFbMainMenu();
                } else {
                    midlet.chatScreen.fbMode = 2;
                    midlet.chatScreen.showHourglass(midlet.chatScreen.fbTabIndex);
                    midlet.loadFacebook();
                }
            }
            if (midlet.twitterEnabled) {
                if (midlet.account.userId.equals("")) {
                    midlet.chatScreen.showTwMainMenu();
                } else {
                    midlet.chatScreen.twView = 2;
                    midlet.chatScreen.showTwView();
                }
            }
            if (midlet.chatStarted) {
                midlet.showScreen("m_chatTextList");
            }

        } else {
            openSelectedAd();
        }
    }
}
