package unnamed;

/** Something shut down when a job completes (an executor or a session). */
public interface SessionHandle {
    void shutdown();
}
