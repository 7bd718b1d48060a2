/*
 * Checks TypedHolder.openStreamAtOffset serving records over a real ServerSocket, reading the
 * bytes a ServiceNode transfer receives, and two TypedHolder forms that read and copy bytes. The
 * shadow content resolver supplies the file's content and a cursor whose _size column gives the
 * size, so a size larger than the content makes the stream end early. The download tests reuse
 * records and files to build the same source.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.LazyKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

/** TypedHolder.openStreamAtOffset as the node's file source, and TypedHolder kinds 6 and 7. */
@RunWith(RobolectricTestRunner.class)
public class FileServeTest {
    /** Record 5 is a 1000-byte file at content://test/f (size as the cursor says); record 6 has no uri. */
    static Map<Long, Record> records(Context context, long size) {
        Uri uri = Uri.parse("content://test/f");
        // The supplier returns a new stream on each open, so every transfer starts reading at byte
        // 0.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(FileTransferTest.pattern(1000)));
        shadowOf(context.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            // Only the _size column is found, and its value comes from the size argument rather
            // than from the stream, so a test can claim more bytes than exist.
            @Override public int getColumnIndex(String column) { return "_size".equals(column) ? 0 : -1; }
            @Override public long getLong(int column) { return size; }
            @Override public void close() { }
        });
        Map<FieldKey, FieldValue> fields = Map.of(new FieldKey(FieldKeys.URI_FIELD), new FieldValue(uri.toString()));
        // Record 6 has no fields at all, so it carries no uri.
        return Map.of(5L, new Record(LazyKt.lazyOf(fields)), 6L, new Record(LazyKt.lazyOf(Map.of())));
    }

    static TypedHolder files(Context context, long size) {
        // Wraps the record store in two TypedHolder layers built with 0, forming the file source
        // that App.serve takes.
        return new TypedHolder(0, new TypedHolder(0, new PeerLookup(new RecordStore(records(context, size)), context)));
    }

    @Test
    public void theNodeServesARecordFromAnOffsetWhole() throws Exception {
        ConcurrentHashMap routes = new ConcurrentHashMap();
        ServiceNode node = new ServiceNode(new Endpoint("self"), routes);
        try (ServerSocket server = App.serve(node, 0, files(RuntimeEnvironment.getApplication(), 1000L))) {
            routes.put("peer", new InetSocketAddress(server.getInetAddress(), server.getLocalPort()));
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            List<Object> progress = new ArrayList<>();
            // The transfer starts at offset 200, so the last 800 bytes arrive, and progress is
            // reported once, at 1.0.
            node.transfer(new OutputStreamSink(received), "peer/5", 200L, progress::add, null);
            byte[] expected = new byte[800];
            System.arraycopy(FileTransferTest.pattern(1000), 200, expected, 0, 800);
            assertArrayEquals(expected, received.toByteArray());
            assertEquals(List.of(1.0f), progress);
        }
    }

    @Test
    public void offsetsPastTheEndAndRecordsWithoutUri() throws Exception {
        TypedHolder files = files(RuntimeEnvironment.getApplication(), 1000L);
        // Skipping 2000 bytes of a 1000-byte file throws EOFException stating how many bytes were
        // skipped; a negative offset is rejected.
        EOFException past = assertThrows(EOFException.class, () -> files.openStreamAtOffset(5L, 2000L));
        assertEquals("Source exhausted before skipping 2000 bytes (only 1000 bytes were skipped).", past.getMessage());
        assertThrows(IllegalArgumentException.class, () -> files.openStreamAtOffset(5L, -1L));
        // A record without a uri gives an empty stream of size 0 over an empty ByteWriter; an
        // unknown record id throws NullPointerException.
        SizedStream empty = files.openStreamAtOffset(6L, 0L);
        assertEquals(0L, empty.size);
        assertEquals(0L, ((ByteWriter) empty.source).size);
        assertThrows(NullPointerException.class, () -> files.openStreamAtOffset(7L, 0L));
    }

    @Test
    public void aSizeLargerThanTheFileEndsTheTransferShort() throws Exception {
        ConcurrentHashMap routes = new ConcurrentHashMap();
        ServiceNode node = new ServiceNode(new Endpoint("self"), routes);
        // The cursor claims 1500 bytes but the stream has 1000: all 1000 are received, and then
        // the transfer throws EOFException.
        try (ServerSocket server = App.serve(node, 0, files(RuntimeEnvironment.getApplication(), 1500L))) {
            routes.put("peer", new InetSocketAddress(server.getInetAddress(), server.getLocalPort()));
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            assertThrows(EOFException.class, () -> node.transfer(new OutputStreamSink(received), "peer/5", 0L, p -> null, null));
            assertArrayEquals(FileTransferTest.pattern(1000), received.toByteArray());
        }
    }

    @Test
    public void kindsSixAndSevenReadAndCopyBytes() {
        // readUnsignedByte does not advance: it returns the same byte until skipByte moves on,
        // gives 0xff as 255, and returns -1 at the end, where skipping leaves the position at 2.
        TypedHolder reader = new TypedHolder(new ByteReader(new byte[]{1, (byte) 0xff}, 0, 2));
        assertEquals(1, reader.readUnsignedByte());
        reader.skipByte();
        assertEquals(255, reader.readUnsignedByte());
        reader.skipByte();
        assertEquals(-1, reader.readUnsignedByte());
        reader.skipByte();
        assertEquals(2, ((ByteReader) reader.value).position);

        byte[] source = {1, 2, 3, 4};
        // Built from an array and a length, the holder copies the first two bytes, so a later
        // change to the source does not show.
        TypedHolder copy = new TypedHolder(source, 2);
        source[0] = 9;
        assertArrayEquals(new byte[]{1, 2}, (byte[]) copy.value);
    }
}
