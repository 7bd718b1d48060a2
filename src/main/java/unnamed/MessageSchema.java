package unnamed;

/**
 * Writes a message's fields (protobuf Schema) through a writer (TypedHolder kind 10).
 */
public interface MessageSchema {
    void writeTo(Object message, Object writer);
}
