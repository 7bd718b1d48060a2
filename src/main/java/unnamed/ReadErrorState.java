package unnamed;

/**
 * The last read failed.
 */
public final class ReadErrorState extends DataState {
    public final Throwable readException;

    public ReadErrorState(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
