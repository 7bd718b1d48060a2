package unnamed;

/**
 * Writes into out where each child of sizes starts inside totalSize, top to bottom.
 */
public interface VerticalArrangement {
    void arrangeVertically(Density density, int totalSize, int[] sizes, int[] out);
}
