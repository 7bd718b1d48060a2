package unnamed;

/** Type of a local that PendingCallContinuation keeps across a suspension; collect keeps none. */
public final class StateSnapshot {
}
