package unnamed;

/**
 * The shapes of a QR code's modules; the painter draws square modules, frames and balls.
 */
public final class PrimaryComponent {
}
