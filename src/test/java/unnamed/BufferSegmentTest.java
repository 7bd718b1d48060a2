/*
 * Tests of BufferSegment. They cover ring links, moving bytes between segments, sharing the data
 * array, and when writeTo compacts the destination or refuses.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BufferSegmentTest {
    /**
     * A lone segment forms a ring by linking to itself in both directions.
     */
    private static BufferSegment ring() {
        BufferSegment head = new BufferSegment();
        head.prev = head;
        head.next = head;
        return head;
    }

    @Test
    public void linksSharesAndMovesBytes() {
        BufferSegment head = ring();
        BufferSegment tail = new BufferSegment();
        head.insertAfter(tail);
        assertSame(tail, head.prev);
        assertSame(head, tail.prev);
        assertSame(head, tail.next);

        byte[] bytes = {1, 2, 3, 4, 5};
        System.arraycopy(bytes, 0, head.data, 0, 5);
        head.limit = 5;
        // Moving 3 of the 5 bytes advances head.pos to 3 and fills tail up to 3.
        head.writeTo(tail, 3);
        assertEquals(3, head.pos);
        assertEquals(3, tail.limit);
        assertArrayEquals(new byte[]{1, 2, 3}, Arrays.copyOf(tail.data, 3));

        // The copy uses the same array, and the original is marked shared.
        BufferSegment copy = tail.shareCopy();
        assertTrue(tail.shared);
        assertSame(tail.data, copy.data);
        assertEquals(3, copy.limit);

        // unlink returns a remaining neighbour, and null for the last segment in the ring.
        assertSame(head, tail.unlink());
        assertNull(head.unlink());
    }

    @Test
    public void writeCompactsTheDestinationOrRefuses() {
        BufferSegment source = new BufferSegment();
        source.limit = 300;
        source.data[0] = 9;
        BufferSegment dest = new BufferSegment();
        dest.pos = 100;
        dest.limit = 8000;
        dest.data[100] = 7;
        // 8000+200 exceeds the 8192-byte array, but 100 bytes are free before pos. The 7900 held
        // bytes therefore shift to 0 and the 200 follow, giving limit 8100, the old byte 7 at 0
        // and the source byte 9 at 7900.
        source.writeTo(dest, 200);
        assertEquals(0, dest.pos);
        assertEquals(8100, dest.limit);
        assertEquals(7, dest.data[0]);
        assertEquals(9, dest.data[7900]);

        BufferSegment full = new BufferSegment();
        full.limit = 8100;
        // 8100 used leaves 92 free, too few for 100 even after compaction.
        assertThrows(IllegalArgumentException.class, () -> source.writeTo(full, 100));
        BufferSegment shared = new BufferSegment();
        shared.pos = 100;
        shared.limit = 8100;
        shared.shareCopy();
        // Shifting would free enough room here, but a shared segment's bytes are not moved, so the
        // write is refused.
        assertThrows(IllegalArgumentException.class, () -> source.writeTo(shared, 100));
        BufferSegment borrowed = new BufferSegment(new byte[8192], 0, 0, false);
        source.writeTo(borrowed, 100);
        assertEquals(0, borrowed.limit);
    }
}
