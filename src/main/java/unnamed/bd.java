package unnamed;

/**
 * Marks a block compiled as a suspend lambda. The blocks started here are plain TwoArgFunction functions,
 * so none is a bd and they run through bq.X.
 */
public abstract class bd {
}
