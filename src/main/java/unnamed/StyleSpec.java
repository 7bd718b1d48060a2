/*
 * Declares no members, so any style type may implement it.
 */
package unnamed;

public interface StyleSpec {
}
