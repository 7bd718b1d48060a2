package unnamed;

import java.util.Map;

/** Takes the result maps of a call. */
public interface ResultSink {
    void send(Map result);
}
