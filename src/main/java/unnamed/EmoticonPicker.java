/*
 * Shows every emoticon image as one row of an exclusive list and, as the arrow keys move through
 * it, puts the highlighted emoticon's name in the title. A key whose game action is 0 closes the
 * picker by showing the screen it was opened from. Rows come from SmileText, where entryRows and
 * images are read at the same index.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class EmoticonPicker extends SelectList {

    private LadaMidlet midlet;
    private Displayable previousScreen;

    public EmoticonPicker(LadaMidlet midlet, Displayable previousScreen) {
        super("Select Emoticons", Choice.EXCLUSIVE, Theme.emoticonStyle);
        // populate runs before midlet and previousScreen are assigned; it reads only SmileText, so
        // the order does no harm.
        populate();
        this.midlet = midlet;
        this.previousScreen = previousScreen;
    }

    public EmoticonPicker(LadaMidlet midlet, Displayable previousScreen, Style style) {
        super("Select Emoticons", Choice.EXCLUSIVE, style);
        populate();
        this.midlet = midlet;
        this.previousScreen = previousScreen;
    }

    /**
     * Populate the gallery with emoticons.
     */
    public void populate() {
        // The count comes from entryRows but the image is taken from images at the same index, so
        // images needs at least as many elements.
        for (int i = 0; i < SmileText.entryRows.size(); i++) {

            append(null, (Image) SmileText.images.elementAt(i), Theme.listItemStyle);
        }
    }

    /**
     * Closes the picker: the previous screen comes back.
     */
    public void dismiss() {
        DisplayUtil.show(previousScreen);
    }

    public void keyPressed(int keyCode) {

        super.keyPressed(keyCode);


        System.out.println("Key" + getGameAction(keyCode));

        if ((getGameAction(keyCode) == Canvas.LEFT)||(getGameAction(keyCode) == Canvas.RIGHT)||(getGameAction(keyCode) == Canvas.UP)||(getGameAction(keyCode) == Canvas.DOWN) ) {

            System.out.println("Dipilih " + getSelectedIndex());
            String smileName = "";
            // Element 2 of the entry row is the name put in the title; super.keyPressed has
            // already run, so the index is the one after the move.
            Object[] row = (Object[]) SmileText.entryRows.elementAt(getSelectedIndex());
            smileName = (String) row[2];

            setTitle(smileName);
            System.out.println("smileName " + smileName);
        } else if (getGameAction(keyCode) == 0) {

            System.out.println(" prev " + previousScreen);
            dismiss();
        }


    }

    }
