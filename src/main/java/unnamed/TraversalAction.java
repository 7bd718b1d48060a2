/*
 * Answers a visit gives a tree walk: continue, skip the subtree, or stop.
 */
package unnamed;

public enum TraversalAction {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
