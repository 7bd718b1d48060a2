package unnamed;

import android.graphics.ColorFilter;

/**
 * Holds the android colour filter that PaintState hands to its Paint.
 */
public final class BlendColorFilter {
    public final ColorFilter filter;

    public BlendColorFilter(ColorFilter filter) {
        this.filter = filter;
    }
}
