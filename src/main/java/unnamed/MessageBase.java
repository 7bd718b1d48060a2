package unnamed;

/**
 * A generated protobuf message (GeneratedMessageLite); it describes its own fields.
 */
public abstract class MessageBase {
    public abstract Object buildMessageInfo();
}
