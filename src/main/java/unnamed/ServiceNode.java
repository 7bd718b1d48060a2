package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's own file node. It serves its records to peers (listen) and fetches a peer's record
 * (transfer). A name is "peer/key": Addresses.parse gives the peer, whose socket address is in
 * routes, and the decimal after the last '/' is the Long key of the record in that peer's
 * RecordStore. On the wire the fetching side sends the key and the count of bytes it already
 * holds as two longs (SocketSession.copyResponse); the server answers with the size and then the
 * bytes of the SizedStream that files gives for them (TypedHolder.openStreamAtOffset).
 */
public final class ServiceNode {
    public final Object payload;
    public final Object routes;

    public ServiceNode(Endpoint payload, ConcurrentHashMap routes) {
        this.payload = payload;
        this.routes = routes;
    }

    /**
     * Fetches the record that name names into sink from offset on. It runs to the end and returns
     * Unit; the continuation is typed Object, as Kotlin takes a last Continuation parameter for a
     * suspend function's.
     */
    public Object transfer(DataSink sink, String name, long offset, OneArgFunction progress, Object continuation) throws IOException {
        InetSocketAddress route = (InetSocketAddress) ((Map) routes).get(Addresses.parse(new RawAddress(name)));
        long key = Long.parseLong(name.substring(name.lastIndexOf('/') + 1));
        SocketSession session = new SocketSession(new Socket(route.getAddress(), route.getPort()));
        try {
            session.copyResponse(key, offset, sink, progress);
        } finally {
            session.close();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Listens on the loopback port (0 picks a free one) and answers one connection at a time on a
     * daemon thread; files maps (Long key, Long offset) to a SizedStream. Closing the returned
     * socket stops it.
     */
    public ServerSocket listen(int port, TwoArgFunction files) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    serve(socket, files);
                } catch (Throwable e) {
                    // A failed request ends its connection only.
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    private static void serve(Socket socket, TwoArgFunction files) throws IOException {
        SourceBuffer input = new SourceBuffer(new InputStreamSource(socket.getInputStream()));
        input.require(16L);
        long key = input.buffer.readLong();
        long offset = input.buffer.readLong();
        SizedStream stream = (SizedStream) files.invoke(key, offset);
        OutputStreamSink output = new OutputStreamSink(socket.getOutputStream());
        ByteWriter header = new ByteWriter();
        header.writeLong(stream.size);
        output.write(header, 8L);
        if (stream.source instanceof SourceBuffer) {
            SourceBuffer source = (SourceBuffer) stream.source;
            // A source shorter than its size sends what it has and ends the connection early.
            for (long left = stream.size; left > 0L; ) {
                if (source.buffer.size == 0L && source.upstream.read(source.buffer, 8192L) == -1L) break;
                long count = Math.min(left, source.buffer.size);
                output.write(source.buffer, count);
                left -= count;
            }
            source.close();
        }
        output.flush();
    }
}
