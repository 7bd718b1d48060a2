package unnamed;

/**
 * A solid QR brush: a colour long (16 = unspecified) and a mode, 0 to join the modules into one
 * path, 1 to draw each module separately.
 */
public final class LayerBrush {
    public final long color;
    public final int mode;

    public LayerBrush(long color, int mode) {
        this.color = color;
        this.mode = mode;
    }

    /**
     * A solid brush is the same colour at every size and whatever the neighbours.
     */
    public final Object resolve(float size, Orientation neighbors) {
        return this.color;
    }
}
