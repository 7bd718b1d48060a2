/*
 * Declares no members, so it works purely as a marker type.
 */
package unnamed;

public interface DirectionSpec {
}
