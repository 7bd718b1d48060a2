/*
 * Declares no members, so any type may implement it.
 */
package unnamed;

public interface SizingSpec {
}
