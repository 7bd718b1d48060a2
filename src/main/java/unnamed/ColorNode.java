package unnamed;

import java.util.Map;

/**
 * A ripple node: the colour it was given, and the composition locals where it sits (stand-in:
 * the map of values provided there, which Locals reads).
 */
public final class ColorNode {
    public final ColorSource colorSource;
    public final Map<Object, Object> locals;

    public ColorNode(ColorSource colorSource, Map<Object, Object> locals) {
        this.colorSource = colorSource;
        this.locals = locals;
    }
}
