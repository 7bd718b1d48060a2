package unnamed;

/**
 * What an owner gives a view model factory along with the class.
 */
public abstract class CreationArgs {
}
