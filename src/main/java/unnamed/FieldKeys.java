package unnamed;

/** Names of the fields of records, of a call's arguments and of its results. */
public final class FieldKeys {
    public static final FieldKeys COMPANION = new FieldKeys();
    public static final String URI_FIELD = "uri";
    public static final String NAME_KEY = "name";
    public static final String MIME_KEY = "mime";
    public static final String STATUS_KEY = "status";
    public static final String PROGRESS_KEY = "progress";

    private FieldKeys() {
    }
}
