/*
 * Empty marker type: it declares no methods to implement.
 */
package unnamed;

public interface UiModifier {
}
