package unnamed;

/**
 * Finds the field layout of message classes (protobuf MessageInfoFactory).
 */
public interface InfoFactory {
    boolean isSupported(Class c);

    Object messageInfoFor(Class c);
}
