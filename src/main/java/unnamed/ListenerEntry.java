package unnamed;

import java.util.Collection;

/**
 * A listener registered in a collection; remove unregisters it.
 */
public final class ListenerEntry {
    public final Collection<Object> listeners;
    public final Object listener;

    public ListenerEntry(Collection<Object> listeners, Object listener) {
        this.listeners = listeners;
        this.listener = listener;
    }

    public final void remove() {
        this.listeners.remove(this.listener);
    }
}
