package unnamed;

/**
 * A mutable long that a block writes its result into.
 */
public final class LongHolder {
    public long value;
}
