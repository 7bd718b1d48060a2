package unnamed;

/**
 * Kind 0 forwards every event to the OneArgFunction target. Any other kind keeps
 * SavingState.allowed true from ON_START until ON_STOP, and other events leave it unchanged.
 */
public final class LifecycleObserverAdapter implements LifecycleEventListener {
    public final int kind;
    public final Object target;

    public LifecycleObserverAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(final ValueHolder source, final LifecycleEvent event) {
        final Object obj = this.target;
        switch (kind) {
            case 0:
                ((OneArgFunction) obj).invoke(event);
                return;
            default:
                SavingState holder = (SavingState) obj;
                if (event == LifecycleEvent.ON_START) {
                    holder.allowed = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    holder.allowed = false;
                }
                return;
        }
    }
}
