package unnamed;

import java.util.Map;

/** A call: its id and its arguments by name. */
public final class CallInfo {
    public final Object id;
    public final Map arguments;

    public CallInfo(Object id, Map arguments) {
        this.id = id;
        this.arguments = arguments;
    }
}
