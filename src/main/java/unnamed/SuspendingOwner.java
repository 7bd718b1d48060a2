package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;

/**
 * Continues with the value of a deferred: continueWith is a suspend function whose frame is
 * ResumeContinuation.
 */
public final class SuspendingOwner {
    public final Deferred source;

    public SuspendingOwner(Deferred source) {
        this.source = source;
    }

    public final Object continueWith(Continuation completion) {
        ResumeContinuation frame;
        if (completion instanceof ResumeContinuation && (((ResumeContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) completion;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(this, completion);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0:
                Coroutines.throwOnFailure(result);
                frame.state = 1;
                // The awaited value, or the suspend marker until the deferred completes.
                return source.await(frame);
            case 1:
                Coroutines.throwOnFailure(result);
                return result;
            default:
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
    }
}
