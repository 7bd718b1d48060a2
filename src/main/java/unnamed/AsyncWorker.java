/*
 * Guards one NoArgFunction with a kotlinx Mutex, so tasks sharing that mutex run one at a time.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

/**
 * Runs its task while holding a mutex: resume (frame SuspendResume) waits for the lock, runs the
 * task and unlocks, also when the task throws.
 */
public final class AsyncWorker {
    public final Mutex mutex;
    public final NoArgFunction task;

    public AsyncWorker(Mutex mutex, NoArgFunction task) {
        this.mutex = mutex;
        this.task = task;
    }

    public final Object resume(Continuation completion) {
        SuspendResume frame;
        // A SuspendResume with its sign bit set is this method's own frame coming back after a
        // suspension. The bit is cleared and its label says where to continue. Any other
        // continuation gets a fresh frame at label 0.
        if (completion instanceof SuspendResume && (((SuspendResume) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendResume) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendResume(this, completion);
        }
        Mutex lock;
        switch (frame.label) {
            case 0:
                Coroutines.throwOnFailure(frame.result);
                lock = this.mutex;
                frame.frame = lock;
                frame.label = 1;
                // The lock and label 1 are stored before calling lock, so a suspended call resumes
                // at case 1 with the mutex in frame.frame.
                if (lock.lock(null, frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                lock = frame.frame;
                Coroutines.throwOnFailure(frame.result);
                break;
            default:
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
        // Reached both straight after a lock that did not suspend and after resuming at case 1.
        try {
            return task.invoke();
        } finally {
            lock.unlock(null);
        }
    }
}
