/*
 * Holds two shared spec holders, each built once from its own factory singleton.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final SpecHolder primarySpec = new SpecHolder(PrimarySpecFactory.INSTANCE);
    public static final SpecHolder secondarySpec = new SpecHolder(SecondarySpecFactory.INSTANCE);
}
