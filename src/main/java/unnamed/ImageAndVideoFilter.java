/*
 * A singleton with no other members; the private constructor keeps INSTANCE unique.
 */
package unnamed;

public final class ImageAndVideoFilter {
    public static final ImageAndVideoFilter INSTANCE = new ImageAndVideoFilter();

    private ImageAndVideoFilter() {
    }
}
