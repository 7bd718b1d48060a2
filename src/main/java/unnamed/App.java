package unnamed;

import android.app.Application;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application: at its start it makes the app graph (its Context and its own file node "self")
 * and serves the node's records on loopback port 5001, where a download of its own name goes.
 */
public final class App extends Application {
    public final Map<Long, Record> records = new ConcurrentHashMap<>();
    public ServerSocket server;

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceNode node = new ServiceNode(new Endpoint("self"), new ConcurrentHashMap());
        AppGraph.instance = new AppGraph(this, node);
        try {
            server = serve(node, 5001, new TypedHolder(0, new TypedHolder(0, new PeerLookup(new RecordStore(records), this))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Only emulated processes (Robolectric) terminate: the server is closed then. */
    @Override
    public void onTerminate() {
        try {
            server.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onTerminate();
    }

    /** Serves files' records from node on port, each from the offset that the request asks. */
    public static ServerSocket serve(ServiceNode node, int port, TypedHolder files) throws IOException {
        return node.listen(port, (key, offset) -> {
            try {
                return files.openStreamAtOffset((Long) key, (Long) offset);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
