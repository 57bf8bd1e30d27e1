/*
 * Reads numbers one after another from an SVG path data string, moving a cursor that the parser
 * can also read and move through pos and next.
 */
package com.belbefen.gallery.vectormaster.helpers.parsing;

/**
 * Walks SVG path data for SvgPathParser. pos is the index of the next character to look at.
 */
public class PathDataReader {
    /**
     * Public so the caller can look at the character at pos itself; every loop here checks the
     * length before reading at pos.
     */
    public int pos;
    private final String data;

    public PathDataReader(String data) {
        this.data = data;
    }

    public void next() {
        pos++;
    }

    /**
     * Skips blanks and commas.
     */
    public void skipSeparators() {
        while (pos < data.length() && (Character.isWhitespace(data.charAt(pos)) || data.charAt(pos) == ',')) {
            pos++;
        }
    }

    /**
     * Reads one number such as "-1.5e-2". A sign or a second '.' starts the next number, so "1-2"
     * and "0.5.5" each read as two numbers.
     */
    public float readFloat() {
        // Separators before a number are skipped, so "10, 20" and "10 20" read alike.
        skipSeparators();
        int start = pos;
        if (pos < data.length() && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
            pos++;
        }
        boolean seenDot = false;
        while (pos < data.length()) {
            char c = data.charAt(pos);
            if (c == '.' && !seenDot) {
                seenDot = true;
            } else if ((c == 'e' || c == 'E') && pos > start) {
                // the exponent takes its own sign and no fraction
                seenDot = true;
                if (pos + 1 < data.length() && (data.charAt(pos + 1) == '-' || data.charAt(pos + 1) == '+')) {
                    pos++;
                }
            } else if (!Character.isDigit(c)) {
                // Any other character, such as a letter, ends the number and is left at pos for
                // the caller.
                break;
            }
            pos++;
        }
        // If no digit was read, for example at the end of the data or at a letter, the substring
        // is empty or just a sign, and parseFloat throws NumberFormatException.
        return Float.parseFloat(data.substring(start, pos));
    }
}
