package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A kotlinx MutableStateFlow seen as an atomic value: compareAndSet compares with equals.
 */
public final class AtomicState {
    public final MutableStateFlow<Object> flow;

    public AtomicState(MutableStateFlow<Object> flow) {
        this.flow = flow;
    }

    public Object getValue() {
        return this.flow.getValue();
    }

    public boolean compareAndSet(Object expect, Object update) {
        return this.flow.compareAndSet(expect, update);
    }
}
