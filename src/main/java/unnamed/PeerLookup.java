package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * One iterative get lookup for target over a DhtNode. The candidates start as the node's known
 * nodes and grow by the nodes each reply names (the node learns them too); the closest to target
 * (XOR distance) are asked first, at most ALPHA at a time, and only the K closest unasked are kept. A call without a
 * reply after TIMEOUT_MS is given up (isRetry), so a silent node cannot hold the lookup.
 * The other roles of this merged class: counter, the count that RetryDelay reads; repository and
 * context, the file service that TypedHolder.openStreamAtOffset reads.
 */
public final class PeerLookup {
    static final int ALPHA = 3;
    static final int K = 8;
    static final long TIMEOUT_MS = 2000L;
    public Object counter;
    public Object repository;
    public Object context;
    public final DhtNode node;
    public final byte[] target;
    private final ArrayList<NodeEntry> candidates = new ArrayList<>();
    private final HashSet<NodeEntry> seen = new HashSet<>();
    private final IdentityHashMap<PeerResponse, NodeEntry> pending = new IdentityHashMap<>();
    private int inFlight;

    public PeerLookup(final DhtNode node, final byte[] target) {
        this.node = node;
        this.target = target;
    }

    public PeerLookup(RecordStore repository, Context context) {
        this.node = null;
        this.target = null;
        this.repository = repository;
        this.context = context;
    }

    public final void start() {
        this.add(new ArrayList(this.node.nodes));
    }

    /** The closest node not asked yet, or null when none is left or ALPHA calls are pending. */
    public final NodeEntry nextNode() {
        if (this.inFlight >= ALPHA || this.candidates.isEmpty()) {
            return null;
        }
        return this.candidates.remove(0);
    }

    public final void sendQuery(final PeerResponse call, final NodeEntry node) {
        this.pending.put(call, node);
        this.inFlight++;
        this.node.send(call);
    }

    /** The node a responded call was sent to, once; the nodes its reply names become candidates. */
    public final NodeEntry take(final PeerResponse call) {
        final NodeEntry node = this.pending.remove(call);
        if (node != null) {
            for (final List found : new List[] {call.message.getNodes(), call.message.getNodes6()}) {
                this.node.learn(found);
                this.add(found);
            }
        }
        return node;
    }

    public final void complete(final NodeEntry node) {
        this.inFlight--;
    }

    /** True when the call failed or has had no reply for TIMEOUT_MS; such a call is given up. */
    public final boolean isRetry(final PeerResponse call) {
        if (call.state != ResponseState.ERROR && System.nanoTime() - call.sentAt < TIMEOUT_MS * 1000000L) {
            return false;
        }
        if (this.pending.remove(call) != null) {
            this.inFlight--;
        }
        this.node.forget(call);
        if (call.state == ResponseState.SENT) {
            call.state = ResponseState.TIMEOUT;
        }
        return true;
    }

    private void add(final List nodes) {
        for (final Object o : nodes) {
            final NodeEntry entry = (NodeEntry) o;
            if (!Arrays.equals(entry.target, this.node.nodeId) && this.seen.add(entry)) {
                this.candidates.add(entry);
            }
        }
        this.candidates.sort((a, b) -> compareDistance(this.target, a, b));
        while (this.candidates.size() > K) {
            this.candidates.remove(K);
        }
    }

    static int compareDistance(final byte[] target, final NodeEntry a, final NodeEntry b) {
        for (int i = 0; i < target.length && i < a.target.length && i < b.target.length; i++) {
            final int d = ((a.target[i] ^ target[i]) & 0xff) - ((b.target[i] ^ target[i]) & 0xff);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
