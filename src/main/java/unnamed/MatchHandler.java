package unnamed;

/**
 * Receives each emoji that matchEmojiSequence finds; returning false stops the walk.
 */
public interface MatchHandler {
    boolean handle(CharSequence text, int start, int end, GlyphEntry entry);

    Object result();
}
