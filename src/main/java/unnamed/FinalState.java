package unnamed;

/**
 * The store is closed; this state is never replaced.
 */
public final class FinalState extends DataState {
    public FinalState(Throwable finalException) {
        super(-1);
    }
}
