package unnamed;

import java.io.IOException;

/**
 * The stored bytes could not be read back as data.
 */
public final class DataCorruptionException extends IOException {
    public DataCorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
