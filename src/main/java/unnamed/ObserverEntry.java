package unnamed;

import java.util.Collection;

/**
 * An observer registered in a collection; remove unregisters it.
 */
public final class ObserverEntry {
    public final Collection<Object> observers;
    public final Object observer;

    public ObserverEntry(Collection<Object> observers, Object observer) {
        this.observers = observers;
        this.observer = observer;
    }

    public final void remove() {
        this.observers.remove(this.observer);
    }
}
