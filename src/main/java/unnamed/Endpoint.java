package unnamed;

/** A node's own peer address, as Addresses.parse gives it. */
public final class Endpoint {
    public final Object address;

    public Endpoint(Object address) {
        this.address = address;
    }
}
