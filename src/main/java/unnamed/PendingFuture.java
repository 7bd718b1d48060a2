package unnamed;

/** A future's atomic fields: its value, the listener stack and the waiter stack. */
public class PendingFuture {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
