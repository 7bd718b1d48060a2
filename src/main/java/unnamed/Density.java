package unnamed;

/**
 * Screen density of a layout; insets and arrangements are handed it to convert sizes.
 */
public interface Density {
}
