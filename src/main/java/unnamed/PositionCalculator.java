package unnamed;

/**
 * Maps a packed screen position into a layout's local coordinates.
 */
public interface PositionCalculator {
    long toLocal(long screenPosition);
}
