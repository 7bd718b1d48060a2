/*
 * Holds EMPTY, which rememberedValue returns for a slot never filled.
 */
package unnamed;

public final class Slots {
    public static final SlotMarker EMPTY = new SlotMarker();

    private Slots() {
    }
}
