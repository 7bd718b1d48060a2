/*
 * The pick mode that allows several items per pick.
 */
package unnamed;

public final class MultiplePickMode extends PickMode {
}
