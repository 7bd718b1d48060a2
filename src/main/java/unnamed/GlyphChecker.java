package unnamed;

import android.text.TextPaint;

/**
 * Asks the system font whether it draws a glyph (emoji2 DefaultGlyphChecker), through paint.
 */
public final class GlyphChecker {
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
    public TextPaint paint;

    public GlyphChecker() {
        this.paint = new TextPaint();
        this.paint.setTextSize(10);
    }
}
