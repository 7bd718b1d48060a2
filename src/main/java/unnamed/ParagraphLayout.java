/*
 * Lays out a paragraph with the fonts of one font state.
 */
package unnamed;

public final class ParagraphLayout {
    public final FontState fontState;

    public ParagraphLayout(FontState fontState) {
        this.fontState = fontState;
    }
}
