package unnamed;

import android.graphics.BlendMode;
import android.graphics.Color;

public final class GraphicsConvert {
    private GraphicsConvert() {
    }

    /**
     * Blend-mode ints 0..28 follow the order of android's BlendMode (0 CLEAR, 3 SRC_OVER, 24
     * MULTIPLY); anything else gives SRC_OVER.
     */
    public static BlendMode toBlendMode(int mode) {
        return mode >= 0 && mode < 29 ? BlendMode.values()[mode] : BlendMode.SRC_OVER;
    }

    /**
     * Colour longs are android colour longs: an sRGB colour is its argb int in the high 32 bits.
     */
    public static int toArgb(long color) {
        return Color.toArgb(color);
    }
}
