package unnamed;

/** Type of a local that SuspendingContinuation keeps across a suspension; runSuspended keeps none. */
public final class SavedLocal {
}
