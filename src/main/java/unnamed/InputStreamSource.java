package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an InputStream into buffers. Its IOExceptions pass through undeclared, so callers that
 * declare only EOFException can read.
 */
public final class InputStreamSource {
    public final InputStream input;

    public InputStreamSource(InputStream input) {
        this.input = input;
    }

    /** Reads up to max bytes into sink: the count read, or -1 at the end of the stream. */
    public long read(ByteWriter sink, long max) {
        BufferSegment tail = sink.writable(1);
        int count;
        try {
            count = input.read(tail.data, tail.limit, (int) Math.min(max, 8192 - tail.limit));
        } catch (IOException e) {
            throw InputStreamSource.<RuntimeException>undeclared(e);
        }
        if (count > 0) {
            tail.limit += count;
            sink.size += count;
        } else if (tail.pos == tail.limit) {
            BufferSegment rest = tail.unlink();
            if (sink.head == tail) sink.head = rest;
        }
        return count;
    }

    public void close() {
        try {
            input.close();
        } catch (IOException e) {
            throw InputStreamSource.<RuntimeException>undeclared(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T undeclared(Throwable e) throws T {
        throw (T) e;
    }
}
