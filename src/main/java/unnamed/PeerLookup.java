package unnamed;

import android.content.Context;

/**
 * Only the fields of the file-service role that TypedHolder.openStreamAtOffset reads; the lookup
 * role of this merged class is the DHT area's.
 */
public final class PeerLookup {
    public Object repository;
    public Object context;

    public PeerLookup(RecordStore repository, Context context) {
        this.repository = repository;
        this.context = context;
    }
}
