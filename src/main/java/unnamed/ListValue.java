package unnamed;

import java.util.List;

/** A bencode list of EncodedValues, written as 'l', the values and 'e' (an error reply's "e"). */
public record ListValue(List items) implements EncodedValue {
    @Override
    public void writeTo(final ByteWriter byteWriter) {
        byteWriter.writeByte('l');
        for (final Object item : this.items) {
            ((EncodedValue) item).writeTo(byteWriter);
        }
        byteWriter.writeByte('e');
    }
}
