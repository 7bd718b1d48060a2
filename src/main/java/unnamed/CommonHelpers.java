package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** Folds an array's content hash into a running hash code. */
    public static int hashArray(byte[] bytes, int hash, int multiplier) {
        return (hash + Arrays.hashCode(bytes)) * multiplier;
    }

    public static int hashFlag(int hash, int multiplier, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * multiplier;
    }

    /** Puts value under key as a bencode byte string. */
    public static void putByteString(byte[] value, Map map, String key) {
        map.put(key, new ByteStringValue(value));
    }

    public static String appendAndFinish(StringBuilder builder, String text, char last) {
        builder.append(text);
        builder.append(last);
        return builder.toString();
    }
}
