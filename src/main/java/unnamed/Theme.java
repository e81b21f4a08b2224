/*
 * Builds the program's fixed look at class load: fills, outlines and fonts first, then more than
 * two hundred Style objects, each made from spacing integers, colours, a font, a background, a
 * border and two parallel arrays of property keys and values. A static block registers each style
 * in styleRegistry under its long name, and many under a short key as well, then writes each
 * style's name field. getStyle(Event) builds lookup keys from an element's type, id and parent,
 * falls back to the plain id and then defaultStyle, and caches the result in the same table.
 * getStyle(BaseScreen) looks up a screen's name alone. loadImage keeps an optional image cache,
 * and clearCaches empties that cache and resets the registered styles.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Every member is static and the class is final, so Theme is used only through its fields and
 * methods and cannot be subclassed. Static fields initialise in the order they appear, and Java
 * rejects a simple-name forward reference in a field initialiser. A style that holds another style
 * among its values (under keys 1, 2, 3, 245 and others) must therefore be declared below that
 * style. The static block must stay below styleRegistry and every style it registers.
 */
public final class Theme
{
    /**
     * Stays null until the first loadImage call with expiring set, which creates it. loadImage and
     * clearCaches both check it for null before use. Keys are the resource names given to
     * loadImage and values are the Image objects created from them. clearCaches empties the table
     * but keeps it, so later expiring loads go on filling the same object.
     */
    protected static Hashtable imageCache;

    /**
     * The colour value 16776140 is also used by roundedYellowShape, smallBubbleShape and several
     * ColorFill backgrounds below. Within this file only messagefocused reads this field, together
     * with greyBar.
     */
    public static final Drawable lightYellowBackground = new ColorFill(new ColorProvider(16776140, false));

    public static final Drawable whiteBackground = new ColorFill(new ColorProvider(16777215, false));

    public static final Drawable paleYellowBackground = new ColorFill(new ColorProvider(16777164, false));

    /**
     * The colour comes first, then eleven outline points, then the integers 100, 100, 0 and 6. The
     * outline starts at (50, 50), steps to x 55 and runs along the top at y 10 to 15 as far as x
     * 230. It comes down to y 185 to 190 and closes at (55, 55). Each corner is cut by a 5-unit
     * step, for example (55, 15) to (60, 10).
     */
    public static final Drawable bubbleShape = new AlignedLayout(
        16777215, new Point[] {
        new Point(50, 50),
        new Point(55, 45),
        new Point(55, 15),
        new Point(60, 10),
        new Point(225, 10),
        new Point(230, 15),
        new Point(230, 185),
        new Point(225, 190),
        new Point(60, 190),
        new Point(55, 185),
        new Point(55, 55)
    }, 100, 100, 0, 6);

    public static final Drawable yellowGradient = new GradientBar(16182365, 12826654, 0, 0, 0, false);

    /**
     * Both colour arguments are 4539717, the value twchoice and twchoicefocused use for their
     * UnderlineBorder and twchoicefocused uses for its fill.
     */
    public static final Drawable greyBar = new SplitFillBar(4539717, 4539717, -25, 0);

    public static final Drawable roundedYellowShape = new RoundRectShape(16776140, 9, 9);

    /**
     * The point list is the same as bubbleShape's except for the lower edge, which sits at y 85 to
     * 90 here against 185 to 190 there. It is drawn in 16776140, where bubbleShape uses 16777215.
     */
    public static final Drawable smallBubbleShape = new AlignedLayout(
        16776140, new Point[] {
        new Point(50, 50),
        new Point(55, 45),
        new Point(55, 15),
        new Point(60, 10),
        new Point(225, 10),
        new Point(230, 15),
        new Point(230, 85),
        new Point(225, 90),
        new Point(60, 90),
        new Point(55, 85),
        new Point(55, 55)
    }, 100, 100, 0, 6);

    /**
     * In MIDP's Font constants, getFont(0, 0, 0) asks for the system face, plain style and medium
     * size. Elsewhere in this class, 1 in the second argument means bold, 2 italic and 3 both; 8
     * in the third means small and 16 large; 64 in the first means the proportional face.
     */
    public static final Font defaultFont = Font.getFont(0, 0, 0);

    /**
     * null in the background slot means no background. defaultStyle passes this field, and most
     * styles pass null directly in the same slot, so Style has to accept a null background.
     */
    public static final Drawable noBackground = null;

    /**
     * null in the border slot means no border. Most styles below pass null there directly, as
     * defaultStyle does through this field.
     */
    public static final Border noBorder = null;

    /**
     * Registered and named "default" in the static block, not after its field name. Both getStyle
     * methods return it when nothing matches, and getStyle(Event) returns it at once for an event
     * without a style. Both key arrays are null, so it carries no extra properties. This is the
     * 18-argument Style form, with a ColorProvider slot (null here) before the font; styles such
     * as menubar128 and info use a 17-argument form that has no ColorProvider slot.
     */
    public static final Style defaultStyle = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, noBackground, noBorder, null, null);

    /**
     * Built from the same arguments as bawahtabinfo, but it is a separate object with its own name
     * and registry entry. forumHeaderLarge aliases this object and spacerStyle aliases the other
     * one, so either can be changed without affecting the other.
     */
    public static final Style bawahscreeninfo = new Style(0, 0, 5, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null, null, null, null);

    /**
     * In every style here the short[] and the Object[] have the same length and line up by
     * position. Here 311 pairs with TRUE, 145 with 22 and 144 with 22. Adding or removing a
     * key means editing both arrays at the same index.
     */
    public static final Style menubar240 = new Style(0, 0, 0, 0, 1, 1, -4, 1, 1, 1, 0, 0, null, defaultFont,
                                                  new RoundRectFill(2459590, 10, 10), null, new short[] {311, 145, 144},
                                                  new Object[] {Style.TRUE, new Integer(22), new Integer(22)});

    /**
     * The fourth integer is -9, where bawahtabinfo has 0 there and 5 in the third slot; the
     * remaining arguments match.
     */
    public static final Style bawahtabinforeply = new Style(0, 0, 0, -9, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null, null, null, null);

    public static final Style bawahscreeninfo2 = new Style(0, 0, -15, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null, null, null, null);

    /**
     * Key 82 pairs with 0, key 84 with -30 and key 83 with 10. The eleventh integer is 2081 and
     * the font is the system face, bold, medium. The pair of keys 84 and 83 recurs in many text
     * styles below with other numbers: 0/50 in twheadline, 0/10 in twheadlinesmall, 8/8 in
     * diarysmileylabel and 0/6 in myitemlabel.
     */
    public static final Style messageheadline = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 5, 2081, 3889560,
                                                       new ColorProvider(3889560, false), Font.getFont(0, 1, 0),
                                                       null, null, new short[] {82, 84, 83}, new Object[] {new Integer(0), new Integer(-30), new Integer(10)});

    /**
     * Key 209 appears in the browser styles (browser, browseroption, browseroptionitem,
     * rssdescriptionalert, the browsertext, browserinput and browserlink styles and their focused
     * twins). Checked one by one, each of them gives it Style.FALSE.
     */
    public static final Style browser = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null, null,
                                                  new short[] {209}, new Object[] {Style.FALSE});

    /**
     * The sixth integer and key 83 are both 62, and key 84 is -32. The text colour 3889560 and the
     * eleventh integer 2049 match the feed styles further down.
     */
    public static final Style messagetext = new Style(0, 0, 0, 0, 1, 62, 1, 1, 1, 1, 2049, 3889560,
                                                       new ColorProvider(3889560, false), Font.getFont(0, 0, 8),
                                                       null, null, new short[] {84, 83}, new Object[] {new Integer(-32), new Integer(62)});

    public static final Style browseroptionitem = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null, null,
                                                            new short[] {209}, new Object[] {Style.FALSE});

    /**
     * The only differences from loadingsubtitle are the third and fourth integers: 30 and 30 here,
     * 100 and 100 there. Both use 51 in the eleventh slot and give key 132 the value FALSE.
     */
    public static final Style loadingsubtitle2 = new Style(0, 0, 30, 30, 1, 1, 1, 1, 1, 1, 51, 0, null, defaultFont, null, null,
                                                           new short[] {132}, new Object[] {Style.FALSE});

    /**
     * The ColorFill and the RectBorder share colour 16501134, the border colour of the unfocused
     * mycont and myforumcont list styles. Key 35 pairs with 3, and the font is the system face,
     * plain, small. tickerItem aliases this object.
     */
    public static final Style statusticker = new Style(0, 0, -2, 0, 1, 1, 0, 1, 1, 5, 48, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                       new ColorFill(new ColorProvider(16501134, false)), new RectBorder(16501134, 4),
                                                       new short[] {35}, new Object[] {new Integer(3)});

    /**
     * alerttext has the same spacing and the same eleventh integer, 3, but uses colour 16777215
     * and a bold font. This style uses colour 0 and the plain proportional small font.
     */
    public static final Style alertcontent = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, new ColorProvider(0, false),
                                                       Font.getFont(64, 0, 8), null, null, null, null);

    public static final Style rssdescriptionalert = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null, null,
                                                              new short[] {209}, new Object[] {Style.FALSE});

    /**
     * The only difference from leftcommand is the eleventh integer: 2 here and 0 there. Both set 3
     * and 0 in the seventh and eighth slots and use the medium system font.
     */
    public static final Style rightcommand = new Style(0, 0, 0, 0, 1, 1, 3, 0, 1, 1, 2, 16777215, new ColorProvider(16777215, false),
                                                       Font.getFont(0, 0, 0), null, null, null, null);

    /**
     * Bold small text in 3955096 over a ColorFill of 16776140, with key 150 set to TRUE. The font
     * and the text colour match textfblabel; this style adds the fill and uses 2049 in the
     * eleventh slot.
     */
    public static final Style textitemfbnotifikasi = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 3955096, new ColorProvider(3955096, false),
                                                               Font.getFont(0, 1, 8), new ColorFill(new ColorProvider(16776140, false)), null,
                                                               new short[] {150}, new Object[] {Style.TRUE});

    /**
     * Key 146 holds the resource path "/arrowR.png" as a String, not as an Image.
     * Image.createImage, which loadImage calls, resolves names that start with "/" from the root
     * of the application's JAR. All six spacing integers here are 2, where most styles use 1.
     */
    public static final Style menuitem = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 0, 0, new ColorProvider(0, false),
                                                   Font.getFont(0, 1, 8), null, null, new short[] {146}, new Object[] {"/arrowR.png"});

    /**
     * Uses the 17-argument form, so the font sits in the thirteenth slot and there is no
     * ColorProvider. Compared with menubar240, the fill is a plain ColorFill of the same colour
     * 2459590 instead of a RoundRectFill, the seventh integer is -3 instead of -4, and keys 145
     * and 144 are 15 instead of 22.
     */
    public static final Style menubar128 = new Style(0, 0, 0, 0, 1, 1, -3, 1, 1, 1, 0, 0, Font.getFont(0, 0, 0),
                                                     new ColorFill(new ColorProvider(2459590, false)), null, new short[] {311, 145, 144},
                                                     new Object[] {Style.TRUE, new Integer(15), new Integer(15)});

    /**
     * All ten spacing integers are 0 and the eleventh is 19, over a ColorFill of 16777215, with
     * key 309 set to TRUE. Most list styles below give key 309 FALSE.
     */
    public static final Style tabbedformchat = new Style(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 19, 0, null, defaultFont,
                                                         new ColorFill(new ColorProvider(16777215, false)), null,
                                                         new short[] {309}, new Object[] {Style.TRUE});

    public static final Style browseroption = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0, null, defaultFont, null, null,
                                                        new short[] {209}, new Object[] {Style.FALSE});

    /**
     * Adds a fourth pair to menubar240's three: key 335 with 0. Its first four integers are 1 and
     * its fifth to seventh are 0, where menubar240 has 0, 0, 0, 0, 1, 1, -4. The RoundRectFill has
     * the same arguments but is a separate instance.
     */
    public static final Style menubar = new Style(1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 0, 0, null, defaultFont,
                                                  new RoundRectFill(2459590, 10, 10), null, new short[] {311, 145, 144, 335},
                                                  new Object[] {Style.TRUE, new Integer(22), new Integer(22), new Integer(0)});

    public static final Style leftcommand = new Style(0, 0, 0, 0, 1, 1, 3, 0, 1, 1, 0, 16777215, new ColorProvider(16777215, false),
                                                      Font.getFont(0, 0, 0), null, null, null, null);

    /**
     * Keys 155 and 156 hold the paths "/left.png" and "/right.png", and keys 158 and 258 hold
     * TRUE. This is the 17-argument form, with 2048 in the eleventh slot. Key 258 with TRUE also
     * appears in globalform, smallscreen and profileform. tabBarStyle aliases this object.
     */
    public static final Style tabbar = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2048, 0, Font.getFont(0, 0, 0),
                                                 new ColorFill(new ColorProvider(16777215, false)), null, new short[] {155, 156, 158, 258},
                                                 new Object[] {"/left.png", "/right.png", Style.TRUE, Style.TRUE});

    /**
     * Six pairs: 29 TRUE, 84 -2, 83 12, 88 a new SmileText, 132 FALSE and 59 200. diarysmiley uses
     * the same first six keys with -5, 8, TRUE for 132 and 220 for 59, and adds keys 3 and 1. Each
     * style here creates its own SmileText, so no two styles share one.
     */
    public static final Style diarysmiley3 = new Style(10, 10, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                       new RoundRectShape(16777215, 8, 8), null, new short[] {29, 84, 83, 88, 132, 59},
                                                       new Object[] {Style.TRUE, new Integer(-2), new Integer(12), new SmileText(), Style.FALSE, new Integer(200)});

    /**
     * Uses the 17-argument form: the font, then an AlphaFill background, a null border and no
     * keys. The first four integers are 0, 10, 4 and 0, the next six are all 2, and the eleventh
     * is 2.
     */
    public static final Style info = new Style(0, 10, 4, 0, 2, 2, 2, 2, 2, 2, 2, 0, Font.getFont(0, 0, 8),
                                               new AlphaFill(-922746881), null, null, null);

    public static final Style bawahtabinfo = new Style(0, 0, 5, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null, null, null, null);

    /**
     * The only difference from titlereminder is the eleventh integer: 2051 here and 2049 there.
     * Both use colour 0 and the proportional small font.
     */
    public static final Style title = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051, 0, new ColorProvider(0, false),
                                                Font.getFont(64, 0, 8), null, null, null, null);

    /**
     * The third integer is 25 here; tabinfo is otherwise identical and has 0 there. The
     * ColorGradient's third argument is -40 in both. globaltitle uses -80 and 0, and the font is
     * bold large in all three.
     */
    public static final Style screeninfo = new Style(0, 0, 25, 0, 1, 1, 1, 1, 1, 1, 2051, 16777215, new ColorProvider(16777215, false),
                                                     Font.getFont(0, 1, 16), new ColorGradient(15955514, 15885602, -40), null, null, null);

    public static final Style loadingsubtitle = new Style(0, 0, 100, 100, 1, 1, 1, 1, 1, 1, 51, 0, null, defaultFont, null, null,
                                                          new short[] {132}, new Object[] {Style.FALSE});

    public static final Style texttwlabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 16777215, new ColorProvider(16777215, false),
                                                      Font.getFont(0, 1, 8), null, null, new short[] {261, 84, 150},
                                                      new Object[] {Style.TRUE, new Integer(0), Style.TRUE});

    /**
     * The only differences from activetab are the text colour (16777215 here, 0 there, in both the
     * twelfth integer and the ColorProvider) and the RoundRectFill colour (14145236 here, 10592673
     * there). Both set key 144 to 21. tabLabel aliases this object, not activetab.
     */
    public static final Style inactivetab = new Style(1, 1, 0, 0, 2, 2, 4, 1, 1, 1, 0, 16777215, new ColorProvider(16777215, false),
                                                      Font.getFont(0, 0, 8), new RoundRectFill(14145236, 8, 8), null,
                                                      new short[] {144}, new Object[] {new Integer(21)});

    public static final Style activetab = new Style(1, 1, 0, 0, 2, 2, 4, 1, 1, 1, 0, 0, new ColorProvider(0, false),
                                                    Font.getFont(0, 0, 8), new RoundRectFill(10592673, 8, 8), null,
                                                    new short[] {144}, new Object[] {new Integer(21)});

    /**
     * A ColorFill of 3955096 with 2049 in the eleventh slot and no keys. facebookLogoStyle and
     * statusPictureStyle both alias this one object. logotw differs only in its fill colour,
     * 12645374.
     */
    public static final Style logofb = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0, null, defaultFont,
                                                 new ColorFill(new ColorProvider(3955096, false)), null, null, null);

    /**
     * The text colour 3955096 is the fill colour of logofb, and the fill 16446404 is used by no
     * other style here. The third integer is 25, the same as screeninfo.
     */
    public static final Style screeninfofb = new Style(0, 0, 25, 0, 1, 1, 1, 1, 1, 1, 2049, 3955096, new ColorProvider(3955096, false),
                                                       Font.getFont(0, 1, 0), new ColorFill(new ColorProvider(16446404, false)), null, null, null);

    public static final Style label = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 1, 16777215, new ColorProvider(16777215, false),
                                                Font.getFont(0, 1, 8), null, null, null, null);

    public static final Style titlereminder = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0, new ColorProvider(0, false),
                                                        Font.getFont(64, 0, 8), null, null, null, null);

    /**
     * The eleventh integer 3 and the spacing match alertcontent; this style differs in text colour
     * (16777215) and font style (bold).
     */
    public static final Style alerttext = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 16777215, new ColorProvider(16777215, false),
                                                    Font.getFont(64, 1, 8), null, null, null, null);

    public static final Style logotw = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0, null, defaultFont,
                                                 new ColorFill(new ColorProvider(12645374, false)), null, null, null);

    public static final Style messagefocused = new Style(0, 0, 0, 0, 1, 1, 15, 1, 1, 1, 0, 0, null, defaultFont,
                                                         new PairRenderer(lightYellowBackground, greyBar), null, null, null);

    public static final Style inputlabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false),
                                                     Font.getFont(0, 1, 8), null, null, null, null);

    /**
     * Key 120 holds a ColorProvider and key 119 an Integer: 3355443 and 3 here. The mycont and
     * myforumcont styles use the same two keys with ColorProvider(0) and 4. globalform,
     * smallscreen and profileform hold this object under key 126, and the registry also maps the
     * short key "y" to it.
     */
    public static final Style scrollbar = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null, null,
                                                    new short[] {120, 119}, new Object[] {new ColorProvider(3355443, false), new Integer(3)});

    public static final Style globaltitle = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051, 16777215, new ColorProvider(16777215, false),
                                                      Font.getFont(0, 1, 16), new ColorGradient(15955514, 15885602, -80), null, null, null);

    public static final Style tabinfo = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051, 16777215, new ColorProvider(16777215, false),
                                                  Font.getFont(0, 1, 16), new ColorGradient(15955514, 15885602, -40), null, null, null);

    /**
     * Key 84 is 0 and key 83 is 50, with colour 2512734 and a bold medium font. twheadline2
     * differs only in colour (16777215). The two small variants use a small font and set key 83 to
     * 10 instead of 50.
     */
    public static final Style twheadline = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2081, 2512734, new ColorProvider(2512734, false),
                                                     Font.getFont(0, 1, 0), null, null, new short[] {84, 83}, new Object[] {new Integer(0), new Integer(50)});

    public static final Style twheadline2 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2081, 16777215, new ColorProvider(16777215, false),
                                                      Font.getFont(0, 1, 0), null, null, new short[] {84, 83}, new Object[] {new Integer(0), new Integer(50)});

    public static final Style twheadlinesmall = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2081, 2512734, new ColorProvider(2512734, false),
                                                          Font.getFont(0, 1, 8), null, null, new short[] {84, 83}, new Object[] {new Integer(0), new Integer(10)});

    public static final Style twheadlinesmall2 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2081, 16777215, new ColorProvider(16777215, false),
                                                           Font.getFont(0, 1, 8), null, null, new short[] {84, 83}, new Object[] {new Integer(0), new Integer(10)});

    /**
     * The only difference from globalitemolfocused is the font size: medium here and large there.
     * Key 83 pairs with 10, 310 with TRUE, 7 with 1, 123 with 2, and 11 and 12 with "none".
     * globalitem carries the same six pairs and adds key 1 pointing to this object.
     */
    public static final Style globalitemfocused = new Style(1, 1, 4, 4, 4, 4, 4, 4, 4, 3, 2049, 16777215, new ColorProvider(16777215, false),
                                                            Font.getFont(0, 1, 0), new GradientFill(4313079, 49139, -50, 8, 8), new RoundRectBorder(16356124, 3, 10, 10),
                                                            new short[] {83, 310, 7, 123, 11, 12},
                                                            new Object[] {new Integer(10), Style.TRUE, new Integer(1), new Integer(2), "none", "none"});

    /**
     * Keys 59 and 58 take 240 and keys 145 and 144 take 198, the numbers myforumconta repeats
     * before pointing here under key 1. A size changed in only one of the two leaves the plain and
     * focused styles different. The border colour is 2459590 here and 16501134 in the plain twin.
     */
    public static final Style myforumcontafocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                              new RectBorder(2459590, 2), new short[] {59, 145, 58, 144, 123, 120, 119},
                                                              new Object[] {new Integer(240), new Integer(198), new Integer(240), new Integer(198), new Integer(1),
                                                              new ColorProvider(0, false), new Integer(4)});

    public static final Style incomingmessagechatlabel2 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16225309, new ColorProvider(16225309, false),
                                                                    Font.getFont(0, 0, 8), null, null, null, null);

    public static final Style mycont220focused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                           new RectBorder(2459590, 2), new short[] {58, 144, 59, 145, 123, 120, 119, 309, 85},
                                                           new Object[] {new Integer(176), new Integer(105), new Integer(176), new Integer(105), new Integer(1),
                                                           new ColorProvider(0, false), new Integer(4), Style.FALSE, new Integer(1)});

    /**
     * The forum label styles share four pairs: 309 FALSE, 335 15, 84 -1 and 144 15. Each has first
     * integer 2 and a small font. This one uses colour 15539236; forumsmileylabelred uses 10592673
     * and italic; forumsmileylabel uses 5839455; forumsmileylabelmember uses 16777215 and adds key
     * 145 with 100.
     */
    public static final Style forumsmileylabelmine = new Style(2, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 15539236, new ColorProvider(15539236, false),
                                                               Font.getFont(0, 0, 8), null, null, new short[] {309, 335, 84, 144},
                                                               new Object[] {Style.FALSE, new Integer(15), new Integer(-1), new Integer(15)});

    public static final Style labelfocused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 1, 0, new ColorProvider(0, false),
                                                       Font.getFont(0, 1, 8), null, null, null, null);

    public static final Style myforumcont128focused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                                new RectBorder(2459590, 2), new short[] {59, 145, 58, 144, 123, 120, 119},
                                                                new Object[] {new Integer(176), new Integer(50), new Integer(176), new Integer(50), new Integer(1),
                                                                new ColorProvider(0, false), new Integer(4)});

    public static final Style incomingmessagechatlabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16225309, new ColorProvider(16225309, false),
                                                                   Font.getFont(0, 0, 8), null, null, new short[] {84}, new Object[] {new Integer(0)});

    /**
     * Key 309 is FALSE, key 5 is the string "normal" and key 4 is the integer 1, with 6145 in the
     * eleventh slot. mycont2 has exactly these arguments plus key 1 pointing here, so focus makes
     * no visible change unless one of the two is edited.
     */
    public static final Style mycont2focused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 6145, 0, null, defaultFont,
                                                         new ColorFill(new ColorProvider(16777215, false)), null, new short[] {309, 5, 4},
                                                         new Object[] {Style.FALSE, "normal", new Integer(1)});

    public static final Style myforumcontbfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                              new RectBorder(2459590, 2), new short[] {59, 145, 58, 144, 123, 120, 119},
                                                              new Object[] {new Integer(240), new Integer(178), new Integer(240), new Integer(178), new Integer(1),
                                                              new ColorProvider(0, false), new Integer(4)});

    /**
     * Keys 11 and 9 hold "/selected.png" and keys 12 and 10 hold "none"; targetoption repeats
     * these and adds key 1. This focused style uses the 18-argument form with text colour 16777215
     * and a RoundRectShape fill. targetoption uses the 17-argument form with no background and no
     * ColorProvider.
     */
    public static final Style targetoptionfocused = new Style(2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 0, 16777215, new ColorProvider(16777215, false),
                                                              Font.getFont(0, 1, 8), new RoundRectShape(6710886, 8, 8), null, new short[] {11, 12, 9, 10},
                                                              new Object[] {"/selected.png", "none", "/selected.png", "none"});

    public static final Style mycontbfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                         new RectBorder(2459590, 2), new short[] {58, 144, 59, 145, 123, 120, 119, 309, 85},
                                                         new Object[] {new Integer(240), new Integer(204), new Integer(240), new Integer(204), new Integer(1),
                                                         new ColorProvider(0, false), new Integer(4), Style.FALSE, new Integer(1)});

    /**
     * The background is a BorderPainter built from two ColorProviders and 1, and key 190 holds the
     * path "/search.png". addressinput and addressinputfocused hold this style under key 244, and
     * the registry also lists it under "Q".
     */
    public static final Style filtertextfieldstyle = new Style(2, 2, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0, null, defaultFont,
                                                               new BorderPainter(new ColorProvider(16777215, false), new ColorProvider(0, false), 1), null,
                                                               new short[] {190}, new Object[] {"/search.png"});

    /**
     * Bold small text in colour 0 with key 150 set to TRUE. ftextitembold, addressinput and
     * addressinputfocused hold this object under key 3.
     */
    public static final Style ftextlabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                     null, null, new short[] {150}, new Object[] {Style.TRUE});

    /**
     * An AlphaFill background with 2049 in the eleventh slot and no keys. addressinput and
     * addressinputfocused hold it under key 142.
     */
    public static final Style addresschoicescontainer = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0, null, defaultFont,
                                                                  new AlphaFill(-754974721), null, null, null);

    public static final Style textlabelfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                           null, null, new short[] {150}, new Object[] {Style.TRUE});

    public static final Style globalitemolfocused = new Style(1, 1, 4, 4, 4, 4, 4, 4, 4, 3, 2049, 16777215, new ColorProvider(16777215, false),
                                                              Font.getFont(0, 1, 16), new GradientFill(4313079, 49139, -50, 8, 8), new RoundRectBorder(16356124, 3, 10, 10),
                                                              new short[] {83, 310, 7, 123, 11, 12},
                                                              new Object[] {new Integer(10), Style.TRUE, new Integer(1), new Integer(2), "none", "none"});

    public static final Style chatlabelfontfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 29369, new ColorProvider(29369, false),
                                                               Font.getFont(0, 0, 8), null, null, new short[] {84}, new Object[] {new Integer(0)});

    /**
     * Key 59 is 240 here and in waititem, and keys 7 and 286 are both 2. waititem sets spacing
     * integers five to ten all to 5, where this style uses 2, 2, 2, 2, 2, 5. Only this style has a
     * border, a RectBorder whose second argument is 0.
     */
    public static final Style waititemfocused = new Style(2, 2, 2, 2, 2, 2, 2, 2, 2, 5, 2051, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                          null, new RectBorder(16777215, 0), new short[] {11, 12, 59, 7, 286},
                                                          new Object[] {"none", "none", new Integer(240), new Integer(2), new Integer(2)});

    public static final Style textfblabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 3955096, new ColorProvider(3955096, false),
                                                      Font.getFont(0, 1, 8), null, null, new short[] {150}, new Object[] {Style.TRUE});

    /**
     * The focused browser text styles share text colour 16711680 and differ only in font style: 3
     * (bold and italic) here, 1 in browsertextboldfocused, 2 in browsertextitalicfocused, and
     * Font.getDefaultFont() in browsertextfocused. Their plain twins use colour 0 with the same
     * fonts and point to them under key 1.
     */
    public static final Style browsertextbolditalicfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorProvider(16711680, false),
                                                                       Font.getFont(0, 3, 0), null, null, new short[] {209}, new Object[] {Style.FALSE});

    public static final Style addresschoicefocused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 16711680, new ColorProvider(16711680, false),
                                                               Font.getFont(0, 0, 8), null, null, null, null);

    public static final Style myforumcont160focused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                                new RectBorder(2459590, 2), new short[] {59, 145, 58, 144, 123, 120, 119},
                                                                new Object[] {new Integer(176), new Integer(80), new Integer(176), new Integer(80), new Integer(1),
                                                                new ColorProvider(0, false), new Integer(4)});

    public static final Style mycontafocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                         new RectBorder(2459590, 2), new short[] {58, 144, 59, 145, 123, 120, 119, 309, 85},
                                                         new Object[] {new Integer(240), new Integer(222), new Integer(240), new Integer(222), new Integer(1),
                                                         new ColorProvider(0, false), new Integer(4), Style.FALSE, new Integer(1)});

    /**
     * The first two integers are -2 and -2, where globalitemcenter has 0, 0, and the background is
     * ColorFill(13951). adsitemcenterfocused has the same font, fill, keys and values and differs
     * only in the third to eighth integers (2, 2, 1, 1, 4, 4 against 0, 0, 3, 3, 3, 3).
     */
    public static final Style globalitemcenterfocused = new Style(-2, -2, 0, 0, 3, 3, 3, 3, 3, 3, 2051, 16777215, new ColorProvider(16777215, false),
                                                                  Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(13951, false)), null,
                                                                  new short[] {11, 12, 310, 7, 123, 132},
                                                                  new Object[] {"none", "none", Style.TRUE, new Integer(4), new Integer(0), Style.FALSE});

    /**
     * Compared with browserinput, focus turns the text colour from 0 to 16711680, moves spacing
     * integers five to ten from 2 to 1, and changes the RoundRectBorder from (1987926, 1) to
     * (1321040, 2) with the same 10, 10 corners.
     */
    public static final Style browserinputfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 16711680, new ColorProvider(16711680, false),
                                                              Font.getDefaultFont(), null, new RoundRectBorder(1321040, 2, 10, 10),
                                                              new short[] {209}, new Object[] {Style.FALSE});

    public static final Style browsertextboldfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorProvider(16711680, false),
                                                                 Font.getFont(0, 1, 0), null, null, new short[] {209}, new Object[] {Style.FALSE});

    public static final Style browsertextfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorProvider(16711680, false),
                                                             Font.getDefaultFont(), null, null, new short[] {209}, new Object[] {Style.FALSE});

    /**
     * Key 58 is 120 and key 16 is a ColorProvider(29371); menu and menu1 carry these same two
     * pairs next to key 1. The fill and the border here both use 29371. The text colour 15659493
     * is the fill colour of menu and menu1.
     */
    public static final Style menufocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 15659493, new ColorProvider(15659493, false),
                                                      Font.getFont(0, 1, 8), new ColorFill(new ColorProvider(29371, false)), new RectBorder(29371, 2),
                                                      new short[] {58, 16}, new Object[] {new Integer(120), new ColorProvider(29371, false)});

    public static final Style mycont220bfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                            new RectBorder(2459590, 2), new short[] {58, 144, 59, 145, 123, 120, 119, 309, 85},
                                                            new Object[] {new Integer(176), new Integer(115), new Integer(176), new Integer(115), new Integer(1),
                                                            new ColorProvider(0, false), new Integer(4), Style.FALSE, new Integer(1)});

    public static final Style mycontfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                        new RectBorder(2459590, 2), new short[] {58, 144, 59, 145, 123, 120, 119, 309, 85},
                                                        new Object[] {new Integer(240), new Integer(173), new Integer(240), new Integer(173), new Integer(1),
                                                        new ColorProvider(0, false), new Integer(4), Style.FALSE, new Integer(1)});

    public static final Style textfbfeedlabelrw = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16777215, new ColorProvider(16777215, false),
                                                            Font.getFont(0, 1, 8), null, null, new short[] {84, 83, 150},
                                                            new Object[] {new Integer(0), new Integer(5), Style.TRUE});

    /**
     * The only difference from boxcell is RectBorder(13951, 4). boxcell2focused has no border, and
     * the boxcell2 pair uses 3 in the eleventh slot where the boxcell pair uses 2099.
     */
    public static final Style boxcellfocused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2099, 8421504, new ColorProvider(8421504, false),
                                                         Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), new RectBorder(13951, 4),
                                                         null, null);

    public static final Style textfbfeedlabel2 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 3955096, new ColorProvider(3955096, false),
                                                           Font.getFont(0, 1, 8), null, null, new short[] {84, 83, 150},
                                                           new Object[] {new Integer(5), new Integer(5), Style.TRUE});

    public static final Style chatlabelfont2 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 29369, new ColorProvider(29369, false),
                                                         Font.getFont(0, 0, 8), null, null, null, null);

    public static final Style textfbfeedlabelr = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 3955096, new ColorProvider(3955096, false),
                                                           Font.getFont(0, 1, 8), null, null, new short[] {84, 83, 150},
                                                           new Object[] {new Integer(0), new Integer(5), Style.TRUE});

    public static final Style browserlinkfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorProvider(16711680, false),
                                                             Font.getFont(0, 1, 0), null, null, new short[] {209}, new Object[] {Style.FALSE});

    public static final Style boxcell2focused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 3, 8421504, new ColorProvider(8421504, false),
                                                          Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), null, null, null);

    /**
     * Key 59 is 128 and key 144 is 132, the same as fotoitem, which points here under key 1. Keys
     * 7 and 286 are 2 and 3 here. fotoitemcenter and its twin set both 59 and 144 to 132 and use 4
     * for key 7.
     */
    public static final Style fotoitemfocused = new Style(1, 1, 1, 1, 2, 2, 2, 2, 2, 1, 2099, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                          new ColorFill(new ColorProvider(13951, false)), null, new short[] {11, 12, 59, 144, 7, 286, 132},
                                                          new Object[] {"none", "none", new Integer(128), new Integer(132), new Integer(2), new Integer(3), Style.TRUE});

    public static final Style forumsmileylabelred = new Style(2, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 10592673, new ColorProvider(10592673, false),
                                                              Font.getFont(0, 2, 8), null, null, new short[] {309, 335, 84, 144},
                                                              new Object[] {Style.FALSE, new Integer(15), new Integer(-1), new Integer(15)});

    public static final Style myforumcontfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                             new RectBorder(2459590, 2), new short[] {59, 145, 58, 144, 123, 120, 119},
                                                             new Object[] {new Integer(240), new Integer(150), new Integer(240), new Integer(150), new Integer(1),
                                                             new ColorProvider(0, false), new Integer(4)});

    public static final Style myforumcont220bfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                                 new RectBorder(2459590, 2), new short[] {59, 145, 58, 144, 123, 120, 119},
                                                                 new Object[] {new Integer(176), new Integer(110), new Integer(176), new Integer(110), new Integer(1),
                                                                 new ColorProvider(0, false), new Integer(4)});

    public static final Style myitemlabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                      null, null, new short[] {84, 83}, new Object[] {new Integer(0), new Integer(6)});

    public static final Style browsertextitalicfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16711680, new ColorProvider(16711680, false),
                                                                   Font.getFont(0, 2, 0), null, null, new short[] {209}, new Object[] {Style.FALSE});

    public static final Style myforumcont220afocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                                 new RectBorder(2459590, 2), new short[] {59, 145, 58, 144, 123, 120, 119},
                                                                 new Object[] {new Integer(176), new Integer(125), new Integer(176), new Integer(125), new Integer(1),
                                                                 new ColorProvider(0, false), new Integer(4)});

    public static final Style mycont128focused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                           new RectBorder(2459590, 2), new short[] {58, 144, 59, 145, 123, 120, 119, 309, 85},
                                                           new Object[] {new Integer(176), new Integer(50), new Integer(176), new Integer(50), new Integer(1),
                                                           new ColorProvider(0, false), new Integer(4), Style.FALSE, new Integer(1)});

    public static final Style inputfocused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                       new ColorFill(new ColorProvider(16777215, false)), new RectBorder(0, 1),
                                                       new short[] {29}, new Object[] {Style.TRUE});

    /**
     * Keys 84 and 83 are 2 and 8 here, where diarysmiley has -5 and 8. Key 59 is 220 in both. This
     * style adds a RoundRectBorder(255, 1, 10, 10) and changes the RoundRectShape colour from
     * 16777215 to 15523821. It has no key 3, so the diarysmileylabel held by the plain style is
     * not carried over.
     */
    public static final Style diarysmileyfocused = new Style(2, 2, 2, 2, 0, 0, 0, 0, 0, 0, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                             new RoundRectShape(15523821, 8, 8), new RoundRectBorder(255, 1, 10, 10),
                                                             new short[] {84, 83, 88, 59, 29, 132},
                                                             new Object[] {new Integer(2), new Integer(8), new SmileText(), new Integer(220), Style.TRUE, Style.TRUE});

    /**
     * emoticonsinput and emoticonsinputfocused hold this style under key 245, and the registry
     * lists it under "9". Key 116 is TRUE and key 4 is 9, the same key-4 value as the two large
     * emoticon inputs, where the small ones use 5. The first four integers are 10, 10, 10, 30.
     */
    public static final Style emoticonspopupstyle = new Style(10, 10, 10, 30, 0, 0, 0, 0, 0, 0, 0, 0, null, defaultFont,
                                                              new ColorFill(new ColorProvider(16777215, false)), new GradientBorder(-1426063616, 570425378, 6, 1, 1),
                                                              new short[] {116, 4, 11, 12}, new Object[] {Style.TRUE, new Integer(9), "none", "none"});

    /**
     * The spacing integers are 4, 4, 4, 4 followed by six 1s, the same as fotoitemcenter. The only
     * additions here are RectBorder(13951, 5) and the absence of key 1.
     */
    public static final Style fotoitemcenterfocused = new Style(4, 4, 4, 4, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                                null, new RectBorder(13951, 5), new short[] {11, 12, 7, 286, 132, 59, 144},
                                                                new Object[] {"none", "none", new Integer(4), new Integer(3), Style.TRUE, new Integer(132), new Integer(132)});

    public static final Style myforumcont220focused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                                new RectBorder(2459590, 2), new short[] {59, 145, 58, 144, 123, 120, 119},
                                                                new Object[] {new Integer(176), new Integer(105), new Integer(176), new Integer(105), new Integer(1),
                                                                new ColorProvider(0, false), new Integer(4)});

    /**
     * Key 88 holds a new TitleSmileText and key 89 a ColorProvider(0). Many styles hold this
     * object under key 2, among them fototab, fototabsingle, globalchoice2, globalcontainer and
     * the chat and tw input styles; titleStyle aliases it. gradtitle uses the same GradientBar
     * arguments but has 2s in its first four integers, colour 0, the proportional small font
     * (medium here) and no keys.
     */
    public static final Style gradienttitle = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051, 16777215, new ColorProvider(16777215, false),
                                                        Font.getFont(64, 0, 0), new GradientBar(29371, 7253977, 0, 20, 80, true), null,
                                                        new short[] {88, 89}, new Object[] {new TitleSmileText(), new ColorProvider(0, false)});

    /**
     * The only difference from the other forum labels is the extra pair, key 145 with 100.
     * forumsmileymember and forumsmileymemberfocused hold this object under key 3.
     */
    public static final Style forumsmileylabelmember = new Style(2, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16777215, new ColorProvider(16777215, false),
                                                                 Font.getFont(0, 0, 8), null, null, new short[] {309, 335, 84, 144, 145},
                                                                 new Object[] {Style.FALSE, new Integer(15), new Integer(-1), new Integer(15), new Integer(100)});

    /**
     * Keys 59 and 145 are both 32, key 7 is 4 and key 81 is -3, the same as in emoticonschoice;
     * focus only adds RectBorder(0, 1). The fifth integer is 0, the next five are 1, and the
     * eleventh is 1.
     */
    public static final Style emoticonschoicefocused = new Style(0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 8421504, new ColorProvider(8421504, false),
                                                                 Font.getFont(0, 0, 8), null, new RectBorder(0, 1), new short[] {7, 81, 11, 12, 59, 145},
                                                                 new Object[] {new Integer(4), new Integer(-3), "none", "none", new Integer(32), new Integer(32)});

    /**
     * The third to eighth integers are 2, 2, 1, 1, 4, 4. globalitemcenterfocused has the same
     * font, fill, keys and values with 0, 0, 3, 3, 3, 3 there.
     */
    public static final Style adsitemcenterfocused = new Style(-2, -2, 2, 2, 1, 1, 4, 4, 1, 1, 2051, 16777215, new ColorProvider(16777215, false),
                                                               Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(13951, false)), null,
                                                               new short[] {11, 12, 310, 7, 123, 132},
                                                               new Object[] {"none", "none", Style.TRUE, new Integer(4), new Integer(0), Style.FALSE});

    public static final Style mycont160focused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                           new RectBorder(2459590, 2), new short[] {58, 144, 59, 145, 123, 120, 119, 309, 85},
                                                           new Object[] {new Integer(176), new Integer(80), new Integer(176), new Integer(80), new Integer(1),
                                                           new ColorProvider(0, false), new Integer(4), Style.FALSE, new Integer(1)});

    public static final Style mycont220afocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                            new RectBorder(2459590, 2), new short[] {58, 144, 59, 145, 123, 120, 119, 309, 85},
                                                            new Object[] {new Integer(176), new Integer(125), new Integer(176), new Integer(125), new Integer(1),
                                                            new ColorProvider(0, false), new Integer(4), Style.FALSE, new Integer(1)});

    public static final Style forumsmileylabel = new Style(2, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 5839455, new ColorProvider(5839455, false),
                                                           Font.getFont(0, 0, 8), null, null, new short[] {309, 335, 84, 144},
                                                           new Object[] {Style.FALSE, new Integer(15), new Integer(-1), new Integer(15)});

    /**
     * Key 84 is 0, key 88 a new SmileText and key 132 TRUE. Like chat2focused, incomingchatfocused
     * and incomingchat2focused, this style uses 2065 in the eleventh slot and RectBorder(32768,
     * 1), and it zeroes the first two integers that the unfocused chat lines set to 4.
     */
    public static final Style chatfocused = new Style(0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 2065, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                      null, new RectBorder(32768, 1), new short[] {84, 88, 132},
                                                      new Object[] {new Integer(0), new SmileText(), Style.TRUE});

    /**
     * Bold small text in 15951139 with keys 84 and 83 both 8. textitemtablelable uses the same
     * colour, and diarysmiley holds this object under key 3.
     */
    public static final Style diarysmileylabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 15951139, new ColorProvider(15951139, false),
                                                           Font.getFont(0, 1, 8), null, null, new short[] {84, 83}, new Object[] {new Integer(8), new Integer(8)});

    /**
     * Key 84 is 5 and key 83 is 35 here. The related labels use 5/5 (textfbfeedlabel2) and 0/5
     * (textfbfeedlabelr and textfbfeedlabelrw), all with key 150 TRUE.
     */
    public static final Style textfbfeedlabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 3955096, new ColorProvider(3955096, false),
                                                          Font.getFont(0, 1, 8), null, null, new short[] {84, 83, 150},
                                                          new Object[] {new Integer(5), new Integer(35), Style.TRUE});

    public static final Style gradtitle = new Style(2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 2051, 0, new ColorProvider(0, false), Font.getFont(64, 0, 8),
                                                    new GradientBar(29371, 7253977, 0, 20, 80, true), null, null, null);

    /**
     * notificationalert holds this style under key 2. It fills with 44527 and uses the
     * proportional small font in 16777215, with 2s in its first four integers and no keys.
     */
    public static final Style notificationtitle = new Style(2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 2051, 16777215, new ColorProvider(16777215, false),
                                                            Font.getFont(64, 0, 8), new ColorFill(new ColorProvider(44527, false)), null, null, null);

    /**
     * Focus changes topbanner's text colour from 0 to 16777215 and its fill from 16777215 to
     * 13951. Both set key 132 to FALSE and use 4, 4 in the seventh and eighth slots.
     */
    public static final Style topbannerfocused = new Style(0, 0, 0, 0, 1, 1, 4, 4, 1, 1, 2051, 16777215, new ColorProvider(16777215, false),
                                                           Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(13951, false)), null,
                                                           new short[] {132}, new Object[] {Style.FALSE});

    /**
     * Spacing integers five to ten are 2, 2, 2, 2, 2, 5 here, against six 5s in radioitem. This
     * style adds RectBorder(0, 1); both map key 11 to "/selected.png" and key 12 to "none".
     */
    public static final Style radioitemfocused = new Style(2, 2, 2, 2, 2, 2, 2, 2, 2, 5, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                           null, new RectBorder(0, 1), new short[] {11, 12}, new Object[] {"/selected.png", "none"});

    /**
     * The first four integers are 10, 10, 10, 0, the spacing is all 5, and key 116 is TRUE.
     * addressinput and addressinputfocused hold this object under key 245, the key emoticonsinput
     * uses for emoticonspopupstyle.
     */
    public static final Style filterpopupstyle = new Style(10, 10, 10, 0, 5, 5, 5, 5, 5, 5, 0, 0, null, defaultFont,
                                                           new ColorFill(new ColorProvider(16777215, false)), null, new short[] {116}, new Object[] {Style.TRUE});

    /**
     * Holds tabinfo under key 2 and inputlabel under key 3, both declared earlier as Java
     * requires. Its GradientBar runs from 16777215 to 16776140, where globalchoice's runs to
     * 8968441. globalchoice and globalchoice3 are built from identical arguments and both point
     * here under key 1.
     */
    public static final Style globalchoicefocused = new Style(0, 0, 0, 0, 3, 3, 3, 3, 3, 3, 2049, 0, Font.getFont(0, 0, 8),
                                                              new GradientBar(16777215, 16776140, 0, 0, 100, true), null, new short[] {123, 119, 309, 2, 3},
                                                              new Object[] {new Integer(1), new Integer(4), Style.FALSE, tabinfo, inputlabel});

    /**
     * The keys are 12 and 10 with "none", not 11 and 12 as in most item styles. Focus turns
     * twchoice's text colour from 10132122 to 16777215 and its fill from 16777215 to 4539717,
     * which matches the shared UnderlineBorder.
     */
    public static final Style twchoicefocused = new Style(6, 6, 0, 0, 3, 3, 3, 3, 3, 3, 2049, 16777215, new ColorProvider(16777215, false),
                                                          Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(4539717, false)), new UnderlineBorder(4539717, 1),
                                                          new short[] {12, 10, 123, 119, 309, 2, 3},
                                                          new Object[] {"none", "none", new Integer(1), new Integer(4), Style.FALSE, tabinfo, inputlabel});

    /**
     * Key 145 is 40 here but 30 in inputforchat2, and key 150 is FALSE in both. Key 2 holds
     * gradienttitle and key 3 inputlabel, which must both be declared above.
     * smallChatEmoticonStyle aliases the plain twin, inputforchat2.
     */
    public static final Style inputforchat2focused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2081, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                               new ColorFill(new ColorProvider(16777215, false)), new RectBorder(2459590, 2),
                                                               new short[] {29, 32, 88, 150, 145, 3, 2},
                                                               new Object[] {Style.TRUE, Style.TRUE, new SmileText(), Style.FALSE, new Integer(40), inputlabel, gradienttitle});

    /**
     * The same seven pairs, in the same order, as inputtwfocused; key 144 is 75 in both. The two
     * styles differ only in their first two integers (0 here, 2 there) and their border colour (0
     * here, 16777215 there).
     */
    public static final Style inputforchatfocused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                              new ColorFill(new ColorProvider(16777215, false)), new RectBorder(0, 1),
                                                              new short[] {88, 150, 29, 32, 3, 144, 2},
                                                              new Object[] {new SmileText(), Style.TRUE, Style.TRUE, Style.TRUE, inputlabel, new Integer(75), gradienttitle});

    /**
     * The only difference from forumsmiley0focused is key 3: forumsmileylabelmine here,
     * forumsmileylabel there. Both set key 84 to 0, where their plain twins use -2.
     */
    public static final Style forumsmileymine0focused = new Style(0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 2049, 0, Font.getFont(0, 0, 8),
                                                                  new ColorFill(new ColorProvider(16777215, false)), new RectBorder(255, 1),
                                                                  new short[] {84, 88, 150, 132, 3, 309},
                                                                  new Object[] {new Integer(0), new SmileText(), Style.TRUE, Style.TRUE, forumsmileylabelmine, Style.TRUE});

    public static final Style inputtwfocused = new Style(2, 2, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                         new ColorFill(new ColorProvider(16777215, false)), new RectBorder(16777215, 1),
                                                         new short[] {88, 150, 29, 32, 3, 144, 2},
                                                         new Object[] {new SmileText(), Style.TRUE, Style.TRUE, Style.TRUE, inputlabel, new Integer(75), gradienttitle});

    /**
     * Keys 82, 84 and 83 are all 0 and key 144 is 60, as in fbfeed. The focused twin swaps
     * fbfeed's key-3 headline, twheadline, for twheadline2, whose text colour 16777215 matches
     * this style's own. fbfeedsmallfocused does the same with twheadlinesmall2.
     */
    public static final Style fbfeedfocused = new Style(0, 0, 0, 10, 1, 1, 1, 1, 1, 1, 2049, 16777215, new ColorProvider(16777215, false),
                                                        Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(2570340, false)), null,
                                                        new short[] {3, 132, 144, 82, 84, 83},
                                                        new Object[] {twheadline2, Style.TRUE, new Integer(60), new Integer(0), new Integer(0), new Integer(0)});

    /**
     * Shares forumsmileymember's spacing (1, 2, 1, 1, 1, 1, 3, -8, 1, 1) and its fill 16225309,
     * and adds RectBorder(255, 1). Key 84 is -4 in both; forumsmileyred and its twin use -2.
     */
    public static final Style forumsmileymemberfocused = new Style(1, 2, 1, 1, 1, 1, 3, -8, 1, 1, 2049, 0, Font.getFont(0, 0, 8),
                                                                   new ColorFill(new ColorProvider(16225309, false)), new RectBorder(255, 1),
                                                                   new short[] {84, 150, 309, 132, 3},
                                                                   new Object[] {new Integer(-4), Style.TRUE, Style.TRUE, Style.TRUE, forumsmileylabelmember});

    /**
     * Key 1 points to chatlabelfontfocused, which has the same colour 29369, font and key 84 value
     * 0, so only the missing key 1 tells the two apart. chatlabelfont2 has no keys at all and is
     * the label that chat2 and chat2focused use.
     */
    public static final Style chatlabelfont = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 29369, new ColorProvider(29369, false),
                                                        Font.getFont(0, 0, 8), null, null, new short[] {84, 1}, new Object[] {new Integer(0), chatlabelfontfocused});

    public static final Style fbfeedsmallfocused = new Style(0, 0, 0, 10, 1, 1, 1, 1, 1, 1, 2049, 16777215, new ColorProvider(16777215, false),
                                                             Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(2570340, false)), null,
                                                             new short[] {3, 132, 144, 82, 84, 83},
                                                             new Object[] {twheadlinesmall2, Style.TRUE, new Integer(60), new Integer(0), new Integer(0), new Integer(0)});

    /**
     * Key 3 holds chatlabelfont2, the same label that chat2 holds, and key 132 is TRUE. This style
     * has no keys 84 and 88, unlike chatfocused.
     */
    public static final Style chat2focused = new Style(0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 2065, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                       null, new RectBorder(32768, 1), new short[] {132, 3}, new Object[] {Style.TRUE, chatlabelfont2});

    /**
     * Key 245 holds emoticonspopupstyle, key 2 gradtitle and key 58 180. Focus replaces
     * emoticonsinput's 5155 in the eleventh slot with 2049 and its ColorFill with a
     * FramedRoundRect. emoticonsinput2focused drops key 245, sets key 4 to 5 and key 58 to 128,
     * and has 0s where this style has 20, 20, 20, 40.
     */
    public static final Style emoticonsinputfocused = new Style(20, 20, 20, 40, 0, 0, 0, 0, 0, 0, 2049, 0, null, defaultFont,
                                                                new FramedRoundRect(16777215, 8, 8, 0, 2), new RectBorder(0, 1),
                                                                new short[] {80, 150, 4, 132, 245, 2, 58},
                                                                new Object[] {Style.FALSE, Style.FALSE, new Integer(9), Style.TRUE, emoticonspopupstyle, gradtitle, new Integer(180)});

    /**
     * A GradientFill with a RoundRectBorder(5839455, 1, 10, 10), and key 3 holds inputlabel.
     * popuptochoice has no background and points here under key 1.
     */
    public static final Style popuptochoicefocused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, Font.getFont(0, 0, 8),
                                                               new GradientFill(16692030, 16750616, -70, 8, 4), new RoundRectBorder(5839455, 1, 10, 10),
                                                               new short[] {3}, new Object[] {inputlabel});

    /**
     * The spacing, the ColorFill(16777215) and the italic small font match forumsmileyred. This
     * style adds RectBorder(255, 1). Key 84 is -2 in both.
     */
    public static final Style forumsmileyredfocused = new Style(1, 2, 1, 1, 1, 1, 3, -8, 1, 1, 2049, 0, Font.getFont(0, 2, 8),
                                                                new ColorFill(new ColorProvider(16777215, false)), new RectBorder(255, 1),
                                                                new short[] {84, 150, 309, 132, 3},
                                                                new Object[] {new Integer(-2), Style.TRUE, Style.TRUE, Style.TRUE, forumsmileylabelred});

    /**
     * Key 3 holds twheadline in both twfeed and this twin, unlike the fbfeed pair, which switches
     * headlines on focus. This style differs from twfeed only in its fill (16776140 against
     * 16777215) and in lacking key 1.
     */
    public static final Style twfeedfocused = new Style(0, 0, 0, 10, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                        Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16776140, false)), null,
                                                        new short[] {132, 3, 144, 82, 84, 83},
                                                        new Object[] {Style.TRUE, twheadline, new Integer(60), new Integer(0), new Integer(0), new Integer(0)});

    /**
     * Key 144 is 30 here and in twfeedsmall, half of twfeed's 60. fbfeedsmall and its twin keep 60
     * even though they use the small headlines.
     */
    public static final Style twfeedsmallfocused = new Style(0, 0, 0, 10, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                             Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16776140, false)), null,
                                                             new short[] {132, 3, 144, 82, 84, 83},
                                                             new Object[] {Style.TRUE, twheadlinesmall, new Integer(30), new Integer(0), new Integer(0), new Integer(0)});

    public static final Style emoticonsinput2focused = new Style(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, null, defaultFont,
                                                                 new FramedRoundRect(16777215, 8, 8, 0, 2), new RectBorder(0, 1),
                                                                 new short[] {80, 150, 4, 132, 2, 58},
                                                                 new Object[] {Style.FALSE, Style.FALSE, new Integer(5), Style.TRUE, gradtitle, new Integer(128)});

    /**
     * Key 84 is 2 and key 83 is 10, with textfbfeedlabel2 under key 3. fnewsfeed2 is built from
     * the same arguments, including the fill 16776140, and only adds key 1.
     */
    public static final Style fnewsfeed2focused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                            Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16776140, false)), null,
                                                            new short[] {132, 3, 144, 84, 83},
                                                            new Object[] {Style.TRUE, textfbfeedlabel2, new Integer(60), new Integer(2), new Integer(10)});

    /**
     * Key 3 holds incomingmessagechatlabel2 and key 132 is TRUE. This style has no key 84 or 88,
     * which separates the plain incoming line from incomingchatfocused.
     */
    public static final Style incomingchat2focused = new Style(0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 2065, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                               null, new RectBorder(32768, 1), new short[] {3, 132},
                                                               new Object[] {incomingmessagechatlabel2, Style.TRUE});

    /**
     * Eight pairs: 132 TRUE, 3 textfbfeedlabel, 82 -8, 7 0, 144 60, 84 -5, 83 5 and 335 -40.
     * fnewsfeed repeats all eight with no background and adds key 1; this style adds a
     * ColorFill(16776140).
     */
    public static final Style fnewsfeedfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                           Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16776140, false)), null,
                                                           new short[] {132, 3, 82, 7, 144, 84, 83, 335},
                                                           new Object[] {Style.TRUE, textfbfeedlabel, new Integer(-8), new Integer(0), new Integer(60), new Integer(-5),
                                                           new Integer(5), new Integer(-40)});

    /**
     * The GradientBar has the same arguments as imageavatar's, and RectBorder(32768, 1) is added.
     * The first two integers fall from 4, 4 to 0, 0, and the eleventh changes from 10259 to 2065.
     * Key 3 holds myitemlabel in both.
     */
    public static final Style imageavatarfocused = new Style(0, 0, -2, 0, 1, 1, 1, 1, 1, 1, 2065, 0, Font.getFont(0, 0, 8),
                                                             new GradientBar(15955514, 15885602, 0, 40, 100, true), new RectBorder(32768, 1),
                                                             new short[] {132, 3}, new Object[] {Style.TRUE, myitemlabel});

    /**
     * Key 7 is 1, where fnewsfeedfocused has 0. Key 3 holds textfbfeedlabelrw, whose colour
     * 16777215 matches this style's text and its 2570340 fill; the plain fnewsfeedright holds
     * textfbfeedlabelr in 3955096.
     */
    public static final Style fnewsfeedrightfocused = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 16777215, new ColorProvider(16777215, false),
                                                                Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(2570340, false)), null,
                                                                new short[] {3, 82, 7, 132, 144, 84, 83, 335},
                                                                new Object[] {textfbfeedlabelrw, new Integer(-8), new Integer(1), Style.TRUE, new Integer(60), new Integer(-5),
                                                                new Integer(5), new Integer(-40)});

    /**
     * Key 84 is 0 here against -2 in forumsmiley0. Both carry 309 TRUE, 150 TRUE and
     * forumsmileylabel under key 3. Focus adds RectBorder(255, 1) and zeroes no integers, because
     * both already start 0, 0, 0, 0.
     */
    public static final Style forumsmiley0focused = new Style(0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 2049, 0, Font.getFont(0, 0, 8),
                                                              new ColorFill(new ColorProvider(16777215, false)), new RectBorder(255, 1),
                                                              new short[] {84, 88, 150, 132, 3, 309},
                                                              new Object[] {new Integer(0), new SmileText(), Style.TRUE, Style.TRUE, forumsmileylabel, Style.TRUE});

    /**
     * Key 150 is TRUE and key 1 points to textlabelfocused; the two are otherwise built from the
     * same arguments. The textitem styles hold textlabel under key 3, and bodyStyle and valueStyle
     * alias it.
     */
    public static final Style textlabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                    null, null, new short[] {150, 1}, new Object[] {Style.TRUE, textlabelfocused});

    /**
     * Key 1 is the only key and points to addresschoicefocused, which changes the text colour from
     * 0 to 16711680.
     */
    public static final Style addresschoice = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                        null, null, new short[] {1}, new Object[] {addresschoicefocused});

    /**
     * Key 3 holds incomingmessagechatlabel (key 84 0), key 84 is 0, key 88 a new SmileText and key
     * 132 TRUE. This is the smiley incoming line's focused twin, built the same way as chatfocused
     * apart from the label.
     */
    public static final Style incomingchatfocused = new Style(0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 2065, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                              null, new RectBorder(32768, 1), new short[] {3, 84, 88, 132},
                                                              new Object[] {incomingmessagechatlabel, new Integer(0), new SmileText(), Style.TRUE});

    /**
     * Keys 143, 142, 244 and 245 hold addresschoice, addresschoicescontainer, filtertextfieldstyle
     * and filterpopupstyle, and key 3 holds ftextlabel; all five are declared above. Key 84 is -5
     * and keys 80 and 150 are FALSE. addressinput repeats every pair and adds key 1. It differs in
     * spacing (5, 3, 3, 3, 1, 3 against all 3), in having no ColorProvider, in font (defaultFont
     * here getDefaultFont) and in shape colour (12632256 here 16776140).
     */
    public static final Style addressinputfocused = new Style(0, 0, 0, 0, 3, 3, 3, 3, 3, 3, 2049, 0, new ColorProvider(0, false), Font.getDefaultFont(),
                                                              new RoundRectShape(16776140, 8, 8), null, new short[] {80, 84, 150, 132, 3, 143, 142, 244, 245},
                                                              new Object[] {Style.FALSE, new Integer(-5), Style.FALSE, Style.TRUE, ftextlabel, addresschoice,
                                                              addresschoicescontainer, filtertextfieldstyle, filterpopupstyle});

    /**
     * Identical to fbfeed except that key 3 holds twheadlinesmall and key 1 holds
     * fbfeedsmallfocused. Key 144 stays 60, unlike twfeedsmall's 30. smallListItemStyle aliases
     * this object.
     */
    public static final Style fbfeedsmall = new Style(0, 0, 0, 10, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                      Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), null,
                                                      new short[] {132, 3, 144, 82, 84, 83, 1},
                                                      new Object[] {Style.TRUE, twheadlinesmall, new Integer(60), new Integer(0), new Integer(0), new Integer(0),
                                                      fbfeedsmallfocused});

    /**
     * Like textitemcenter and textitemprofile, this style carries key 150 TRUE and textlabel under
     * key 3. They differ in the eleventh integer (0 here, 3 in textitemcenter, 1 in
     * textitemprofile) and in the font (plain here, bold in textitemprofile).
     */
    public static final Style textitemtable = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                        null, null, new short[] {150, 3}, new Object[] {Style.TRUE, textlabel});

    public static final Style textitemboldcenter = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                             null, null, new short[] {150, 3}, new Object[] {Style.TRUE, textlabel});

    /**
     * Keys 59/58 are 176 and keys 145/144 are 50, the smallest size in the chat list set; key 85
     * is 1 and key 1 points to mycont128focused. chatListTiny aliases this object. The registry
     * lists the focused twin under the short key "U".
     */
    public static final Style mycont128 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                    new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 85, 1},
                                                    new Object[] {new Integer(176), new Integer(50), new Integer(176), new Integer(50), new Integer(1),
                                                    new ColorProvider(0, false), new Integer(4), new Integer(1), mycont128focused});

    /**
     * Key 4 is 1 here and 2 in fototab. fototab also adds key 5 with "equal", uses 2099 in the
     * eleventh slot (3 here) and 3 in the ninth. Both hold gradienttitle under key 2 and set key
     * 153 to 1 and key 154 to 0.
     */
    public static final Style fototabsingle = new Style(0, 0, 4, 0, 1, 1, 1, 1, 1, 1, 3, 0, Font.getFont(0, 0, 8),
                                                        new ColorFill(new ColorProvider(16777215, false)), null, new short[] {4, 2, 153, 154},
                                                        new Object[] {new Integer(1), gradienttitle, new Integer(1), new Integer(0)});

    /**
     * The first two integers are 4, and focus brings them to 0. Key 3 holds
     * incomingmessagechatlabel, key 88 a SmileText and key 132 TRUE. otherSmileyMessage aliases
     * this object.
     */
    public static final Style incomingchat = new Style(4, 4, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                       null, null, new short[] {3, 84, 88, 1, 132},
                                                       new Object[] {incomingmessagechatlabel, new Integer(0), new SmileText(), incomingchatfocused, Style.TRUE});

    /**
     * Holds the same six pairs as emoticonschoicefocused in a different order, plus key 1. Each
     * value still sits at the same index as its key in the parallel arrays.
     */
    public static final Style emoticonschoice = new Style(0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 8421504, new ColorProvider(8421504, false),
                                                          Font.getFont(0, 0, 8), null, null, new short[] {11, 12, 59, 145, 7, 81, 1},
                                                          new Object[] {"none", "none", new Integer(32), new Integer(32), new Integer(4), new Integer(-3),
                                                          emoticonschoicefocused});

    /**
     * Font style 2 (italic) over a ColorFill(16777215), with key 84 -2 and forumsmileylabelred
     * under key 3. joinLeaveStyle aliases this object.
     */
    public static final Style forumsmileyred = new Style(1, 2, 1, 1, 1, 1, 3, -8, 1, 1, 2049, 0, Font.getFont(0, 2, 8),
                                                         new ColorFill(new ColorProvider(16777215, false)), null, new short[] {132, 3, 84, 150, 309, 1},
                                                         new Object[] {Style.TRUE, forumsmileylabelred, new Integer(-2), Style.TRUE, Style.TRUE, forumsmileyredfocused});

    public static final Style fototab = new Style(0, 0, 4, 0, 1, 1, 1, 1, 3, 1, 2099, 0, Font.getFont(0, 0, 8),
                                                  new ColorFill(new ColorProvider(16777215, false)), null, new short[] {5, 4, 2, 153, 154},
                                                  new Object[] {"equal", new Integer(2), gradienttitle, new Integer(1), new Integer(0)});

    /**
     * Differs from menu1 only in border colour: 29371 here, 0 there. Both point to menufocused
     * under key 1 and carry the same 58 and 16 pairs.
     */
    public static final Style menu = new Style(1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 1, 15659493, new ColorProvider(15659493, false),
                                               Font.getFont(0, 1, 8), new ColorFill(new ColorProvider(15659493, false)), new RectBorder(29371, 2),
                                               new short[] {58, 1, 16}, new Object[] {new Integer(120), menufocused, new ColorProvider(29371, false)});

    /**
     * Key 209 is FALSE and key 1 points to browserinputfocused. The spacing integers five to ten
     * are 2 here and 1 in the focused twin.
     */
    public static final Style browserinput = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getDefaultFont(),
                                                       null, new RoundRectBorder(1987926, 1, 10, 10), new short[] {209, 1},
                                                       new Object[] {Style.FALSE, browserinputfocused});

    public static final Style ftextitembold = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 3889560, new ColorProvider(3889560, false),
                                                        Font.getFont(0, 1, 8), null, null, new short[] {150, 3}, new Object[] {Style.TRUE, ftextlabel});

    public static final Style myforumcont160 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                         new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 1},
                                                         new Object[] {new Integer(176), new Integer(80), new Integer(176), new Integer(80), new Integer(1),
                                                         new ColorProvider(0, false), new Integer(4), myforumcont160focused});

    /**
     * Forum list sizes for keys 59/58 and 145/144 are 240/198, 240/178 and 240/150 for
     * myforumconta, myforumcontb and this style; 176/125, 176/110 and 176/105 for the 220 set; and
     * 176/80 and 176/50 for 160 and 128. Chat lists of the same kinds use 222, 204, 173, 125, 115
     * and 105, so the large forum lists are 24, 26 and 23 lower and 220b is 5 lower. Unlike mycont
     * these styles carry no key 85.
     */
    public static final Style myforumcont = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                      new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 1},
                                                      new Object[] {new Integer(240), new Integer(150), new Integer(240), new Integer(150), new Integer(1),
                                                      new ColorProvider(0, false), new Integer(4), myforumcontfocused});

    /**
     * Key 132 is TRUE, key 3 holds chatlabelfont, key 84 is 0, key 88 a SmileText and key 1 points
     * to chatfocused. The first two integers are 4 here and 0 in the focused twin.
     * ownSmileyMessage aliases this object.
     */
    public static final Style chat = new Style(4, 4, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                               null, null, new short[] {132, 3, 84, 88, 1},
                                               new Object[] {Style.TRUE, chatlabelfont, new Integer(0), new SmileText(), chatfocused});

    public static final Style browsertextitalic = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 2, 0),
                                                            null, null, new short[] {209, 1}, new Object[] {Style.FALSE, browsertextitalicfocused});

    public static final Style myforumconta = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                       new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 1},
                                                       new Object[] {new Integer(240), new Integer(198), new Integer(240), new Integer(198), new Integer(1),
                                                       new ColorProvider(0, false), new Integer(4), myforumcontafocused});

    /**
     * Eight pairs, including 84 -5, 83 8, 59 220, diarysmileylabel under key 3 and
     * diarysmileyfocused under key 1. All six spacing integers are 0 and the first four are 2.
     * diaryStyle aliases this object.
     */
    public static final Style diarysmiley = new Style(2, 2, 2, 2, 0, 0, 0, 0, 0, 0, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                      new RoundRectShape(16777215, 8, 8), null, new short[] {29, 84, 83, 88, 132, 3, 59, 1},
                                                      new Object[] {Style.TRUE, new Integer(-5), new Integer(8), new SmileText(), Style.TRUE, diarysmileylabel, new Integer(220),
                                                      diarysmileyfocused});

    public static final Style boxcell2 = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 3, 8421504, new ColorProvider(8421504, false),
                                                   Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), null,
                                                   new short[] {1}, new Object[] {boxcell2focused});

    public static final Style browsertext = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getDefaultFont(),
                                                      null, null, new short[] {209, 1}, new Object[] {Style.FALSE, browsertextfocused});

    /**
     * 5155 in the eleventh slot and 1 in the ninth, with the other spacing integers 0; the first
     * four are 20, 20, 20, 40. emoticonStyle aliases this object. smallEmoticonStyle aliases
     * emoticonsinput2, which has 0 in place of those four, no key 245, 5 for key 4 and 128 for key
     * 58.
     */
    public static final Style emoticonsinput = new Style(20, 20, 20, 40, 0, 0, 0, 0, 1, 0, 5155, 0, null, defaultFont,
                                                         new ColorFill(new ColorProvider(16777215, false)), new RectBorder(0, 1),
                                                         new short[] {80, 150, 4, 132, 245, 2, 58, 1},
                                                         new Object[] {Style.FALSE, Style.FALSE, new Integer(9), Style.TRUE, emoticonspopupstyle, gradtitle, new Integer(180),
                                                         emoticonsinputfocused});

    /**
     * Key 3 holds incomingmessagechatlabel2, key 1 points to incomingchat2focused and key 132 is
     * TRUE. There is no SmileText here. otherMessage aliases this object.
     */
    public static final Style incomingchat2 = new Style(4, 4, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                        null, null, new short[] {3, 1, 132},
                                                        new Object[] {incomingmessagechatlabel2, incomingchat2focused, Style.TRUE});

    /**
     * Key 29 is TRUE, key 3 holds inputlabel and key 1 points to inputfocused. Focus changes the
     * fill from 12632256 to 16777215 and the RectBorder from (8421504, 1) to (0, 1), and
     * inputfocused drops key 3. inputStyle aliases this object.
     */
    public static final Style input = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                new ColorFill(new ColorProvider(12632256, false)), new RectBorder(8421504, 1),
                                                new short[] {29, 3, 1}, new Object[] {Style.TRUE, inputlabel, inputfocused});

    /**
     * 2099 in the eleventh slot, against 3 in boxcell2. Both fill with 16777215 and use colour
     * 8421504, and each points to its own focused twin.
     */
    public static final Style boxcell = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2099, 8421504, new ColorProvider(8421504, false),
                                                  Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), null,
                                                  new short[] {1}, new Object[] {boxcellfocused});

    public static final Style textitemwithlabel = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                            null, null, new short[] {150, 3, 132}, new Object[] {Style.TRUE, textlabel, Style.TRUE});

    public static final Style browsertextbold = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 1, 0),
                                                          null, null, new short[] {209, 1}, new Object[] {Style.FALSE, browsertextboldfocused});

    /**
     * Keys 59 and 144 are both 132, key 7 is 4 and key 286 is 3, with key 1 pointing to
     * fotoitemcenterfocused. The first four integers are all 4.
     */
    public static final Style fotoitemcenter = new Style(4, 4, 4, 4, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                         null, null, new short[] {11, 12, 7, 286, 132, 59, 144, 1},
                                                         new Object[] {"none", "none", new Integer(4), new Integer(3), Style.TRUE, new Integer(132), new Integer(132),
                                                         fotoitemcenterfocused});

    public static final Style menu1 = new Style(1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 1, 15659493, new ColorProvider(15659493, false),
                                                Font.getFont(0, 1, 8), new ColorFill(new ColorProvider(15659493, false)), new RectBorder(0, 2),
                                                new short[] {58, 1, 16}, new Object[] {new Integer(120), menufocused, new ColorProvider(29371, false)});

    /**
     * Adds only key 1 to mycont2focused's three pairs, so both styles render alike unless one is
     * edited.
     */
    public static final Style mycont2 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 6145, 0, null, defaultFont,
                                                  new ColorFill(new ColorProvider(16777215, false)), null, new short[] {309, 5, 4, 1},
                                                  new Object[] {Style.FALSE, "normal", new Integer(1), mycont2focused});

    public static final Style twfeed = new Style(0, 0, 0, 10, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                 Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), null,
                                                 new short[] {132, 3, 144, 82, 84, 83, 1},
                                                 new Object[] {Style.TRUE, twheadline, new Integer(60), new Integer(0), new Integer(0), new Integer(0), twfeedfocused});

    /**
     * Keys 59/58 are 176 and keys 145/144 are 125, the largest of the medium chat set: mycont220b
     * uses 115 and mycont220 105. chatListMediumNoAd aliases this object.
     */
    public static final Style mycont220a = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                     new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 85, 1},
                                                     new Object[] {new Integer(176), new Integer(125), new Integer(176), new Integer(125), new Integer(1),
                                                     new ColorProvider(0, false), new Integer(4), new Integer(1), mycont220afocused});

    public static final Style myforumcont128 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                         new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 1},
                                                         new Object[] {new Integer(176), new Integer(50), new Integer(176), new Integer(50), new Integer(1),
                                                         new ColorProvider(0, false), new Integer(4), myforumcont128focused});

    public static final Style inputtw = new Style(2, 2, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                  new ColorFill(new ColorProvider(16777215, false)), new RectBorder(13422289, 1),
                                                  new short[] {88, 150, 1, 29, 32, 3, 144, 2},
                                                  new Object[] {new SmileText(), Style.TRUE, inputtwfocused, Style.TRUE, Style.TRUE, inputlabel, new Integer(75), gradienttitle});

    /**
     * Seven pairs: 310 TRUE, 7 1, 123 2, 83 10, 11 and 12 "none", and key 1 pointing to
     * globalitemfocused. The spacing integers are 4 except the tenth, which is 3. listItemStyle
     * aliases this object.
     */
    public static final Style globalitem = new Style(1, 1, 4, 4, 4, 4, 4, 4, 4, 3, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                     null, null, new short[] {310, 7, 123, 83, 11, 12, 1},
                                                     new Object[] {Style.TRUE, new Integer(1), new Integer(2), new Integer(10), "none", "none", globalitemfocused});

    /**
     * Each mycont* style gives keys 59 and 58 one value and keys 145 and 144 another, here 240 and
     * 173. The other sizes are 240/222 for myconta, 240/204 for mycontb, 176/50 for mycont128,
     * 176/80 for mycont160, 176/105 for mycont220, 176/125 for mycont220a and 176/115 for
     * mycont220b. Each links under key 1 to a focused twin that repeats these numbers. The twin
     * differs in border colour, 2459590 instead of 16501134, and carries 309 with FALSE where
     * this one has key 1.
     */
    public static final Style mycont = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                 new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 85, 1},
                                                 new Object[] {new Integer(240), new Integer(173), new Integer(240), new Integer(173), new Integer(1),
                                                 new ColorProvider(0, false), new Integer(4), new Integer(1), mycontfocused});

    public static final Style chat2 = new Style(4, 4, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                null, null, new short[] {132, 3, 1}, new Object[] {Style.TRUE, chatlabelfont2, chat2focused});

    /**
     * Keys 103 and 102 hold "/arrowD.png" and "/arrowU.png", key 126 holds scrollbar, key 258 is
     * TRUE and key 2 holds globaltitle. formStyle, listStyle and largeScreenStyle all alias this
     * one object. profileform swaps the GradientBar for ColorFill(16777215), adds key 85 with 1
     * and holds tabinfo under key 2.
     */
    public static final Style globalform = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, Font.getFont(0, 0, 8),
                                                     new GradientBar(16777215, 8968441, 0, 0, 100, true), null, new short[] {103, 102, 126, 258, 2},
                                                     new Object[] {"/arrowD.png", "/arrowU.png", scrollbar, Style.TRUE, globaltitle});

    public static final Style waititem = new Style(2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 2051, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                   null, null, new short[] {11, 12, 59, 7, 286, 1},
                                                   new Object[] {"none", "none", new Integer(240), new Integer(2), new Integer(2), waititemfocused});

    public static final Style mycont220b = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                     new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 85, 1},
                                                     new Object[] {new Integer(176), new Integer(115), new Integer(176), new Integer(115), new Integer(1),
                                                     new ColorProvider(0, false), new Integer(4), new Integer(1), mycont220bfocused});

    /**
     * Key 52 holds the path "/ads0.png", key 54 is 0, key 53 is 17 and key 153 is 1. Key 2 holds
     * gradienttitle and key 3 inputlabel. There is no key 1, and all six spacing integers are 4,
     * where globalchoice uses 3.
     */
    public static final Style globalchoice2 = new Style(0, 0, 0, 0, 4, 4, 4, 4, 4, 4, 2049, 0, Font.getFont(0, 0, 8),
                                                        new GradientBar(16777215, 8968441, 0, 0, 100, true), null,
                                                        new short[] {123, 119, 309, 54, 52, 53, 2, 3, 153},
                                                        new Object[] {new Integer(1), new Integer(4), Style.FALSE, new Integer(0), "/ads0.png", new Integer(17),
                                                        gradienttitle, inputlabel, new Integer(1)});

    /**
     * The spacing integers are 1, 1, 2, 2, 1, 1 here and 3 throughout in globalitemcenter; the
     * keys and values are otherwise the same. adItemStyle aliases this object.
     */
    public static final Style adsitemcenter = new Style(0, 0, 0, 0, 1, 1, 2, 2, 1, 1, 2051, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                        null, null, new short[] {11, 12, 310, 7, 123, 132, 1},
                                                        new Object[] {"none", "none", Style.TRUE, new Integer(4), new Integer(0), Style.FALSE, adsitemcenterfocused});

    public static final Style myforumcont220b = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                          new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 1},
                                                          new Object[] {new Integer(176), new Integer(110), new Integer(176), new Integer(110), new Integer(1),
                                                          new ColorProvider(0, false), new Integer(4), myforumcont220bfocused});

    public static final Style textitemcenter = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                         null, null, new short[] {150, 3}, new Object[] {Style.TRUE, textlabel});

    public static final Style fnewsfeed = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                    Font.getFont(0, 0, 8), null, null, new short[] {132, 3, 82, 7, 144, 84, 83, 335, 1},
                                                    new Object[] {Style.TRUE, textfbfeedlabel, new Integer(-8), new Integer(0), new Integer(60), new Integer(-5),
                                                    new Integer(5), new Integer(-40), fnewsfeedfocused});

    /**
     * Ten pairs, the nine of addressinputfocused plus key 1. This uses the 18-argument form with a
     * null ColorProvider, so its text colour is left to whatever Style does with null. toStyle
     * aliases this object.
     */
    public static final Style addressinput = new Style(0, 0, 0, 0, 5, 3, 3, 3, 1, 3, 2049, 0, null, defaultFont,
                                                       new RoundRectShape(12632256, 8, 8), null, new short[] {80, 84, 150, 132, 3, 143, 142, 244, 245, 1},
                                                       new Object[] {Style.FALSE, new Integer(-5), Style.FALSE, Style.TRUE, ftextlabel, addresschoice,
                                                       addresschoicescontainer, filtertextfieldstyle, filterpopupstyle, addressinputfocused});

    public static final Style twfeedsmall = new Style(0, 0, 0, 10, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                      Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), null,
                                                      new short[] {132, 3, 144, 82, 84, 83, 1},
                                                      new Object[] {Style.TRUE, twheadlinesmall, new Integer(30), new Integer(0), new Integer(0), new Integer(0),
                                                      twfeedsmallfocused});

    public static final Style fbfeed = new Style(0, 0, 0, 10, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                 Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), null,
                                                 new short[] {132, 3, 144, 82, 84, 83, 1},
                                                 new Object[] {Style.TRUE, twheadline, new Integer(60), new Integer(0), new Integer(0), new Integer(0), fbfeedfocused});

    /**
     * Fills with 16777215, sets key 132 to FALSE and points to topbannerfocused under key 1.
     * bannerStyle and onlineHeaderStyle both alias this one object.
     */
    public static final Style topbanner = new Style(0, 0, 0, 0, 1, 1, 4, 4, 1, 1, 2051, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                    new ColorFill(new ColorProvider(16777215, false)), null,
                                                    new short[] {132, 1}, new Object[] {Style.FALSE, topbannerfocused});

    public static final Style targetoption = new Style(2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 0, 0, Font.getFont(0, 1, 8), null, null,
                                                       new short[] {11, 12, 9, 10, 1},
                                                       new Object[] {"/selected.png", "none", "/selected.png", "none", targetoptionfocused});

    /**
     * The pairs run in a different order from fnewsfeed's, with key 1 fourth, and each value still
     * sits at the same index as its key. Key 7 is 1 here and 0 in fnewsfeed, and key 3 holds
     * textfbfeedlabelr.
     */
    public static final Style fnewsfeedright = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                         Font.getFont(0, 0, 8), null, null, new short[] {82, 7, 3, 1, 132, 144, 84, 83, 335},
                                                         new Object[] {new Integer(-8), new Integer(1), textfbfeedlabelr, fnewsfeedrightfocused, Style.TRUE, new Integer(60),
                                                         new Integer(-5), new Integer(5), new Integer(-40)});

    public static final Style globalchoice3 = new Style(0, 0, 0, 0, 3, 3, 3, 3, 3, 3, 2049, 0, Font.getFont(0, 0, 8),
                                                        new GradientBar(16777215, 8968441, 0, 0, 100, true), null, new short[] {123, 119, 309, 2, 3, 1},
                                                        new Object[] {new Integer(1), new Integer(4), Style.FALSE, tabinfo, inputlabel, globalchoicefocused});

    /**
     * Spacing integers five to ten are all 5. Key 11 holds "/selected.png", key 12 "none" and key
     * 1 radioitemfocused. choiceItemStyle aliases this object.
     */
    public static final Style radioitem = new Style(2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                    null, null, new short[] {11, 12, 1}, new Object[] {"/selected.png", "none", radioitemfocused});

    public static final Style textitemfbbold = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16777215, new ColorProvider(16777215, false),
                                                         Font.getFont(0, 1, 8), null, null, new short[] {150, 3}, new Object[] {Style.TRUE, textlabel});

    public static final Style textitemtablelable = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 15951139, new ColorProvider(15951139, false),
                                                             Font.getFont(0, 1, 8), null, null, new short[] {150, 3}, new Object[] {Style.TRUE, textlabel});

    public static final Style fnewsfeed2 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 3889560, new ColorProvider(3889560, false),
                                                     Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16776140, false)), null,
                                                     new short[] {132, 3, 144, 84, 83, 1},
                                                     new Object[] {Style.TRUE, textfbfeedlabel2, new Integer(60), new Integer(2), new Integer(10), fnewsfeed2focused});

    /**
     * Key 84 is -2 here and 0 in forumsmiley0focused. Both carry 309 TRUE and 150 TRUE and hold
     * forumsmileylabel under key 3. forumsmileymine0 is built from the same arguments except that
     * key 3 holds forumsmileylabelmine and key 1 its own twin. otherNickStyle aliases this object.
     */
    public static final Style forumsmiley0 = new Style(0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 2049, 0, Font.getFont(0, 0, 8),
                                                       new ColorFill(new ColorProvider(16777215, false)), null, new short[] {84, 88, 150, 1, 132, 3, 309},
                                                       new Object[] {new Integer(-2), new SmileText(), Style.TRUE, forumsmiley0focused, Style.TRUE, forumsmileylabel,
                                                       Style.TRUE});

    public static final Style browsertextbolditalic = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorProvider(0, false), Font.getFont(0, 3, 0),
                                                                null, null, new short[] {209, 1}, new Object[] {Style.FALSE, browsertextbolditalicfocused});

    /**
     * The GradientBar's colours, 15955514 and 15885602, are the same pair that screeninfo, tabinfo
     * and globaltitle use in their ColorGradient. The eleventh integer is 10259. Key 3 holds
     * myitemlabel and key 1 imageavatarfocused. profileImageStyle aliases this object.
     */
    public static final Style imageavatar = new Style(4, 4, -2, 0, 1, 1, 1, 1, 1, 1, 10259, 0, Font.getFont(0, 0, 8),
                                                      new GradientBar(15955514, 15885602, 0, 40, 100, true), null, new short[] {132, 3, 1},
                                                      new Object[] {Style.TRUE, myitemlabel, imageavatarfocused});

    /**
     * The same pairs as globalitem, with key 1 first and pointing to globalitemolfocused. The only
     * difference between the focused twins of globalitem and globalitemol is the font size.
     * onlineItemStyle aliases this object.
     */
    public static final Style globalitemol = new Style(1, 1, 4, 4, 4, 4, 4, 4, 4, 3, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                       null, null, new short[] {1, 310, 7, 123, 83, 11, 12},
                                                       new Object[] {globalitemolfocused, Style.TRUE, new Integer(1), new Integer(2), new Integer(10), "none", "none"});

    public static final Style textitemfblable = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 3955096, new ColorProvider(3955096, false),
                                                          Font.getFont(0, 1, 8), null, null, new short[] {150, 3}, new Object[] {Style.TRUE, textfblabel});

    public static final Style emoticonsinput2 = new Style(0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 5155, 0, null, defaultFont,
                                                          new ColorFill(new ColorProvider(16777215, false)), new RectBorder(0, 1),
                                                          new short[] {80, 150, 4, 132, 2, 58, 1},
                                                          new Object[] {Style.FALSE, Style.FALSE, new Integer(5), Style.TRUE, gradtitle, new Integer(128),
                                                          emoticonsinput2focused});

    public static final Style forumsmileymine0 = new Style(0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 2049, 0, Font.getFont(0, 0, 8),
                                                           new ColorFill(new ColorProvider(16777215, false)), null, new short[] {84, 88, 150, 1, 132, 3, 309},
                                                           new Object[] {new Integer(-2), new SmileText(), Style.TRUE, forumsmileymine0focused, Style.TRUE,
                                                           forumsmileylabelmine, Style.TRUE});

    public static final Style myconta = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                  new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 85, 1},
                                                  new Object[] {new Integer(240), new Integer(222), new Integer(240), new Integer(222), new Integer(1),
                                                  new ColorProvider(0, false), new Integer(4), new Integer(1), mycontafocused});

    public static final Style myforumcontb = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                       new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 1},
                                                       new Object[] {new Integer(240), new Integer(178), new Integer(240), new Integer(178), new Integer(1),
                                                       new ColorProvider(0, false), new Integer(4), myforumcontbfocused});

    public static final Style fotoitem = new Style(1, 1, 1, 1, 2, 2, 2, 2, 2, 1, 2099, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                   null, null, new short[] {11, 12, 59, 144, 7, 286, 132, 1},
                                                   new Object[] {"none", "none", new Integer(128), new Integer(132), new Integer(2), new Integer(3), Style.TRUE,
                                                   fotoitemfocused});

    public static final Style globalchoice = new Style(0, 0, 0, 0, 3, 3, 3, 3, 3, 3, 2049, 0, Font.getFont(0, 0, 8),
                                                       new GradientBar(16777215, 8968441, 0, 0, 100, true), null, new short[] {123, 119, 309, 2, 3, 1},
                                                       new Object[] {new Integer(1), new Integer(4), Style.FALSE, tabinfo, inputlabel, globalchoicefocused});

    /**
     * All ten spacing integers are 0 and the eleventh is 2049, with a ColorFill(16777215). Keys
     * 123, 119 and 309 take 2, 4 and FALSE, and key 2 holds gradienttitle. profileListStyle,
     * infoListStyle, columnStyle and diaryListStyle all alias this one object.
     */
    public static final Style globalcontainer = new Style(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2049, 0, Font.getFont(0, 0, 8),
                                                          new ColorFill(new ColorProvider(16777215, false)), null, new short[] {123, 119, 309, 2},
                                                          new Object[] {new Integer(2), new Integer(4), Style.FALSE, gradienttitle});

    /**
     * The spacing integers are all 3, with 2051 in the eleventh slot. Keys 11 and 12 are "none",
     * 310 TRUE, 7 4, 123 0 and 132 FALSE, and key 1 points to globalitemcenterfocused.
     */
    public static final Style globalitemcenter = new Style(0, 0, 0, 0, 3, 3, 3, 3, 3, 3, 2051, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                           null, null, new short[] {11, 12, 310, 7, 123, 132, 1},
                                                           new Object[] {"none", "none", Style.TRUE, new Integer(4), new Integer(0), Style.FALSE, globalitemcenterfocused});

    public static final Style myforumcont220a = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                          new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 1},
                                                          new Object[] {new Integer(176), new Integer(125), new Integer(176), new Integer(125), new Integer(1),
                                                          new ColorProvider(0, false), new Integer(4), myforumcont220afocused});

    /**
     * Key 144 is 75, keys 150, 29 and 32 are TRUE, key 3 holds inputlabel, key 2 gradienttitle and
     * key 88 its own SmileText. inputtw carries the same eight pairs apart from its key-1 twin and
     * differs in its first two integers, which are 2 there. inputField aliases this object.
     */
    public static final Style inputforchat = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                       new ColorFill(new ColorProvider(16777215, false)), new RectBorder(13422289, 1),
                                                       new short[] {88, 150, 1, 29, 32, 3, 144, 2},
                                                       new Object[] {new SmileText(), Style.TRUE, inputforchatfocused, Style.TRUE, Style.TRUE, inputlabel, new Integer(75),
                                                       gradienttitle});

    public static final Style textitemprofile = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                          null, null, new short[] {150, 3}, new Object[] {Style.TRUE, textlabel});

    /**
     * Uses key 145 with 30, not key 144 with 75. Key 150 is FALSE, the eleventh integer is 2081
     * and the border colour is 16501134.
     */
    public static final Style inputforchat2 = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2081, 0, new ColorProvider(0, false), Font.getFont(0, 0, 8),
                                                        new ColorFill(new ColorProvider(16777215, false)), new RectBorder(16501134, 1),
                                                        new short[] {29, 32, 3, 145, 88, 150, 2, 1},
                                                        new Object[] {Style.TRUE, Style.TRUE, inputlabel, new Integer(30), new SmileText(), Style.FALSE, gradienttitle,
                                                        inputforchat2focused});

    /**
     * Text colour 10132122 over a ColorFill(16777215) with an UnderlineBorder(4539717, 1). The
     * first two integers are 6 and the rest of the spacing is 3.
     */
    public static final Style twchoice = new Style(6, 6, 0, 0, 3, 3, 3, 3, 3, 3, 2049, 10132122, new ColorProvider(10132122, false),
                                                   Font.getFont(0, 0, 8), new ColorFill(new ColorProvider(16777215, false)), new UnderlineBorder(4539717, 1),
                                                   new short[] {12, 10, 123, 119, 309, 2, 3, 1},
                                                   new Object[] {"none", "none", new Integer(1), new Integer(4), Style.FALSE, tabinfo, inputlabel, twchoicefocused});

    public static final Style textitemfb = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 16777215, new ColorProvider(16777215, false),
                                                     Font.getFont(0, 0, 8), null, null, new short[] {150, 3}, new Object[] {Style.TRUE, textlabel});

    /**
     * Key 2 holds notificationtitle, key 116 is TRUE, key 7 is 2 and key 58 is 120. The
     * FramedRoundRect takes fill 16777215 and 29372 as its fourth argument. 5171 sits in the
     * eleventh slot. alertStyle aliases this object.
     */
    public static final Style notificationalert = new Style(0, 0, 0, 0, 3, 3, 3, 3, 3, 3, 5171, 0, new ColorProvider(0, false), Font.getFont(64, 0, 8),
                                                            new FramedRoundRect(16777215, 8, 8, 29372, 2), null, new short[] {7, 2, 116, 58},
                                                            new Object[] {new Integer(2), notificationtitle, Style.TRUE, new Integer(120)});

    public static final Style mycont160 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                    new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 85, 1},
                                                    new Object[] {new Integer(176), new Integer(80), new Integer(176), new Integer(80), new Integer(1),
                                                    new ColorProvider(0, false), new Integer(4), new Integer(1), mycont160focused});

    /**
     * Fills with 16225309 and holds forumsmileylabelmember under key 3, with key 84 -4.
     * userCountStyle aliases this object.
     */
    public static final Style forumsmileymember = new Style(1, 2, 1, 1, 1, 1, 3, -8, 1, 1, 2049, 0, Font.getFont(0, 0, 8),
                                                            new ColorFill(new ColorProvider(16225309, false)), null, new short[] {132, 3, 84, 150, 309, 1},
                                                            new Object[] {Style.TRUE, forumsmileylabelmember, new Integer(-4), Style.TRUE, Style.TRUE,
                                                            forumsmileymemberfocused});

    public static final Style mycontb = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                  new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 85, 1},
                                                  new Object[] {new Integer(240), new Integer(204), new Integer(240), new Integer(204), new Integer(1),
                                                  new ColorProvider(0, false), new Integer(4), new Integer(1), mycontbfocused});

    /**
     * The same scroll keys as globalform (103, 102, 126 with scrollbar, 258 TRUE), plus key 85
     * with 1, over a ColorFill(16777215). It holds tabinfo rather than globaltitle under key 2.
     * profileFormStyle aliases this object.
     */
    public static final Style profileform = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, Font.getFont(0, 0, 8),
                                                      new ColorFill(new ColorProvider(16777215, false)), null, new short[] {103, 102, 126, 258, 85, 2},
                                                      new Object[] {"/arrowD.png", "/arrowU.png", scrollbar, Style.TRUE, new Integer(1), tabinfo});

    public static final Style mycont220 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                    new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 85, 1},
                                                    new Object[] {new Integer(176), new Integer(105), new Integer(176), new Integer(105), new Integer(1),
                                                    new ColorProvider(0, false), new Integer(4), new Integer(1), mycont220focused});

    /**
     * Colour 255 with a bold medium font. Key 1 points to browserlinkfocused, which changes the
     * colour to 16711680 and keeps the font.
     */
    public static final Style browserlink = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 255, new ColorProvider(255, false), Font.getFont(0, 1, 0),
                                                      null, null, new short[] {209, 1}, new Object[] {Style.FALSE, browserlinkfocused});

    public static final Style myforumcont220 = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, defaultFont, null,
                                                         new RectBorder(16501134, 2), new short[] {59, 145, 58, 144, 123, 120, 119, 1},
                                                         new Object[] {new Integer(176), new Integer(105), new Integer(176), new Integer(105), new Integer(1),
                                                         new ColorProvider(0, false), new Integer(4), myforumcont220focused});

    /**
     * Uses the 17-argument form with no background and no border. Key 3 holds inputlabel and key 1
     * popuptochoicefocused, which adds the GradientFill and the RoundRectBorder.
     */
    public static final Style popuptochoice = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, Font.getFont(0, 0, 8), null, null,
                                                        new short[] {3, 1}, new Object[] {inputlabel, popuptochoicefocused});

    /**
     * Key 3 holds labelfocused, over a ColorFill(12632256) in a bold small font. It is registered
     * and named "focused".
     */
    public static final Style focused = new Style(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorProvider(0, false), Font.getFont(0, 1, 8),
                                                  new ColorFill(new ColorProvider(12632256, false)), null, new short[] {3}, new Object[] {labelfocused});

    /**
     * Screen style for screens up to 128 px wide: globalform with the small gradtitle title.
     */
    public static final Style smallscreen = new Style(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0, Font.getFont(0, 0, 8),
                                                      new GradientBar(16777215, 8968441, 0, 0, 100, true), null, new short[] {103, 102, 126, 258, 2},
                                                      new Object[] {"/arrowD.png", "/arrowU.png", scrollbar, Style.TRUE, gradtitle});

    // Names under which the screens and items ask for their styles.
    public static final Style formStyle = globalform;
    /**
     * Each alias field holds the same object as the style it names; it adds no registry key and no
     * name. A Style reached through listStyle therefore reports "globalform" as its name, and an
     * edit to globalform reaches formStyle, listStyle and largeScreenStyle together.
     */
    public static final Style listStyle = globalform;
    public static final Style profileFormStyle = profileform;
    // Screen style up to 128 and from 240 px wide.
    public static final Style smallScreenStyle = smallscreen;
    /**
     * Resolves to globalform, the same object as formStyle. smallScreenStyle differs from it only
     * in holding gradtitle under key 2.
     */
    public static final Style largeScreenStyle = globalform;
    public static final Style alertStyle = notificationalert;
    public static final Style titleStyle = gradienttitle;
    public static final Style labelStyle = inputlabel;
    public static final Style bodyStyle = textlabel;
    public static final Style valueStyle = textlabel;
    public static final Style messageStyle = textitemcenter;
    public static final Style inputStyle = input;
    public static final Style listItemStyle = globalitem;
    public static final Style onlineItemStyle = globalitemol;
    // Emoticon pickers: the usual one, the one for screens narrower than 176 px, and the one
    // ChatScreen uses there.
    public static final Style emoticonStyle = emoticonsinput;
    public static final Style smallEmoticonStyle = emoticonsinput2;
    /**
     * Unlike the other two picker aliases, this resolves to inputforchat2, a text-input style with
     * keys 29, 32 and a SmileText under 88, not to one of the emoticonsinput styles.
     */
    public static final Style smallChatEmoticonStyle = inputforchat2;
    public static final Style choiceStyle = globalchoice;
    public static final Style choiceItemStyle = radioitem;
    public static final Style tabBarStyle = tabbar;
    public static final Style bannerStyle = topbanner;
    /**
     * bannerStyle and onlineHeaderStyle share the one topbanner object, so a change to either
     * changes both.
     */
    public static final Style onlineHeaderStyle = topbanner;
    public static final Style adItemStyle = adsitemcenter;
    public static final Style hourglassStyle = waititem;
    public static final Style profileImageStyle = imageavatar;
    public static final Style profileListStyle = globalcontainer;
    public static final Style infoListStyle = globalcontainer;
    public static final Style columnStyle = globalcontainer;
    public static final Style diaryListStyle = globalcontainer;

    // Styles ChatScreen asks for.
    // Chat tab: message list by screen height and ad kind (no ad / text ad / image ad).
    public static final Style chatListLargeNoAd = myconta;
    /**
     * Chat list sizes under keys 145/144: 222, 204 and 173 for the large no-ad, text-ad and
     * image-ad lists; 125, 115 and 105 for the medium ones; 80 for small and 50 for tiny. Keys
     * 59/58 are 240 for the large lists and 176 for the rest.
     */
    public static final Style chatListLargeTextAd = mycontb;
    public static final Style chatListLargeImageAd = mycont;
    public static final Style chatListMediumNoAd = mycont220a;
    public static final Style chatListMediumTextAd = mycont220b;
    public static final Style chatListMediumImageAd = mycont220;
    public static final Style chatListSmall = mycont160;
    public static final Style chatListTiny = mycont128;
    // Forum tab: the same for the forum message list.
    public static final Style forumListLargeNoAd = myforumconta;
    /**
     * Forum list sizes under keys 145/144 by the same pattern: 198, 178 and 150 for large; 125,
     * 110 and 105 for medium; 80 for small and 50 for tiny.
     */
    public static final Style forumListLargeTextAd = myforumcontb;
    public static final Style forumListLargeImageAd = myforumcont;
    public static final Style forumListMediumNoAd = myforumcont220a;
    public static final Style forumListMediumTextAd = myforumcont220b;
    public static final Style forumListMediumImageAd = myforumcont220;
    public static final Style forumListSmall = myforumcont160;
    public static final Style forumListTiny = myforumcont128;
    // Chat lines: own or other sender, plain text (*chat2) or text with smileys (SmileText).
    public static final Style ownMessage = chat2;
    /**
     * chat and incomingchat carry a SmileText under key 88, while chat2 and incomingchat2 do not.
     * Both own-message styles use chatlabelfont labels, and both other-message styles use
     * incomingmessagechatlabel labels.
     */
    public static final Style ownSmileyMessage = chat;
    public static final Style otherMessage = incomingchat2;
    public static final Style otherSmileyMessage = incomingchat;
    // Forum lines: own and other nicks, join/leave notices and the user count notice.
    public static final Style ownNickStyle = forumsmileymine0;
    public static final Style otherNickStyle = forumsmiley0;
    public static final Style joinLeaveStyle = forumsmileyred;
    public static final Style userCountStyle = forumsmileymember;
    // Parts of a chat tab: ticker, input field, marked tab name.
    public static final Style tickerItem = statusticker;
    public static final Style inputField = inputforchat;
    /**
     * Resolves to inactivetab, whose key 144 is 21 like activetab's.
     */
    public static final Style tabLabel = inactivetab;
    // Empty rows that keep room below the tab title (StatusNotifier). Narrow screens hide the
    // title on the forum tab, so the small forum header pulls up by 15 px instead.
    public static final Style spacerStyle = bawahtabinfo;
    public static final Style forumHeaderLarge = bawahscreeninfo;
    public static final Style forumHeaderSmall = bawahscreeninfo2;
    // Rows of the diary tab.
    public static final Style diaryStyle = diarysmiley;
    // Photo tab: one column (narrow screens, single photo) or two, and the photo cells.
    public static final Style photoListSmallStyle = fototabsingle;
    /**
     * fototab lays its cells out with key 4 set to 2 and key 5 set to "equal"; fototabsingle uses
     * 1 for key 4 and has no key 5.
     */
    public static final Style photoListLargeStyle = fototab;
    public static final Style photoStyle = fotoitem;
    // Twitter tab: login logo, tweets, trends, the "To:" picker.
    public static final Style twitterLogoStyle = logotw;
    public static final Style toStyle = addressinput;
    public static final Style itemStyleLarge = twfeed;
    public static final Style itemStyleSmall = twfeedsmall;
    /**
     * trendItemStyle and itemStyleSmall are the same twfeedsmall object, with key 144 at 30.
     */
    public static final Style trendItemStyle = twfeedsmall;
    // Facebook tab: logo, status picture (drawn on the blue of logofb), notice rows, headings,
    // posts.
    public static final Style facebookLogoStyle = logofb;
    /**
     * Resolves to logofb, the same object as facebookLogoStyle, so both share one fill of 3955096.
     */
    public static final Style statusPictureStyle = logofb;
    public static final Style notifyStyle = fnewsfeed2;
    public static final Style headerStyle = textitemfblable;
    public static final Style statusStyle = fnewsfeed;
    public static final Style wideListItemStyle = fbfeed;
    public static final Style smallListItemStyle = fbfeedsmall;
    // Status picture parts, painted onto that blue: transparent lists, white texts.
    public static final Style picturePanelStyle = defaultStyle;
    /**
     * textitemfbbold uses bold small type and textitemfb plain small type; both use colour
     * 16777215 and hold textlabel under key 3.
     */
    public static final Style pictureTitleStyle = textitemfbbold;
    public static final Style pictureTextStyle = textitemfb;

    /**
     * Hint texts that AboutMeForm puts into its editor on small and large screens; empty, so that
     * nothing unwanted is saved.
     */
    public static final String compactHint = "";
    public static final String largeHint = "";

    /**
     * Maps string keys to Style objects: long names and short keys from the static block, and at
     * run time the composite keys that getStyle(Event) caches, such as "type>id". The initial
     * capacity of 223 equals the number of long-name puts in the static block; the table grows
     * past it as needed. The field is package-private, so an entry added later under a key that
     * getStyle has already cached does not change what that key returns.
     */
    static final Hashtable styleRegistry = new Hashtable(223);

    /**
     * Nothing in this file assigns currentScreen, display, midlet or window, so they stay null
     * until other code sets them.
     */
    public static BaseScreen currentScreen;
    public static Display display;
    public static MIDlet midlet;
    public static AnimationThread window;
    /**
     * Each command is a single shared instance. In MIDP a lower priority value ranks higher, so OK
     * (2) is ordered before Cancel (3) where the device orders commands by priority.
     */
    public static final Command okCommand = new Command("OK", Command.OK, 2);
    public static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 3);

    static {
        // Runs once, when Theme is initialised, after every field above has its value. Each long
        // name put here is the string later written into that style's name field. defaultStyle is
        // the exception: it is registered and named "default".
        styleRegistry.put("bawahscreeninfo", bawahscreeninfo);
        styleRegistry.put("menubar240", menubar240);
        styleRegistry.put("bawahtabinforeply", bawahtabinforeply);
        styleRegistry.put("bawahscreeninfo2", bawahscreeninfo2);
        styleRegistry.put("messageheadline", messageheadline);
        styleRegistry.put("browser", browser);
        styleRegistry.put("messagetext", messagetext);
        styleRegistry.put("browseroptionitem", browseroptionitem);
        styleRegistry.put("loadingsubtitle2", loadingsubtitle2);
        styleRegistry.put("statusticker", statusticker);
        styleRegistry.put("alertcontent", alertcontent);
        styleRegistry.put("rssdescriptionalert", rssdescriptionalert);
        styleRegistry.put("rightcommand", rightcommand);
        styleRegistry.put("textitemfbnotifikasi", textitemfbnotifikasi);
        styleRegistry.put("menuitem", menuitem);
        styleRegistry.put("menubar128", menubar128);
        styleRegistry.put("tabbedformchat", tabbedformchat);
        styleRegistry.put("browseroption", browseroption);
        styleRegistry.put("menubar", menubar);
        styleRegistry.put("leftcommand", leftcommand);
        styleRegistry.put("tabbar", tabbar);
        styleRegistry.put("diarysmiley3", diarysmiley3);
        // The only long key that does not match its field name. getStyle never looks it up; the
        // methods return defaultStyle directly.
        styleRegistry.put("default", defaultStyle);
        styleRegistry.put("info", info);
        styleRegistry.put("bawahtabinfo", bawahtabinfo);
        styleRegistry.put("title", title);
        styleRegistry.put("screeninfo", screeninfo);
        styleRegistry.put("loadingsubtitle", loadingsubtitle);
        styleRegistry.put("texttwlabel", texttwlabel);
        styleRegistry.put("inactivetab", inactivetab);
        styleRegistry.put("activetab", activetab);
        styleRegistry.put("logofb", logofb);
        styleRegistry.put("screeninfofb", screeninfofb);
        styleRegistry.put("label", label);
        styleRegistry.put("titlereminder", titlereminder);
        styleRegistry.put("alerttext", alerttext);
        styleRegistry.put("logotw", logotw);
        styleRegistry.put("messagefocused", messagefocused);
        styleRegistry.put("inputlabel", inputlabel);
        styleRegistry.put("scrollbar", scrollbar);
        styleRegistry.put("globaltitle", globaltitle);
        styleRegistry.put("tabinfo", tabinfo);
        styleRegistry.put("twheadline", twheadline);
        styleRegistry.put("twheadline2", twheadline2);
        styleRegistry.put("twheadlinesmall", twheadlinesmall);
        styleRegistry.put("twheadlinesmall2", twheadlinesmall2);
        styleRegistry.put("globalitemfocused", globalitemfocused);
        styleRegistry.put("myforumcontafocused", myforumcontafocused);
        styleRegistry.put("incomingmessagechatlabel2", incomingmessagechatlabel2);
        styleRegistry.put("mycont220focused", mycont220focused);
        styleRegistry.put("forumsmileylabelmine", forumsmileylabelmine);
        styleRegistry.put("labelfocused", labelfocused);
        styleRegistry.put("myforumcont128focused", myforumcont128focused);
        styleRegistry.put("incomingmessagechatlabel", incomingmessagechatlabel);
        styleRegistry.put("mycont2focused", mycont2focused);
        styleRegistry.put("myforumcontbfocused", myforumcontbfocused);
        styleRegistry.put("targetoptionfocused", targetoptionfocused);
        styleRegistry.put("mycontbfocused", mycontbfocused);
        styleRegistry.put("filtertextfieldstyle", filtertextfieldstyle);
        styleRegistry.put("ftextlabel", ftextlabel);
        styleRegistry.put("addresschoicescontainer", addresschoicescontainer);
        styleRegistry.put("textlabelfocused", textlabelfocused);
        styleRegistry.put("globalitemolfocused", globalitemolfocused);
        styleRegistry.put("chatlabelfontfocused", chatlabelfontfocused);
        styleRegistry.put("waititemfocused", waititemfocused);
        styleRegistry.put("textfblabel", textfblabel);
        styleRegistry.put("browsertextbolditalicfocused", browsertextbolditalicfocused);
        styleRegistry.put("addresschoicefocused", addresschoicefocused);
        styleRegistry.put("myforumcont160focused", myforumcont160focused);
        styleRegistry.put("mycontafocused", mycontafocused);
        styleRegistry.put("globalitemcenterfocused", globalitemcenterfocused);
        styleRegistry.put("browserinputfocused", browserinputfocused);
        styleRegistry.put("browsertextboldfocused", browsertextboldfocused);
        styleRegistry.put("browsertextfocused", browsertextfocused);
        styleRegistry.put("menufocused", menufocused);
        styleRegistry.put("mycont220bfocused", mycont220bfocused);
        styleRegistry.put("mycontfocused", mycontfocused);
        styleRegistry.put("textfbfeedlabelrw", textfbfeedlabelrw);
        styleRegistry.put("boxcellfocused", boxcellfocused);
        styleRegistry.put("textfbfeedlabel2", textfbfeedlabel2);
        styleRegistry.put("chatlabelfont2", chatlabelfont2);
        styleRegistry.put("textfbfeedlabelr", textfbfeedlabelr);
        styleRegistry.put("browserlinkfocused", browserlinkfocused);
        styleRegistry.put("boxcell2focused", boxcell2focused);
        styleRegistry.put("fotoitemfocused", fotoitemfocused);
        styleRegistry.put("forumsmileylabelred", forumsmileylabelred);
        styleRegistry.put("myforumcontfocused", myforumcontfocused);
        styleRegistry.put("myforumcont220bfocused", myforumcont220bfocused);
        styleRegistry.put("myitemlabel", myitemlabel);
        styleRegistry.put("browsertextitalicfocused", browsertextitalicfocused);
        styleRegistry.put("myforumcont220afocused", myforumcont220afocused);
        styleRegistry.put("mycont128focused", mycont128focused);
        styleRegistry.put("inputfocused", inputfocused);
        styleRegistry.put("diarysmileyfocused", diarysmileyfocused);
        styleRegistry.put("emoticonspopupstyle", emoticonspopupstyle);
        styleRegistry.put("fotoitemcenterfocused", fotoitemcenterfocused);
        styleRegistry.put("myforumcont220focused", myforumcont220focused);
        styleRegistry.put("gradienttitle", gradienttitle);
        styleRegistry.put("forumsmileylabelmember", forumsmileylabelmember);
        styleRegistry.put("emoticonschoicefocused", emoticonschoicefocused);
        styleRegistry.put("adsitemcenterfocused", adsitemcenterfocused);
        styleRegistry.put("mycont160focused", mycont160focused);
        styleRegistry.put("mycont220afocused", mycont220afocused);
        styleRegistry.put("forumsmileylabel", forumsmileylabel);
        styleRegistry.put("chatfocused", chatfocused);
        styleRegistry.put("diarysmileylabel", diarysmileylabel);
        styleRegistry.put("textfbfeedlabel", textfbfeedlabel);
        styleRegistry.put("gradtitle", gradtitle);
        styleRegistry.put("notificationtitle", notificationtitle);
        styleRegistry.put("topbannerfocused", topbannerfocused);
        styleRegistry.put("radioitemfocused", radioitemfocused);
        styleRegistry.put("filterpopupstyle", filterpopupstyle);
        styleRegistry.put("globalchoicefocused", globalchoicefocused);
        styleRegistry.put("twchoicefocused", twchoicefocused);
        styleRegistry.put("inputforchat2focused", inputforchat2focused);
        styleRegistry.put("inputforchatfocused", inputforchatfocused);
        styleRegistry.put("forumsmileymine0focused", forumsmileymine0focused);
        styleRegistry.put("inputtwfocused", inputtwfocused);
        styleRegistry.put("fbfeedfocused", fbfeedfocused);
        styleRegistry.put("forumsmileymemberfocused", forumsmileymemberfocused);
        styleRegistry.put("chatlabelfont", chatlabelfont);
        styleRegistry.put("fbfeedsmallfocused", fbfeedsmallfocused);
        styleRegistry.put("chat2focused", chat2focused);
        styleRegistry.put("emoticonsinputfocused", emoticonsinputfocused);
        styleRegistry.put("popuptochoicefocused", popuptochoicefocused);
        styleRegistry.put("forumsmileyredfocused", forumsmileyredfocused);
        styleRegistry.put("twfeedfocused", twfeedfocused);
        styleRegistry.put("twfeedsmallfocused", twfeedsmallfocused);
        styleRegistry.put("emoticonsinput2focused", emoticonsinput2focused);
        styleRegistry.put("fnewsfeed2focused", fnewsfeed2focused);
        styleRegistry.put("incomingchat2focused", incomingchat2focused);
        styleRegistry.put("fnewsfeedfocused", fnewsfeedfocused);
        styleRegistry.put("imageavatarfocused", imageavatarfocused);
        styleRegistry.put("fnewsfeedrightfocused", fnewsfeedrightfocused);
        styleRegistry.put("forumsmiley0focused", forumsmiley0focused);
        styleRegistry.put("textlabel", textlabel);
        styleRegistry.put("addresschoice", addresschoice);
        styleRegistry.put("incomingchatfocused", incomingchatfocused);
        styleRegistry.put("addressinputfocused", addressinputfocused);
        styleRegistry.put("fbfeedsmall", fbfeedsmall);
        styleRegistry.put("textitemtable", textitemtable);
        styleRegistry.put("textitemboldcenter", textitemboldcenter);
        styleRegistry.put("mycont128", mycont128);
        styleRegistry.put("fototabsingle", fototabsingle);
        styleRegistry.put("incomingchat", incomingchat);
        styleRegistry.put("emoticonschoice", emoticonschoice);
        styleRegistry.put("forumsmileyred", forumsmileyred);
        styleRegistry.put("fototab", fototab);
        styleRegistry.put("menu", menu);
        styleRegistry.put("browserinput", browserinput);
        styleRegistry.put("ftextitembold", ftextitembold);
        styleRegistry.put("myforumcont160", myforumcont160);
        styleRegistry.put("myforumcont", myforumcont);
        styleRegistry.put("chat", chat);
        styleRegistry.put("browsertextitalic", browsertextitalic);
        styleRegistry.put("myforumconta", myforumconta);
        styleRegistry.put("diarysmiley", diarysmiley);
        styleRegistry.put("boxcell2", boxcell2);
        styleRegistry.put("browsertext", browsertext);
        styleRegistry.put("emoticonsinput", emoticonsinput);
        styleRegistry.put("incomingchat2", incomingchat2);
        styleRegistry.put("input", input);
        styleRegistry.put("boxcell", boxcell);
        styleRegistry.put("textitemwithlabel", textitemwithlabel);
        styleRegistry.put("browsertextbold", browsertextbold);
        styleRegistry.put("fotoitemcenter", fotoitemcenter);
        styleRegistry.put("menu1", menu1);
        styleRegistry.put("mycont2", mycont2);
        styleRegistry.put("twfeed", twfeed);
        styleRegistry.put("mycont220a", mycont220a);
        styleRegistry.put("myforumcont128", myforumcont128);
        styleRegistry.put("inputtw", inputtw);
        styleRegistry.put("globalitem", globalitem);
        styleRegistry.put("mycont", mycont);
        styleRegistry.put("chat2", chat2);
        styleRegistry.put("globalform", globalform);
        styleRegistry.put("waititem", waititem);
        styleRegistry.put("mycont220b", mycont220b);
        styleRegistry.put("globalchoice2", globalchoice2);
        styleRegistry.put("adsitemcenter", adsitemcenter);
        styleRegistry.put("myforumcont220b", myforumcont220b);
        styleRegistry.put("textitemcenter", textitemcenter);
        styleRegistry.put("fnewsfeed", fnewsfeed);
        styleRegistry.put("addressinput", addressinput);
        styleRegistry.put("twfeedsmall", twfeedsmall);
        styleRegistry.put("fbfeed", fbfeed);
        styleRegistry.put("topbanner", topbanner);
        styleRegistry.put("targetoption", targetoption);
        styleRegistry.put("fnewsfeedright", fnewsfeedright);
        styleRegistry.put("globalchoice3", globalchoice3);
        styleRegistry.put("radioitem", radioitem);
        styleRegistry.put("textitemfbbold", textitemfbbold);
        styleRegistry.put("textitemtablelable", textitemtablelable);
        styleRegistry.put("fnewsfeed2", fnewsfeed2);
        styleRegistry.put("forumsmiley0", forumsmiley0);
        styleRegistry.put("browsertextbolditalic", browsertextbolditalic);
        styleRegistry.put("imageavatar", imageavatar);
        styleRegistry.put("globalitemol", globalitemol);
        styleRegistry.put("textitemfblable", textitemfblable);
        styleRegistry.put("emoticonsinput2", emoticonsinput2);
        styleRegistry.put("forumsmileymine0", forumsmileymine0);
        styleRegistry.put("myconta", myconta);
        styleRegistry.put("myforumcontb", myforumcontb);
        styleRegistry.put("fotoitem", fotoitem);
        styleRegistry.put("globalchoice", globalchoice);
        styleRegistry.put("globalcontainer", globalcontainer);
        styleRegistry.put("globalitemcenter", globalitemcenter);
        styleRegistry.put("myforumcont220a", myforumcont220a);
        styleRegistry.put("inputforchat", inputforchat);
        styleRegistry.put("textitemprofile", textitemprofile);
        styleRegistry.put("inputforchat2", inputforchat2);
        styleRegistry.put("twchoice", twchoice);
        styleRegistry.put("textitemfb", textitemfb);
        styleRegistry.put("notificationalert", notificationalert);
        styleRegistry.put("mycont160", mycont160);
        styleRegistry.put("forumsmileymember", forumsmileymember);
        styleRegistry.put("mycontb", mycontb);
        styleRegistry.put("profileform", profileform);
        styleRegistry.put("mycont220", mycont220);
        styleRegistry.put("browserlink", browserlink);
        styleRegistry.put("myforumcont220", myforumcont220);
        styleRegistry.put("popuptochoice", popuptochoice);
        styleRegistry.put("focused", focused);
        // short keys under which styles are also referenced
        styleRegistry.put("0", tabinfo);
        styleRegistry.put("1", inputlabel);
        styleRegistry.put("2", gradienttitle);
        styleRegistry.put("3", forumsmileylabelmine);
        styleRegistry.put("4", twheadline2);
        styleRegistry.put("5", forumsmileylabelmember);
        styleRegistry.put("6", chatlabelfontfocused);
        styleRegistry.put("7", twheadlinesmall2);
        styleRegistry.put("8", chatlabelfont2);
        styleRegistry.put("9", emoticonspopupstyle);
        styleRegistry.put("A", gradtitle);
        styleRegistry.put("B", forumsmileylabelred);
        styleRegistry.put("C", twheadline);
        styleRegistry.put("D", twheadlinesmall);
        styleRegistry.put("E", textfbfeedlabel2);
        styleRegistry.put("F", incomingmessagechatlabel2);
        styleRegistry.put("G", textfbfeedlabel);
        styleRegistry.put("H", myitemlabel);
        styleRegistry.put("I", textfbfeedlabelrw);
        styleRegistry.put("J", forumsmileylabel);
        styleRegistry.put("K", textlabelfocused);
        styleRegistry.put("L", addresschoicefocused);
        styleRegistry.put("M", incomingmessagechatlabel);
        styleRegistry.put("N", ftextlabel);
        styleRegistry.put("O", addresschoice);
        styleRegistry.put("P", addresschoicescontainer);
        styleRegistry.put("Q", filtertextfieldstyle);
        styleRegistry.put("R", filterpopupstyle);
        styleRegistry.put("S", fbfeedsmallfocused);
        styleRegistry.put("T", textlabel);
        styleRegistry.put("U", mycont128focused);
        styleRegistry.put("V", incomingchatfocused);
        styleRegistry.put("W", emoticonschoicefocused);
        styleRegistry.put("X", forumsmileyredfocused);
        styleRegistry.put("Y", menufocused);
        styleRegistry.put("Z", browserinputfocused);
        styleRegistry.put("a", myforumcont160focused);
        styleRegistry.put("b", myforumcontfocused);
        styleRegistry.put("c", chatlabelfont);
        styleRegistry.put("d", chatfocused);
        styleRegistry.put("e", browsertextitalicfocused);
        styleRegistry.put("f", myforumcontafocused);
        styleRegistry.put("g", diarysmileylabel);
        styleRegistry.put("h", diarysmileyfocused);
        styleRegistry.put("i", boxcell2focused);
        styleRegistry.put("j", browsertextfocused);
        styleRegistry.put("k", emoticonsinputfocused);
        styleRegistry.put("l", incomingchat2focused);
        styleRegistry.put("m", inputfocused);
        styleRegistry.put("n", boxcellfocused);
        styleRegistry.put("o", browsertextboldfocused);
        styleRegistry.put("p", fotoitemcenterfocused);
        styleRegistry.put("q", mycont2focused);
        styleRegistry.put("r", twfeedfocused);
        styleRegistry.put("s", mycont220afocused);
        styleRegistry.put("t", myforumcont128focused);
        styleRegistry.put("u", inputtwfocused);
        styleRegistry.put("v", globalitemfocused);
        styleRegistry.put("w", mycontfocused);
        styleRegistry.put("x", chat2focused);
        styleRegistry.put("y", scrollbar);
        styleRegistry.put("z", globaltitle);
        // A style under a short key is the same object as under its long name. Name, reset and any
        // state inside the Style are shared across both keys, and clearCaches resets it once for
        // each key.
        styleRegistry.put("00", waititemfocused);
        styleRegistry.put("01", mycont220bfocused);
        styleRegistry.put("02", adsitemcenterfocused);
        styleRegistry.put("03", myforumcont220bfocused);
        styleRegistry.put("04", fnewsfeedfocused);
        styleRegistry.put("05", addressinputfocused);
        styleRegistry.put("06", twfeedsmallfocused);
        styleRegistry.put("07", fbfeedfocused);
        styleRegistry.put("08", topbannerfocused);
        styleRegistry.put("09", targetoptionfocused);
        styleRegistry.put("0A", textfbfeedlabelr);
        styleRegistry.put("0B", fnewsfeedrightfocused);
        styleRegistry.put("0C", globalchoicefocused);
        styleRegistry.put("0D", radioitemfocused);
        styleRegistry.put("0E", fnewsfeed2focused);
        styleRegistry.put("0F", forumsmiley0focused);
        styleRegistry.put("0G", browsertextbolditalicfocused);
        styleRegistry.put("0H", imageavatarfocused);
        styleRegistry.put("0I", globalitemolfocused);
        styleRegistry.put("0J", textfblabel);
        styleRegistry.put("0K", emoticonsinput2focused);
        styleRegistry.put("0L", forumsmileymine0focused);
        styleRegistry.put("0M", mycontafocused);
        styleRegistry.put("0N", myforumcontbfocused);
        styleRegistry.put("0O", fotoitemfocused);
        styleRegistry.put("0P", globalitemcenterfocused);
        styleRegistry.put("0Q", myforumcont220afocused);
        styleRegistry.put("0R", inputforchatfocused);
        styleRegistry.put("0S", inputforchat2focused);
        styleRegistry.put("0T", twchoicefocused);
        styleRegistry.put("0U", notificationtitle);
        styleRegistry.put("0V", mycont160focused);
        styleRegistry.put("0W", forumsmileymemberfocused);
        styleRegistry.put("0X", mycontbfocused);
        styleRegistry.put("0Y", mycont220focused);
        styleRegistry.put("0Z", browserlinkfocused);
        styleRegistry.put("0a", myforumcont220focused);
        styleRegistry.put("0b", popuptochoicefocused);
        styleRegistry.put("0c", labelfocused);
        // The keys from here down were already put above with the same objects. Hashtable.put
        // replaces by key, so the last put wins: changing the earlier line for one of these keys
        // without changing this one leaves the registry as these lines set it.
        styleRegistry.put("titlereminder", titlereminder);
        styleRegistry.put("0C", globalchoicefocused);
        styleRegistry.put("menubar128", menubar128);
        styleRegistry.put("menubar240", menubar240);
        styleRegistry.put("alerttext", alerttext);
        styleRegistry.put("bawahscreeninfo", bawahscreeninfo);
        styleRegistry.put("bawahscreeninfo2", bawahscreeninfo2);
        styleRegistry.put("logofb", logofb);
        styleRegistry.put("logotw", logotw);
        styleRegistry.put("bawahtabinfo", bawahtabinfo);
        styleRegistry.put("bawahtabinforeply", bawahtabinforeply);
        styleRegistry.put("z", globaltitle);
        styleRegistry.put("0", tabinfo);
        styleRegistry.put("screeninfofb", screeninfofb);
        styleRegistry.put("C", twheadline);
        styleRegistry.put("4", twheadline2);
        styleRegistry.put("D", twheadlinesmall);
        styleRegistry.put("7", twheadlinesmall2);
        styleRegistry.put("messagefocused", messagefocused);
        styleRegistry.put("0T", twchoicefocused);
        // Names are written after the puts. The registry holds references, so the entries above
        // carry these names too. Only long names are written, so a style fetched by a short key
        // still reports its long name.
        defaultStyle.name = "default";
        bawahscreeninfo.name = "bawahscreeninfo";
        menubar240.name = "menubar240";
        bawahtabinforeply.name = "bawahtabinforeply";
        bawahscreeninfo2.name = "bawahscreeninfo2";
        messageheadline.name = "messageheadline";
        browser.name = "browser";
        messagetext.name = "messagetext";
        browseroptionitem.name = "browseroptionitem";
        loadingsubtitle2.name = "loadingsubtitle2";
        statusticker.name = "statusticker";
        alertcontent.name = "alertcontent";
        rssdescriptionalert.name = "rssdescriptionalert";
        rightcommand.name = "rightcommand";
        textitemfbnotifikasi.name = "textitemfbnotifikasi";
        menuitem.name = "menuitem";
        menubar128.name = "menubar128";
        tabbedformchat.name = "tabbedformchat";
        browseroption.name = "browseroption";
        menubar.name = "menubar";
        leftcommand.name = "leftcommand";
        tabbar.name = "tabbar";
        diarysmiley3.name = "diarysmiley3";
        info.name = "info";
        bawahtabinfo.name = "bawahtabinfo";
        title.name = "title";
        screeninfo.name = "screeninfo";
        loadingsubtitle.name = "loadingsubtitle";
        texttwlabel.name = "texttwlabel";
        inactivetab.name = "inactivetab";
        activetab.name = "activetab";
        logofb.name = "logofb";
        screeninfofb.name = "screeninfofb";
        label.name = "label";
        titlereminder.name = "titlereminder";
        alerttext.name = "alerttext";
        logotw.name = "logotw";
        messagefocused.name = "messagefocused";
        inputlabel.name = "inputlabel";
        scrollbar.name = "scrollbar";
        globaltitle.name = "globaltitle";
        tabinfo.name = "tabinfo";
        twheadline.name = "twheadline";
        twheadline2.name = "twheadline2";
        twheadlinesmall.name = "twheadlinesmall";
        twheadlinesmall2.name = "twheadlinesmall2";
        globalitemfocused.name = "globalitemfocused";
        myforumcontafocused.name = "myforumcontafocused";
        incomingmessagechatlabel2.name = "incomingmessagechatlabel2";
        mycont220focused.name = "mycont220focused";
        forumsmileylabelmine.name = "forumsmileylabelmine";
        labelfocused.name = "labelfocused";
        myforumcont128focused.name = "myforumcont128focused";
        incomingmessagechatlabel.name = "incomingmessagechatlabel";
        mycont2focused.name = "mycont2focused";
        myforumcontbfocused.name = "myforumcontbfocused";
        targetoptionfocused.name = "targetoptionfocused";
        mycontbfocused.name = "mycontbfocused";
        filtertextfieldstyle.name = "filtertextfieldstyle";
        ftextlabel.name = "ftextlabel";
        addresschoicescontainer.name = "addresschoicescontainer";
        textlabelfocused.name = "textlabelfocused";
        globalitemolfocused.name = "globalitemolfocused";
        chatlabelfontfocused.name = "chatlabelfontfocused";
        waititemfocused.name = "waititemfocused";
        textfblabel.name = "textfblabel";
        browsertextbolditalicfocused.name = "browsertextbolditalicfocused";
        addresschoicefocused.name = "addresschoicefocused";
        myforumcont160focused.name = "myforumcont160focused";
        mycontafocused.name = "mycontafocused";
        globalitemcenterfocused.name = "globalitemcenterfocused";
        browserinputfocused.name = "browserinputfocused";
        browsertextboldfocused.name = "browsertextboldfocused";
        browsertextfocused.name = "browsertextfocused";
        menufocused.name = "menufocused";
        mycont220bfocused.name = "mycont220bfocused";
        mycontfocused.name = "mycontfocused";
        textfbfeedlabelrw.name = "textfbfeedlabelrw";
        boxcellfocused.name = "boxcellfocused";
        textfbfeedlabel2.name = "textfbfeedlabel2";
        chatlabelfont2.name = "chatlabelfont2";
        textfbfeedlabelr.name = "textfbfeedlabelr";
        browserlinkfocused.name = "browserlinkfocused";
        boxcell2focused.name = "boxcell2focused";
        fotoitemfocused.name = "fotoitemfocused";
        forumsmileylabelred.name = "forumsmileylabelred";
        myforumcontfocused.name = "myforumcontfocused";
        myforumcont220bfocused.name = "myforumcont220bfocused";
        myitemlabel.name = "myitemlabel";
        browsertextitalicfocused.name = "browsertextitalicfocused";
        myforumcont220afocused.name = "myforumcont220afocused";
        mycont128focused.name = "mycont128focused";
        inputfocused.name = "inputfocused";
        diarysmileyfocused.name = "diarysmileyfocused";
        emoticonspopupstyle.name = "emoticonspopupstyle";
        fotoitemcenterfocused.name = "fotoitemcenterfocused";
        myforumcont220focused.name = "myforumcont220focused";
        gradienttitle.name = "gradienttitle";
        forumsmileylabelmember.name = "forumsmileylabelmember";
        emoticonschoicefocused.name = "emoticonschoicefocused";
        adsitemcenterfocused.name = "adsitemcenterfocused";
        mycont160focused.name = "mycont160focused";
        mycont220afocused.name = "mycont220afocused";
        forumsmileylabel.name = "forumsmileylabel";
        chatfocused.name = "chatfocused";
        diarysmileylabel.name = "diarysmileylabel";
        textfbfeedlabel.name = "textfbfeedlabel";
        gradtitle.name = "gradtitle";
        notificationtitle.name = "notificationtitle";
        topbannerfocused.name = "topbannerfocused";
        radioitemfocused.name = "radioitemfocused";
        filterpopupstyle.name = "filterpopupstyle";
        globalchoicefocused.name = "globalchoicefocused";
        twchoicefocused.name = "twchoicefocused";
        inputforchat2focused.name = "inputforchat2focused";
        inputforchatfocused.name = "inputforchatfocused";
        forumsmileymine0focused.name = "forumsmileymine0focused";
        inputtwfocused.name = "inputtwfocused";
        fbfeedfocused.name = "fbfeedfocused";
        forumsmileymemberfocused.name = "forumsmileymemberfocused";
        chatlabelfont.name = "chatlabelfont";
        fbfeedsmallfocused.name = "fbfeedsmallfocused";
        chat2focused.name = "chat2focused";
        emoticonsinputfocused.name = "emoticonsinputfocused";
        popuptochoicefocused.name = "popuptochoicefocused";
        forumsmileyredfocused.name = "forumsmileyredfocused";
        twfeedfocused.name = "twfeedfocused";
        twfeedsmallfocused.name = "twfeedsmallfocused";
        emoticonsinput2focused.name = "emoticonsinput2focused";
        fnewsfeed2focused.name = "fnewsfeed2focused";
        incomingchat2focused.name = "incomingchat2focused";
        fnewsfeedfocused.name = "fnewsfeedfocused";
        imageavatarfocused.name = "imageavatarfocused";
        fnewsfeedrightfocused.name = "fnewsfeedrightfocused";
        forumsmiley0focused.name = "forumsmiley0focused";
        textlabel.name = "textlabel";
        addresschoice.name = "addresschoice";
        incomingchatfocused.name = "incomingchatfocused";
        addressinputfocused.name = "addressinputfocused";
        fbfeedsmall.name = "fbfeedsmall";
        textitemtable.name = "textitemtable";
        textitemboldcenter.name = "textitemboldcenter";
        mycont128.name = "mycont128";
        fototabsingle.name = "fototabsingle";
        incomingchat.name = "incomingchat";
        emoticonschoice.name = "emoticonschoice";
        forumsmileyred.name = "forumsmileyred";
        fototab.name = "fototab";
        menu.name = "menu";
        browserinput.name = "browserinput";
        ftextitembold.name = "ftextitembold";
        myforumcont160.name = "myforumcont160";
        myforumcont.name = "myforumcont";
        chat.name = "chat";
        browsertextitalic.name = "browsertextitalic";
        myforumconta.name = "myforumconta";
        diarysmiley.name = "diarysmiley";
        boxcell2.name = "boxcell2";
        browsertext.name = "browsertext";
        emoticonsinput.name = "emoticonsinput";
        incomingchat2.name = "incomingchat2";
        input.name = "input";
        boxcell.name = "boxcell";
        textitemwithlabel.name = "textitemwithlabel";
        browsertextbold.name = "browsertextbold";
        fotoitemcenter.name = "fotoitemcenter";
        menu1.name = "menu1";
        mycont2.name = "mycont2";
        twfeed.name = "twfeed";
        mycont220a.name = "mycont220a";
        myforumcont128.name = "myforumcont128";
        inputtw.name = "inputtw";
        globalitem.name = "globalitem";
        mycont.name = "mycont";
        chat2.name = "chat2";
        globalform.name = "globalform";
        waititem.name = "waititem";
        mycont220b.name = "mycont220b";
        globalchoice2.name = "globalchoice2";
        adsitemcenter.name = "adsitemcenter";
        myforumcont220b.name = "myforumcont220b";
        textitemcenter.name = "textitemcenter";
        fnewsfeed.name = "fnewsfeed";
        addressinput.name = "addressinput";
        twfeedsmall.name = "twfeedsmall";
        fbfeed.name = "fbfeed";
        topbanner.name = "topbanner";
        targetoption.name = "targetoption";
        fnewsfeedright.name = "fnewsfeedright";
        globalchoice3.name = "globalchoice3";
        radioitem.name = "radioitem";
        textitemfbbold.name = "textitemfbbold";
        textitemtablelable.name = "textitemtablelable";
        fnewsfeed2.name = "fnewsfeed2";
        forumsmiley0.name = "forumsmiley0";
        browsertextbolditalic.name = "browsertextbolditalic";
        imageavatar.name = "imageavatar";
        globalitemol.name = "globalitemol";
        textitemfblable.name = "textitemfblable";
        emoticonsinput2.name = "emoticonsinput2";
        forumsmileymine0.name = "forumsmileymine0";
        myconta.name = "myconta";
        myforumcontb.name = "myforumcontb";
        fotoitem.name = "fotoitem";
        globalchoice.name = "globalchoice";
        globalcontainer.name = "globalcontainer";
        globalitemcenter.name = "globalitemcenter";
        myforumcont220a.name = "myforumcont220a";
        inputforchat.name = "inputforchat";
        textitemprofile.name = "textitemprofile";
        inputforchat2.name = "inputforchat2";
        twchoice.name = "twchoice";
        textitemfb.name = "textitemfb";
        notificationalert.name = "notificationalert";
        mycont160.name = "mycont160";
        forumsmileymember.name = "forumsmileymember";
        mycontb.name = "mycontb";
        profileform.name = "profileform";
        mycont220.name = "mycont220";
        browserlink.name = "browserlink";
        myforumcont220.name = "myforumcont220";
        popuptochoice.name = "popuptochoice";
        focused.name = "focused";
    }

    /**
     * Loads an image from an application resource path, reusing a cached copy when one exists.
     * Only calls with expiring true store the result. The resizeListener argument plays no part in
     * how the result is reached.
     */
    public static Image loadImage(String name, Object resizeListener, boolean expiring) throws IOException {
        // The lookup runs only after some expiring load has created the cache. Before that, every
        // call reads the resource afresh.
        if (imageCache != null) {
            Image image = (Image) imageCache.get(name);
            if (image != null) return image;
        }
        Image ret = null;
        // Image.createImage(String) reads the named resource from the application's JAR and throws
        // IOException when the resource is missing or cannot be decoded. The exception reaches the
        // caller and nothing is cached.
        ret = Image.createImage(name);
        // Once an image is cached under a name, later calls for that name return it whatever they
        // pass for expiring. For example, loadImage("/a.png", l, true) loads and stores the image;
        // loadImage("/a.png", l, false) then returns the stored Image without reading the
        // resource. MIDP images from createImage(String) are immutable, so callers share one
        // object.
        if (expiring) {
            if (imageCache == null) imageCache = new Hashtable();
            imageCache.put(name, ret);
        }
        return ret;
    }

    /**
     * Resolves a style from an element's type name and id and, at one level of nesting, its
     * parent, trying the more specific keys first. An element whose parent itself has a parent
     * gets no composite key: it goes straight to the plain-id lookup, and its result is not
     * cached. Every other result, defaultStyle included, is stored under its composite key, so the
     * next call with the same type, parent and id ends after one lookup. event must be non-null.
     */
    public static Style getStyle(Event event) {
        // A styleless event skips every lookup and every cache write.
        if (event.style == null) return defaultStyle;
        String name = event.id;
        String type = event.style.typeName;
        Style style = null;
        // buffer builds the composite cache key, starting with the type name. StringBuffer.append
        // writes "null" for a null String, so an element without an id gets a key such as
        // "type>null", and all such top-level elements of one type share that single cache entry.
        StringBuffer buffer = new StringBuffer();
        buffer.append(type);
        String cacheKey = null; // for caching of style hierarchy result

        // Top-level element: the cache key is "type>id", followed by the pattern "type id".
        if (event.parent == null) {
            buffer.append('>').append(name);
            cacheKey = buffer.toString();
            style = (Style) styleRegistry.get(cacheKey);
            // A hit here is either a style registered under that exact string or a result cached
            // by an earlier call; the two cannot be told apart.
            if (style != null) return style;

            // String concatenation also turns a null id into "null", so an element without an id
            // looks up "type null" here.
            style = (Style) styleRegistry.get(type + " " + name);
        }
        else if (event.parent.parent == null) {
            String pname = event.parent.id;
            if (pname == null) pname = event.parent.tagName();
            buffer.append('>').append(pname).append('>').append(name);
            cacheKey = buffer.toString();
            style = (Style) styleRegistry.get(cacheKey);
            if (style != null) return style;

            // The patterns are tried in order, "type id", "type*id", "parent>id", "parent id", and
            // the first hit wins. For example, type "item", parent id "list" and id "chat" give
            // the cache key "item>list>chat" and then try "item chat", "item*chat", "list>chat"
            // and "list chat".
            String tname = type + " " + name;
            style = (Style) styleRegistry.get(tname);
            if (style == null) {
                style = (Style) styleRegistry.get(type + "*" + name);
                if (style == null) {
                    style = (Style) styleRegistry.get(pname + ">" + name);
                    if (style == null) {
                        style = (Style) styleRegistry.get(pname + " " + name);
                    }
                }
            }
        }

        // fall back to the plain id, then to the default style
        if (style == null) {
            // An element without an id has no plain-id entry (Hashtable.get takes no null key).
            if (name != null) style = (Style) styleRegistry.get(name);
            if (style == null) style = defaultStyle;
        }
        // Continuing the example: if none of the four patterns exists, get("chat") returns the
        // chat style, and "item>list>chat" now maps to it. A fallback to defaultStyle is cached
        // the same way, and clearCaches does not remove composite keys. A pattern or id entry
        // registered later is therefore not seen for keys already cached.
        if (cacheKey != null && style != null) styleRegistry.put(cacheKey, style);
        return style;
    }

    /**
     * Looks up the screen's name alone, with no composite keys, no id fallback and no caching, and
     * returns defaultStyle when there is no entry. Hashtable.get throws NullPointerException for a
     * null key, so screen and screen.name must both be non-null.
     */
    public static Style getStyle(BaseScreen screen) {
        Style style = (Style) styleRegistry.get(screen.name);

        if (style == null) {
            return defaultStyle;
        }
        return style;
    }

    /**
     * Empties the image cache but keeps the table, then calls reset on every value in
     * styleRegistry. A style registered under both a long name and a short key, or cached under
     * composite keys, is reset once for each entry. Composite keys stay in the registry, so styles
     * are not resolved again after a clear.
     */
    public static void clearCaches() {
        if (imageCache != null) {
            imageCache.clear();
        }
        // elements() walks values, not keys, so the same style can be visited more than once. Each
        // value is cast to Style, so anything else put into styleRegistry makes this loop throw
        // ClassCastException.
        Enumeration enumer = styleRegistry.elements();
        while (enumer.hasMoreElements()) {
            ((Style) enumer.nextElement()).reset();
        }
    }
}
