/*
 * Shared static screen metrics: writable width and height start at 240 by 320, padding is 4, and
 * lineHeight is fixed at class load as the small proportional font height plus 2.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class ScreenConfig
{
    public static int screenWidth;
    public static int screenHeight;
    public static int padding;
    public static final int lineHeight;
    
    static {
        ScreenConfig.screenWidth = 240;
        ScreenConfig.screenHeight = 320;
        ScreenConfig.padding = 4;
        lineHeight = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight() + 2;
    }
}
