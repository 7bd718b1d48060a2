package unnamed;

/**
 * Placement scope: places children relative to its own origin.
 */
public class ItemPlacer {
    public final int originX;
    public final int originY;

    public ItemPlacer(int originX, int originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public static void placeAt(ItemPlacer scope, PlaceableEntry item, int x, int y) {
        item.x = scope.originX + x;
        item.y = scope.originY + y;
    }
}
