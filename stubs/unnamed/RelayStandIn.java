/*
 * A daemon thread accepts one connection and stores the first 32 bytes it reads as subscriberKey.
 * It then starts a second daemon thread that writes queued frames until END, while the first
 * thread discards input until end of stream. Frames passed to send before the subscriber connects
 * wait in the queue. closed also counts down when accept or a read fails, for example after close.
 */
package unnamed;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the relay that sends signed address lists (a server of another program). It listens
 * on loopback, takes one subscriber, reads its 32-byte public key, then writes the queued frames in
 * the format ReceiveTask reads: [timestamp: 8][signer key: 32][signature: 64][payload length: 4]
 * [payload], big-endian. It signs with a JDK Ed25519 key, over the 8-byte timestamp and then the
 * payload. end() ends its output; closed counts down when the subscriber has closed the connection.
 */
public final class RelayStandIn implements Closeable {
    private static final byte[] END = new byte[0];
    private final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    private final KeyPair keys = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
    private final BlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
    public final byte[] publicKey;
    public volatile byte[] subscriberKey;
    public final CountDownLatch closed = new CountDownLatch(1);

    public RelayStandIn() throws IOException, GeneralSecurityException {
        byte[] encoded = keys.getPublic().getEncoded();
        publicKey = Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
        Thread thread = new Thread(this::serve, "relay-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public InetSocketAddress address() {
        return new InetSocketAddress(server.getInetAddress(), server.getLocalPort());
    }

    public byte[] sign(long timestamp, byte[] payload) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("Ed25519");
        signature.initSign(keys.getPrivate());
        signature.update(ByteBuffer.allocate(8 + payload.length).putLong(timestamp).put(payload).array());
        return signature.sign();
    }

    public void send(long timestamp, byte[] payload) throws GeneralSecurityException {
        send(timestamp, payload, sign(timestamp, payload), publicKey);
    }

    public void send(long timestamp, byte[] payload, byte[] signature, byte[] signerKey) {
        frames.add(ByteBuffer.allocate(108 + payload.length).putLong(timestamp).put(signerKey).put(signature)
                .putInt(payload.length).put(payload).array());
    }

    public void end() {
        frames.add(END);
    }

    /** A payload of [address length: 1][address][port: 2] entries. */
    public static byte[] payload(InetSocketAddress... addresses) {
        ByteBuffer buffer = ByteBuffer.allocate(19 * addresses.length);
        for (InetSocketAddress address : addresses) {
            byte[] raw = address.getAddress().getAddress();
            buffer.put((byte) raw.length).put(raw).putShort((short) address.getPort());
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    private void serve() {
        try (Socket client = server.accept()) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            byte[] key = new byte[32];
            in.readFully(key);
            subscriberKey = key;
            Thread writer = new Thread(() -> write(client), "relay-stand-in-writer");
            writer.setDaemon(true);
            writer.start();
            while (in.read() >= 0) {
            }
        } catch (IOException ignored) {
        }
        closed.countDown();
    }

    private void write(Socket client) {
        try {
            OutputStream out = client.getOutputStream();
            for (byte[] frame = frames.take(); frame != END; frame = frames.take()) {
                out.write(frame);
                out.flush();
            }
            client.shutdownOutput();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
