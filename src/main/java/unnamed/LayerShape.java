package unnamed;

import android.graphics.Path;

/**
 * A fillable shape: an android Path.
 */
public final class LayerShape {
    public final Path path = new Path();
}
