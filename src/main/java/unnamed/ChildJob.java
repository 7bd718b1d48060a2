package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/** A job that is a child of parent (kotlinx Job(parent)). */
public final class ChildJob extends JobImpl implements JobBase {
    public ChildJob(Job parent) {
        super(parent);
    }

    @Override
    public void cancelWithCause(Throwable cause) {
        cancelCoroutine(cause);
    }
}
