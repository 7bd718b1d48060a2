package unnamed;

import kotlin.coroutines.Continuation;

/** Kind 0 passes each value on to the downstream collector. */
public final class CollectorAdapter implements DataCollector {
    public final DataCollector downstream;

    public CollectorAdapter(DataCollector downstream, int kind) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}
