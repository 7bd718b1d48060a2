package unnamed;

import kotlinx.coroutines.sync.MutexImpl;

/** A kotlinx mutex; release unlocks it for the owner (null: any owner). */
public final class SuspendLock extends MutexImpl {
    public SuspendLock(boolean locked) {
        super(locked);
    }

    public void release(Object owner) {
        unlock(owner);
    }
}
