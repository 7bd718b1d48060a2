/*
 * A stateless PickMode with one shared instance; ScreenData's default mode.
 */
package unnamed;

public final class SinglePickMode extends PickMode {
    public static final SinglePickMode INSTANCE = new SinglePickMode();

    private SinglePickMode() {
    }
}
