/*
 * Holds one shared AppInitializer, created once with argument 2.
 */
package unnamed;

public abstract class Defaults {
    public static final AppInitializer defaultSpec = new AppInitializer(2);
}
