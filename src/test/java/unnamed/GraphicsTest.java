/*
 * Robolectric tests with native graphics for PaintState writing through to an Android Paint, for
 * the numbers of the shared sRGB ViewingConditions and of PowerCurve, and for CacheKey equality
 * and hashing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.function.DoubleUnaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
    @Test
    public void paintStateSetsPaint() {
        Paint paint = new Paint();
        PaintState state = new PaintState(paint);
        // 0.5 × 255 = 127.5, which rounds to alpha 128.
        state.setAlpha(0.5f);
        assertEquals(128, paint.getAlpha());
        // The colour long carries ARGB in its high 32 bits.
        state.setColor(0xFF112233L << 32);
        assertEquals(0xFF112233, paint.getColor());
        // Mode 24 maps to MULTIPLY.
        state.setBlendMode(24);
        assertEquals(BlendMode.MULTIPLY, paint.getBlendMode());
        // The same mode again leaves the paint alone.
        paint.setBlendMode(BlendMode.SCREEN);
        // The state compares against the mode it set last, not the paint's current mode.
        state.setBlendMode(24);
        assertEquals(BlendMode.SCREEN, paint.getBlendMode());
        // An unknown mode such as 99 falls back to SRC_OVER.
        state.setBlendMode(99);
        assertEquals(BlendMode.SRC_OVER, paint.getBlendMode());
        // Style 1 gives stroke, and style 2 gives fill.
        state.setStyle(1);
        assertEquals(Paint.Style.STROKE, paint.getStyle());
        state.setStyle(2);
        assertEquals(Paint.Style.FILL, paint.getStyle());
        PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        // The wrapped filter is set on the paint as the same instance, and null clears it.
        state.setColorFilter(new BlendColorFilter(filter));
        assertSame(filter, paint.getColorFilter());
        state.setColorFilter(null);
        assertNull(paint.getColorFilter());
    }

    @Test
    public void colourMathsNumbers() {
        // Tight tolerances pin every derived field, so a change to any input constant of this
        // instance fails here.
        ViewingConditions vc = ViewingConditions.SRGB;
        assertEquals(0.18418652f, vc.adaptingLuminance, 1e-6f);
        assertEquals(29.981003f, vc.brightness, 1e-4f);
        assertEquals(1.0169193f, vc.chroma, 1e-6f);
        assertEquals(0.69000006f, vc.surroundImpact, 0f);
        assertArrayEquals(new float[]{1.0211778f, 0.9863077f, 0.9339605f}, vc.whitePoint, 1e-6f);
        assertEquals(0.38848147f, vc.nbb, 1e-6f);
        assertEquals(0.78948265f, vc.ncb, 1e-6f);
        assertEquals(1.9091696f, vc.achromaticResponse, 1e-6f);

        // Mode 1 decodes 0.5 to 0.5^2.2 ≈ 0.2176, mode 0 maps that back to 0.5, and negative input
        // gives 0.
        DoubleUnaryOperator decode = new PowerCurve(2.2, 1);
        assertEquals(0.217637640824031, decode.applyAsDouble(0.5), 1e-12);
        assertEquals(0.5, new PowerCurve(2.2, 0).transform(0.217637640824031), 1e-12);
        assertEquals(0.0, decode.applyAsDouble(-3.0), 0.0);
    }

    @Test
    public void cacheKeyEquality() {
        PrimaryComponent shapes = new PrimaryComponent();
        LayerBrush unset = new LayerBrush(16L, 0);
        SecondaryComponent colors = new SecondaryComponent(unset, new LayerBrush(0xFF000000L << 32, 0), unset, unset);
        TertiaryComponent logo = new TertiaryComponent();
        CacheKey a = new CacheKey(shapes, colors, logo, new QuaternaryComponent("square"), ComponentMode.Auto);
        CacheKey b = new CacheKey(shapes, colors, logo, new QuaternaryComponent("square"), ComponentMode.Auto);
        assertEquals(a, b);
        // The hash starts at 1237 and folds in each part with multiplier 31, in this order:
        // shapes, colors, logo, mode, then the fourth part's string.
        assertEquals(((((1237 * 31 + shapes.hashCode()) * 31 + colors.hashCode()) * 31 + logo.hashCode()) * 31
                + ComponentMode.Auto.hashCode()) * 31 + "square".hashCode(), a.hashCode());
        assertEquals(a.hashCode(), b.hashCode());
        // Mode and the shape string each take part in equality.
        assertNotEquals(a, new CacheKey(shapes, colors, logo, new QuaternaryComponent("square"), ComponentMode.High));
        assertNotEquals(a, new CacheKey(shapes, colors, logo, new QuaternaryComponent("round"), ComponentMode.Auto));
        // Null parts are refused at construction.
        assertThrows(NullPointerException.class, () -> new CacheKey(shapes, colors, logo, null, null));
    }
}
