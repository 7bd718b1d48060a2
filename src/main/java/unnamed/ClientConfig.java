package unnamed;

import java.util.Map;
import java.util.TreeMap;

/** A bencode dictionary of String keys to EncodedValues. */
public record ClientConfig(Map entries) implements EncodedValue {
    @Override
    public void writeTo(final ByteWriter byteWriter) {
        writeMap(this.entries, byteWriter);
    }

    /**
     * Writes 'd', each key as a byte string followed by its value, and 'e'. Bencode wants the keys
     * in sorted order, so they are written sorted whatever the map's own order is.
     */
    public static void writeMap(final Map map, final ByteWriter byteWriter) {
        byteWriter.writeByte('d');
        for (final Object o : new TreeMap(map).entrySet()) {
            final Map.Entry entry = (Map.Entry) o;
            new ByteStringValue(Utf8.encode((String) entry.getKey())).writeTo(byteWriter);
            ((EncodedValue) entry.getValue()).writeTo(byteWriter);
        }
        byteWriter.writeByte('e');
    }
}
