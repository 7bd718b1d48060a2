package unnamed;

/**
 * The protobuf runtime singleton; it is only read so that its class gets initialized.
 */
public final class SchemaRuntime {
    public static final SchemaRuntime INSTANCE = new SchemaRuntime();

    private SchemaRuntime() {
    }
}
