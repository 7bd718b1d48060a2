/*
 * A fixed 8192-byte buffer chunk, linked in a circular doubly linked list through prev and next,
 * with readable bytes from pos up to limit. A segment that allocated its own array is its owner,
 * and only owners accept writes. shareCopy lets another segment read the same array and marks the
 * original shared, which blocks compaction.
 */
package unnamed;

public final class BufferSegment {
    public BufferSegment prev;
    public BufferSegment next;
    public final byte[] data;
    public int pos;
    public int limit;
    public final boolean owner;
    public boolean shared;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Detaches this segment and returns its predecessor, or null when it was the only segment in
     * its ring.
     */
    public final BufferSegment unlink() {
        BufferSegment result = prev == this ? null : prev;
        next.prev = prev;
        prev.next = next;
        prev = null;
        next = null;
        return result;
    }

    /**
     * Links segment between this one and its predecessor.
     */
    public final void insertAfter(BufferSegment segment) {
        segment.next = this;
        segment.prev = prev;
        prev.next = segment;
        prev = segment;
    }

    public final BufferSegment shareCopy() {
        shared = true;
        return new BufferSegment(data, pos, limit, true);
    }

    /**
     * Example: for dest with pos 6000 and limit 8000, a chunk of 1000 would pass 8192, but only
     * 3000 bytes would be live. The live bytes shift to 0..2000 and the chunk lands at 2000..3000.
     */
    public final void writeTo(BufferSegment dest, int chunk) {
        if (!dest.owner) {
            Log2.fail("only owner can write");
            return;
        }
        if (dest.limit + chunk > 8192) {
            if (dest.shared) {
                throw new IllegalArgumentException();
            }
            if ((dest.limit + chunk) - dest.pos > 8192) {
                throw new IllegalArgumentException();
            }
            // Compact the destination to make room.
            ArrayOps.copyInto(dest.data, dest.data, 0, dest.pos, dest.limit);
            dest.limit -= dest.pos;
            dest.pos = 0;
        }
        ArrayOps.copyInto(this.data, dest.data, dest.limit, this.pos, this.pos + chunk);
        dest.limit += chunk;
        this.pos += chunk;
    }
}
