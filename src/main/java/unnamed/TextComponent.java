package unnamed;

public final class TextComponent {
    private TextComponent() {
    }

    /** A line of text; only the text is read, the style stays the view's own. */
    public static void draw(String text, Object modifier, long color, long fontSize, long letterSpacing, Object fontStyle, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, UiComposer composer, int changed, int changed1, int defaults) {
        composer.text(false).setText(text);
    }
}
