/*
 * Pulls bytes from an InputStreamSource into a ByteWriter, at most 8192 per read, as require asks.
 */
package unnamed;

import java.io.EOFException;

/** A buffer filled from an InputStreamSource on demand. */
public final class SourceBuffer {
    public final InputStreamSource upstream;
    public final ByteWriter buffer = new ByteWriter();
    public boolean closed;

    public SourceBuffer(InputStreamSource upstream) {
        this.upstream = upstream;
    }

    public void require(long byteCount) throws EOFException {
        // Reads repeat until enough bytes are buffered, so require(16) may take several short
        // reads.
        while (buffer.size < byteCount) {
            // If the stream ends before byteCount bytes arrive, this throws EOFException and the
            // bytes already read stay buffered.
            if (upstream.read(buffer, 8192L) == -1L) {
                throw new EOFException("Source doesn't contain required number of bytes (" + byteCount + ").");
            }
        }
    }

    public void close() {
        if (closed) return;
        closed = true;
        upstream.close();
    }
}
