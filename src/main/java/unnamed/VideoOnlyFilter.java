/*
 * A stateless picker filter, used only as the single INSTANCE.
 */
package unnamed;

public final class VideoOnlyFilter {
    public static final VideoOnlyFilter INSTANCE = new VideoOnlyFilter();

    private VideoOnlyFilter() {
    }
}
