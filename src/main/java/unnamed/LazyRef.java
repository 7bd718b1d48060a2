package unnamed;

import kotlin.Lazy;

/**
 * A kotlin.Lazy under the project's name: the value is computed on the first getValue.
 */
public class LazyRef implements Lazy<Object> {
    public final Lazy<Object> lazy;

    public LazyRef(Lazy<Object> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return this.lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return this.lazy.isInitialized();
    }
}
