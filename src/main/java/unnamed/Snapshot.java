package unnamed;

/** A snapshot of the global state; readObserver is told of each state object read in it. */
public final class Snapshot {
    public OneArgFunction readObserver;

    public Snapshot(OneArgFunction readObserver) {
        this.readObserver = readObserver;
    }

    public OneArgFunction getReadObserver() {
        return readObserver;
    }
}
