package unnamed;

import android.graphics.Path;

/**
 * Paints a QR code (ResultDispatcher kind 6 drives it): the dark and light modules as two paths,
 * and, when their brushes are set or the dark modules are drawn one by one, the three eyes'
 * 7x7 frames and 3x3 balls on their own.
 */
public final class LayeredPainter {
    public final Metrics metrics;
    public final CacheKey cacheKey;

    public LayeredPainter(String data, CacheKey cacheKey) {
        this.cacheKey = cacheKey;
        this.metrics = new Metrics(data, cacheKey.mode);
    }

    /** Dark modules are drawn one by one. */
    public final boolean hasBorder() {
        return this.cacheKey.secondary.foreground.mode == 1;
    }

    /** Light modules are drawn one by one. */
    public final boolean isHidden() {
        return this.cacheKey.secondary.background.mode == 1;
    }

    /**
     * (dark path, light path) of the modules not drawn apart: eye frames and balls are left out
     * when drawOutline and drawFill paint them.
     */
    public final Holder layersFor(float pixelSize) {
        LayerShape dark = new LayerShape();
        LayerShape light = new LayerShape();
        int n = this.metrics.scale;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                if (!separate(eyePart(x, y))) {
                    addSquare(this.metrics.get(x, y) ? dark : light, x, y, 1, pixelSize);
                }
            }
        }
        return new Holder(dark, light);
    }

    public final void drawBase(CanvasScope scope, float pixelSize) {
        SecondaryComponent colors = this.cacheKey.secondary;
        int n = this.metrics.scale;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                LayerBrush brush = this.metrics.get(x, y) ? colors.foreground : colors.background;
                if (brush.mode == 1 && eyePart(x, y) == 0) {
                    LayerShape module = new LayerShape();
                    addSquare(module, x, y, 1, pixelSize);
                    CanvasScope.drawLayer(scope, module, brush.resolve(pixelSize, Orientation.PRIMARY), 0.0f, null, 60);
                }
            }
        }
    }

    public final void drawOutline(CanvasScope scope, float pixelSize) {
        SecondaryComponent colors = this.cacheKey.secondary;
        LayerBrush brush = Specs.isSet(colors.outlineSpec) ? colors.outlineSpec : colors.foreground;
        int far = this.metrics.scale - 7;
        int[] origins = {0, 0, far, 0, 0, far};
        for (int i = 0; i < 6; i += 2) {
            LayerShape frame = new LayerShape();
            frame.path.setFillType(Path.FillType.EVEN_ODD);
            addSquare(frame, origins[i], origins[i + 1], 7, pixelSize);
            addSquare(frame, origins[i] + 1, origins[i + 1] + 1, 5, pixelSize);
            CanvasScope.drawLayer(scope, frame, brush.resolve(pixelSize * 7, Orientation.PRIMARY), 0.0f, null, 60);
        }
    }

    public final void drawFill(CanvasScope scope, float pixelSize) {
        SecondaryComponent colors = this.cacheKey.secondary;
        LayerBrush brush = Specs.isSet(colors.fillSpec) ? colors.fillSpec : colors.foreground;
        int far = this.metrics.scale - 7;
        int[] origins = {0, 0, far, 0, 0, far};
        for (int i = 0; i < 6; i += 2) {
            LayerShape ball = new LayerShape();
            addSquare(ball, origins[i] + 2, origins[i + 1] + 2, 3, pixelSize);
            CanvasScope.drawLayer(scope, ball, brush.resolve(pixelSize * 3, Orientation.PRIMARY), 0.0f, null, 60);
        }
    }

    /** 1 for a module of an eye's frame, 2 of its ball, 0 for any other. */
    private int eyePart(int x, int y) {
        int far = this.metrics.scale - 7;
        int ex = x < 7 ? x : x - far;
        int ey = y < 7 ? y : y - far;
        if (ex < 0 || ey < 0 || (x >= 7 && y >= 7)) {
            return 0;
        }
        if (ex == 0 || ex == 6 || ey == 0 || ey == 6) {
            return 1;
        }
        return ex >= 2 && ex <= 4 && ey >= 2 && ey <= 4 ? 2 : 0;
    }

    private boolean separate(int part) {
        SecondaryComponent colors = this.cacheKey.secondary;
        if (part == 0) {
            return false;
        }
        return Specs.isSet(part == 1 ? colors.outlineSpec : colors.fillSpec) || hasBorder();
    }

    private static void addSquare(LayerShape shape, int x, int y, int modules, float pixelSize) {
        shape.path.addRect(x * pixelSize, y * pixelSize, (x + modules) * pixelSize, (y + modules) * pixelSize, Path.Direction.CW);
    }
}
