package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** A kotlinx cancellable continuation: initCancellation ties it to the job, awaitResult waits. */
public final class CancellableResumable extends CancellableContinuationImpl<Object> {
    public CancellableResumable(int mode, Continuation delegate) {
        super(delegate, mode);
    }

    public void initCancellation() {
        initCancellability();
    }

    /** The result if it is already there, else the suspend marker. */
    public Object awaitResult() {
        return getResult();
    }
}
