package unnamed;

/**
 * A readable state; IntProvider adds its int.
 */
public interface ReadableState {
}
