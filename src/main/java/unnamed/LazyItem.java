package unnamed;

import java.util.List;

/**
 * One measured item of a vertical lazy list: index is its position in the list; size is its main-axis size with spacing; offset is
 * where it starts; placeableOffsets holds an (x, y) pair for each of its placeables.
 */
public final class LazyItem {
    public final int index;
    public final Object key;
    public final int size;
    public final List placeables;
    public final LayoutSession session;
    public final boolean fixed;
    public int offset;
    public final int[] placeableOffsets;

    public LazyItem(int index, Object key, int size, List placeables, LayoutSession session, boolean fixed) {
        this.index = index;
        this.key = key;
        this.size = size;
        this.placeables = placeables;
        this.session = session;
        this.fixed = fixed;
        this.placeableOffsets = new int[placeables.size() * 2];
    }

    /** The index-th placeable's offset packed as x in the high 32 bits and y in the low 32. */
    public long getPackedOffset(int index) {
        return (long) this.placeableOffsets[index * 2] << 32 | this.placeableOffsets[index * 2 + 1] & 0xFFFFFFFFL;
    }

    /**
     * Puts the item at mainAxisOffset: its placeables stack down from there, each centred across
     * layoutWidth.
     */
    public void position(int mainAxisOffset, int layoutWidth, int layoutHeight) {
        this.offset = mainAxisOffset;
        int y = mainAxisOffset;
        for (int i = 0; i < this.placeables.size(); i++) {
            PlaceableEntry placeable = (PlaceableEntry) this.placeables.get(i);
            this.placeableOffsets[i * 2] = (layoutWidth - placeable.width) / 2;
            this.placeableOffsets[i * 2 + 1] = y;
            y += placeable.height;
        }
    }
}
