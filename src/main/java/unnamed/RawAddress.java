package unnamed;

/** A peer's name as text, "peer/record key" (see ServiceNode). */
public final class RawAddress {
    public final String text;

    public RawAddress(String text) {
        this.text = text;
    }
}
