/*
 * An immutable pair of two Object values; the constructor accepts null for either.
 */
package unnamed;

/** A pair. */
public final class Holder {
    public final Object first;
    public final Object second;

    public Holder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
