package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value whose writes are observed: a changed value runs every write observer (the composer's
 * invalidation); with neverEqual every write does.
 */
public final class MutableObservableValue implements ValueSource {
    static final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private Object value;
    public boolean neverEqual;

    public MutableObservableValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        if (this.neverEqual || !Objects.equals(this.value, value)) {
            this.value = value;
            for (Runnable observer : observers) {
                observer.run();
            }
        }
    }
}
