/*
 * Wraps a new kotlinx MutableStateFlow, seeded with initial, in an AtomicState.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFlows {
    private StateFlows() {
    }

    public static AtomicState create(Object initial) {
        return new AtomicState(StateFlowKt.MutableStateFlow(initial));
    }
}
