package unnamed;

/** A listener stack entry; TOMBSTONE marks a stack that takes no more listeners. */
public final class ListenerNode {
    public static final ListenerNode TOMBSTONE = new ListenerNode();
}
