package unnamed;

/**
 * The modifier that draws a session's disappearing items after the content.
 */
public final class SessionObserver implements UiModifier {
    public SessionObserver(LayoutSession session) {
    }
}
