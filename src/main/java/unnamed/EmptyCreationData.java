/*
 * A single shared CreationArgs instance that adds nothing; the private constructor prevents other
 * instances.
 */
package unnamed;

public final class EmptyCreationData extends CreationArgs {
    public static final EmptyCreationData INSTANCE = new EmptyCreationData();

    private EmptyCreationData() {
    }
}
