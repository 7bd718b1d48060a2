package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The path of a URI (android.net.Uri.PathPart): getEncodedPath is the encoded path, getDecodedPath
 * the decoded one, pathSegments the decoded segments (the non-empty pieces between '/').
 */
public final class PathPart {
    /** The absent path. */
    public static final PathPart EMPTY = new PathPart(null);
    public final String encoded;
    public final SyncLazy pathSegments;

    public PathPart(String encoded) {
        this.encoded = encoded;
        this.pathSegments = new SyncLazy(() -> {
            List<String> segments = new ArrayList<>();
            if (encoded != null) {
                for (String piece : encoded.split("/")) {
                    if (!piece.isEmpty()) {
                        segments.add(Uri.decode(piece));
                    }
                }
            }
            return segments;
        });
    }

    public static PathPart fromEncoded(String encoded) {
        return encoded == null ? EMPTY : new PathPart(encoded);
    }

    public String getEncodedPath() {
        return this.encoded;
    }

    public String getDecodedPath() {
        return this.encoded == null ? null : Uri.decode(this.encoded);
    }
}
