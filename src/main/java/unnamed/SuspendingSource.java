/*
 * Each method is a suspend state machine: it makes a fresh frame or, when handed back its own
 * frame with the label's sign bit set, clears the bit and goes on from the stored label,
 * rethrowing any failure the frame holds before each step.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.YieldKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A source of one value. collect emits it to a collector (frame PendingCallContinuation); run
 * yields once and returns it (frame RestartingContinuation).
 */
public final class SuspendingSource {
    public final Object value;

    public SuspendingSource(Object value) {
        this.value = value;
    }

    public final Object collect(Object collector, Continuation completion) {
        PendingCallContinuation frame;
        // Only its own frame with the sign bit set is a re-entry; any other continuation gets a
        // new frame.
        if (completion instanceof PendingCallContinuation && (((PendingCallContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (PendingCallContinuation) completion;
            // Subtracting MIN_VALUE clears that bit, so a label of 1 with the bit set becomes 1.
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PendingCallContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                Coroutines.throwOnFailure(frame.result);
                frame.savedValue = value;
                // Set before emit, so a later resume lands in case 1.
                frame.label = 1;
                // When emit suspends, the marker goes back up the caller chain; otherwise control
                // falls through and Unit is returned at once.
                if (((FlowCollector) collector).emit(value, frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                Coroutines.throwOnFailure(frame.result);
                break;
            default:
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
        return UnitValue.INSTANCE;
    }

    public final Object run(Continuation completion) {
        RestartingContinuation frame;
        if (completion instanceof RestartingContinuation && (((RestartingContinuation) completion).flags & Integer.MIN_VALUE) != 0) {
            frame = (RestartingContinuation) completion;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new RestartingContinuation(this, completion);
        }
        switch (frame.flags) {
            case 0:
                // Here frame.value is the resume result, not this source's value.
                Coroutines.throwOnFailure(frame.value);
                frame.flags = 1;
                if (YieldKt.yield(frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                Coroutines.throwOnFailure(frame.value);
                break;
            default:
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
        return value;
    }
}
