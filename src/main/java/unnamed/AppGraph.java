package unnamed;

import android.content.Context;

/** The running app's parts: its Context (payload) and its own file node (inner). */
public final class AppGraph {
    public static AppGraph instance;
    public final Object payload;
    public final Object inner;

    public AppGraph(Context payload, ServiceNode inner) {
        this.payload = payload;
        this.inner = inner;
    }
}
