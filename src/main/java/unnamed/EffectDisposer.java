package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Undoes what a side effect did, by kind: 0 lets the screen turn off again, 4 disposes a transient
 * state, 6 and 8 remove an observer or a listener, 9 dismisses a dialog.
 */
public final class EffectDisposer {
    public final int kind;
    public final Object target;

    public EffectDisposer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void dispose() {
        switch (kind) {
            case 0 -> ((View) target).setKeepScreenOn(false);
            case 4 -> ((TransientState) target).onDisposed();
            case 6 -> ((ObserverEntry) target).remove();
            case 8 -> ((ObserverEntry) target).remove();
            case 9 -> ((Dialog) target).dismiss();
            default -> {
            }
        }
    }
}
