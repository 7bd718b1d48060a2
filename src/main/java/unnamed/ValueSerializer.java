package unnamed;

/**
 * A serializer (kotlinx.serialization KSerializer) with its descriptor.
 */
public interface ValueSerializer extends DescribedType {
    TypeDescriptor getDescriptor();

    @Override
    default TypeDescriptor getDelegate() {
        return getDescriptor();
    }
}
