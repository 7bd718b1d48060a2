package unnamed;

/**
 * A request to the visual picker: the filter (ImageOnlyFilter, VideoOnlyFilter, ImageAndVideoFilter).
 */
public final class VisualMediaRequest {
    public final Object filter;

    public VisualMediaRequest(Object filter) {
        this.filter = filter;
    }
}
