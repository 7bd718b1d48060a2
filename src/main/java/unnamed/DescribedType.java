package unnamed;

/**
 * A serializer seen through its descriptor (getDelegate is KSerializer.descriptor).
 */
public interface DescribedType {
    TypeDescriptor getDelegate();
}
