package unnamed;

public final class AddressUtil {
    /** D65 white point XYZ. */
    public static final float[] i = {95.047f, 100.0f, 108.883f};
    /** XYZ to CAM16 RGB. */
    public static final float[][] g = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};

    private AddressUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
