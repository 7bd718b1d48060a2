/*
 * The video media type, kept as one shared INSTANCE by a private constructor.
 */
package unnamed;

public final class VideoMediaType extends MediaType {
    public static final VideoMediaType INSTANCE = new VideoMediaType();

    private VideoMediaType() {
    }
}
