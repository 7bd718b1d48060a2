/*
 * Builds a "get" query and writes it as an ordered map. encode assembles an arguments map with id,
 * target and an optional seq and wraps it under "a". It then adds the transaction id "t", the type
 * "y" set to "q", the optional read-only flag "ro" and the method name under "q", and hands the
 * whole map to ClientConfig.writeMap. The Query accessors expose address, id, transaction id and
 * read-only flag. equals, hashCode and toString cover all six fields.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;

public final class GetRequest implements Query {
    public final InetSocketAddress address;
    public final byte[] id;
    public final byte[] tid;
    public final boolean readOnly;
    public final byte[] target;
    public final Long seq;

    public GetRequest(final InetSocketAddress address, final byte[] id, final byte[] tid, final boolean readOnly, final byte[] target, final Long seq) {
        super();
        // address, id and target are checked for null here. tid and seq are not, and encode,
        // equals and hashCode all use tid.
        address.getClass();
        id.getClass();
        target.getClass();
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.readOnly = readOnly;
        this.target = target;
        this.seq = seq;
    }

    @Override
    public final void encode(final ByteWriter byteWriter) {
        // Keys go in the order a, t, y, ro, q, and LinkedHashMap iterates in that insertion order.
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        // id and target always come first, in that order. Maps.mapCapacity(2) sizes the map for those two
        // entries.
        final Holder[] array = new Holder[2];
        final byte[] id = this.id;
        id.getClass();
        array[0] = new Holder("id", new ByteStringValue(id));
        final byte[] target = this.target;
        target.getClass();
        array[1] = new Holder("target", new ByteStringValue(target));
        final LinkedHashMap arguments = new LinkedHashMap(Maps.mapCapacity(2));
        Maps.putAll(arguments, array);
        final Long seq = this.seq;
        // seq is written only when present, as an IntegerValue after id and target. For example,
        // seq 5 adds "seq" -> 5.
        if (seq != null) {
            arguments.put("seq", new IntegerValue(seq));
        }
        linkedHashMap.put("a", new ClientConfig(arguments));
        linkedHashMap.put("t", new ByteStringValue(this.tid));
        CommonHelpers.putByteString(Utf8.encode("q"), linkedHashMap, "y");
        if (this.isReadOnly()) {
            // ro appears only for read-only requests, holding the integer 1. For other requests
            // the key is absent rather than 0.
            linkedHashMap.put("ro", new IntegerValue(1L));
        }
        linkedHashMap.put("q", new ByteStringValue(Utf8.encode("get")));
        ClientConfig.writeMap(linkedHashMap, byteWriter);
    }

    @Override
    public final byte[] getTransactionId() {
        return this.tid;
    }

    @Override
    public final InetSocketAddress getAddress() {
        return this.address;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof GetRequest) {
                final GetRequest getRequest = (GetRequest)o;
                if (!AddressUtil.areEqual(this.address, getRequest.address) || !AddressUtil.areEqual(this.id, getRequest.id) || !this.tid.equals(getRequest.tid) || this.readOnly != getRequest.readOnly || !AddressUtil.areEqual(this.target, getRequest.target) || !AddressUtil.areEqual(this.seq, getRequest.seq)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isReadOnly() {
        return this.readOnly;
    }

    @Override
    public final byte[] getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field, and a null seq
        // adds 0.
        int n = this.address.hashCode() * 31;
        n = CommonHelpers.hashArray(this.id, n, 31);
        n = CommonHelpers.hashFlag(CommonHelpers.hashArray(this.tid, n, 31), 31, this.readOnly);
        n = CommonHelpers.hashArray(this.target, n, 31);
        final Long seq = this.seq;
        int hashCode;
        if (seq == null) {
            hashCode = 0;
        }
        else {
            hashCode = seq.hashCode();
        }
        return n + hashCode;
    }

    @Override
    public final String toString() {
        // Arrays are rendered by content, so an id of {1, 2} prints as [1, 2].
        final String string = Arrays.toString(this.id);
        final String string2 = Arrays.toString(this.tid);
        final String string3 = Arrays.toString(this.target);
        final StringBuilder sb = new StringBuilder();
        sb.append("GetRequest(address=");
        sb.append(this.address);
        sb.append(", id=");
        sb.append(string);
        sb.append(", tid=");
        sb.append(string2);
        sb.append(", ro=");
        sb.append(this.readOnly);
        sb.append(", target=");
        sb.append(string3);
        sb.append(", seq=");
        sb.append(this.seq);
        sb.append(')');
        return sb.toString();
    }
}
