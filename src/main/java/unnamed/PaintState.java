/*
 * Wraps an Android Paint and turns app-level values into Paint settings: alpha from 0 to 1, packed
 * long colors, numeric blend modes and style codes. blendMode and colorFilter are kept beside the
 * Paint so callers can read back the last value set.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public final class PaintState {
    /**
     * Starts at 3, so calling setBlendMode(3) on a fresh instance leaves the Paint untouched.
     */
    public int blendMode;
    public BlendColorFilter colorFilter;
    public final Paint paint;
    public Shader shader;

    public PaintState(Paint paint) {
        this.paint = paint;
        this.blendMode = 3;
    }

    public final void setAlpha(float alpha) {
        // Scales to 0 to 255 with round-half-even; for example 0.5 gives 127.5, which rounds to
        // 128.
        this.paint.setAlpha((int) Math.rint(alpha * 255.0f));
    }

    public final void setBlendMode(int value) {
        // Skips the Paint call when the mode is unchanged.
        if (this.blendMode != value) {
            this.blendMode = value;
            this.paint.setBlendMode(GraphicsConvert.toBlendMode(value));
        }
    }

    public final void setColor(long value) {
        this.paint.setColor(GraphicsConvert.toArgb(value));
    }

    public final void setColorFilter(BlendColorFilter value) {
        this.colorFilter = value;
        this.paint.setColorFilter(value == null ? null : value.filter);
    }

    public final void setStyle(int value) {
        Paint.Style style;
        Paint paint = this.paint;
        // Code 1 means stroke; every other value falls back to fill.
        if (value == 1) {
            style = Paint.Style.STROKE;
        } else {
            style = Paint.Style.FILL;
        }
        paint.setStyle(style);
    }
}
