package unnamed;

public interface RemeasureHandle {
    /** Asks for a new measure pass. */
    void request();
}
