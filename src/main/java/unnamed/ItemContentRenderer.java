/*
 * Renders one DisplayItem with a UiComposer and a changed int, returning an untyped result.
 */
package unnamed;

public interface ItemContentRenderer {
    Object render(DisplayItem item, UiComposer composer, int changed);
}
