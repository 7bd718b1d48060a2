/*
 * Gathers bytes in a ByteWriter and passes them to an OutputStreamSink on flush or close.
 */
package unnamed;

import java.io.IOException;

/** A buffer in front of an OutputStreamSink. */
public final class SinkBuffer {
    public final OutputStreamSink downstream;
    public final ByteWriter buffer = new ByteWriter();
    public boolean closed;

    public SinkBuffer(OutputStreamSink downstream) {
        this.downstream = downstream;
    }

    /** Hands every buffered byte to the downstream sink. */
    public void emitSegments() throws IOException {
        // The size check skips an empty write to the downstream sink.
        if (buffer.size > 0L) downstream.write(buffer, buffer.size);
    }

    public void flush() throws IOException {
        emitSegments();
        downstream.flush();
    }

    public void close() throws IOException {
        // A second close returns at once, so downstream is closed once.
        if (closed) return;
        closed = true;
        try {
            emitSegments();
        } finally {
            downstream.close();
        }
    }
}
