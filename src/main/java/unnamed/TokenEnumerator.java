/*
 * Splits a string into tokens separated by any character in `delimiters`. With returnDelims set,
 * each delimiter character is returned as a one-character token. hasMoreTokens stores where the
 * next token starts in nextStart, and nextToken uses that instead of scanning again. countTokens
 * scans ahead from the current position without moving it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class TokenEnumerator
implements Enumeration {

    private int position = 0;

    private int nextStart = -1;

    private int length;

    private String text;

    private String delimiters;

    private boolean returnDelims;

    private boolean hasPeeked = false;

    /**
     * Any character above this cannot be a delimiter, so the indexOf search is skipped for it.
     */
    private char maxDelim;

    private void computeMaxDelim() {
        if (this.delimiters == null) {
            this.maxDelim = 0;
            return;
        }
        char max = 0;
        for (int i = 0; i < this.delimiters.length(); i++) {
            char c = this.delimiters.charAt(i);
            if (max < c) {
                max = c;
            }
        }
        this.maxDelim = max;
    }

    public TokenEnumerator(String str, String delim, boolean returnDelims) {
        this.text = str;
        this.length = str.length();
        this.delimiters = delim;
        this.returnDelims = returnDelims;
        computeMaxDelim();
    }

    public TokenEnumerator(String str, String delim) {
        this(str, delim, false);
    }

    /**
     * With returnDelims set, delimiters are tokens, so nothing is skipped and startPos is returned
     * unchanged. Null delimiters throw NullPointerException.
     */
    private int skipDelims(int startPos) {
        if (this.delimiters == null) {
            throw new NullPointerException();
        }
        int position = startPos;
        while (!this.returnDelims && position < this.length) {
            char c = this.text.charAt(position);
            if ((c > this.maxDelim) || (this.delimiters.indexOf(c) < 0)) {
                break;
            }
            position++;
        }
        return position;
    }

    private int scanToken(int startPos) {
        int position = startPos;
        while (position < this.length) {
            char c = this.text.charAt(position);
            if ((c <= this.maxDelim) && (this.delimiters.indexOf(c) >= 0)) {
                break;
            }
            position++;
        }
        // Example: "a,b" with "," and returnDelims at position 1: the loop stops at once, and the
        // comma is taken as its own token.
        if (this.returnDelims && (startPos == position)) {
            char c = this.text.charAt(position);
            if ((c <= this.maxDelim) && (this.delimiters.indexOf(c) >= 0)) {
                position++;
            }
        }
        return position;
    }

    public boolean hasMoreTokens() {
        this.nextStart = skipDelims(this.position);
        return (this.nextStart < this.length);
    }

    public String nextToken() {
        // nextStart is -1 unless hasMoreTokens ran since the last token. In that case delimiters
        // are skipped again here.
        this.position = (this.nextStart >= 0 && !this.hasPeeked)
                ? this.nextStart
                : skipDelims(this.position);
        this.hasPeeked = false;
        this.nextStart = -1;
        // Reaching the end with no token left throws NoSuchElementException, even after a false
        // hasMoreTokens.
        if (this.position >= this.length) {
            throw new NoSuchElementException();
        }
        int start = this.position;
        this.position = scanToken(this.position);
        return this.text.substring(start, this.position);
    }

    public boolean hasMoreElements() {
        return hasMoreTokens();
    }

    public Object nextElement() {
        return nextToken();
    }

    /**
     * Example: "a,,b" with "," gives 2, or 4 when returnDelims is set.
     */
    public int countTokens() {
        int count = 0;
        int start = this.position;
        while (start < this.length) {
            start = skipDelims(start);
            if (start >= this.length) {
                break;
            }
            start = scanToken(start);
            count++;
        }
        return count;
    }

}
