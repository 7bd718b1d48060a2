package unnamed;

/**
 * A state no code produces; TypedHolder.updateValue reports it as a bug.
 */
public abstract class UnexpectedState extends DataState {
    protected UnexpectedState(int version) {
        super(version);
    }
}
