/*
 * A single-method callback that receives the source and the lifecycle event it sent.
 */
package unnamed;

public interface LifecycleEventListener {
    void onStateChanged(ValueHolder source, LifecycleEvent event);
}
