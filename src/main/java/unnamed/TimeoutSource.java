package unnamed;

/** The wait in ms before the next lookup round (RetryDelay gives it); 0 or less ends the discovery. */
public final class TimeoutSource {
    public final NoArgFunction source;

    public TimeoutSource(final NoArgFunction source) {
        this.source = source;
    }

    public final long timeout() {
        return (Long) this.source.invoke();
    }
}
