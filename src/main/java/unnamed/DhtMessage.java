package unnamed;

import java.net.InetSocketAddress;
import java.util.List;

/** A DHT reply: from (or to) address, with the transaction id of its query. */
public interface DhtMessage {
    void encode(ByteWriter byteWriter);

    byte[] getId();

    byte[] getTid();

    InetSocketAddress getAddress();

    List getNodes();

    List getNodes6();
}
