package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A scrollable list that clips its painting to the visible chat area.
 */
public class ClippedList extends BaseList {
	/** Index of the item last scrolled into view (by the focus, scrollTo or setSelectedIndex). */
	protected int scrollIndex = 0;
    private Vector cachedItems = new Vector();
	private boolean dirty = false;
    private boolean scrollable = false;

	public ClippedList(boolean focusFirst, Style style) {
        super(focusFirst, style);
        initDefaults();
    }

	public void markDirty() {this.dirty = true;}

    public void setScrollable(boolean _scrollable) {
        scrollable = _scrollable;
    }

    private void initDefaults() {
        clipEnabled = true;
        scrollLocked = false;
    }

    /**
     * Unlocks scrolling and moves both the selection and the cursor before scrolling to item n.
     */
    public void setSelectedIndex(int n) {
        scrollLocked = false;
        selectedIndex = n;
        cursorIndex = selectedIndex;
        scrollToItem(n);
    }

    public void scrollToItem(int index) {
        super.scrollToItem(index);
        scrollIndex = index;
        // the screen brings the list, and so the line, into view
        if (parent instanceof BaseList)
            ((BaseList) parent).scrollToItem(((BaseList) parent).indexOf(this));
    }

    public void add(Event item) {
        append(item);
    }

    public void removeAll() {
        deleteAll();
    }

    /** Height of the content, without the box. */
    public int getContentHeight() {
        return boundsHeight;
    }

    /**
     * Lays the list out again after item changed or was added, and repaints; index is not needed
     * for that.
     */
    public void updateItem(int index, Event item) {
        item.relayout();
    }

    /**
     * Enable or disable clipping while painting.
     */
    public void setClipEnabled(boolean enabled) {
		clipEnabled = enabled;
    }

	/**
	 * Sums the heights of items 0 through cursorIndex inclusive. For example, heights 20, 30 and
	 * 25 with the cursor on item 2 give 75. A cursor below 0 gives 0.
	 */
	public int getTotalHeight() {
		int totalHeight = 0;
		for (int i=0;i < getItems().length;i++) {
			if (i<=cursorIndex) {
				totalHeight += itemAt(i).height;
			}
		}

		return totalHeight;
	}
    /**
     * Paint as specified by super, after clipping.
     */
    protected void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
    int totalHeight = getTotalHeight();

 int offsetPlus = 20;
        // Scroll up so the items up to the cursor fit in the visible area.
        if (totalHeight>(ChatScreen.clipYMax-5-5)) {
        	// With clipYMax 200, a total of 195 (over 190) gives -(195-182) = -13. A total of 210
        	// (over 205) gives -(210-162) = -48. Screens 180 or less tall then add 20.
        	offset = 0-(totalHeight-((ChatScreen.clipYMax-18)));
        	if (totalHeight>(ChatScreen.clipYMax+5)) {
        	offset = 0-(totalHeight-((ChatScreen.clipYMax-18)-(offsetPlus)));
        	}
        if (ScreenConfig.screenHeight<=180) {
        	offset = offset + 40-20;
        }
        } else {
        offset = 0;
        }
        if (clipEnabled) {
			int clipRectHeight = 0;
			int clipX = 0;

			clipX = g.getClipX();
			int clipY =  		g.getClipY();
			int clipWidth =  		g.getClipWidth();

			// The clip height tweak is -5 in ad mode on screens at least 240 wide. Screens 180 or
			// less tall override it with -30. Otherwise it is 0.
			int clipTweak = 0;
			if (!ChatScreen.adMode) {
				if (ScreenConfig.screenWidth>=240) clipTweak = 0;
			}

			if (ChatScreen.adMode) {
				if (ScreenConfig.screenWidth>=240) clipTweak = -5;

			}
			if (ScreenConfig.screenHeight<=180) {
				clipTweak = -30;
			}

			// The clip extends below clipY by the space from cursorPos to clipYMax, plus 30 and
			// the tweak.
			clipRectHeight = (ChatScreen.clipYMax-ChatScreen.cursorPos)+(30)+clipTweak;
			g.clipRect(clipX,(y-clipTop),clipWidth, clipRectHeight-(((y-clipTop))-clipY));

			g.setClip(clipX,clipY,clipWidth,clipRectHeight);

		}

        super.paint(x, y, leftBorder, rightBorder, g);

		// Reset clip area to whole res.
        if (clipEnabled) {
			// Restore the full-screen clip so painting after this list is not cut off.
			g.setClip(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);

		}
  
    }
}
