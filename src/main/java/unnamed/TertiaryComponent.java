package unnamed;

/**
 * The logo of a QR code; the painter draws none.
 */
public final class TertiaryComponent {
}
