package unnamed;

import java.io.FileNotFoundException;

public final class NetUtil {
    private NetUtil() {
    }

    /** The exception to throw when a file cannot be opened: it names the parent directory. */
    public static Throwable fileNotFound(String parent, FileNotFoundException e) {
        FileNotFoundException wrapped = new FileNotFoundException("The file could not be opened; its parent directory " + parent + " does not exist");
        wrapped.initCause(e);
        return wrapped;
    }
}
