package unnamed;

public final class Components {
    private Components() {
    }

    /**
     * The composable that ContentWrapper restarts. Its body is not part of this fragment: in the
     * stand-in it draws nothing.
     */
    public static void render(UiModifier modifier, ColorSet colorsA, ColorSet colorsB, AlignmentSpec alignment, StyleSpec style, float spacing, SizingSpec sizing, LayoutSpec layout, DirectionSpec direction, ComposeContext composer, int changed, int changed1) {
    }
}
