package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The reads of observed scopes: scope and token name the scope being observed and its run;
 * scopeIndex maps each scope to its reads.
 */
public final class ScopeObserver {
    public final Object scope;
    public final int token;
    public CountMap scopeMap;
    public final Map<Object, CountMap> scopeIndex = new HashMap<>();

    public ScopeObserver(Object scope, int token) {
        this.scope = scope;
        this.token = token;
    }

    public void record(Object value, int token, Object scope, CountMap reads) {
        reads.put(value, token);
    }
}
