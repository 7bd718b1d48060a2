package unnamed;

import java.util.List;

/** What runPeerDiscovery sends for a node whose get reply held an item. */
public record PeerResult(byte[] token, List nodes, List nodes6, byte[] sig) {
}
