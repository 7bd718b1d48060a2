/*
 * Reports the id of the calling thread, from Thread.getId.
 */
package unnamed;

public final class Threads {
    private Threads() {
    }

    public static long currentId() {
        return Thread.currentThread().getId();
    }
}
