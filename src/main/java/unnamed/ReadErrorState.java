package unnamed;

/**
 * The last read failed.
 */
public final class ReadErrorState extends DataState {
    public ReadErrorState(Throwable readException, int version) {
        super(version);
    }
}
