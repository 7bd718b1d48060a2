/*
 * Parses one bencoded value recursively from a byte array. decode starts a decoder at position 0,
 * and next dispatches on the first byte: 'i', 'l' and 'd' are prefixes, and anything else is read
 * as a length-prefixed string. The shared position field moves past every consumed byte, including
 * each closing 'e'. Bytes after the first complete value are ignored.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Reads bencode into ByteStringValue, IntegerValue, ListValue and ClientConfig. Malformed input
 * throws a RuntimeException.
 */
public final class BencodeDecoder {
    private final byte[] data;
    private int position;

    private BencodeDecoder(final byte[] data) {
        this.data = data;
    }

    public static EncodedValue decode(final byte[] data) {
        return new BencodeDecoder(data).next();
    }

    private EncodedValue next() {
        final byte first = this.data[this.position];
        if (first == 'i') {
            this.position++;
            // Example: "i42e" gives 42, and number leaves position just past the 'e'.
            return new IntegerValue(this.number('e'));
        }
        if (first == 'l') {
            this.position++;
            final ArrayList list = new ArrayList();
            // A list or dictionary with no closing 'e' runs off the array and throws
            // ArrayIndexOutOfBoundsException.
            while (this.data[this.position] != 'e') {
                list.add(this.next());
            }
            this.position++;
            return new ListValue(list);
        }
        if (first == 'd') {
            this.position++;
            final LinkedHashMap map = new LinkedHashMap();
            while (this.data[this.position] != 'e') {
                // Keys must be byte strings or the cast throws. Insertion order is kept, and a
                // repeated key keeps the later value.
                final String key = new String(((ByteStringValue) this.next()).bytes, StandardCharsets.UTF_8);
                map.put(key, this.next());
            }
            this.position++;
            return new ClientConfig(map);
        }
        // Example: "4:spam" gives length 4, with position on 's'. A non-digit here makes parseLong
        // throw NumberFormatException.
        final int length = (int) this.number(':');
        // Checked first because Arrays.copyOfRange would silently pad a too-long range with zeros
        // instead of failing.
        if (length < 0 || length > this.data.length - this.position) {
            throw new IllegalArgumentException("bad string length " + length);
        }
        final byte[] bytes = Arrays.copyOfRange(this.data, this.position, this.position + length);
        this.position += length;
        return new ByteStringValue(bytes);
    }

    private long number(final char end) {
        final int start = this.position;
        while (this.data[this.position] != end) {
            this.position++;
        }
        // The position++ inside the length both ends the digit run and skips the terminator.
        // parseLong accepts a leading '-' and rejects an empty run.
        return Long.parseLong(new String(this.data, start, this.position++ - start, StandardCharsets.US_ASCII));
    }
}
