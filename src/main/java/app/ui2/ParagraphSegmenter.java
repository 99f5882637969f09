/*
 * Finds paragraph ranges in the text from i(), where a paragraph ends at a newline that follows a
 * non-newline character, or at the end of the text. e searches forward from an index and q
 * searches backward; both return h(start, end), or null when there is no paragraph in that
 * direction. isLineBoundary is the end test both use.
 */
package app.ui2;

public final class ParagraphSegmenter extends e.b_2 {
    public static ParagraphSegmenter instance;

    @Override
    public final int[] e(int startIndex) {
        int length = i().length();
        // An empty text or a start at or past the end yields null.
        if (length > 0 && startIndex < length) {
            // A negative start is treated as 0.
            int i = startIndex < 0 ? 0 : startIndex;
            // Skip the line breaks in front of the next paragraph
            while (i < length && i().charAt(i) == 10) {
                if (i().charAt(i) == 10 || (i != 0 && i().charAt(i - 1) != 10)) {
                    i++;
                } else {
                    break;
                }
            }
            if (i < length) {
                int next = i + 1;
                // Advances until the previous character is not a newline and the current one is a
                // newline or the end.
                while (next < length && !isLineBoundary(next)) {
                    next++;
                }
                return h(i, next);
            }
        }
        return null;
    }

    @Override
    public final int[] q(int startIndex) {
        int length = i().length();
        if (length > 0 && startIndex > 0) {
            // A start past the end is clamped to the length.
            if (startIndex > length) {
                startIndex = length;
            }
            // Strips trailing newlines before the start, since a newline right before startIndex
            // never counts as a boundary.
            while (startIndex > 0 && i().charAt(startIndex - 1) == 10 && !isLineBoundary(startIndex)) {
                startIndex--;
            }
            if (startIndex > 0) {
                int i = startIndex - 1;
                // Steps back until index i is a non-newline character preceded by a newline, or
                // until it reaches 0.
                while (i > 0 && (i().charAt(i) == 10 || (i != 0 && i().charAt(i - 1) != 10))) {
                    i--;
                }
                return h(i, startIndex);
            }
        }
        return null;
    }

    /**
     * True when index sits just after a non-newline character and at a newline or the text end;
     * for "ab\n", indexes 2 and 3 are boundaries, 1 is not.
     */
    public final boolean isLineBoundary(int index) {
        return index > 0 && i().charAt(index - 1) != '\n' && (index == i().length() || i().charAt(index) == '\n');
    }
}
