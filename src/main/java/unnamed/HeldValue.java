package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An owner's lifecycle: hands each event the owner goes through to its listeners.
 */
public class HeldValue {
    final CopyOnWriteArrayList<LifecycleEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(LifecycleEventListener listener) {
        listeners.add(listener);
    }

    public void dispatch(ValueHolder source, LifecycleEvent event) {
        for (LifecycleEventListener listener : listeners) {
            listener.onStateChanged(source, event);
        }
    }
}
