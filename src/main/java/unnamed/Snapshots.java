package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the snapshot system, in its plainest form: one global state with read and apply
 * observers. A state object reports its reads with recordRead, which calls the read observer of the
 * current thread's snapshot, and its writes with recordWrite; prepare (advancing the global state)
 * hands the objects written since the last call to every apply observer as (changed set, null).
 */
public final class Snapshots {
    public static final Object lock = new Object();
    /** What prepare is given when there is nothing to run first. */
    public static final Object initialState = UnitValue.INSTANCE;
    public static List applyObservers = Collections.emptyList();
    private static final ThreadLocal<Snapshot> currentSnapshot = new ThreadLocal<>();
    private static Set<Object> written = new HashSet<>();

    private Snapshots() {
    }

    public static Snapshot current() {
        return currentSnapshot.get();
    }

    /** Enters a snapshot without a read observer; restore goes back to previous. */
    public static Snapshot makeCurrent(Snapshot previous) {
        Snapshot snapshot = new Snapshot(null);
        currentSnapshot.set(snapshot);
        return snapshot;
    }

    public static void restore(Snapshot previous, Snapshot current, OneArgFunction observer) {
        currentSnapshot.set(previous);
    }

    public static void recordRead(Object state) {
        Snapshot snapshot = currentSnapshot.get();
        if (snapshot != null && snapshot.readObserver != null) {
            snapshot.readObserver.invoke(state);
        }
    }

    public static void recordWrite(Object state) {
        synchronized (lock) {
            written.add(state);
        }
    }

    public static void prepare(Object block) {
        Set<Object> changed;
        List observers;
        synchronized (lock) {
            if (written.isEmpty()) {
                return;
            }
            changed = written;
            written = new HashSet<>();
            observers = applyObservers;
        }
        for (Object observer : observers) {
            ((Function2) observer).invoke(changed, null);
        }
    }
}
