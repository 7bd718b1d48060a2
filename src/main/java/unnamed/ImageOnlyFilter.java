/*
 * A singleton with no other members; the private constructor keeps INSTANCE unique.
 */
package unnamed;

public final class ImageOnlyFilter {
    public static final ImageOnlyFilter INSTANCE = new ImageOnlyFilter();

    private ImageOnlyFilter() {
    }
}
