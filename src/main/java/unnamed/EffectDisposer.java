package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Undoes what a side effect did, by kind: 0 lets the screen turn off again, 9 dismisses a dialog.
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
            case 9 -> ((Dialog) target).dismiss();
            default -> {
            }
        }
    }
}
