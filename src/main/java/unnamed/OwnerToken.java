package unnamed;

/** The owner a lock was taken for. */
public final class OwnerToken {
}
