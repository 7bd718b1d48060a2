package unnamed;

/**
 * The window that shows a popup: what positions it, and its parent's layout direction.
 */
public interface PopupHost {
    Object getPositionProvider();

    LayoutDirection getParentLayoutDirection();
}
