package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageScaler
{

  public static int defaultMode = 1;
  public int altMode = 2;
  public int extraMode = 3;

  /**
     Creates and returns a new image formed by scaling the given image
     to the given width and height, one pixel at a time.
     The result is also kept in LadaMidlet.scaledImage.
     @param src The source image.
     @param width The width of the new image in pixels.
     @param height The height of the new image in pixels.
     @return An entirely new image, or null if src is null.
  */
  public static Image scaleImage(Image src, int width, int height) {
    final int srcWidth, srcHeight, dstWidth, dstHeight;

    // check source image
    if(src == null)
      return null;
    srcWidth= src.getWidth();
    srcHeight= src.getHeight();
    // set buffer size
    dstWidth= width;
    dstHeight= height;

    // create image buffer
    LadaMidlet.scaledImage=Image.createImage(dstWidth,dstHeight);
    // scaledImage is a shared static, so each call overwrites the previous result. createImage
    // throws IllegalArgumentException when width or height is zero or less.
    Graphics gc=LadaMidlet.scaledImage.getGraphics();
    // cycle rows
    for(int y=0; y<dstHeight; ++y) {
      // cycle columns
      for(int x=0; x<dstWidth; ++x) {
        // A one-pixel clip lets each draw copy exactly one source pixel. The offset puts source
        // column x*srcWidth/dstWidth at x. With a source 10 wide and a target 20 wide, x=5 draws
        // at 3, showing column 2.
        gc.setClip(x, y, 1, 1);
        // draw image
        gc.drawImage(src, x-(x * srcWidth / dstWidth),
                     y-(y * srcHeight / dstHeight), Graphics.TOP | Graphics.LEFT);
      }
    }
    // make an immutable copy
    LadaMidlet.scaledImage=Image.createImage(LadaMidlet.scaledImage);
    // The mutable buffer is dropped; only the immutable copy stays in scaledImage.
    return LadaMidlet.scaledImage;
  }
}
