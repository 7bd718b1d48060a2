/*
 * Offers one shared Store built with 0, and a factory that returns a new Store on each call.
 */
package unnamed;

public abstract class StoreFactory {
    public static final Store defaultInstance = new Store(0);

    public static final Store create() {
        return new Store();
    }
}
