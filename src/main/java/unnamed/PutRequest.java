/*
 * Builds a "put" query and writes it as an ordered map. encode places id, the EncodedValue "v" and
 * token in an arguments map, followed by whichever of cas, k, salt, seq and sig are non-null, and
 * wraps it under "a". It then adds the transaction id, the type "q", the optional read-only flag
 * and the method name "put", and passes the map to ClientConfig.writeMap. The Query accessors
 * expose address, id, transaction id and read-only flag. equals, hashCode and toString cover all
 * eleven fields.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;

public final class PutRequest implements Query {
    public final InetSocketAddress address;
    public final byte[] id;
    public final byte[] tid;
    public final boolean readOnly;
    public final byte[] token;
    public final EncodedValue version;
    public final Long cas;
    public final byte[] k;
    public final byte[] salt;
    public final Long seq;
    public final byte[] sig;

    public PutRequest(final InetSocketAddress address, final byte[] id, final byte[] tid, final boolean readOnly, final byte[] token, final EncodedValue version, final Long cas, final byte[] k, final byte[] salt, final Long seq, final byte[] sig) {
        super();
        // address, id, token and version must be non-null. tid and the five optional fields are
        // not checked, and encode omits a null optional field from the arguments.
        address.getClass();
        id.getClass();
        token.getClass();
        version.getClass();
        this.address = address;
        this.id = id;
        this.tid = tid;
        this.readOnly = readOnly;
        this.token = token;
        this.version = version;
        this.cas = cas;
        this.k = k;
        this.salt = salt;
        this.seq = seq;
        this.sig = sig;
    }

    @Override
    public final void encode(final ByteWriter byteWriter) {
        // linkedHashMap holds the outer message, and linkedHashMap2 holds the arguments nested
        // under "a".
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        final LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        final byte[] id = this.id;
        id.getClass();
        linkedHashMap2.put("id", new ByteStringValue(id));
        linkedHashMap2.put("v", this.version);
        final byte[] token = this.token;
        token.getClass();
        linkedHashMap2.put("token", new ByteStringValue(token));
        // Each optional field is added only when present. A request with only seq 7 set encodes
        // its arguments as id, v, token, seq, in that order.
        final Long cas = this.cas;
        if (cas != null) {
            linkedHashMap2.put("cas", new IntegerValue(cas));
        }
        final byte[] k = this.k;
        if (k != null) {
            CommonHelpers.putByteString(k, linkedHashMap2, "k");
        }
        final byte[] salt = this.salt;
        if (salt != null) {
            CommonHelpers.putByteString(salt, linkedHashMap2, "salt");
        }
        final Long seq = this.seq;
        if (seq != null) {
            linkedHashMap2.put("seq", new IntegerValue(seq));
        }
        final byte[] sig = this.sig;
        if (sig != null) {
            CommonHelpers.putByteString(sig, linkedHashMap2, "sig");
        }
        linkedHashMap.put("a", new ClientConfig(linkedHashMap2));
        linkedHashMap.put("t", new ByteStringValue(this.tid));
        // The type key "y" holds the UTF-8 bytes of "q", as in GetRequest. The method key "q"
        // holds "put".
        CommonHelpers.putByteString(Utf8.encode("q"), linkedHashMap, "y");
        // ro is written as the integer 1 only for read-only requests. Otherwise the key is left
        // out.
        if (this.isReadOnly()) {
            linkedHashMap.put("ro", new IntegerValue(1L));
        }
        linkedHashMap.put("q", new ByteStringValue(Utf8.encode("put")));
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
            if (o instanceof PutRequest) {
                final PutRequest putRequest = (PutRequest)o;
                // All eleven fields must match for two requests to be equal.
                if (!AddressUtil.areEqual(this.address, putRequest.address) || !AddressUtil.areEqual(this.id, putRequest.id) || !this.tid.equals(putRequest.tid) || this.readOnly != putRequest.readOnly || !AddressUtil.areEqual(this.token, putRequest.token) || !AddressUtil.areEqual(this.version, putRequest.version) || !AddressUtil.areEqual(this.cas, putRequest.cas) || !AddressUtil.areEqual(this.k, putRequest.k) || !AddressUtil.areEqual(this.salt, putRequest.salt) || !AddressUtil.areEqual(this.seq, putRequest.seq) || !AddressUtil.areEqual(this.sig, putRequest.sig)) {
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
        // The hash folds the fields in declaration order with multiplier 31. Each null optional
        // field contributes 0, and k, salt and sig are hashed by content with Arrays.hashCode.
        int n = this.address.hashCode() * 31;
        n = CommonHelpers.hashArray(this.id, n, 31);
        n = CommonHelpers.hashFlag(CommonHelpers.hashArray(this.tid, n, 31), 31, this.readOnly);
        n = CommonHelpers.hashArray(this.token, n, 31);
        n = (this.version.hashCode() + n) * 31;
        n = (n + ((this.cas == null) ? 0 : this.cas.hashCode())) * 31;
        n = (n + ((this.k == null) ? 0 : Arrays.hashCode(this.k))) * 31;
        final byte[] salt = this.salt;
        final int n2 = (n + ((salt == null) ? 0 : Arrays.hashCode(salt))) * 31;
        final Long seq = this.seq;
        int hashCode;
        if (seq == null) {
            hashCode = 0;
        }
        else {
            hashCode = seq.hashCode();
        }
        final int n3 = (n2 + hashCode) * 31;
        final byte[] sig = this.sig;
        return n3 + ((sig != null) ? Arrays.hashCode(sig) : 0);
    }

    @Override
    public final String toString() {
        // Arrays print by content through Arrays.toString, and a null optional array prints as
        // "null".
        final String string = Arrays.toString(this.id);
        final String string2 = Arrays.toString(this.tid);
        final String string3 = Arrays.toString(this.token);
        final String string4 = Arrays.toString(this.k);
        final String string5 = Arrays.toString(this.salt);
        final String string6 = Arrays.toString(this.sig);
        final StringBuilder sb = new StringBuilder();
        sb.append("PutRequest(address=");
        sb.append(this.address);
        sb.append(", id=");
        sb.append(string);
        sb.append(", tid=");
        sb.append(string2);
        sb.append(", ro=");
        sb.append(this.readOnly);
        sb.append(", token=");
        sb.append(string3);
        sb.append(", v=");
        sb.append(this.version);
        sb.append(", cas=");
        sb.append(this.cas);
        sb.append(", k=");
        sb.append(string4);
        sb.append(", salt=");
        sb.append(string5);
        sb.append(", seq=");
        sb.append(this.seq);
        sb.append(", sig=");
        sb.append(string6);
        sb.append(')');
        return sb.toString();
    }
}
