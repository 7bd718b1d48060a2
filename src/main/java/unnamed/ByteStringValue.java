/*
 * Holds raw bytes and compares them by content; writeTo emits the bencode form through a
 * ByteWriter.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A bencode byte string, written as its length in decimal, ':' and the bytes. */
public final class ByteStringValue implements EncodedValue {
    public final byte[] bytes;

    public ByteStringValue(final byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final void writeTo(final ByteWriter byteWriter) {
        // Example: three bytes write '3', then ':', then the bytes; the length is ASCII decimal.
        byteWriter.write(String.valueOf(this.bytes.length).getBytes(StandardCharsets.US_ASCII));
        byteWriter.writeByte(':');
        byteWriter.write(this.bytes);
    }

    @Override
    public final boolean equals(final Object o) {
        // equals and hashCode both use the array contents, so equal strings work as map keys.
        return o instanceof ByteStringValue && Arrays.equals(this.bytes, ((ByteStringValue) o).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        // Prints the bytes as a numeric list, not as text.
        return Arrays.toString(this.bytes);
    }
}
