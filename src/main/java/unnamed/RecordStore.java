package unnamed;

import java.util.Map;

/** The node's records by their Long key. */
public final class RecordStore {
    public final Map records;

    public RecordStore(Map records) {
        this.records = records;
    }
}
