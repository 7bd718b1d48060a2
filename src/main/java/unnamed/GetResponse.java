/*
 * Holds one DHT response message and writes it as a nested map: the outer map carries the
 * transaction id under t, the type r under y, and the reply fields under r. Optional fields appear
 * in the output only when set, and node lists only when non-empty. The getters expose what the
 * DhtMessage interface needs, while equals, hashCode and toString cover every field, including ip,
 * which encode does not write.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetResponse implements DhtMessage {
    public final InetSocketAddress address;
    public final byte[] id;
    public final byte[] tid;
    public final byte[] ip;
    public final byte[] token;
    /**
     * nodes and nodes6 must be non-null, since encode, equals and hashCode call methods on them;
     * an empty list means the key is left out.
     */
    public final List nodes;
    public final List nodes6;
    public final EncodedValue version;
    public final byte[] key;
    public final Long seq;
    public final byte[] sig;

    public GetResponse(InetSocketAddress address, byte[] id, byte[] tid, byte[] ip, byte[] token, List nodes, List nodes6, EncodedValue version, byte[] key, Long seq, byte[] sig) {
        // address and id are required: getClass throws NullPointerException when either is null,
        // while the other reference arguments are stored as given.
        address.getClass();
        this.address = address;
        id.getClass();
        this.id = id;
        this.tid = tid;
        this.ip = ip;
        this.token = token;
        this.nodes = nodes;
        this.nodes6 = nodes6;
        this.version = version;
        this.key = key;
        this.seq = seq;
        this.sig = sig;
    }

    @Override // unnamed.DhtMessage
    public final void encode(ByteWriter byteWriter) {
        // map is the outer message and map2 the body placed under r; LinkedHashMap keeps insertion
        // order, so the body is filled as id, token, nodes, nodes6, v, k, seq, sig.
        Map map = new LinkedHashMap();
        Map map2 = new LinkedHashMap();
        byte[] id = this.id;
        id.getClass();
        map2.put("id", new ByteStringValue(id));
        byte[] token = this.token;
        if (token != null) {
            CommonHelpers.putByteString(token, map2, "token");
        }
        List nodes = this.nodes;
        // Each list is packed into a single byte string by NetUtil.packNodes; an empty list writes
        // no key at all.
        if (!nodes.isEmpty()) {
            CommonHelpers.putByteString(NetUtil.packNodes(nodes), map2, "nodes");
        }
        List nodes6 = this.nodes6;
        if (!nodes6.isEmpty()) {
            CommonHelpers.putByteString(NetUtil.packNodes(nodes6), map2, "nodes6");
        }
        EncodedValue version = this.version;
        if (version != null) {
            map2.put("v", version);
        }
        byte[] key = this.key;
        if (key != null) {
            CommonHelpers.putByteString(key, map2, "k");
        }
        Long seq = this.seq;
        if (seq != null) {
            long longValue = seq.longValue();
            // seq is written as an integer value rather than a byte string, so a seq of 5 becomes
            // the integer 5.
            map2.put("seq", new IntegerValue(longValue));
        }
        byte[] sig = this.sig;
        if (sig != null) {
            CommonHelpers.putByteString(sig, map2, "sig");
        }
        map.put("r", new ClientConfig(map2));
        map.put("t", new ByteStringValue(this.tid));
        // The message type is the UTF-8 bytes of the one-character string r, marking this message
        // as a response.
        map.put("y", new ByteStringValue(Utf8.encode("r")));
        // Writes the whole outer map into byteWriter; nothing is returned.
        ClientConfig.writeMap(map, byteWriter);
    }

    @Override // unnamed.DhtMessage
    public final byte[] getId() {
        return this.id;
    }

    @Override // unnamed.DhtMessage
    public final byte[] getTid() {
        return this.tid;
    }

    @Override // unnamed.DhtMessage
    public final InetSocketAddress getAddress() {
        return this.address;
    }

    @Override // unnamed.DhtMessage
    public final List getNodes6() {
        return this.nodes6;
    }

    @Override // unnamed.DhtMessage
    public final List getNodes() {
        return this.nodes;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetResponse)) {
            return false;
        }
        GetResponse getResponse = (GetResponse) other;
        if (AddressUtil.areEqual(this.address, getResponse.address) && AddressUtil.areEqual(this.id, getResponse.id) && this.tid.equals(getResponse.tid) && AddressUtil.areEqual(this.ip, getResponse.ip) && AddressUtil.areEqual(this.token, getResponse.token) && this.nodes.equals(getResponse.nodes) && this.nodes6.equals(getResponse.nodes6) && AddressUtil.areEqual(this.version, getResponse.version) && AddressUtil.areEqual(this.key, getResponse.key) && AddressUtil.areEqual(this.seq, getResponse.seq) && AddressUtil.areEqual(this.sig, getResponse.sig)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds every field in order with multiplier 31, using content hashes for arrays and 0 for
        // null optional fields, so responses with equal array contents hash alike.
        int hashCode = this.address.hashCode() * 31;
        int hashCode1 = CommonHelpers.hashArray(this.id, hashCode, 31);
        int hashCode2 = CommonHelpers.hashArray(this.tid, hashCode1, 31);
        byte[] ip = this.ip;
        int hashCode3 = (hashCode2 + (ip == null ? 0 : Arrays.hashCode(ip))) * 31;
        byte[] token = this.token;
        int hashCode4 = (((((hashCode3 + (token == null ? 0 : Arrays.hashCode(token))) * 31) + this.nodes.hashCode()) * 31) + this.nodes6.hashCode()) * 31;
        EncodedValue version = this.version;
        int hashCode5 = (hashCode4 + (version == null ? 0 : version.hashCode())) * 31;
        byte[] key = this.key;
        int hashCode6 = (hashCode5 + (key == null ? 0 : Arrays.hashCode(key))) * 31;
        Long seq = this.seq;
        int hashCode7 = (hashCode6 + (seq == null ? 0 : seq.hashCode())) * 31;
        byte[] sig = this.sig;
        return hashCode7 + (sig != null ? Arrays.hashCode(sig) : 0);
    }

    public final String toString() {
        // Arrays.toString prints array contents such as [1, 2], and null for missing arrays,
        // instead of the array's identity.
        String arrays = Arrays.toString(this.id);
        String arrays2 = Arrays.toString(this.tid);
        String arrays3 = Arrays.toString(this.ip);
        String arrays4 = Arrays.toString(this.token);
        String arrays5 = Arrays.toString(this.key);
        String arrays6 = Arrays.toString(this.sig);
        StringBuilder sb = new StringBuilder();
        sb.append("GetResponse(address=");
        sb.append(this.address);
        sb.append(", id=");
        sb.append(arrays);
        sb.append(", tid=");
        sb.append(arrays2);
        sb.append(", ip=");
        sb.append(arrays3);
        sb.append(", token=");
        sb.append(arrays4);
        sb.append(", nodes=");
        sb.append(this.nodes);
        sb.append(", nodes6=");
        sb.append(this.nodes6);
        sb.append(", v=");
        sb.append(this.version);
        sb.append(", k=");
        sb.append(arrays5);
        sb.append(", seq=");
        sb.append(this.seq);
        sb.append(", sig=");
        sb.append(arrays6);
        sb.append(")");
        return sb.toString();
    }
}
