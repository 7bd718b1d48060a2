/*
 * Shares one ThreadMap built from 0 and two empty arrays.
 */
package unnamed;

public final class Constants {
    public static final ThreadMap EMPTY_THREAD_MAP = new ThreadMap(0, new long[0], new Object[0]);

    private Constants() {
    }
}
