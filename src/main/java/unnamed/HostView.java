package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The view that hosts the UI tree: it keeps the focus owner.
 */
public class HostView extends View {
    public Object focusOwner;

    public HostView(Context context) {
        super(context);
    }

    public Object getFocusOwner() {
        return this.focusOwner;
    }

    /** Bounds of the focused embedded view; there are none here. */
    public Bounds getEmbeddedViewFocusRect() {
        return null;
    }

    public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler$ui() {
        return null;
    }
}
