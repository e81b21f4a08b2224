/*
 * Splits a string into tokens separated by runs of any characters from a delimiter set, so empty
 * tokens never appear, and also serves them as an Enumeration. Between calls, pos rests on the
 * first character of the next token or at the end, and hasMore records which.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class Tokenizer implements Enumeration {

    private String delimiters;
    private char[] chars;
    private String text;
    private int pos;
    private boolean hasMore;

    public Tokenizer(String text, String delimiters) {
        reset(text, delimiters);
    }

    public void reset(String text, String delimiters) {
        this.text = text;
        this.delimiters = delimiters;

        // A null text throws here. Leading delimiters are skipped at once.
        chars = text.toCharArray();
        pos = 0;
        skipDelimiters(text, chars, delimiters);
    }

    protected void skipDelimiters(String text, char[] chars, String delimiters) {
        for (; pos < chars.length; ++pos) {
            if (delimiters.indexOf(chars[pos]) == -1) {
                hasMore = true;
                return;
            }
        }

        hasMore = false;
    }

    public boolean hasMoreTokens() {
        return hasMore;
    }

    public String nextToken() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }

        // A token ends at the next delimiter or at the end of the text. Example: "a,,bc" with ","
        // gives "a", then the double comma is skipped and "bc" follows.
        int next = pos + 1;
        for (int len = chars.length; next < len; ++next) {
            if (delimiters.indexOf(chars[next]) != -1) {
                break;
            }
        }

        if (next >= chars.length) {
            String result = text.substring(pos);
            pos = next++;
            skipDelimiters(text, chars, delimiters);
            return result;
        }

        String result = text.substring(pos, next);
        pos = next++;
        skipDelimiters(text, chars, delimiters);
        return result;
    }

    /**
     * Counts the tokens left from the current position without moving it.
     */
    public int countTokens() {
        int count = 0;
        int i = pos;
        // Each pass skips a run of delimiters, then counts one run of token characters; trailing
        // delimiters add nothing.
        while (i < chars.length) {
            while (i < chars.length && delimiters.indexOf(chars[i]) != -1) {
                ++i;
            }
            if (i >= chars.length) {
                break;
            }
            while (i < chars.length && delimiters.indexOf(chars[i]) == -1) {
                ++i;
            }
            ++count;
        }
        return count;
    }

    public boolean hasMoreElements() {
        return hasMoreTokens();
    }

    public Object nextElement() {
        return nextToken();
    }
}
