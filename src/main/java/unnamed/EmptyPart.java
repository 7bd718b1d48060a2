package unnamed;

/**
 * A part that counts as empty (android.net.Uri.EmptyPart).
 */
public final class EmptyPart extends EncodedPart {
    public EmptyPart(String value) {
        super(value);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
