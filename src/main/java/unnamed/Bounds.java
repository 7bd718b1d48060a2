package unnamed;

/**
 * A float rectangle (left, top, right, bottom).
 */
public final class Bounds {
}
