package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A DHT node on a UDP socket bound to the given address. Its receive thread answers get queries
 * from entries, naming the known nodes closest to the target, and completes the calls this node
 * sent: RESPONDED with the decoded GetResponse, or ERROR. The known nodes start as the bootstrap
 * nodes of the constructor (no other source) and grow by the nodes that replies name, so a later
 * lookup round starts closer.
 */
public final class DhtNode implements Closeable {
    public final byte[] nodeId;
    public final boolean readOnly;
    public final InetSocketAddress address;
    /** The known nodes (NodeEntry). */
    public final Set nodes = ConcurrentHashMap.newKeySet();
    /** Stored items: Arrays.hashCode(target) to a PeerResponse with the put request and its value. */
    public final Map entries = new ConcurrentHashMap();
    private final Map calls = new ConcurrentHashMap();
    private final byte[] token = new byte[8];
    private final DatagramSocket socket;

    public DhtNode(final byte[] nodeId, final boolean readOnly, final InetSocketAddress bind, final List bootstrap) throws SocketException {
        this.nodeId = nodeId;
        this.readOnly = readOnly;
        this.learn(bootstrap);
        this.socket = new DatagramSocket(bind);
        this.address = (InetSocketAddress) this.socket.getLocalSocketAddress();
        new SecureRandom().nextBytes(this.token);
        final Thread thread = new Thread(this::receive, "dht " + this.address);
        thread.setDaemon(true);
        thread.start();
    }

    final void send(final PeerResponse call) {
        this.calls.put(ByteBuffer.wrap(call.request.getTransactionId()), call);
        call.sentAt = System.nanoTime();
        call.state = ResponseState.SENT;
        final ByteWriter byteWriter = new ByteWriter();
        call.request.encode(byteWriter);
        try {
            this.send(byteWriter, call.request.getAddress());
        } catch (final IOException e) {
            this.forget(call);
            call.state = ResponseState.ERROR;
        }
    }

    final void learn(final List found) {
        for (final Object o : found) {
            if (!Arrays.equals(((NodeEntry) o).target, this.nodeId)) {
                this.nodes.add(o);
            }
        }
    }

    final void forget(final PeerResponse call) {
        this.calls.remove(ByteBuffer.wrap(call.request.getTransactionId()), call);
    }

    private void send(final ByteWriter byteWriter, final InetSocketAddress to) throws IOException {
        final byte[] data = BufferReads.readBytes(byteWriter, (int) byteWriter.size);
        this.socket.send(new DatagramPacket(data, data.length, to));
    }

    private void receive() {
        final byte[] buffer = new byte[65536];
        while (!this.socket.isClosed()) {
            final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                this.socket.receive(packet);
                this.handle(Arrays.copyOf(packet.getData(), packet.getLength()), (InetSocketAddress) packet.getSocketAddress());
            } catch (final IOException | RuntimeException e) {
                // A closed socket ends the loop; a datagram that does not decode is dropped.
            }
        }
    }

    private void handle(final byte[] data, final InetSocketAddress from) throws IOException {
        final Map message = ((ClientConfig) BencodeDecoder.decode(data)).entries();
        final byte[] tid = bytes(message, "t");
        final String type = new String(bytes(message, "y"), StandardCharsets.UTF_8);
        if (type.equals("q")) {
            if (Arrays.equals(bytes(message, "q"), Utf8.encode("get"))) {
                this.answerGet(((ClientConfig) message.get("a")).entries(), tid, from);
            }
            return;
        }
        final PeerResponse call = (PeerResponse) this.calls.remove(ByteBuffer.wrap(tid));
        if (call == null) {
            return;
        }
        if (type.equals("r")) {
            final Map reply = ((ClientConfig) message.get("r")).entries();
            final IntegerValue seq = (IntegerValue) reply.get("seq");
            call.message = new GetResponse(from, bytes(reply, "id"), tid, bytes(message, "ip"), bytes(reply, "token"), NetUtil.unpackNodes(bytes(reply, "nodes"), 4), NetUtil.unpackNodes(bytes(reply, "nodes6"), 16), (EncodedValue) reply.get("v"), bytes(reply, "k"), seq == null ? null : seq.value(), bytes(reply, "sig"));
            call.state = ResponseState.RESPONDED;
        } else {
            call.state = ResponseState.ERROR;
        }
    }

    /**
     * Replies with a token, the K known nodes closest to the target (IPv4 ones in nodes, IPv6 ones
     * in nodes6) and, when an item is stored for the target, its value and the put's k, seq and sig.
     */
    private void answerGet(final Map arguments, final byte[] tid, final InetSocketAddress from) throws IOException {
        final byte[] target = bytes(arguments, "target");
        final PeerResponse item = (PeerResponse) this.entries.get(Arrays.hashCode(target));
        final PutRequest put = item != null && item.request instanceof PutRequest ? (PutRequest) item.request : null;
        final ArrayList known = new ArrayList(this.nodes);
        known.sort((a, b) -> PeerLookup.compareDistance(target, (NodeEntry) a, (NodeEntry) b));
        final ArrayList nodes = new ArrayList();
        final ArrayList nodes6 = new ArrayList();
        for (final Object o : known.subList(0, Math.min(PeerLookup.K, known.size()))) {
            final NodeEntry node = (NodeEntry) o;
            (node.address.getAddress() instanceof Inet4Address ? nodes : nodes6).add(node);
        }
        final GetResponse reply = new GetResponse(from, this.nodeId, tid, null, this.token, nodes, nodes6, (EncodedValue) new ResultDispatcher(18, this).invoke(target), put == null ? null : put.k, put == null ? null : put.seq, put == null ? null : put.sig);
        final ByteWriter byteWriter = new ByteWriter();
        reply.encode(byteWriter);
        this.send(byteWriter, from);
    }

    private static byte[] bytes(final Map map, final String key) {
        final ByteStringValue value = (ByteStringValue) map.get(key);
        return value == null ? null : value.bytes;
    }

    @Override
    public final void close() {
        this.socket.close();
    }
}
