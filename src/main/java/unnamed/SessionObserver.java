package unnamed;

/**
 * The modifier that draws a session's disappearing items after the content.
 */
public final class SessionObserver implements UiModifier {
    public final LayoutSession session;

    public SessionObserver(LayoutSession session) {
        this.session = session;
    }
}
