/*
 * A MediaType singleton; the private constructor keeps INSTANCE its only object.
 */
package unnamed;

public final class ImageAndVideoMediaType extends MediaType {
    public static final ImageAndVideoMediaType INSTANCE = new ImageAndVideoMediaType();

    private ImageAndVideoMediaType() {
    }
}
