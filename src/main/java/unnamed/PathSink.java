package unnamed;

/**
 * What TypedHolder.finishPath expects its value to be; it calls nothing on it.
 */
public interface PathSink {
}
