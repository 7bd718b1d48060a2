/*
 * A MediaType singleton; the private constructor keeps INSTANCE its only object.
 */
package unnamed;

public final class ImageMediaType extends MediaType {
    public static final ImageMediaType INSTANCE = new ImageMediaType();

    private ImageMediaType() {
    }
}
