package unnamed;

/**
 * What to pick: images, videos, both, or any file.
 */
public abstract class MediaType {
}
