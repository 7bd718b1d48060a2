package unnamed;

/**
 * DataStore's in-memory cache (TypedHolder kind 13): the current state, and an update that keeps
 * only newer data.
 */
public interface StateStore {
    DataState getValue2();

    void updateValue(DataState value);
}
