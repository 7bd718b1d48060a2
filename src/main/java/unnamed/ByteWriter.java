package unnamed;

import java.io.EOFException;

/**
 * The byte buffer: a ring of BufferSegments linked as that class links them, so a segment's prev
 * is the one read after it. head is read first and head.next is the tail that takes new bytes.
 * Reads past size throw EOFException. Numbers are big-endian.
 */
public class ByteWriter {
    public BufferSegment head;
    public long size;

    /** The tail segment with room for at least minimum bytes, added to the ring when needed. */
    public final BufferSegment writable(int minimum) {
        if (head == null) {
            head = new BufferSegment();
            head.prev = head;
            head.next = head;
            return head;
        }
        BufferSegment tail = head.next;
        if (tail.limit + minimum > 8192 || !tail.owner || tail.shared) {
            BufferSegment segment = new BufferSegment();
            tail.insertAfter(segment);
            return segment;
        }
        return tail;
    }

    /** Marks count bytes of the head segment as read and drops the segment once it is empty. */
    public final void consumed(int count) {
        BufferSegment segment = head;
        segment.pos += count;
        size -= count;
        if (segment.pos == segment.limit) head = segment.unlink();
    }

    private void require(long count) throws EOFException {
        if (size < count) throw new EOFException();
    }

    public final void writeByte(int b) {
        BufferSegment tail = writable(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1;
    }

    public final void writeLong(long v) {
        for (int shift = 56; shift >= 0; shift -= 8) writeByte((int) (v >>> shift));
    }

    public final void write(byte[] source) {
        write(source, source.length);
    }

    /** Appends the first byteCount bytes of source. */
    public final void write(byte[] source, int byteCount) {
        for (int offset = 0; offset < byteCount; ) {
            BufferSegment tail = writable(1);
            int count = Math.min(byteCount - offset, 8192 - tail.limit);
            ArrayOps.copyInto(source, tail.data, tail.limit, offset, offset + count);
            tail.limit += count;
            offset += count;
            size += count;
        }
    }

    public final boolean isExhausted() {
        return size == 0L;
    }

    public final byte readByte() throws EOFException {
        require(1L);
        byte b = head.data[head.pos];
        consumed(1);
        return b;
    }

    public final short readShort() throws EOFException {
        require(2L);
        return (short) ((readByte() & 0xff) << 8 | readByte() & 0xff);
    }

    public final long readLong() throws EOFException {
        require(8L);
        long v = 0L;
        for (int i = 0; i < 8; i++) v = v << 8 | readByte() & 0xff;
        return v;
    }

    /** A length prefix: one unsigned byte. */
    public final int readSize() throws EOFException {
        return readByte() & 0xff;
    }

    public final void skip(long byteCount) throws EOFException {
        require(byteCount);
        while (byteCount > 0L) {
            int count = (int) Math.min(byteCount, head.limit - head.pos);
            consumed(count);
            byteCount -= count;
        }
    }
}
