/*
 * Singleton serializer whose getDescriptor always returns one shared primitive descriptor named
 * "kotlin.Long".
 */
package unnamed;

public final class LongSerializer implements ValueSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveTypeKind.LONG);

    @Override public final TypeDescriptor getDescriptor() {
        return LongSerializer.descriptor;
    }
}
