package unnamed;

/**
 * A call a PeerLookup sends (its request, the id of the node asked, its state and the reply that
 * completed it), or, in a DhtNode's entries, a stored item (the put request and its value).
 * Compared by identity.
 */
public final class PeerResponse {
    public final Query request;
    public volatile ResponseState state = ResponseState.UNSENT;
    public volatile DhtMessage message;
    public volatile long sentAt;
    public Object value;

    public PeerResponse(final Query request, final byte[] target) {
        this.request = request;
    }
}
