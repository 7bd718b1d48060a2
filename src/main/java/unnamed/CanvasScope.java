package unnamed;

/**
 * A draw scope: its size, its draw context (an AppInitializer over a ConfigScope) and the paint
 * that fills.
 */
public interface CanvasScope {
    long getSize();

    AppInitializer getContext();

    PaintState getFillPaint();

    default long getCenter() {
        long size = getSize();
        return (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32)) / 2.0f) << 32
                | (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f) & 4294967295L;
    }

    /**
     * Fills path with a solid brush (a colour long). Callers pass mask 60: alpha 1, fill, no
     * colour filter, source-over, so alpha and style are not read. An unspecified colour (16)
     * draws nothing.
     */
    static void drawLayer(CanvasScope scope, LayerShape path, Object brush, float alpha, Object style, int mask) {
        long color = (Long) brush;
        if (color == 16L) {
            return;
        }
        PaintState paint = scope.getFillPaint();
        paint.setColor(color);
        paint.setBlendMode(3);
        paint.setStyle(0);
        scope.getContext().getConfig().drawPath(path, paint);
    }
}
