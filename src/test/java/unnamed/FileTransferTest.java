/*
 * Checks a client fetch against a ServiceNode serving on a loopback port, and the segmented byte
 * buffer it reads through. Each call to serve starts a listener on a free port and stores its
 * address under the route "peer" in the map it is given. Its handler adds every (key, offset) it
 * receives to requests. stop closes the latest listener after each test. The tests trace a route
 * string and offset through to the handler, refuse empty or short responses, and check big-endian
 * reads, segment links and underflow in the buffer.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;

/** SocketSession.copyResponse against the node's own server (ServiceNode) on loopback, and the buffer. */
public class FileTransferTest {
    /**
     * The server handler adds one [key, offset] list per request here, in arrival order, so tests
     * can compare it with the requests they expect.
     */
    private final List<Object> requests = new ArrayList<>();
    /**
     * Only the latest listener: serve overwrites this field, so a test that serves twice must
     * close the first listener itself.
     */
    private ServerSocket server;

    /**
     * Test bytes where byte i is i % 251, so values run 0 to 250 and then repeat; for example,
     * pattern(253) ends with 0, 1.
     */
    static byte[] pattern(int n) {
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) bytes[i] = (byte) (i % 251);
        return bytes;
    }

    /** Serves the given bytes, announced as size, and records each (key, offset) request. */
    private ServiceNode serve(ConcurrentHashMap routes, byte[] content, long size) throws Exception {
        // The route map is shared with the node, and the entry for peer is added only once listen
        // has returned the bound port.
        ServiceNode node = new ServiceNode(new Endpoint("self"), routes);
        // Port 0 lets the system pick a free port.
        server = node.listen(0, (key, offset) -> {
            requests.add(Arrays.asList(key, offset));
            // Null content serves an empty ByteWriter, which the zero-byte case uses; other
            // content is wrapped as a buffered stream source.
            Object source = content == null ? new ByteWriter() : new SourceBuffer(new InputStreamSource(new ByteArrayInputStream(content)));
            // The announced size need not match the real length: the short-response case announces
            // 100 for 50 bytes.
            return new SizedStream(source, size);
        });
        // In these tests a target such as "peer/7" reaches this handler as key 7L.
        routes.put("peer", new InetSocketAddress(server.getInetAddress(), server.getLocalPort()));
        return node;
    }

    @After
    public void stop() throws Exception {
        // Frees the port even when the test failed.
        if (server != null) server.close();
    }

    @Test
    public void transferFetchesTheRecordWithProgress() throws Exception {
        ServiceNode node = serve(new ConcurrentHashMap(), pattern(20000), 20000L);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        List<Object> progress = new ArrayList<>();
        // Offset 300 reaches the handler unchanged as 300L; the fourth argument collects progress
        // values and the last argument is null.
        node.transfer(new OutputStreamSink(received), "peer/7", 300L, p -> progress.add(p), null);
        assertEquals(List.of(Arrays.asList(7L, 300L)), requests);
        assertArrayEquals(pattern(20000), received.toByteArray());
        // These values match 8192 and 16384 of 20000 bytes cut to two decimals (0.4096 to 0.4,
        // 0.8192 to 0.81), followed by exactly 1.0 at the end.
        assertEquals(List.of(0.4f, 0.81f, 1.0f), progress);
    }

    @Test
    public void emptyOrShortResponsesCloseTheSession() throws Exception {
        serve(new ConcurrentHashMap(), null, 0L);
        // A raw session on its own socket, so copyResponse is called directly with key 1 and
        // offset 0.
        SocketSession session = new SocketSession(new Socket(server.getInetAddress(), server.getLocalPort()));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        IllegalArgumentException zero = assertThrows(IllegalArgumentException.class,
                () -> session.copyResponse(1L, 0L, new OutputStreamSink(received), p -> null));
        // A zero-byte response is rejected with this message and leaves the session closed.
        assertEquals("Invalid response 0 bytes returned", zero.getMessage());
        assertTrue(session.closed.get());
        // Closed here because the next serve replaces the server field, and stop would then close
        // only the second listener.
        server.close();

        ServiceNode node = serve(new ConcurrentHashMap(), pattern(50), 100L);
        // 50 real bytes announced as 100 run into end of stream.
        assertThrows(EOFException.class, () -> node.transfer(new OutputStreamSink(received), "peer/1", 0L, p -> null, null));
        // The 50 bytes that did arrive still reach the sink, and the rejected empty response wrote
        // nothing.
        assertArrayEquals(pattern(50), received.toByteArray());
    }

    @Test
    public void bufferReadsBigEndianAcrossSegmentsAndRefusesToUnderflow() throws Exception {
        ByteWriter buffer = new ByteWriter();
        // 8190 bytes first, so the 8-byte long written next straddles byte offset 8192.
        buffer.write(pattern(8190));
        buffer.writeLong(0x0102030405060708L);
        // Only the first 7 of the 8 array bytes are written; the trailing 9 is left out.
        buffer.write(new byte[]{4, 127, 0, 0, 1, (byte) 0xff, (byte) 0xff, 9}, 7);
        // 8190 + 8 + 7 = 8205.
        assertEquals(8205L, buffer.size);
        buffer.skip(8190L);
        assertEquals(0x0102030405060708L, buffer.readLong());
        // readSize consumes the single prefix byte 4, then readBytes takes 127, 0, 0, 1.
        assertArrayEquals(new byte[]{127, 0, 0, 1}, BufferReads.readBytes(buffer, buffer.readSize()));
        // The last two bytes, 0xff 0xff, read big-endian as short -1.
        assertEquals((short) -1, buffer.readShort());
        assertTrue(buffer.isExhausted());
        // Once every byte is read the buffer lets go of its segments, so head is null.
        assertNull(buffer.head);
        assertThrows(EOFException.class, buffer::readByte);

        SourceBuffer source = new SourceBuffer(new InputStreamSource(new ByteArrayInputStream(pattern(3))));
        // require(4) on a 3-byte stream throws, but the 3 bytes already pulled stay buffered.
        assertThrows(EOFException.class, () -> source.require(4L));
        assertEquals(3L, source.buffer.size);
        // The drained upstream returns -1 at end of stream.
        assertEquals(-1L, source.upstream.read(source.buffer, 8192L));
        // A lone segment is linked to itself, so head.next is head.
        assertSame(source.buffer.head, source.buffer.head.next);
    }
}
