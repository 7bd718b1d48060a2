package unnamed;

public final class OwnerLocals {
    /** Key of the composition local that holds the ModelStoreOwner. */
    public static final Object STORE_OWNER = new Object();

    private OwnerLocals() {
    }
}
