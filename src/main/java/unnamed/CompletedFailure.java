package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.CompletedExceptionally;

/**
 * A state completed by a failure (its cause); HANDLED reads 1 once the failure was handled.
 */
public final class CompletedFailure extends CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater HANDLED = new HandledFlag();

    public CompletedFailure(Throwable cause, boolean handled) {
        super(cause, handled);
    }

    /** The handled flag of kotlinx's state read as 0 or 1; it can only go from 0 to 1. */
    static final class HandledFlag extends AtomicIntegerFieldUpdater<CompletedExceptionally> {
        @Override
        public int get(CompletedExceptionally state) {
            return state.getHandled() ? 1 : 0;
        }

        @Override
        public boolean compareAndSet(CompletedExceptionally state, int expect, int update) {
            return expect == 0 && update == 1 && state.makeHandled();
        }

        @Override
        public boolean weakCompareAndSet(CompletedExceptionally state, int expect, int update) {
            return compareAndSet(state, expect, update);
        }

        @Override
        public void set(CompletedExceptionally state, int value) {
            if (value == 1) {
                state.makeHandled();
            }
        }

        @Override
        public void lazySet(CompletedExceptionally state, int value) {
            set(state, value);
        }
    }
}
