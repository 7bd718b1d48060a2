package unnamed;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

/**
 * A text span; kind 1, the only one used, sets the typeface given as value.
 */
public final class FontSpan extends TypefaceSpan {
    public FontSpan(int kind, Object value) {
        super((Typeface) value);
    }
}
