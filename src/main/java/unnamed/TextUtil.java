package unnamed;

import javax.microedition.lcdui.Font;

public final class TextUtil
{
    /**
     * Splits at every separator and keeps empty pieces, so "a,,b" gives "a", "", "b". With no
     * separator the result is just s.
     */
    public static String[] split(final String s, final char c) {
        final char[] charArray = s.toCharArray();
        int n = 0;
        ObjectList list = null;
        for (int i = 0; i < charArray.length; ++i) {
            if (charArray[i] == c) {
                if (list == null) {
                    list = new ObjectList();
                }
                list.add(new String(charArray, n, i - n));
                n = i + 1;
            }
        }
        if (list == null) {
            return new String[] { s };
        }
        list.add(new String(charArray, n, charArray.length - n));
        return (String[])(Object[])list.toArray(new String[list.size()]);
    }
    
    /**
     * n is the width of the first line and n2 the width of every later line. A non-positive width
     * returns s unwrapped.
     */
    public static String[] wrapText(final String s, final Font font, int n, final int n2) {
        if (n <= 0 || n2 <= 0) {
            return new String[] { s };
        }
        final boolean b = s.indexOf(10) != -1;
        final int stringWidth = font.stringWidth(s);
        if (stringWidth <= n && !b) {
            return new String[] { s };
        }
        final ObjectList list = new ObjectList();
        if (!b) {
            wrapLine(s, font, stringWidth, n, n2, list);
        }
        else {
            final char[] charArray = s.toCharArray();
            int n3 = 0;
            char c = ' ';
            int n4 = 0;
            for (int i = 0; i < charArray.length; ++i) {
                c = charArray[i];
                // CR followed by LF counts as one break, and ++i below skips the LF.
                final boolean b2 = c == '\r' && i < charArray.length - 1 && charArray[i + 1] == '\n';
                if (c == '\n' || i == charArray.length - 1 || b2) {
                    ++n4;
                    Object o = null;
                    String line;
                    if (i == charArray.length - 1 && c != '\n') {
                        line = new String(charArray, n3, i + 1 - n3);
                    }
                    else {
                        line = new String(charArray, n3, i - n3);
                    }
                    final int stringWidth2 = font.stringWidth(line);
                    if (stringWidth2 <= n) {
                        list.add(line);
                    }
                    else {
                        wrapLine(line, font, stringWidth2, n, n2, list);
                    }
                    if (b2) {
                        ++i;
                    }
                    // Only the first line gets width n. Every later line uses n2.
                    n = n2;
                    n3 = i + 1;
                }
            }
            // When the text has more than one break and its last char is a newline, an empty line
            // is added at the end.
            if (n4 > 1 && (c == '\n' || c == '\n')) {
                list.add("");
            }
        }
        return (String[])(Object[])list.toArray(new String[list.size()]);
    }
    
    /**
     * Greedy wrap that breaks at the last space or tab before the width is reached, dropping that
     * blank. With no blank, the break goes just before the char that overflowed.
     */
    public static void wrapLine(final String s, final Font font, final int n, int width, final int n2, final ObjectList list) {
        final char[] charArray = s.toCharArray();
        int index = 0;
        int n3 = -1;
        int n4 = 0;
        int n5 = 0;
        for (int i = 0; i < charArray.length; ++i) {
            final char c = charArray[i];
            n5 += font.charWidth(c);
            if (c == '\n') {
                list.add(new String(charArray, index, i - index));
                n3 = -1;
                index = i + 1;
                n5 = 0;
                width = n2;
                i = index;
            }
            else if (n5 >= width && i > 0) {
                if (n3 == -1) {
                    // The char that overflowed starts the next line, with its width.
                    list.add(new String(charArray, index, i - index));
                    index = i;
                    n5 = font.charWidth(c);
                }
                else {
                    // Carries the width after the blank into the next line. Example: 40 up to the
                    // blank and 65 in total leaves 25.
                    n5 -= n4;
                    list.add(new String(charArray, index, n3 - index));
                    index = n3 + 1;
                    n3 = -1;
                }
                width = n2;
            }
            else if (c == ' ' || c == '\t') {
                n3 = i;
                n4 = n5;
            }
        }
        list.add(new String(charArray, index, charArray.length - index));
    }
}
