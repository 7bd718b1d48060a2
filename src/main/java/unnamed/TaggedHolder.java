package unnamed;

/**
 * Two values under a kind. Kind 13: first is a LongKeyedMap of PointerChanges by pointer id,
 * second the raw event they came from.
 */
public final class TaggedHolder {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
