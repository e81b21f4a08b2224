package unnamed;

import app.LadaMidlet;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Text element that replaces smiley codes with icons when measuring, wrapping and drawing. The
 * icon tables are static, so every instance shares them.
 */
public class SmileText extends TextElement {

	private static boolean loaded = false;
	private static Smiley[] entries;

	public static String[] smileCodes;
	public static final Vector images = new Vector();
	private int tileSize = 0;
	public static final Vector entryRows = new Vector();
	public int imageYOffset = -1;
	public int extraOffset = -1;

	public void buildEntries() {
		if (loaded == false) {
			loadSmiles();

			int smileyCount = images.size();
			entries = new Smiley[smileyCount];
			smileCodes = new String[smileyCount];

			for (int i = 0; i < smileyCount; i++) {
				// Each row is {id, first code token, name}. Row i is paired with tile i, so
				// data lines and image tiles must be in the same order.
				Object[] row = (Object[]) entryRows.elementAt(i);
				String code = (String) row[1];
				String name = (String) row[2];
				entries[i] = new Smiley(new String[] { code },
						(Image) images.elementAt(i), name);
				smileCodes[i] = code;
			}
		}
		// Set even when loadSmiles returned early, so a failed load is never retried.
		loaded = true;
	}

	/**
	 * Reads one token ended by a space, newline or tab, and returns true only when a newline ended
	 * it. '_' becomes a space so tokens can contain spaces. Bytes below ' ' such as '\r' are
	 * dropped. So are bytes of 0x80 and up, which are negative as signed bytes. Consecutive
	 * separators give an empty token. At end of stream readByte throws EOFException and leaves the
	 * partial token in the buffer.
	 */
	static boolean readToken(StringBuffer token, DataInputStream reader)
			throws IOException {
		token.setLength(0);
		while (true) {
			byte c = reader.readByte();
			if (c == ' ' || c == '\n' || c == '\t') {
				return (c == '\n');
			} else {
				if (c == '_') {
					c = ' ';
				}
				if (c >= ' ') {
					token.append((char) c);
				}
			}
		}
	}

	/**
	 * The file holds the tile size, then one line per smiley: id, name, then code tokens.
	 * Any exception, such as a non-numeric id, abandons the whole load before any tile is added.
	 */
	public void loadSmiles() {
		if (loaded == false) {
			InputStream resource = getClass().getResourceAsStream(
					"/smiles.txt");
			if (resource == null) {
				return;
			}
			DataInputStream reader = new DataInputStream(resource);
			try {
				StringBuffer token = new StringBuffer();
				boolean endOfLine = false;
				boolean endOfFile = false;
				// read the tile size of the smilies image
				readToken(token, reader);
				// The tile size in pixels, used for both tile width and height.
				tileSize = Integer.parseInt(token.toString());

				// The loop ends cleanly when end of stream is hit while reading description tokens
				// or the next id. An EOF while reading the name goes to the outer catch.
				for (;;) { // read until end of stream
					// read the smiley number
					try {
						readToken(token, reader);
					} catch (EOFException ex) {
						break;
					}
					Integer smileyId = Integer.valueOf(token.toString());
					// read the smiley name
					readToken(token, reader);
					String name = token.toString();
					// read the rest of the line; only its first token is kept
					String code = "";
					for (int i = 0;; i++) {
						try {
							endOfLine = readToken(token, reader);
						} catch (EOFException ex) {
							endOfFile = true;
						}
						code = new String(token).trim();
						// Only a non-empty first token adds a row. A line whose first code
						// token is empty adds no row and shifts the row-to-tile pairing.
						if (code.length() != 0 && i == 0) {
							entryRows.addElement(new Object[] { smileyId,
									code, name });
						}
						if (endOfLine || endOfFile) {
							break;
						}
					}
					if (endOfFile == true) {
						break;
					}
				}
				// parse the single image
				String imageFileName = "smiles";
				
				// add the image tiles to the images Vector
				addImageTiles(imageFileName, tileSize, tileSize, -1);
			} catch (Exception ex) {
				return;
			} finally {
				try {
					reader.close();
				} catch (IOException ex) {
				}
			}
			loaded = true;
		}
	}

	/**
	 * Cuts tiles in row-major order. A -1 width or height means the full image height. The image
	 * size must be a multiple of the tile size, or createImage gets a region outside the image and
	 * throws.
	 */
	public void addImageTiles(String fileName, int width, int height, int columns) {
		Image fullTiledImg = LadaMidlet.loadImage(fileName);
	
		int fullImgHeight = fullTiledImg.getHeight();
		int fullImgWidth = fullTiledImg.getWidth();
		int curTileWidth;
		int curTileHeight;
		if (width == -1)
			curTileWidth = fullImgHeight;
		else
			curTileWidth = width;
		if (height == -1)
			curTileHeight = fullImgHeight;
		else
			curTileHeight = height;
		for (int tileY = 0; tileY < fullImgHeight; tileY += curTileHeight)
			for (int tileX = 0; tileX < fullImgWidth; tileX += curTileWidth) {
				
				// create a mutable image for tiling
				Image tile = Image.createImage(Image.createImage(fullTiledImg,
						tileX, tileY, curTileWidth, curTileHeight,
						Sprite.TRANS_NONE));
				// On screens narrower than 176 px, each tile goes through ImageScaler.scaleImage
				// with 11 and 11.
				if (ScreenConfig.screenWidth < 176) {
					tile = ImageScaler.scaleImage(tile, 11, 11);
				}
				// now apply the background color
				tile = Image.createImage(ImageUtil.applyTint(tile,
						0x9f9d9b));
				// add the new tile to the images Vector
				images.addElement(tile);
			}
	}

	public SmileText() {
		buildEntries();
		initSmileMap();
		imageYOffset = 2;
	}

	public void setImageYOffset(int offset) {
		imageYOffset = offset;
	}

	public SmileText(int color) {
		textColor = color;
		buildEntries();
		initSmileMap();
		imageYOffset = -1;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	protected static Hashtable smileImages;
	protected String currentSmile;
	private static int smileWidth;
	private static int smileHeight;
	private static boolean initialized;
	protected int textColor = 0x000000;

	/**
	 * The icon size is taken from the first entry, so all icons are assumed to be the same size;
	 * without entries (a failed load) no code is replaced. A duplicate code keeps the later
	 * entry's icon.
	 */
	protected void initSmileMap() {
		if (!initialized) {
			smileImages = new Hashtable();
			
			// calculate the width and height of the smile icons 
			if (entries.length > 0) {
				smileWidth = entries[0].icon.getWidth();
				smileHeight = entries[0].icon.getHeight();
			}
			for (int i = 0; i < entries.length; i++) {
				Smiley smile = entries[i];
				for (int j = 0; j < smile.codes.length; j++) {
					String shortcut = smile.codes[j];
					smileImages.put(shortcut, smile.icon);
				}
			}
			initialized = true;
		}
	}

	// Measure the width of the token, counting smiles as their images
	public int measureWidth(String text) {
		if (!initialized) {
			initSmileMap();
		}
		String token = text;
		String tokenPart = null;
		int width = 0;
		while (token.length() > 0) {
			int n = indexOfSmile(token);
			tokenPart = token.substring(0, n);
			width += super.measureWidth(tokenPart); // measure the text part
			if (currentSmile != null) {
				// Matches drawText, which steps back 3 px before and after each icon. A 16 px icon
				// advances 10 px.
				width += smileWidth - 6; // add the width of the smile image
				n += currentSmile.length();
			}
			if (n < token.length()) {
				token = token.substring(n, token.length());
			} else {
				token = "";
			}
		}
		return width;
	}

	// Return the maximum line height. Checks both smiley and text font
	// line heights.
	public int getLineHeight() {
		if (!initialized) {
			initSmileMap();
		}
		int h = super.getLineHeight();
		if (h > smileHeight) {
			return h;
		} else {
			return smileHeight;
		}
	}

	// Split the phrase into lines that fit the given widths
	public String[] wrapText(String phrase, Font font, int width,
			int tailWidth) {
		if (!initialized) {
			initSmileMap();
		}

		// A non-positive width disables wrapping.
		if (width <= 0 || tailWidth <= 0) {
			return new String[] { phrase };
		}

		boolean hasNewlines = phrase.indexOf('\n') != -1;
		int w = measureWidth(phrase);	
		if (w <= width && !hasNewlines) {
			return new String[] { phrase };
		} else {
			ObjectList lines = new ObjectList();	
			if (!hasNewlines) {
				wrapLine(phrase, font, w, width, tailWidth, lines);
			} else {
				char[] chars = phrase.toCharArray();

				int s = 0;
				int i = 0;
				char chr = ' ';

				for (i = 0; i < chars.length; i++) {
					chr = chars[i];					
					if (chr == '\n' || i == chars.length - 1) {
						String line = null;
						if (i == chars.length - 1 && chr != '\n') {
							line = new String(chars, s, i + 1 - s);
						} else {
							line = new String(chars, s, i - s);
						}
						w = measureWidth(line);
						if (w <= width) {
							lines.add(line);
						} else {
							wrapLine(line, font, w, width, tailWidth, lines);
						}
						s = i + 1;
						// Every line after the first uses tailWidth.
						width = tailWidth;
					}
				}

				// A phrase ending in '\n' gets a final empty line.
				if (chr == '\n') {
					lines.add("");
				}
			}

			return (String[]) lines.toArray(new String[lines.size()]);
		}
	}

	//Wrap the given line to fit in the specified width
	public void wrapLine(String line, Font font, int lineWidth, int width,
			int tailWidth, ObjectList lines) {
		if (!initialized) {
			initSmileMap();
		}
		char[] chars = line.toCharArray();
		int s = 0;
		int whiteSpace = -1;
		int whiteSpaceWidth = 0;
		int w = 0;

		for (int i = 0; i < chars.length; i++) {
			char chr = chars[i];
			String smile = findSmileAt(chars, i);
			if (smile == null) {
				w += font.charWidth(chr);
			} else {
				// A smiley counts as its icon's full width and is skipped as one unit.
				w += ((Image) smileImages.get(smile)).getWidth();
				i += smile.length() - 1;
			}

			if (chr == '\n') {
				String linePart = new String(chars, s, i - s);
				lines.add(linePart);
				s = i + 1;
				w = 0;
				whiteSpace = -1;
				width = tailWidth;
				i = s;
			} else if (w >= width && i > 0) {
				// No space since s, so the word is cut where it overflowed: the char or smiley that
				// overflowed starts the next line, with its width.
				if (whiteSpace == -1) {
					int start = smile == null ? i : i - smile.length() + 1;
					String linePart = new String(chars, s, start - s);
					lines.add(linePart);
					s = start;
					w = smile == null ? font.charWidth(chr) : ((Image) smileImages.get(smile)).getWidth();
				} else {
					// The text after the break carries over. An overflow at w=100 with the space
					// at 70 starts the next line at 30.
					w = w - whiteSpaceWidth;
					String linePart = new String(chars, s, whiteSpace - s);
					lines.add(linePart);
					s = whiteSpace + 1;
					whiteSpace = -1;
				}
				width = tailWidth;
			} else if (chr == ' ' || chr == '\t') {
				whiteSpace = i;
				whiteSpaceWidth = w;
			}
		}

		// The remainder is always added, so there is at least one line, possibly empty.
		String linePart = new String(chars, s, chars.length - s);
		lines.add(linePart);
	}

	// Get the smile/emoticon at the given starting position or null
	private String findSmileAt(char[] chars, int pos) {
		for (Enumeration e = smileImages.keys(); e.hasMoreElements();) {
			String smile = (String) e.nextElement();
			if (pos + smile.length() > chars.length) {
				continue;
			}
			boolean match = true;
			for (int i = 0; i < smile.length(); i++) {
				if (chars[pos + i] != smile.charAt(i)) {
					match = false;
					break;
				}
			}
			if (match) {
				return smile;
			}
		}
		return null;
	}

	// Draw the text, replacing smile codes with their images
	public void drawText(String text, int color, int x, int y, int anchor,
			Graphics g) {
		// Any exception silently stops drawing the rest of the text.
		try {
			if (!initialized) {
				initSmileMap();
			}
			String token = text;
			String tokenPart = null;

			int width = 0;
			int n;
			while (token.length() > 0) {
				n = indexOfSmile(token);
				tokenPart = token.substring(0, n);
				g.setColor(textColor);
				g.drawString(tokenPart, x + width, y, anchor);
				if (currentSmile != null) {
					width += super.measureWidth(tokenPart);
					width -= 3;
					g.drawImage((Image) smileImages.get(currentSmile),
							x + width, y + imageYOffset, anchor);
					width += smileWidth;
					width -= 3;
					n += currentSmile.length();
				}
				token = token.substring(n, token.length());
			}
		} catch (Exception ex) {
		}
	}

	// returns the index where the next smile starts and stores it in
	// currentSmile; returns the string's length if there is none
	protected int indexOfSmile(String token) {
		Enumeration keys = smileImages.keys();
		int n = token.length();
		currentSmile = null;
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			int kn = 0;
			if ((kn = token.indexOf(key)) > -1 && n >= kn) {
				if (currentSmile == null || currentSmile.length() < key.length()
						|| kn < n) {
					currentSmile = key;
				}
				if (!(n == kn && currentSmile != null && currentSmile.length() < key
						.length())) {
					n = kn;
				}
			}
		}
		return n;
	}

	/**
	 * Needs smileCodes, which buildEntries fills. A code counts only at an index above 0, so one
	 * at the very start is ignored.
	 */
	public static boolean containsSmile(String token) {
		int kn = 0;
		String smile;
		boolean exist = false;
		int length = smileCodes.length;
		for (int i = 0; i < length && !exist;) {
			smile = smileCodes[i++];
			if ((kn = token.indexOf(smile)) > -1 && kn > 0) {
				exist = true;
			}
		}
		return exist;
	}
}
