package unnamed;

import kotlinx.coroutines.Job;

public final class SharedInstances {
    public static final Job.Key JOB_KEY = Job.Key;

    private SharedInstances() {
    }
}
