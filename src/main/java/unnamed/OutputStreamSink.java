/*
 * Drains bytes from a segmented buffer into an output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes buffered bytes to an OutputStream. */
public class OutputStreamSink implements DataSink {
    public final OutputStream output;

    public OutputStreamSink(OutputStream output) {
        this.output = output;
    }

    @Override
    public void write(ByteWriter source, long byteCount) throws IOException {
        // Each pass writes from one segment; 10 bytes over segments of 6 and 8 take two passes, 6
        // then 4.
        while (byteCount > 0L) {
            BufferSegment head = source.head;
            // The cast is safe because the segment's remaining count already fits an int.
            int count = (int) Math.min(byteCount, head.limit - head.pos);
            output.write(head.data, head.pos, count);
            // Consuming after the write moves the head on, so the next pass reads the following
            // segment.
            source.consumed(count);
            byteCount -= count;
        }
    }

    public void flush() throws IOException {
        output.flush();
    }

    public void close() throws IOException {
        output.close();
    }
}
