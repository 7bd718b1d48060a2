package unnamed;

/**
 * How many items a pick may give: single, multiple, or single keeping the result as state.
 */
public abstract class PickMode {
}
