/*
 * Wraps a visual media request for picking several items.
 */
package unnamed;

public final class MultipleVisualRequest {
    public final VisualMediaRequest request;

    public MultipleVisualRequest(VisualMediaRequest request) {
        this.request = request;
    }
}
