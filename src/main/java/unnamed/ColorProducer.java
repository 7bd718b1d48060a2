package unnamed;

/**
 * A ColorSource under its other member name.
 */
public interface ColorProducer extends ColorSource {
    long getColor();

    @Override
    default long getColorValue() {
        return getColor();
    }
}
