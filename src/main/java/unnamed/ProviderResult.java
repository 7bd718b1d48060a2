package unnamed;

/**
 * What a Provider supplies; it declares nothing.
 */
public interface ProviderResult {
}
