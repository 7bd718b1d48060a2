/*
 * Builds a fixed nine-entry int table once, when the class loads. The first nine entries of
 * KindIndex.TABLE are copied only to set the table's size. Each slot then gets a set value from 1
 * to 9.
 */
package unnamed;

public abstract class EnumOrdinals {
    public static final int[] ordinals;

    static {
        int[] source = new int[9];
        // KindIndex.TABLE must hold at least nine entries, or arraycopy throws and class
        // initialization fails.
        System.arraycopy(KindIndex.TABLE, 0, source, 0, 9);
        int[] mapping = new int[source.length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[5] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        // Slots and values do not run in step: slot 6 takes 3, and slots 2 to 5 take 4 to 7.
        ordinals = mapping;
    }
}
