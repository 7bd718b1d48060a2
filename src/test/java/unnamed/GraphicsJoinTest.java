/*
 * Robolectric tests with native graphics that drive several types through their entry points.
 * TypedHolder is used as a path builder, a spline builder, a canvas transform and a ripple colour.
 * ResultDispatcher modes are used for QR painting, sheet scaling and effect disposal, alongside
 * font spans and typeface tracking. The helpers pack two floats into one long and build a
 * ConfigScope whose params carry a CanvasConfig and a packed size, which is how the drawing tests
 * pass a canvas and its width and height to the code. The QR tests check pixels directly and then
 * decode the image with ZXing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.Decoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The graphics lines of TypedHolder, ResultDispatcher, AppInitializer and FontSpanFunction. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsJoinTest {
    /**
     * A colour long with 32-bit ARGB in the high word and zero below; 0xFF000000 is opaque black.
     */
    private static final long BLACK = 0xFF000000L << 32;

    /**
     * Raw float bits, a in the high 32 and b in the low 32; the mask stops a negative b's sign
     * extension from overwriting a. For example, packed(1f, 2f) is 0x3F80000040000000.
     */
    private static long packed(float a, float b) {
        return (long) Float.floatToRawIntBits(a) << 32 | Float.floatToRawIntBits(b) & 0xffffffffL;
    }

    private static ConfigScope scope(Canvas canvas, float w, float h) {
        ConfigScope scope = new ConfigScope();
        scope.params.config = new CanvasConfig(canvas);
        // The size is stored in params.timeout, and the transform test reads it back through
        // getContext().getTimeout().
        scope.params.timeout = packed(w, h);
        return scope;
    }

    @Test
    public void pathNodesInCallOrder() {
        // Mode 25 collects path nodes into a list held in value, one node per call in call order.
        TypedHolder h = new TypedHolder(25);
        h.moveTo(2, 2);
        h.lineTo(22, 2);
        h.verticalTo(22);
        h.horizontalTo(2);
        h.closePath();
        List<?> nodes = (List<?>) h.value;
        assertEquals(5, nodes.size());
        assertEquals(22f, ((LineToNode) nodes.get(1)).x, 0f);
        assertEquals(22f, ((VerticalToNode) nodes.get(2)).y, 0f);
        assertSame(CloseNode.INSTANCE, nodes.get(4));
        // finishPath on a fresh mode-25 holder throws ClassCastException.
        assertThrows(ClassCastException.class, () -> new TypedHolder(25).finishPath());
    }

    @Test
    public void arcSplineModes() {
        // Three mode entries, four time stamps and four points of four floats give three segment
        // arrays.
        TypedHolder t = new TypedHolder(new int[]{1, 3, 3}, new float[]{0, 1, 2, 3},
                new float[][]{{0, 0, 5, 5}, {1, 1, 6, 6}, {2, 0, 7, 5}, {3, 1, 8, 6}});
        ArcSegment[][] arcs = (ArcSegment[][]) t.value;
        assertEquals(3, arcs.length);
        assertEquals(2, arcs[0].length);
        // Input modes 1, 3, 3 come out as segment modes 1, 2, 1.
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(arcs[0][0].mode, arcs[1][0].mode, arcs[2][0].mode));
        ArcSegment second = arcs[0][1];
        // The second segment of the first array runs from time 0 to 1, between the last two floats
        // of the first two points: (5, 5) and (6, 6).
        assertArrayEquals(new float[]{0, 1, 5, 5, 6, 6},
                new float[]{second.time1, second.time2, second.x1, second.y1, second.x2, second.y2}, 0f);
        // With two-float points, input modes 0 and 4 give segment modes 3 and 4.
        ArcSegment[][] linear = (ArcSegment[][]) new TypedHolder(new int[]{0, 4}, new float[]{0, 1, 2},
                new float[][]{{0, 0}, {1, 1}, {2, 0}}).value;
        assertEquals(3, linear[0][0].mode);
        assertEquals(4, linear[1][0].mode);
    }

    @Test
    public void transformScalesAboutPivotAndInsets() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        ConfigScope scope = scope(canvas, 100, 50);
        TypedHolder transform = (TypedHolder) scope.getContext().initialized;
        // Scale 2 by 3 about the pivot (10, 20): the pivot maps to itself, and (11, 21) maps to
        // (10 + 2·1, 20 + 3·1) = (12, 23).
        transform.applyRotation(2f, 3f, packed(10f, 20f));
        float[] points = {10, 20, 11, 21};
        canvas.getMatrix().mapPoints(points);
        assertArrayEquals(new float[]{10, 20, 12, 23}, points, 1e-5f);
        // Reset so the translate and inset checks start from the identity matrix.
        canvas.setMatrix(null);
        transform.translate(5f, 6f);
        // Insets of 10 left, 5 top, 20 right and 15 bottom shrink the size to 100 − 30 = 70 by 50
        // − 20 = 30. They also move the origin from (5, 6) to (15, 11).
        transform.setBounds(10, 5, 20, 15);
        assertEquals(packed(70f, 30f), scope.getContext().getTimeout());
        float[] origin = {0, 0, 0, 0};
        canvas.getMatrix().mapPoints(origin);
        assertEquals(15f, origin[0], 0f);
        assertEquals(11f, origin[1], 0f);
        // Insets of 60 and 60 leave no width, so the call is refused and the size stays 70 by 30.
        assertThrows(IllegalArgumentException.class, () -> transform.setBounds(60, 0, 60, 0));
        assertEquals(packed(70f, 30f), scope.getContext().getTimeout());
    }

    /**
     * Paints "hello" as a QR code into a 210-px bitmap, checks probe triples of (x, y, expected
     * colour), and returns the decoded text; the brush built from 16L fills the other slots.
     */
    private static String paintQr(LayerBrush dark, LayerBrush frame, int[] probes) throws Exception {
        LayerBrush unset = new LayerBrush(16L, 0);
        CacheKey options = new CacheKey(new PrimaryComponent(), new SecondaryComponent(unset, dark, frame, unset),
                new TertiaryComponent(), new QuaternaryComponent("square"), ComponentMode.Auto);
        Bitmap bitmap = Bitmap.createBitmap(210, 210, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ConfigScope scope = scope(canvas, 210, 210);
        // The painter must restore every canvas save it makes.
        int saves = canvas.getSaveCount();
        assertSame(UnitValue.INSTANCE, new ResultDispatcher(6, new LayeredPainter("hello", options)).invoke(scope));
        assertEquals(saves, canvas.getSaveCount());
        assertEquals(packed(210, 210), scope.getContext().getTimeout());
        for (int i = 0; i < probes.length; i += 3) {
            assertEquals(probes[i + 2], bitmap.getPixel(probes[i], probes[i + 1]));
        }
        // Copied onto white with a 20-px margin so the reader finds a light quiet zone around the
        // symbol.
        Bitmap framed = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        framed.eraseColor(Color.WHITE);
        new Canvas(framed).drawBitmap(bitmap, 20, 20, null);
        int[] pixels = new int[250 * 250];
        framed.getPixels(pixels, 0, 250, 0, 0, 250, 250);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(250, 250, pixels)))).getText();
    }

    @Test
    public void paintedQrCodeDecodes() throws Exception {
        // 21 modules of 10 px: (5,5) frame, (15,15) the light ring, (35,35) ball, (205,5) top-right
        // frame.
        assertEquals("hello", paintQr(new LayerBrush(BLACK, 0), new LayerBrush(16L, 0),
                new int[]{5, 5, Color.BLACK, 15, 15, 0, 35, 35, Color.BLACK, 205, 5, Color.BLACK}));
        // A set frame brush paints the frames apart; the balls fall back to the dark brush.
        assertEquals("hello", paintQr(new LayerBrush(BLACK, 0), new LayerBrush(0xFFFF0000L << 32, 0),
                new int[]{5, 5, Color.RED, 35, 35, Color.BLACK}));
        // Dark modules drawn one by one give the same code.
        assertEquals("hello", paintQr(new LayerBrush(BLACK, 1), new LayerBrush(16L, 0), new int[]{5, 5, Color.BLACK}));
    }

    @Test
    public void qrCodeKeepsUnicodeText() throws Exception {
        Metrics m = new Metrics("Grüße ✓ 文件", ComponentMode.Auto);
        // Copies the m.scale by m.scale module grid into a ZXing BitMatrix so that Decoder reads
        // it without an image.
        BitMatrix bits = new BitMatrix(m.scale);
        for (int x = 0; x < m.scale; x++) {
            for (int y = 0; y < m.scale; y++) {
                if (m.get(x, y)) bits.set(x, y);
            }
        }
        assertEquals("Grüße ✓ 文件", new Decoder().decode(bits).getText());
    }

    @Test
    public void rippleColourFallsBack() {
        Map<Object, Object> locals = new HashMap<>();
        // When the supplier gives 16L, the colour comes from the locals. It is black with no key
        // set, the theme colour once that is set, and the content colour when the theme entry is
        // null.
        TypedHolder ripple = new TypedHolder(0, new ColorNode(() -> 16L, locals));
        assertEquals(BLACK, ripple.getColorValue());
        locals.put(ThemeColorKeys.LOCAL, new ThemeColor(0xFFFF0000L << 32));
        assertEquals(0xFFFF0000L << 32, ripple.getColorValue());
        locals.put(ThemeColorKeys.LOCAL, null);
        locals.put(ContentColorKeys.LOCAL, new ColorValue(0xFF00FF00L << 32));
        assertEquals(0xFF00FF00L << 32, ripple.getColorValue());
        // Any other supplier value is used directly.
        assertEquals(0xFF0000FFL << 32, new TypedHolder(0, new ColorNode(() -> 0xFF0000FFL << 32, locals)).getColorValue());
    }

    @Test
    public void sheetLayerKeepsAspect() {
        float[] set = new float[1];
        long[] pivot = new long[1];
        long[] size = {packed(480, 480)};
        // A stub layer that records the scale and pivot it receives; size sits in an array so the
        // test can change it between calls.
        LayerScope layer = new LayerScope() {
            public void setScale(float scaleY) { set[0] = scaleY; }
            public void setPivot(long origin) { pivot[0] = origin; }
            public long getSize() { return size[0]; }
            public float getDensity() { return 1f; }
        };
        // Mode 15 at progress 1 on a 480 by 480 layer sets the scale to 0.9 / 0.95. The pivot has
        // 0.5f (0x3F000000) in its high word and 0 in its low word.
        assertSame(UnitValue.INSTANCE, new ResultDispatcher(15, new AnimatedValue(1.0f)).invoke(layer));
        assertEquals(0.9f / 0.95f, set[0], 1e-6f);
        assertEquals(0x3F00000000000000L, pivot[0]);
        new ResultDispatcher(15, new AnimatedValue(0.0f)).invoke(layer);
        assertEquals(1f, set[0], 0f);
        // With zero height the scale is 0.9 exactly.
        size[0] = packed(480, 0);
        new ResultDispatcher(15, new AnimatedValue(1.0f)).invoke(layer);
        assertEquals(0.9f, set[0], 1e-6f);
    }

    @Test
    public void effectsDisposeTheirTargets() {
        TransientState state = new TransientState();
        // Mode 5 returns a disposer and disposes nothing until dispose is called.
        EffectDisposer disposer = (EffectDisposer) new ResultDispatcher(5, state).invoke(null);
        assertFalse(state.disposed);
        disposer.dispose();
        assertTrue(state.disposed);
        List<Object> observers = new ArrayList<>(Arrays.asList("a", "b"));
        ((EffectDisposer) new ResultDispatcher(10, new ObserverEntry(observers, "a")).invoke(null)).dispose();
        ((EffectDisposer) new ResultDispatcher(11, new ObserverEntry(observers, "b")).invoke(null)).dispose();
        assertTrue(observers.isEmpty());
    }

    @Test
    public void typefaceSpanOnRange() {
        SpannableString text = new SpannableString("Hello world");
        FontState fonts = new FontState(new TypefaceResolver());
        SpanStyleInfo style = new SpanStyleInfo();
        style.fontWeight = new FontWeightValue(700);
        style.fontStyle = new FontStyleValue(1);
        // Mode 2 sets one exclusive-exclusive span over [0, 5) with weight 700 and italic from
        // style 1; a resolver that returns a Typeface directly leaves lastTypeface null.
        assertSame(UnitValue.INSTANCE, new FontSpanFunction(2, text, new ParagraphLayout(fonts)).invoke(style, 0, 5));
        FontSpan[] spans = text.getSpans(0, 11, FontSpan.class);
        assertEquals(1, spans.length);
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(spans[0]));
        assertEquals(700, spans[0].getTypeface().getWeight());
        assertTrue(spans[0].getTypeface().isItalic());
        assertNull(fonts.lastTypeface);
        // A result that can still change (a font loading) is kept to be watched.
        ValueSource loading = () -> Typeface.SERIF;
        FontState tracked = new FontState((FontResolver) (family, weight, italic, synthesis) -> loading);
        new FontSpanFunction(2, text, new ParagraphLayout(tracked)).invoke(style, 6, 11);
        assertSame(loading, tracked.lastTypeface.initialized);
        assertSame(Typeface.SERIF, text.getSpans(6, 11, FontSpan.class)[0].getTypeface());
        // The default typeface request drops the family and keeps weight and style.
        Typeface fallback = (Typeface) new ResultDispatcher(9, new TypefaceResolver())
                .invoke(new TypefaceKey(Typeface.SERIF, new FontWeightValue(300), 0, 65535, "ck"));
        assertEquals(300, fallback.getWeight());
        assertFalse(fallback.isItalic());
    }

    @Test
    public void staleTypefaceTracking() {
        Object[] current = {"tf1"};
        ValueSource source = () -> current[0];
        AppInitializer first = new AppInitializer(source, null);
        // second holds the fixed result tf2 and links to first, which reads a live source;
        // isCyclic turns true once that source changes from tf1 to tf3.
        AppInitializer second = new AppInitializer(new FontResult("tf2"), first);
        assertFalse(second.isCyclic());
        current[0] = "tf3";
        assertTrue(second.isCyclic());
    }

    @Test
    public void clampedTransferCurves() {
        // Two power curves with exponent 2.2 and a range of 0 to 1. Both modes clamp 2.0 to 1.0
        // and −3 to 0. Mode 1 maps 0.5 to 0.5^2.2 ≈ 0.2176.
        RgbTransfer space = new RgbTransfer(new PowerCurve(2.2, 0), new PowerCurve(2.2, 1), 0f, 1f);
        assertEquals(1.0, new MappedCurveFunction(space, 0).applyAsDouble(2.0), 0.0);
        assertEquals(1.0, new MappedCurveFunction(space, 1).applyAsDouble(2.0), 0.0);
        assertEquals(0.217637640824031, new MappedCurveFunction(space, 1).applyAsDouble(0.5), 1e-12);
        assertEquals(0.0, new MappedCurveFunction(space, 1).applyAsDouble(-3.0), 0.0);
    }
}
