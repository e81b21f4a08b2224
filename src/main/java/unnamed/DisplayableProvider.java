package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Interface untuk komponen yang dapat menyediakan javax.microedition.lcdui.Displayable.
 * Hanya ada satu metode, yaitu getDisplayable().
 */
public interface DisplayableProvider { 
	/**
	 * Returns the LCDUI screen that this component shows.
	 */
	Displayable getDisplayable();
}
