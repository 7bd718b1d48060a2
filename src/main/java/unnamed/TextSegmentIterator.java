/*
 * Subclasses find line bounds in the stored text; range gives null for a negative or empty span,
 * and every non-null result is the same array, overwritten by the next call.
 */
package unnamed;

/**
 * Walks text by segments; range hands out one reused [start, end) pair.
 */
public abstract class TextSegmentIterator {
    public String text;
    private final int[] segment = new int[2];

    public final String text() {
        return this.text;
    }

    public void initialize(String text) {
        this.text = text;
    }

    public final int[] range(int start, int end) {
        if (start < 0 || end < 0 || start == end) {
            return null;
        }
        this.segment[0] = start;
        this.segment[1] = end;
        return this.segment;
    }

    public abstract int[] nextLine(int offset);

    public abstract int[] previousLine(int offset);
}
