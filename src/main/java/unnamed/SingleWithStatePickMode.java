/*
 * Another stateless PickMode, reached through its one shared INSTANCE.
 */
package unnamed;

public final class SingleWithStatePickMode extends PickMode {
    public static final SingleWithStatePickMode INSTANCE = new SingleWithStatePickMode();

    private SingleWithStatePickMode() {
    }
}
