/*
 * Shared single instance whose onFrame callback does nothing at all.
 */
package unnamed;

public final class NoOpHandler extends CoroutineScopes {
    public static final NoOpHandler INSTANCE = new NoOpHandler();
    
    @Override
    public final void onFrame() {
    }
}
