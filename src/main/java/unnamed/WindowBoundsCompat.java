package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Computes an activity's window bounds. INSTANCE serves before API 30: the size of the display
 * the activity is on, as the app sees it.
 */
public interface WindowBoundsCompat {
    WindowBoundsCompat INSTANCE = activity -> {
        Rect rect = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        return rect;
    };

    Rect computeBounds(Activity activity);
}
