package unnamed;

public final class KindIndex {
    /**
     * One slot for each of the nine constants EnumOrdinals maps.
     */
    public static final int[] TABLE = new int[9];

    private KindIndex() {
    }
}
