/*
 * Kept as one shared INSTANCE, built with version -1 through the private constructor.
 */
package unnamed;

/**
 * Nothing read yet.
 */
public final class UninitializedState extends DataState {
    public static final UninitializedState INSTANCE = new UninitializedState();

    private UninitializedState() {
        super(-1);
    }
}
