package unnamed;

/**
 * LifecycleEventListener under its short name, with h for onStateChanged.
 */
public interface qi0 extends LifecycleEventListener {
    void h(ValueHolder source, LifecycleEvent event);

    @Override
    default void onStateChanged(ValueHolder source, LifecycleEvent event) {
        h(source, event);
    }
}
