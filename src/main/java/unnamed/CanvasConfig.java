/*
 * Forwards each Config call straight to the wrapped Canvas. Paths and paints are unwrapped to
 * their android objects first.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * Config over an android Canvas.
 */
public final class CanvasConfig implements Config {
    public final Canvas canvas;

    public CanvasConfig(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void translate(float dx, float dy) {
        this.canvas.translate(dx, dy);
    }

    @Override
    public void scale(float sx, float sy) {
        this.canvas.scale(sx, sy);
    }

    @Override
    public void isCyclic() {
        // Saves the canvas state; each restore undoes the most recent unmatched save.
        this.canvas.save();
    }

    @Override
    public void restore() {
        this.canvas.restore();
    }

    @Override
    public void drawPath(LayerShape path, PaintState paint) {
        this.canvas.drawPath(path.path, paint.paint);
    }
}
