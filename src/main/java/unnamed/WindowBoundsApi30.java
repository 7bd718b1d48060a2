package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * From API 30 on: the bounds of the activity's current window metrics.
 */
public final class WindowBoundsApi30 implements WindowBoundsCompat {
    public static final WindowBoundsApi30 INSTANCE = new WindowBoundsApi30();

    @Override
    public Rect computeBounds(Activity activity) {
        return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
    }
}
