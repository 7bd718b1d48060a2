package unnamed;

/**
 * A state of DataStore's in-memory cache (androidx.datastore State): every state has a version.
 */
public abstract class DataState {
    public final int version;

    protected DataState(int version) {
        this.version = version;
    }
}
