/*
 * Supplies a ProviderResult each time its one provide method runs.
 */
package unnamed;

public interface Provider {
    ProviderResult provide();
}
