/*
 * A DHT node's identity, compared by content so sets drop duplicates.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.Arrays;

/** A remote DHT node: its address and its 20-byte node id (target). */
public final class NodeEntry {
    public final InetSocketAddress address;
    public final byte[] target;

    public NodeEntry(final InetSocketAddress address, final byte[] target) {
        this.address = address;
        this.target = target;
    }

    @Override
    public final boolean equals(final Object o) {
        // The ids are compared with Arrays.equals, so two entries holding distinct but equal
        // arrays are equal; PeerLookup's seen set depends on this.
        return o instanceof NodeEntry && this.address.equals(((NodeEntry) o).address) && Arrays.equals(this.target, ((NodeEntry) o).target);
    }

    @Override
    public final int hashCode() {
        // Uses the array's content hash, matching equals, so equal entries hash alike.
        return this.address.hashCode() * 31 + Arrays.hashCode(this.target);
    }

    @Override
    public final String toString() {
        // The id prints as a list of signed byte values.
        return "NodeEntry(address=" + this.address + ", id=" + Arrays.toString(this.target) + ")";
    }
}
