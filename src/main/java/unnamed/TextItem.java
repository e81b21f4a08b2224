/*
 * Shows a text as a single line or as wrapped lines, drawn with the style's colour, font and
 * padding. The drawing is done here or by a TextElement renderer taken from the style. layout
 * builds the lines array and the bounds that paint then draws, so it must run for the current text
 * before painting. A single line wider than the available space is clipped and scrolled back and
 * forth by 1 px per update. FIRE can forward a default command to the parent screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextItem extends Event {
	protected String text;
	protected String[] lines;
	protected int textColor;
	protected Font font;
	protected boolean singleLine;
	/**
	 * Set by layout only for a single line wider than availWidth.
	 */
	protected boolean scrolling;
	/**
	 * Horizontal shift of the scrolling text; it is 0 or negative.
	 */
	protected int scrollOffset;
	private int textWidth;
	private boolean scrollingBack;
	protected boolean scrollEnabled = true;
	protected int paddingX;
	protected int paddingY;
	protected TextElement renderer;
	/** Command that FIRE on the item sends to the screen. */
	protected Command defaultCommand;

	public TextItem( String label, String text ) {
		this( label, text, 0 );
	}

	public TextItem( String label, String text, Style style ) {
		this( label, text, 0, style );
	}

	public TextItem( String label, String text, int type ) {
		this( label, text, type, null );
	}

	public TextItem( String label, String text, int type, Style style ) {
		super( label, 0, type, style );
		this.text = text;
	}

	public void update( long now, BoundingBox dirtyRegion ) {
		super.update( now, dirtyRegion );

		// The offset moves left 1 px per tick until the text's end passes the right edge, then
		// moves right until it is back at 0. Example: textWidth 150 in bounds 100 turns at offset
		// -51.
		if( scrollEnabled && singleLine && scrolling ) {
			int speed = 1;

			if( scrollingBack ) {
				scrollOffset += speed;

				if( scrollOffset >= 0 ) {
					scrollingBack = false;
				}
			} else {
				scrollOffset -= speed;

				if( (scrollOffset + textWidth) < boundsWidth ) {
					scrollingBack = true;
				}
			}

			// The whole item is redrawn on each scroll step.
			includeIn( dirtyRegion, 0, 0, boundsWidth, boundsHeight );
		}

		if( renderer != null ) {
			renderer.render( this, now, dirtyRegion );
		}
	}

	protected void restoreStyle( Style style ) {
		super.restoreStyle( style );

		if( scrolling ) {
			scrollOffset = 0;
		}
	}

	protected void onHide() {
		if( renderer != null ) {
			renderer.onHide();
		}

		super.onHide();
	}

	protected void onShow() {
		if( renderer != null ) {
			renderer.onShow();
		}

		super.onShow();
	}

	public String getText() {
		return text;
	}

	public void setDefaultCommand( Command command ) {
		defaultCommand = command;
	}

	protected boolean handleKey( int keyCode, int gameAction ) {
		if( gameAction != Canvas.FIRE || defaultCommand == null ) {
			return super.handleKey( keyCode, gameAction );
		}
		// FIRE with a default command is consumed only if a parent screen exists and handles the
		// command.
		BaseScreen s = getParentScreen();
		return s != null && s.handleCommand( defaultCommand );
	}

	public void setText( String text ) {
		setTextWithStyle( text, null );
	}

	public void setTextWithStyle( String text, Style style ) {

		// The style is applied before the text is stored. A null text drops the lines at once;
		// other text keeps the old lines until layout rebuilds them.
		if( style != null ) {
			applyAttributes( style );
		}

		this.text = text;

		if( text == null ) {
			lines = null;
		}

		invalidate();
	}

	public Font getFont() {
		if( font == null ) {
			// Cached after the first call; it is the style's font, else the device default.
			if( style != null )
				font = style.font;

			if( font == null ) {
				font = Font.getDefaultFont();
			}
		}

		return font;
	}

	public void paint( int x, int y, int leftBorder, int rightBorder, Graphics g ) {
		if( text != null ) {
			int clipX1 = 0, clipY1 = 0, clipWidth = 0, clipHeight = 0;

			// The clip is narrowed to the item's bounds so that scrolled text stays inside, and
			// the old clip is restored after drawing.
			if( singleLine && scrolling ) {
				clipX1 = g.getClipX();
				clipY1 = g.getClipY();
				clipWidth = g.getClipWidth();
				clipHeight = g.getClipHeight();
				g.clipRect( x, y, (boundsWidth), (boundsHeight) );
			}

			// Strings are anchored at their bottom, so the first baseline lies a full font height
			// below the top padding. font must already be set by applyAttributes or layout.
			int baseline = y + paddingY + font.getHeight();

			g.setFont( font );
			g.setColor( textColor );

			int lineHeight = this.getLineHeight() + lineGap;

			int centerX = 0;
			if( centered ) {
				centerX = (leftBorder + ((rightBorder - leftBorder) / 2)) + paddingX;
			}

			// Only the first line starts at x; the loop moves each later line to nextX.
			int leftX = x + paddingX;
			// Lines after the first start at leftBorder, and right-aligned lines end at rightBorder.
			int nextX = leftBorder + paddingX;
			int rightX = rightBorder + paddingX;

			if( renderer != null ) {
				if( singleLine && scrolling ) {
					int scrolledX = leftX + scrollOffset;

					renderer.drawLines( lines, textColor, scrolledX, baseline, nextX, rightX, lineHeight, boundsWidth, Graphics.BOTTOM | Graphics.LEFT, g );
				} else {
					renderer.drawLines( lines, textColor, leftX, baseline, nextX, rightX, lineHeight, boundsWidth, anchor, g );
				}
			} else {

				// Relies on lines that layout set for the current text.
				for( int i = 0; i < lines.length; i++ ) {
					String line = lines[ i ];
					int x1 = leftX;
					int y1 = baseline;

					int lineAnchor;
					if( rightAligned ) {
						x1 = rightX;
						lineAnchor = Graphics.BOTTOM | Graphics.RIGHT;
					} else if( centered ) {
						x1 = centerX;
						lineAnchor = Graphics.BOTTOM | Graphics.HCENTER;
					} else {
						lineAnchor = Graphics.BOTTOM | Graphics.LEFT;
					}

					// A scrolling line ignores right or centre alignment and starts at the
					// scrolled left position.
					if( scrolling ) {
						lineAnchor = Graphics.BOTTOM | Graphics.LEFT;
						x1 = leftX + scrollOffset;
					}

					g.drawString( line, x1, y1, lineAnchor );
					leftX = nextX;
					baseline += lineHeight;
				}
			}

			if( singleLine && scrolling ) {
				g.setClip( clipX1, clipY1, clipWidth, clipHeight );
			}
		}
	}

	public int measureWidth( String text ) {
		if( renderer != null ) {
			return renderer.measureWidth( text );
		}

		return getFont().stringWidth( text );
	}

	public int getLineHeight() {
		if( renderer != null ) {
			return renderer.getLineHeight();
		}

		return getFont().getHeight();
	}

	protected void layout( int firstLineWidth, int availWidth ) {

		if( (text != null) && (font == null) ) {
			font = Font.getDefaultFont();
		}

		if( text == null ) {
			boundsWidth = boundsHeight = 0;
			lines = null;
		} else if( singleLine ) {
			// single line; scrolls when wider than the available width
			lines = new String[]{ text };
			int width = measureWidth( text );

			// Example: width 150 with availWidth 100 turns on scrolling with bounds width 100. A
			// 90 px text stays still at width 90.
			if( width > availWidth ) {
				scrolling = true;
				textWidth = width;
				scrollingBack = false;
				boundsWidth = availWidth;
			} else {
				scrolling = false;
				boundsWidth = width;
			}

			boundsHeight = getLineHeight();
		} else {
			scrolling = false;
			String[] lines;
			if( renderer != null ) {
				lines = renderer.wrapText( text, font, firstLineWidth, availWidth );
			} else {
				lines = TextUtil.wrapText( text, font, firstLineWidth, availWidth );
			}

			int lineHeight = getLineHeight();

			// Gaps fall only between lines. Example: 3 lines of height 12 with lineGap 2 give
			// 3*14-2 = 40.
			boundsHeight = (lines.length * (lineHeight + lineGap)) - lineGap;

			int maxWidth = 0;

			for( int i = 0; i < lines.length; i++ ) {
				int width = measureWidth( lines[ i ] );

				if( width > maxWidth ) {
					maxWidth = width;
				}
			}

			// The width is that of the widest wrapped line, not availWidth.
			boundsWidth = maxWidth;
			this.lines = lines;
		}
	}

	/**
	 * Keys 83/84 are the padding, 88 the renderer and 150 the inverse of singleLine. A style without a
	 * renderer clears the current one.
	 */
	public void applyAttributes( Style style ) {
		super.applyAttributes( style );

		textColor = style.getTextColor();
		// font may become null here. getFont then falls back to the style's font or the default,
		// and layout to the default.
		font = style.font;

		Integer x = style.getInteger( 83 );
		if( x != null ) {
			paddingX = x.intValue();
		}

		Integer y = style.getInteger( 84 );
		if( y != null ) {
			paddingY = y.intValue();
		}

		TextElement tr = (TextElement)style.getObject( 88 );

		if( tr != null ) {
			renderer = tr;
			tr.applyStyle( style );
		} else {
			renderer = null;
		}

		Boolean b = style.getBoolean( 150 );
		if( b != null ) {
			singleLine = !b.booleanValue();
		}
	}

	protected String tagName() {
		// role 2 gives "button", role 1 gives "a", and any other role gives "p".
		if( role == 2 ) {
			return "button";
		}

		if( role == 1 ) {
			return "a";
		}

		return "p";
	}

}
