package unnamed;

/**
 * Writes into out where each child of sizes starts inside totalSize, in layout direction.
 */
public interface HorizontalArrangement {
    void arrangeHorizontally(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] out);
}
