package unnamed;

import kotlinx.coroutines.Job;

/** A job that can be cancelled with any cause. */
public interface JobBase extends Job {
    void cancelWithCause(Throwable cause);
}
