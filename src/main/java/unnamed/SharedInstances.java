package unnamed;

import kotlinx.coroutines.Job;

public final class SharedInstances {
    public static final Job.Key JOB_KEY = Job.Key;
    /** Window bounds before API 30. */
    public static final WindowBoundsCompat LEGACY_BOUNDS = WindowBoundsCompat.INSTANCE;
    /** Handed back when nothing could be scheduled for prefetch. */
    public static final PrefetchHandle EMPTY_PREFETCH_HANDLE = new PrefetchHandle() {
    };

    private SharedInstances() {
    }
}
