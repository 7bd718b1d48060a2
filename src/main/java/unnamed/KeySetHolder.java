/*
 * Holds a set of keys as a KeyContainer, storing the given set reference.
 */
package unnamed;

import java.util.Set;

public final class KeySetHolder implements KeyContainer {
    public final Set keys;

    public KeySetHolder(final Set keys) {
        this.keys = keys;
    }
}
