package unnamed;

/**
 * Kind 0 forwards every event to the OneArgFunction target. Any other kind keeps u91.h true from ON_START
 * until ON_STOP, and other events leave it unchanged.
 */
public final class LifecycleObserverAdapter implements qi0 {
    public final int kind;
    public final Object target;

    public LifecycleObserverAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void h(final ValueHolder source, final LifecycleEvent event) {
        final Object obj = this.target;
        switch (kind) {
            case 0:
                ((OneArgFunction) obj).invoke(event);
                return;
            default:
                u91 holder = (u91) obj;
                if (event == LifecycleEvent.ON_START) {
                    holder.h = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    holder.h = false;
                }
                return;
        }
    }
}
