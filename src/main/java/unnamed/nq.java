package unnamed;

/** How a coroutine starts: dispatched, lazily, dispatched without cancellation, or in place. */
public enum nq {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED
}
