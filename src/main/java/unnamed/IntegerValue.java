package unnamed;

import java.nio.charset.StandardCharsets;

/** A bencode integer, written as 'i', the number in decimal and 'e'. */
public record IntegerValue(long value) implements EncodedValue {
    @Override
    public void writeTo(final ByteWriter byteWriter) {
        byteWriter.writeByte('i');
        byteWriter.write(String.valueOf(this.value).getBytes(StandardCharsets.US_ASCII));
        byteWriter.writeByte('e');
    }
}
