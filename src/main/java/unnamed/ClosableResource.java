package unnamed;

/** A resource that close releases. */
public interface ClosableResource extends AutoCloseable {
    @Override
    void close();
}
