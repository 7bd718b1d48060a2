package unnamed;

/**
 * A serial kind (kotlinx.serialization SerialKind); its toString is the kind's name.
 */
public abstract class SerialKind {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
