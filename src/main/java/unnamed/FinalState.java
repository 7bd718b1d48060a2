package unnamed;

/**
 * The store is closed; this state is never replaced.
 */
public final class FinalState extends DataState {
    public final Throwable finalException;

    public FinalState(Throwable finalException) {
        super(-1);
        this.finalException = finalException;
    }
}
