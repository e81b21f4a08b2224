/*
 * Static text helpers built on ObjectList. split cuts a string at every occurrence of one char.
 * wrapText turns text into lines that fit pixel widths of a Font, and hands every segment too wide
 * for its width to wrapLine, which does the width-based breaking. Results are collected in an
 * ObjectList and copied into a String array.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class TextUtil
{
    /**
     * Separators are dropped and empty pieces kept: "a,,b," gives "a", "", "b" and "". With no
     * separator the result holds s itself.
     */
    public static String[] split(final String s, final char separator) {
        final char[] charArray = s.toCharArray();
        int start = 0;
        ObjectList list = null;
        for (int i = 0; i < charArray.length; ++i) {
            if (charArray[i] == separator) {
                if (list == null) {
                    list = new ObjectList();
                }
                list.add(new String(charArray, start, i - start));
                start = i + 1;
            }
        }
        if (list == null) {
            return new String[] { s };
        }
        list.add(new String(charArray, start, charArray.length - start));
        return (String[])list.toArray(new String[list.size()]);
    }
    
    /**
     * width is the width of the first line and tailWidth the width of every later line. A
     * non-positive width returns s unwrapped.
     */
    public static String[] wrapText(final String s, final Font font, int width, final int tailWidth) {
        if (width <= 0 || tailWidth <= 0) {
            return new String[] { s };
        }
        // Text that fits the first line and has no newline is returned whole.
        final boolean hasNewlines = s.indexOf('\n') != -1;
        final int stringWidth = font.stringWidth(s);
        if (stringWidth <= width && !hasNewlines) {
            return new String[] { s };
        }
        final ObjectList list = new ObjectList();
        if (!hasNewlines) {
            wrapLine(s, font, stringWidth, width, tailWidth, list);
        }
        else {
            final char[] charArray = s.toCharArray();
            int start = 0;
            char c = ' ';
            int breaks = 0;
            for (int i = 0; i < charArray.length; ++i) {
                c = charArray[i];
                final boolean crlf = c == '\r' && i < charArray.length - 1 && charArray[i + 1] == '\n';
                // A segment ends at '\n', at '\r' followed by '\n', or at the last char; a lone
                // '\r' stays in the text.
                if (c == '\n' || i == charArray.length - 1 || crlf) {
                    ++breaks;
                    String line;
                    // The last char is kept unless it is the '\n' that ends the segment.
                    if (i == charArray.length - 1 && c != '\n') {
                        line = new String(charArray, start, i + 1 - start);
                    }
                    else {
                        line = new String(charArray, start, i - start);
                    }
                    final int lineWidth = font.stringWidth(line);
                    if (lineWidth <= width) {
                        list.add(line);
                    }
                    else {
                        wrapLine(line, font, lineWidth, width, tailWidth, list);
                    }
                    if (crlf) {
                        // Skips the '\n' of a "\r\n" pair.
                        ++i;
                    }
                    // Only the first line gets that width. Every later line uses tailWidth.
                    width = tailWidth;
                    start = i + 1;
                }
            }
            // A trailing '\n' adds an empty last line only after more than one break: "a\nb\n"
            // gives "a", "b" and "", but "a\n" gives just "a".
            if (breaks > 1 && c == '\n') {
                list.add("");
            }
        }
        return (String[])list.toArray(new String[list.size()]);
    }
    
    /**
     * Greedy breaking by summed charWidth. A line breaks once its width reaches width: at the last
     * space or tab when there is one, dropping that char, otherwise before the char that
     * overflowed. The very first char never breaks, and the rest always ends as a last line, so an
     * empty string gives one empty line.
     */
    public static void wrapLine(final String s, final Font font, final int lineWidth, int width, final int tailWidth, final ObjectList list) {
        final char[] charArray = s.toCharArray();
        int index = 0;
        int whiteSpace = -1;
        int whiteSpaceWidth = 0;
        int w = 0;
        for (int i = 0; i < charArray.length; ++i) {
            final char c = charArray[i];
            w += font.charWidth(c);
            // Reached only on direct calls, since wrapText never passes a '\n'.
            if (c == '\n') {
                list.add(new String(charArray, index, i - index));
                whiteSpace = -1;
                index = i + 1;
                w = 0;
                width = tailWidth;
                i = index;
            }
            else if (w >= width && i > 0) {
                if (whiteSpace == -1) {
                    // The char that overflowed starts the next line, with its width.
                    list.add(new String(charArray, index, i - index));
                    index = i;
                    w = font.charWidth(c);
                }
                else {
                    // Leaves the width of the chars after the space, which start the next line.
                    w -= whiteSpaceWidth;
                    list.add(new String(charArray, index, whiteSpace - index));
                    index = whiteSpace + 1;
                    whiteSpace = -1;
                }
                width = tailWidth;
            }
            else if (c == ' ' || c == '\t') {
                // Remembers the last whitespace and the line width up to and including it.
                whiteSpace = i;
                whiteSpaceWidth = w;
            }
        }
        list.add(new String(charArray, index, charArray.length - index));
    }
}
