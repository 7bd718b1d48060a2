package unnamed;

/** The state of a call a PeerLookup sent. */
public enum ResponseState {
    UNSENT,
    SENT,
    RESPONDED,
    TIMEOUT,
    ERROR
}
