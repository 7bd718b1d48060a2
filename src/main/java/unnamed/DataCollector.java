package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/** A flow collector; of adapts any kotlinx collector. */
public interface DataCollector extends FlowCollector<Object> {
    static DataCollector of(FlowCollector collector) {
        return collector instanceof DataCollector ? (DataCollector) collector : collector::emit;
    }
}
