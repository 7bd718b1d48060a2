package unnamed;

import android.graphics.Typeface;

/**
 * Resolves typeface requests with android's Typeface: a Typeface family is the base, any other
 * (or none) the default typeface, at the requested weight and style. The platform synthesizes
 * what the font lacks.
 */
public final class TypefaceResolver implements FontResolver {
    @Override
    public FontResult resolve(Object fontFamily, FontWeightValue weight, int style, int synthesis) {
        return resolve(new TypefaceKey(fontFamily, weight, style, synthesis, null));
    }

    public final FontResult resolve(TypefaceKey key) {
        Typeface base = key.fontFamily instanceof Typeface ? (Typeface) key.fontFamily : Typeface.DEFAULT;
        return new FontResult(Typeface.create(base, key.family.weight, key.weight == 1));
    }
}
