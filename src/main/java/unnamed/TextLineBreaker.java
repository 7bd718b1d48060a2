package unnamed;

public final class TextLineBreaker extends TextSegmentIterator {

    public static TextLineBreaker instance;

    @Override
    public final int[] nextLine(int offset) {
        int length = text().length();
        if (length > 0 && offset < length) {
            offset = offset < 0 ? 0 : offset;
            // skip line breaks in front of the next line
            while (offset < length && text().charAt(offset) == '\n' && (text().charAt(offset) == '\n' || (offset != 0 && text().charAt(offset - 1) != '\n'))) {
                offset++;
            }
            if (offset < length) {
                int end = offset + 1;
                // The line ends at the first offset where isLineEnd holds.
                while (end < length && !isLineEnd(end)) {
                    end++;
                }
                return range(offset, end);
            }
        }
        return null;
    }

    @Override
    public final int[] previousLine(int offset) {
        int length = text().length();
        // An offset past the end is clamped to the text length.
        if (length > 0 && offset > 0) {
            if (offset > length) {
                offset = length;
            }
            // skip line breaks behind the previous line
            while (offset > 0 && text().charAt(offset - 1) == '\n' && !isLineEnd(offset)) {
                offset--;
            }
            if (offset > 0) {
                int start = offset - 1;
                // move back to the first character of the line
                while (start > 0 && (text().charAt(start) == '\n' || (start != 0 && text().charAt(start - 1) != '\n'))) {
                    start--;
                }
                return range(start, offset);
            }
        }
        return null;
    }

    /**
     * True where a line ends: the previous character is not '\n', and offset is at text end or on
     * '\n'. In "ab\ncd" this holds at 2 and 5.
     */
    public final boolean isLineEnd(int offset) {
        return offset > 0 && text().charAt(offset - 1) != '\n' && (offset == text().length() || text().charAt(offset) == '\n');
    }
}
