package unnamed;

/**
 * A typeface request. The fields hold, in order: font family, weight, style (0 normal, 1
 * italic), synthesis and the resource loader's cache key.
 */
public final class TypefaceKey {
    public final Object fontFamily;
    public final FontWeightValue family;
    public final int weight;
    public final int style;
    public final Object cacheKey;

    public TypefaceKey(Object fontFamily, FontWeightValue family, int weight, int style, Object cacheKey) {
        this.fontFamily = fontFamily;
        this.family = family;
        this.weight = weight;
        this.style = style;
        this.cacheKey = cacheKey;
    }
}
