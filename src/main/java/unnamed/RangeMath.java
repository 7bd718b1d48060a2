/*
 * Clamps a float into [min, max] by delegating to Kotlin's coerceIn.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class RangeMath {
    private RangeMath() {
    }

    /**
     * coerceIn throws IllegalArgumentException when min exceeds max.
     */
    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
