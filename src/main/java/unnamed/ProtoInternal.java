/*
 * Static helpers: the UTF-8 charset and a null check that names the argument.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoInternal {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private ProtoInternal() {
    }

    /**
     * Returns obj unchanged, so the check can be used inline; a null throws NullPointerException
     * with name as its message.
     */
    public static <T> T checkNotNull(T obj, String name) {
        if (obj == null) {
            throw new NullPointerException(name);
        }
        return obj;
    }
}
