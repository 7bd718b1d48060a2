/*
 * Resolves a font family, weight, style and synthesis setting to a ValueSource.
 */
package unnamed;

public interface FontResolver {
    ValueSource resolve(Object fontFamily, FontWeightValue weight, int style, int synthesis);
}
