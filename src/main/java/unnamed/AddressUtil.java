package unnamed;

public final class AddressUtil {
    /** D65 white point XYZ. */
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    /** XYZ to CAM16 RGB. */
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    /** The spring that arrangements' snapping animations run on. */
    public static final Object defaultAnimationSpec = new SpringConfig();
    /** Depth order of the relayout queues. */
    public static final NodeComparator nodeComparator = new NodeComparator();

    private AddressUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Centres the children as one block; reverse walks sizes from the end. */
    public static void placeCenter(int totalSize, int[] sizes, int[] out, boolean reverse) {
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float current = (totalSize - consumed) / 2f;
        for (int n = 0; n < sizes.length; n++) {
            int index = reverse ? sizes.length - 1 - n : n;
            out[index] = Math.round(current);
            current += sizes[index];
        }
    }

    /** First child at the start, last at the end, equal gaps between; one reversed child ends up at the end. */
    public static void placeSpaceBetween(int totalSize, int[] sizes, int[] out, boolean reverse) {
        if (sizes.length == 0) {
            return;
        }
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float gap = (totalSize - consumed) / (float) Math.max(sizes.length - 1, 1);
        float current = reverse && sizes.length == 1 ? gap : 0f;
        for (int n = 0; n < sizes.length; n++) {
            int index = reverse ? sizes.length - 1 - n : n;
            out[index] = Math.round(current);
            current += sizes[index] + gap;
        }
    }
}
