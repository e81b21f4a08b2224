package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scroll bar element that keeps the thumb position and length and lets taps and drags on it scroll
 * its owner.
 */
public class ScrollBar extends Event {
	/**
	 * Bar color.
	 */
	protected int color;

	/**
	 * Bar width.
	 */
	protected int barWidth=2;

	/**
	 * Scroll mode.
	 */
	protected int scrollMode = 2;

	/**
	 * True to allow the scrollbar to be pulled farther than its starting point
	 * (the top), causing the entire panel to be moved down in a bouncing style.
	 */
	protected boolean bounceEnabled = true;

	/**
	 * Bar Y position.
	 */
	protected int thumbOffset;

	/**
	 * Bar height.
	 */
	protected int thumbLength;

	/**
	 * The absolute scroll position.
	 */
	protected int scrollPosition;

	/**
	 * True to show the scrollbar, false to not show it.
	 * This is determined internally in the updateScroll method.
	 * The scrollbar should not be shown when the contents to be scrolled
	 * are smaller than the containing component in which they are shown.
	 */
	private boolean visible;

	/**
	 * Indicates if the component needs redrawing.
	 */
	protected boolean needsRedraw;

	/**
	 * Scroll range and the scroll position at the last update.
	 */
	protected int scrollRange, lastOffset;

	private int currentOffset;
	private int totalLength;
	private boolean dragging;
	private boolean draggable;

	public ScrollBar(){
	}

	/**
	 * Creates a new scrollbar with a style.
	 */
	public ScrollBar(Style style) {
		super(style);
	}

	/**
	 * Updates the bar position and length from the given scroll state.
	 * When there is nothing to scroll the scroll bar is hidden.
	 * 
	 * @return 0 if there is nothing to scroll, else the scroll range
	 */
	public int updateScroll(int contentPosition, int newOffset, int newLength, int minimumHeight, int maxSize, int advertHeight, int baseSize, int itemsInView){
		totalLength = newLength;
		currentOffset = newOffset;
		// An offset at or past the length means the content fits, so the bar is hidden and 0 is
		// returned.
		if(newOffset >= newLength){ // nothing to scroll?
			visible=false;
			return 0;
		}

		int oldThumbOffset = thumbOffset;
		int oldThumbLength = thumbLength;

		visible=true;
		scrollPosition = newOffset;

		if (scrollMode == 1 && baseSize != -1){
			// Mode 1 uses 8-bit fixed point: offset 100 with 4 items in view gives 6400 (25.0), so
			// base size 3 gives thumb offset 75 and thumb length 25.
			int blockHeight = ((newOffset<<8) / itemsInView);
			thumbOffset = ((blockHeight * baseSize)>>>8);
			thumbLength = (blockHeight >>> 8);
		} else if (scrollMode == 0 && advertHeight != 0){
			// Mode 0 scales by offset over length: a range of 150 with offset 100 and length 400
			// gives thumb offset 37.
			thumbOffset = (maxSize-minimumHeight)*newOffset / newLength;
			thumbLength = advertHeight*newOffset / newLength;
		} else {
			// Offset 100, length 400 and minimumHeight -200 give thumb offset 50 and thumb length
			// 100*100/400 = 25.
			thumbOffset = -minimumHeight*newOffset / newLength;
			thumbLength = (newOffset*newOffset / newLength);
		}

		// Refresh the bounds when not laid out yet or the position changed
		if ((!laidOut || scrollPosition != lastOffset))
			refreshBounds(contentPosition, contentPosition);

		lastOffset = scrollPosition;

		return scrollRange;
	}

	/**
	 * Does nothing for a scroll bar.
	 */
	public void reset(){
	}

	protected void layout(int w, int h) {
		// A scroll bar is always the width of the bar
		boundsWidth = barWidth;
		// The border is subtracted twice (borderWidth << 1), once for each side.
		boundsHeight = scrollPosition - (marginTop + marginBottom + paddingTop + paddingBottom + (borderWidth << 1));
	}

	/**
	 * Paints the content
	 */
	public void paintContent(int x, int y, int w, int h, Graphics g){
		// If the scroll bar is currently not visible return immediately
		if(!visible)
			return;
		super.paintContent(x, y, w, h, g);
	}

	/**
	 * Draws the actual bar.
	 * 
	 * @param x left position of scroll bar
	 * @param y top position of scroll bar
	 * @param w width of scroll bar
	 * @param h height of scroll bar
	 * @param g graphics object used for painting
	 * @see #paintContent
	 */
	protected void drawBar(int x, int y, int w, int h, Graphics g) {
		g.setColor(color);
		g.fillRect(x, y + thumbOffset, barWidth, thumbLength);
	}

	protected String getStyleKey(){
		return "scrollbar";
	}

	public void applyStyle(Style s){
		super.applyStyle(s);

		// Each setting changes only when the style defines it; otherwise the current value stays.
		Integer _barWidth = s.getInteger(119);
		if (_barWidth != null){
			barWidth = _barWidth.intValue();
		}

		Integer _barColor = s.getInteger(120);
		if (_barColor != null){
			color = _barColor.intValue();
		}

		Integer _scrollMode = s.getInteger(123);
		if (_scrollMode != null){
			scrollMode = _scrollMode.intValue();
		}
	}

	protected boolean canStartDrag(int accX, int accY){
		// Cleared first so that a rejected start leaves dragging disabled.
		draggable = false;
		if (totalLength <= currentOffset){
			return false;
		} else if (accX < 0){
			// A negative x drag is refused when bouncing is off while the bar is shown, or when it
			// goes past the scroll range.
			if ((!bounceEnabled && visible) ||
					(accX < -scrollRange)){
				return false;
			}
		}

		draggable = true;
		return true;
	}

	/**
	 * Returns true when the drag was handled by scrolling the owner.
	 */
	protected boolean autoScroll(int absX, int absY){
		if (totalLength <= currentOffset){
			return false;
		}

		if (draggable){
			if (dragging){
				// While a drag scroll is in progress, taps do not page.
				return true;
			}

			int scrollAmount = 0;
			// A tap above the thumb scrolls by half a page one way, below it half a page the other
			// way, and on the thumb it does nothing.
			if(absY < thumbOffset){
				scrollAmount = owner.pageSize / 2;
			} else if(absY > (thumbOffset + thumbLength)){
				scrollAmount = -(owner.pageSize / 2);
			}

			if(scrollAmount != 0){
				owner.scrollBy(scrollAmount);
				return true;
			}
		}

		return false;
	}

	protected boolean dragScroll(int accX, int accY){
		// Reset on every call and set again only when the owner is actually scrolled.
		dragging = false;
		if (totalLength <= currentOffset){
			return false;
		}

		if (draggable){
			// Converts bar movement to content movement: 10 px with length 400 and offset 100
			// scrolls the owner to -40.
			int move = (accY * totalLength) / currentOffset;
			owner.scrollTo(-move, false);
			dragging = true;
			return true;
		}

		return false;
	}
}
