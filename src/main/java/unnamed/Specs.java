/*
 * isSet tells whether a LayerBrush's colour differs from the value 16.
 */
package unnamed;

public final class Specs {
    private Specs() {
    }

    public static boolean isSet(Object brush) {
        return ((LayerBrush) brush).color != 16L;
    }
}
