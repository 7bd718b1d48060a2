package unnamed;

/**
 * Scales of a sheet's content while a back gesture is in progress (0..1): the width shrinks by up
 * to 48dp, the height by up to 24dp.
 */
public final class LayerMath {
    /** Transform origin (0.5, 0): top centre. */
    public static final long ORIGIN = 0x3F00000000000000L;

    private LayerMath() {
    }

    public static float widthFor(LayerScope scope, float progress) {
        return scaleFor(Float.intBitsToFloat((int) (scope.getSize() >> 32)), 48.0f * scope.getDensity(), progress);
    }

    public static float heightFor(LayerScope scope, float progress) {
        return scaleFor(Float.intBitsToFloat((int) (scope.getSize() & 4294967295L)), 24.0f * scope.getDensity(), progress);
    }

    private static float scaleFor(float size, float maxShrink, float progress) {
        if (Float.isNaN(size) || size == 0.0f) {
            return 1.0f;
        }
        return 1.0f - Math.min(maxShrink, size) * progress / size;
    }
}
