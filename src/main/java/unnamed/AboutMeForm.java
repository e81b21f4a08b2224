/*
 * Lets the user edit their about-me text in a text box that has OK, insert-emoticon and cancel
 * commands. OK checks that the trimmed text has at least two space-separated words. If it does,
 * the midlet saves the text and shows the profile screen. Insert-emoticon shows an EmoticonPicker.
 * Its selection calls back onSelect, which splices the emoticon's text in at the caret and makes
 * this form current again. Cancel leaves for the screen named by returnTo.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class AboutMeForm extends TextBoxItem implements SelectListener,
			       CommandListener {

  private Command okCommand = new Command("OK", Command.OK, 1);
	private Command insertIconCommand = new Command("Sisipkan Ikon", Command.SCREEN, 2);
	private Command cancelCommand = new Command("Batal", Command.CANCEL, 2);
  public String returnTo;
  private LadaMidlet midlet;
	private int caretPos;

	private EmoticonPicker iconPicker;

	public AboutMeForm(LadaMidlet midlet, String returnTo) {
		super("Tentang Aku", "", 500, TextField.ANY, Theme.formStyle);

		this.midlet = midlet;
		this.returnTo = returnTo;

		setCommandListener(this);
		addCommand(okCommand);
		addCommand(insertIconCommand);
		addCommand(cancelCommand);
		setText( "" );

		// Screens at least 176 px wide get the picker's default style; narrower ones get the small
		// emoticon style.
		if (ScreenConfig.screenWidth >= 176) {
			iconPicker = new EmoticonPicker( this.midlet, this);
		} else {
			iconPicker = new EmoticonPicker( this.midlet, this, Theme.smallEmoticonStyle);
		}
		iconPicker.setSelectListener(this);

		// Widths of 128 or less get the compact hint and widths of 240 or more the large one.
		// Widths in between keep the empty text.
		if (ScreenConfig.screenWidth <= 128) {
			setHintText(Theme.compactHint);
		} else if (ScreenConfig.screenWidth >= 240) {
			setHintText(Theme.largeHint);
		}
	}

	public void applyAttributes(Style style) {
		applyStyle(style);
	}

	public void setHintText (String s) {
		setText(s);
	}

  public void commandAction(Command c, Displayable d) {
	  if(c == okCommand){
	    // Null text and text that trims to nothing raise the same alert, but the text finally
	    // saved is the untrimmed getText().
	    if(this.getText() == null){
		  midlet.showAlert(getTitle(), AlertType.ERROR,
			      "Isi AboutMe tidak boleh kosong.");
	    }else{
		  String text = this.getText().trim();

		  if (text.length() == 0) {
		    midlet.showAlert(getTitle(), AlertType.ERROR,
			      "Isi AboutMe tidak boleh kosong.");
		  } else {
			TokenEnumerator words = new TokenEnumerator(text, " ");
			if (words != null) {
			  // With a single space as delimiter, "hi there" gives 2 tokens and is saved, while
			  // "hello" gives 1 and is rejected.
			  if (words.countTokens() <= 1) { // just one word
				midlet.showAlert(getTitle(), AlertType.ERROR,
				      "AboutMe minimum harus berisi 2 kata.");
			  } else {
				  midlet.saveAboutMe(this.getText());
				  midlet.showScreen("m_profileCanvas");
			  }
			} else {
			  midlet.showAlert(getTitle(), AlertType.ERROR,
				    "Isi AboutMe tidak boleh kosong.");
			}
		  }
	  }
    }else if(c == insertIconCommand){
		iconPicker.setSelectedIndex(0);
		DisplayUtil.setCurrent(Display.getDisplay(midlet), iconPicker);
	  }else if(c == cancelCommand){
		  // returnTo must be non-null here. Returning to the profile reopens it through
		  // openProfile for the account's user name instead of showing the stored screen.
		  if( returnTo.equals("m_profileCanvas") ) {
			midlet.openProfile("m_subMenuList", "Profilku", midlet.account.userName);
		  } else {
			midlet.showScreen(returnTo);
		  }
	  }
  }

	public void onSelect(Event ev) {
		System.out.println("Dipilih " + iconPicker.getSelectedName());

		// A negative index inserts nothing and leaves the picker current.
		if (iconPicker.getSelectedIndex() >= 0) {
			// Column 1 of the SmileText row at the picked index holds the inserted text. Example:
			// text "ab", caret 1 and ":)" give "a:)b".
			Object[] row = (Object[]) SmileText.entryRows.elementAt(iconPicker.getSelectedIndex());
			String smileText = (String) row[1];

			// insert the emoticon text at the caret
			String origText = getText();
			String newText = origText.substring(0, textEditor.getCaretPosition())
			   + smileText
			   + origText.substring(textEditor.getCaretPosition());

			caretPos = textEditor.getCaretPosition();
			setText(newText);

			iconPicker.resetSelection();

			DisplayUtil.setCurrent(Display.getDisplay(midlet), this);
		}
	}

  protected void paint(Graphics g) {
    super.paint(g);
	// Screens taller than 210 px get a 35 px band starting 40 px above the bottom. Other screens
	// get a 25 px band flush with the bottom.
	if (ScreenConfig.screenHeight > 210) {
	  g.setColor(0xFFFFFF);
      g.fillRect(0, ScreenConfig.screenHeight - 40,
			     ScreenConfig.screenWidth, 35);

	  g.setColor(0x0072BB);
	  g.fillRect(0, ScreenConfig.screenHeight - 40,
			     ScreenConfig.screenWidth, 35);
	} else {
	  g.setColor(0xFFFFFF);
	  g.fillRect(0, ScreenConfig.screenHeight - 25,
			     ScreenConfig.screenWidth, 25);

	  g.setColor(0x0072BB);
	  g.fillRect(0, ScreenConfig.screenHeight - 25,
			     ScreenConfig.screenWidth, 25);
	}
  }
}
