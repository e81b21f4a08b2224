/*
 * Scrolls a single line of text horizontally inside the item's width. layout measures the full
 * text width and starts the text just off the right edge. advanceScroll moves it left by
 * scrollSpeed and wraps it around, and paint draws it, plus a second copy when needed, clipped to
 * the view. The item joins AnimationThread's listeners while shown and leaves when hidden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TickerItem
extends IconItem {

    /**
     * Distance in pixels the text has moved left of x. A negative value means the text starts to
     * the right of x.
     */
    private int scrollPos;

    private int scrollSpeed = 2;

    private int textLength;

    public TickerItem(String tickerText, Style style) {
        super(null, null, style);
        setTickerText(tickerText);
        setLayoutMode(0);
    }

    public void setTickerText(String tickerText) {
        if (tickerText != null) {
            // Newlines are replaced so the text lays out on one line.
            tickerText = tickerText.replace('\n', ' ');
        }
        super.setText(tickerText);
    }

    protected void layout(int firstLineWidth, int availWidth) {
        // lay out on a single unbounded line to measure the full text width
        super.layout(Integer.MAX_VALUE, Integer.MAX_VALUE);
        this.textLength = this.boundsWidth;
        this.boundsWidth = availWidth;
        // With scrollPos = -availWidth, paint draws the text starting availWidth pixels right of x.
        this.scrollPos = -availWidth;
    }

    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipHeight = g.getClipHeight();
        int clipWidth = g.getClipWidth();
        int viewWidth = rightBorder - leftBorder;
        g.clipRect(x, clipY, viewWidth, clipHeight);
        // Example: x 10 and scrollPos -100 put the text at 110. After scrolling to scrollPos 40 it
        // starts at -30.
        int position = x - scrollPos;
        super.paint(position, y, leftBorder, rightBorder, g);
        // draw a second copy so the text wraps around seamlessly
        if (position < leftBorder 
        && (position+(this.textLength) + this.gap) < rightBorder) {
            int secondX;
            // Text wider than the view is followed by its copy after the gap. Shorter text
            // re-enters from rightBorder, offset by how far the first copy has moved past
            // leftBorder.
            if (this.textLength > viewWidth) {
                secondX = position + this.textLength + this.gap;
            } else {
                secondX = rightBorder + (position -leftBorder);
            }
            super.paint(secondX, y, leftBorder, rightBorder, g);
        }
        // Restores the caller's clip, which clipRect narrowed above.
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    protected String tagName() {
        return "ticker";
    }

    public void applyAttributes(Style style) {
        this.font = style.font;
        this.textColor = style.getTextColor();
        Integer speed = style.getInteger(35);
        if (speed != null) {
            this.scrollSpeed = speed.intValue();
        }
        super.applyAttributes(style);
    }

    /**
     * Returns false only when no text width has been measured. Example: textLength 300, gap 20 and
     * speed 2 turn scrollPos 300 into -18 at the wrap.
     */
    public boolean advanceScroll() {
        if (this.textLength == 0) {
            return false;
        }
        if (this.scrollPos < this.textLength) {
            this.scrollPos += this.scrollSpeed;
        } else {
            if (this.textLength > this.boundsWidth) {
                this.scrollPos -= this.textLength + this.gap - this.scrollSpeed;
            } else {
                this.scrollPos -= this.boundsWidth - this.scrollSpeed;
            }
        }
        return true;
    }

    protected void onHide() {
        super.onHide();
        AnimationThread.removeListener(this);
    }

    protected void onShow() {
        super.onShow();
        AnimationThread.addListener(this);
    }
}
