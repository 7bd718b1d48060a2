package unnamed;

/** A snapshot state observer: current is the scope being observed, lock guards the records. */
public final class ObserverRegistry {
    public final Object lock = new Object();
    public ScopeObserver current;
}
