/*
 * Converts a preferences map to and from nested length-delimited protobuf-style bytes. write wraps
 * each key's UTF-8 name and its byte value in their fields, joins them, and wraps the pair again
 * in field 1 for the stream. read takes all bytes and peels those layers with next, which checks
 * each tag and length and advances a shared one-element position array that varint also moves. Any
 * runtime error while parsing surfaces as DataCorruptionException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * DataStore's serializer for the app's preferences (MutablePreferences with byte-array values), in
 * the preferences proto: field 1 holds map entries of key (1) and value (2), the value keeps its
 * bytes in field 8.
 */
public final class DataWriter {
    private DataWriter() {
    }

    public static Object defaultValue() {
        return new MutablePreferences();
    }

    public static void write(Object data, OutputStream out) throws IOException {
        for (Map.Entry<PreferencesKey, Object> entry : ((MutablePreferences) data).values.entrySet()) {
            byte[] key = field(1, entry.getKey().name.getBytes(StandardCharsets.UTF_8));
            byte[] value = field(2, field(8, (byte[]) entry.getValue()));
            // The key record comes first and the value record second, the order read expects
            // inside an entry.
            byte[] both = Arrays.copyOf(key, key.length + value.length);
            System.arraycopy(value, 0, both, key.length, value.length);
            out.write(field(1, both));
        }
    }

    public static Object read(InputStream input) throws IOException {
        byte[] bytes = input.readAllBytes();
        MutablePreferences preferences = new MutablePreferences();
        try {
            int[] position = {0};
            // Empty input skips the loop and yields empty preferences.
            while (position[0] < bytes.length) {
                byte[] entry = next(bytes, position, 1);
                int[] at = {0};
                String key = new String(next(entry, at, 1), StandardCharsets.UTF_8);
                // Unwraps field 2, then field 8 inside it with a fresh cursor; any bytes after the
                // value in an entry are not read.
                preferences.set(new PreferencesKey(key), next(next(entry, at, 2), new int[]{0}, 8));
            }
        } catch (RuntimeException e) {
            throw new DataCorruptionException("Unable to parse preferences proto.", e);
        }
        return preferences;
    }

    private static byte[] field(int number, byte[] payload) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutput output = CodedOutput.newInstance(bytes);
        output.writeTag(number, 2);
        output.writeByteArrayNoTag(payload);
        return bytes.toByteArray();
    }

    /** Reads a length-delimited field that must have the given number. */
    private static byte[] next(byte[] bytes, int[] position, int number) {
        // The expected tag is the field number shifted by three plus wire type 2, so field 1
        // expects 10 and field 8 expects 66.
        if (varint(bytes, position) != (number << 3 | 2)) {
            throw new IllegalArgumentException("Unexpected field at " + position[0]);
        }
        int length = varint(bytes, position);
        // Keeps the copy inside the array; a varint that sets the top bit decodes to a negative
        // length.
        if (length < 0 || length > bytes.length - position[0]) {
            throw new IllegalArgumentException("Truncated field at " + position[0]);
        }
        position[0] += length;
        return Arrays.copyOfRange(bytes, position[0] - length, position[0]);
    }

    private static int varint(byte[] bytes, int[] position) {
        int result = 0;
        // Reads at most five seven-bit groups; bytes 0xAC 0x02 give 44 + 2·128 = 300, and running
        // off the array throws an exception that read wraps.
        for (int shift = 0; shift < 32; shift += 7) {
            int b = bytes[position[0]++];
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalArgumentException("Malformed varint");
    }
}
