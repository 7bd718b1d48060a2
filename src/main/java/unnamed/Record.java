package unnamed;

import kotlin.Lazy;

/** A stored record: its fields, a Map of FieldKey to FieldValue made when first read. */
public final class Record {
    public final Lazy fields;

    public Record(Lazy fields) {
        this.fields = fields;
    }
}
