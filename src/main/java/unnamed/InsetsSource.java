package unnamed;

/**
 * Insets in pixels for each side of a window; left and right depend on layout direction.
 */
public interface InsetsSource {
    int getLeft(Density density, LayoutDirection layoutDirection);

    int getTop(Density density);

    int getRight(Density density, LayoutDirection layoutDirection);

    int getBottom(Density density);
}
