package unnamed;

/**
 * Data read or written at a version, with the hash it had then (to find mutation in place).
 */
public final class VersionedData extends DataState {
    public final Object value;
    public final int hash;

    public VersionedData(Object value, int hash, int version) {
        super(version);
        this.value = value;
        this.hash = hash;
    }
}
