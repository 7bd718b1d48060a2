package unnamed;

import android.net.Uri;

/**
 * One part of a URI (android.net.Uri.Part): its encoded form as given, its decoded form computed
 * on first use. getEncoded is the encoded form, getDecoded the decoded one, isEmpty tells whether
 * the part is empty.
 */
public class EncodedPart {
    /** The absent part: both forms are null. */
    public static final EmptyPart EMPTY = new EmptyPart(null);
    public final String encoded;
    public final SyncLazy decoded;

    public EncodedPart(String encoded) {
        this.encoded = encoded;
        this.decoded = new SyncLazy(() -> encoded == null ? null : Uri.decode(encoded));
    }

    public static EncodedPart fromEncoded(String encoded) {
        return encoded == null ? EMPTY : encoded.isEmpty() ? new EmptyPart(encoded) : new EncodedPart(encoded);
    }

    public final String getEncoded() {
        return this.encoded;
    }

    public final String getDecoded() {
        return (String) this.decoded.getValue();
    }

    public boolean isEmpty() {
        return false;
    }
}
