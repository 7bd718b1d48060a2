package unnamed;

/**
 * Produces a colour long (16 = unspecified).
 */
public interface ColorSource {
    long getColorValue();
}
