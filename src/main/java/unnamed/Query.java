package unnamed;

import java.net.InetSocketAddress;

/** A DHT query: sent to address, matched to its reply by the transaction id. */
public interface Query {
    void encode(ByteWriter byteWriter);

    byte[] getTransactionId();

    InetSocketAddress getAddress();

    boolean isReadOnly();

    byte[] getId();
}
