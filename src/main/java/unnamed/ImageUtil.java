/*
 * Holds shared small system fonts with their heights, and helpers that cut, join and render
 * images. The fonts and heights are fetched once, when the class loads. sliceImage cuts a sheet
 * into grid cells in row-major order. joinImages draws images side by side over a red fill, then
 * turns pure red into transparent pixels, using the shared LadaMidlet.tempImage as scratch.
 * textToImage draws text over a contrasting fill through renderTextPixels and clears that fill to
 * transparent. applyTint returns its image unchanged, so the colours passed to it have no effect.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ImageUtil {
	public static Font fontBoldSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static int fontBoldSmallHeight = fontBoldSmall.getHeight();
	public static Font fontPlainSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	public static int fontPlainSmallHeight = fontPlainSmall.getHeight();
	public static Font fontMonospace = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	public static int fontMonospaceHeight = fontMonospace.getHeight();
	public static Font fontMonospaceUnderline = Font.getFont(
			Font.FACE_MONOSPACE, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
	public static int fontMonospaceUnderlineHeight = fontMonospaceUnderline
			.getHeight();
	public static Font fontProportional = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static int fontProportionalHeight = fontProportional.getHeight();
	public static Font fontProportionalBold = Font.getFont(
			Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static int fontProportionalBoldHeight = fontProportionalBold
			.getHeight();
	
	// slice an image to an image array;
	public static Image[] sliceImage(Image sourceImage, int width, int height,
			int backgroundColor) {
		// A null source or a non-positive count returns an empty array. Cell sizes use integer
		// division: a 64x32 sheet with width 4 and height 2 gives 16x16 cells, and the cell at row
		// 1, column 2 is index 6, taken from (32,16). Leftover edge pixels are dropped.
		if (sourceImage != null && width > 0 && height > 0) {
			Image img[];
			// A single row gives the same order as the grid loop with one row, with index i at x =
			// sliceWidth * i.
			if (height == 1) {
				//only one row
				img = new Image[width];
				int sliceWidth = sourceImage.getWidth() / width;
				int sliceHeight = sourceImage.getHeight() / height;

				for (int i = 0; i < width; i++) {
					img[i] = applyTint(Image.createImage(sourceImage, sliceWidth
							* i, 0, sliceWidth, sliceHeight,
							Sprite.TRANS_NONE), backgroundColor);
				}
			} else {
				img = new Image[width * height];
				int sliceWidth = sourceImage.getWidth() / width;
				int sliceHeight = sourceImage.getHeight() / height;

				for (int i = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						img[i * width + j] = applyTint(Image.createImage(
								sourceImage, sliceWidth * j, sliceHeight * i,
								sliceWidth, sliceHeight, Sprite.TRANS_NONE),
								backgroundColor);
					}
				}
			}
			return img;
		} else {
			return new Image[0];
		}
	}

	// Join the specified images into a single horizontal strip.
	public static Image joinImages(Image img[]) {
		// img[0] is read first, so an empty array throws before any image is made.
		LadaMidlet.tempImage = img[0];

		int w = 0; // final image width
		for (int i = 0; i < img.length; i++) {
			w += img[i].getWidth();
		}

		// The height comes from the first image, so taller images are clipped, and a shorter one
		// leaves red fill that later turns transparent.
		LadaMidlet.tempImage = Image
				.createImage(w, img[0].getHeight());
		Graphics g = LadaMidlet.tempImage.getGraphics();
		
		//Clear drawing area with red to make a transparency
		g.setColor(0xff0000);
		g.fillRect(0, 0, LadaMidlet.tempImage.getWidth(), LadaMidlet.tempImage.getHeight());
		
		// Draw the strip
		int x = 0;
		for (int i = 0; i < img.length; i++) {
			// x is advanced before drawing, so each image lands at the previous running total:
			// widths 10 and 20 are drawn at 0 and 10 in a 30-wide strip.
			x += img[i].getWidth();
			g.drawImage(img[i], x - img[i].getWidth(), 0, 0);
		}

		//change red background into transparent alpha channel
		int[] rgb;
		rgb = new int[LadaMidlet.tempImage.getWidth() * LadaMidlet.tempImage.getHeight()];
		LadaMidlet.tempImage.getRGB(rgb, 0, LadaMidlet.tempImage.getWidth(), 0, 0, LadaMidlet.tempImage.getWidth(), LadaMidlet.tempImage.getHeight());
		for (int i = 0; i < rgb.length; i++) {
			// Only the colour bits are compared, so any pure red pixel becomes 0, fully
			// transparent. This includes red pixels from the source images, not just the fill.
			if ((rgb[i] & 0xffffff) == 0xff0000) rgb[i] &= 0;
		}
		LadaMidlet.tempImage = Image.createRGBImage(rgb, LadaMidlet.tempImage.getWidth(), LadaMidlet.tempImage.getHeight(), false);
		
		//alpha blending the image
		LadaMidlet.tempImage = Image.createRGBImage(rgb, LadaMidlet.tempImage.getWidth(), LadaMidlet.tempImage.getHeight(), true);
		return applyTint(LadaMidlet.tempImage, 0xd0b185);
	}


	// Render the specified String into a transparent image
	public static Image textToImage(String text, int color, Font font) {
		// If the inverted colour equals the text colour, black (0) is used as the background
		// instead.
		int bgColor = CanvasUtil.invertColor(color);
		if (bgColor == color)
			bgColor = 0;
		int textWidth = font.stringWidth(text);
		int textHeight = font.getHeight();
		// The text is drawn at offset 1,1 inside a box exactly the string width and the font
		// height.
		int pixels[] = renderTextPixels(text, color, font, 1, 1,
				textWidth, textHeight, bgColor);
		return Image.createRGBImage(pixels, textWidth, textHeight, true);
	}

	// Render the text and return its pixels with the background cleared
	public static int[] renderTextPixels(String text, int color, Font font,
			int x, int y, int w, int h, int bgColor) {
		Image bg = Image.createImage(w, h);
		Graphics g = bg.getGraphics();
		g.setColor(bgColor);
		g.fillRect(0, 0, w, h);
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);

		int[] bgPix = new int[w * h];
		bg.getRGB(bgPix, 0, w, 0, 0, w, h);
		int pix[] = new int[1];
		// The background is read back from pixel (0,0) after drawing, so the comparison uses the
		// colour as the device stored it. That can differ from bgColor on displays with fewer
		// colour bits. Text pixels of that same colour are cleared too.
		bg.getRGB(pix, 0, 1, 0, 0, 1, 1);
		bgColor = pix[0];
		for (int i = 0; i < bgPix.length; i++) //Make the background transparent
			if (bgPix[i] == bgColor)
				bgPix[i] = 0;
		return bgPix;
	}

	/**
	 * Black text in the item's font, also left in the shared tempImage.
	 */
	public static Image textImage(String str, ChoiceItem item) {
		LadaMidlet.tempImage = textToImage(str, 0x000000, item.getFont());
		return LadaMidlet.tempImage;
	}

	public static Image applyTint(Image image, int bgColorRgb) {

		return image;

	}
}
