package unnamed;

/**
 * A bencode value (a byte string, an integer or a dictionary): the "v" of a put query or a get
 * reply, and every value ClientConfig.writeMap writes.
 */
public interface EncodedValue {
    void writeTo(ByteWriter byteWriter);
}
