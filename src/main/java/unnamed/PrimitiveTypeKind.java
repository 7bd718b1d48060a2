package unnamed;

/**
 * The primitive serial kinds (kotlinx.serialization PrimitiveKind); only LONG is used.
 */
public final class PrimitiveTypeKind extends SerialKind {
    public static final PrimitiveTypeKind LONG = new PrimitiveTypeKind("LONG");
    public final String name;

    private PrimitiveTypeKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
