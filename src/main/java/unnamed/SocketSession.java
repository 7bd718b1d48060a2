/*
 * Runs a length-prefixed download over one socket through buffered source and sink wrappers.
 * copyResponse holds the lock for a whole request, writes the offset and length as two longs,
 * flushes, reads an 8-byte total and then streams that many bytes into the target in chunks of up
 * to 8192, reporting progress. Any failure closes the session, and close shuts the source, sink
 * and socket once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class SocketSession
        implements AutoCloseable {
    public final Socket socket;
    public final AtomicBoolean closed;
    public final ReentrantLock lock;
    public final SinkBuffer sink;
    public final SourceBuffer source;

    public SocketSession(Socket socket) throws IOException {
        this.socket = socket;
        InputStream inputStream = socket.getInputStream();
        inputStream.getClass();
        InputStreamSource input = new InputStreamSource(inputStream);
        this.source = new SourceBuffer(input);
        OutputStream outputStream = socket.getOutputStream();
        outputStream.getClass();
        OutputStreamSink output = new OutputStreamSink(outputStream);
        this.sink = new SinkBuffer(output);
        this.closed = new AtomicBoolean(false);
        this.lock = new ReentrantLock();
    }

    @Override
    public final void close() {
        // getAndSet lets only the first close call do the work; each close sits in its own try so
        // a failing source or sink does not leave the socket open, and their errors are dropped.
        if (!this.closed.getAndSet(true)) {
            try {
                this.source.close();
            } catch (Throwable throwable) {
            }
            try {
                this.sink.close();
            } catch (Throwable throwable) {
            }
            try {
                this.socket.close();
            } catch (Throwable throwable) {
            }
        }
    }

    public final void copyResponse(long requestOffset, long requestLength, DataSink target, OneArgFunction progress) throws IOException {
        SourceBuffer input = this.source;
        SinkBuffer output = this.sink;
        target.getClass();
        progress.getClass();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (output.closed) {
                throw new IllegalStateException("Sink is closed.");
            }
            output.buffer.writeLong(requestOffset);
            output.emitSegments();
            if (output.closed) {
                throw new IllegalStateException("Sink is closed.");
            }
            output.buffer.writeLong(requestLength);
            output.emitSegments();
            output.flush();
            input.require(8L);
            long total = input.buffer.readLong();
            // A total of zero or less is rejected before any copying, so the loop always works
            // toward a positive byte count.
            if (total <= 0L) {
                String message = "Invalid response " + total + " bytes returned";
                throw new IllegalArgumentException(message);
            }
            int lastPercent = 0;
            long copied = 0L;
            long remaining;
            do {
                remaining = total - copied;
                // Chunks for a total of 20000 are 8192, 8192 and 3616; since remaining is taken
                // before copying, one more pass with a zero-length chunk follows before the loop
                // ends.
                long chunk = Math.min(remaining, 8192L);
                ByteWriter buffer = input.buffer;
                try {
                    input.require(chunk);
                } catch (EOFException e) {
                    // On early end of stream the bytes already buffered still reach the target
                    // before the exception is rethrown and the session closed.
                    target.write(buffer, buffer.size);
                    throw e;
                }
                target.getClass();
                if (chunk >= 0L) {
                    long available = buffer.size;
                    if (available >= chunk) {
                        target.write(buffer, chunk);
                    } else {
                        target.write(buffer, available);
                        Errors.eof("Buffer exhausted before writing ", chunk, " bytes. Only ", buffer.size, " bytes were written.");
                    }
                } else {
                    Errors.reportCount("byteCount (", chunk, ") < 0");
                }
                copied += chunk;
                if (copied > 0L) {
                    // Progress fires only when the whole percent rises: 8192 of 20000 gives 40 and
                    // 0.4, 16384 gives 81 and 0.81, the last chunk 100 and 1.0.
                    int percent = (int) (copied * 100.0F / total);
                    if (percent > lastPercent) {
                        progress.invoke(percent / 100.0F);
                        lastPercent = percent;
                    }
                }
            } while (remaining > 0L);
        } catch (Throwable e) {
            close();
            throw e;
        } finally {
            reentrantLock.unlock();
        }
    }
}
