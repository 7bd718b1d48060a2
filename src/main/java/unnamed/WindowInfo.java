/*
 * Pairs a window's bounds with its density; the second constructor first wraps an Android Rect in
 * a BoundsRect.
 */
package unnamed;

import android.graphics.Rect;

/**
 * A window's bounds and density.
 */
public final class WindowInfo {
    public final BoundsRect bounds;
    public final float density;

    public WindowInfo(BoundsRect bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }

    public WindowInfo(Rect rect, float density) {
        this(new BoundsRect(rect), density);
    }
}
