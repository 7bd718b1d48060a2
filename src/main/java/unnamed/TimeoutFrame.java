/*
 * Continuation frame whose result and label persist between suspensions; invokeSuspend stores the
 * resume result before re-entering withTimeout with the arguments 0L and NO_BLOCK.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Frame of DelayedTimeoutScope.withTimeout; invokeSuspend re-enters withTimeout. */
public final class TimeoutFrame extends ContinuationBase {
    public final DelayedTimeoutScope scope;
    public Object result;
    public int label;

    public TimeoutFrame(DelayedTimeoutScope scope, Continuation completion) {
        super(completion);
        this.scope = scope;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a re-entry, while the step in the low bits is kept.
        this.label |= Integer.MIN_VALUE;
        return scope.withTimeout(0L, TimeoutDelayFrame.NO_BLOCK, this);
    }
}
