/*
 * Supplies a delay value from a lookup's shared counter: 0 once the counter has reached threshold,
 * otherwise 5000.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryDelay implements NoArgFunction {
    public final PeerLookup lookup;
    public final int threshold;

    public RetryDelay(PeerLookup lookup, int threshold) {
        this.lookup = lookup;
        this.threshold = threshold;
    }

    @Override // unnamed.NoArgFunction
    public final Object invoke() {
        long delay;
        // For example threshold 3 gives 0 with the counter at 3 and 5000 with it at 2; the counter
        // must be an AtomicInteger or the cast fails.
        if (((AtomicInteger) this.lookup.counter).get() >= this.threshold) {
            delay = 0;
        } else {
            delay = 5000;
        }
        return Long.valueOf(delay);
    }
}
