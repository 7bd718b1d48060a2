package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow whose collect is runSuspend; kotlinx operators can collect it as any Flow. */
public interface DataFlow extends Flow<Object> {
    Object runSuspend(DataCollector collector, Continuation continuation);

    @Override
    default Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
        return runSuspend(DataCollector.of(collector), continuation);
    }
}
