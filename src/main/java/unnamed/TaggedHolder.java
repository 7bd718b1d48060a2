package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Merged (kind, first, second) holder; it keeps first only. Kind 13: first is a LongKeyedMap of
 * PointerChanges by pointer id. Otherwise runSuspended collects the flow held in first into a
 * collector: it is the upstream of TypedHolder.runSuspend, and its frame is SuspendingContinuation.
 */
public final class TaggedHolder {
    public final Object first;

    public TaggedHolder(int kind, Object first, Object second) {
        this.first = first;
    }

    public final Object runSuspended(Object collector, Continuation completion) {
        SuspendingContinuation frame;
        if (completion instanceof SuspendingContinuation && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                Coroutines.throwOnFailure(frame.result);
                frame.label = 1;
                if (((Flow) first).collect((FlowCollector) collector, frame) == SuspendMarker.COROUTINE_SUSPENDED) {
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
}
