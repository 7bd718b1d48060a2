package unnamed;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.io.FileNotFoundException;

public final class NetUtil {
    private NetUtil() {
    }

    /**
     * Compact node info: for each NodeEntry its 20-byte id, its address (4 bytes for IPv4, 16 for
     * IPv6) and its port as two big-endian bytes.
     */
    public static byte[] packNodes(final List nodes) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (final Object o : nodes) {
            final NodeEntry node = (NodeEntry) o;
            out.writeBytes(node.target);
            out.writeBytes(node.address.getAddress().getAddress());
            out.write(node.address.getPort() >> 8);
            out.write(node.address.getPort());
        }
        return out.toByteArray();
    }

    /** The NodeEntries of compact node info whose addresses are addressLength bytes; none for null. */
    public static List unpackNodes(final byte[] packed, final int addressLength) throws UnknownHostException {
        final ArrayList nodes = new ArrayList();
        final int size = 20 + addressLength + 2;
        for (int at = 0; packed != null && at + size <= packed.length; at += size) {
            final InetAddress ip = InetAddress.getByAddress(Arrays.copyOfRange(packed, at + 20, at + 20 + addressLength));
            final int port = (packed[at + size - 2] & 0xff) << 8 | packed[at + size - 1] & 0xff;
            nodes.add(new NodeEntry(new InetSocketAddress(ip, port), Arrays.copyOfRange(packed, at, at + 20)));
        }
        return nodes;
    }

    /** The exception to throw when a file cannot be opened: it names the parent directory. */
    public static Throwable fileNotFound(String parent, FileNotFoundException e) {
        FileNotFoundException wrapped = new FileNotFoundException("The file could not be opened; its parent directory " + parent + " does not exist");
        wrapped.initCause(e);
        return wrapped;
    }
}
