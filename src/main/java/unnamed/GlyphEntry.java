package unnamed;

/**
 * One emoji of the metadata (emoji2 TypefaceEmojiRasterizer): its id, code points and whether it
 * shows as emoji by default. flags caches whether the system font has the glyph (bits 0x3).
 */
public final class GlyphEntry {
    public final int id;
    public final int[] codepoints;
    public final boolean defaultEmoji;
    public volatile int flags;

    public GlyphEntry(int id, int[] codepoints, boolean defaultEmoji) {
        this.id = id;
        this.codepoints = codepoints;
        this.defaultEmoji = defaultEmoji;
    }

    /** The metadata file carries no font table, so every entry shares an empty one. */
    public FlatTable metadata() {
        return FlatTable.EMPTY;
    }

    public int getCodepointAt(int index) {
        return this.codepoints[index];
    }

    public int getCodepointsLength() {
        return this.codepoints.length;
    }

    public boolean isDefaultEmoji() {
        return this.defaultEmoji;
    }

    public int getId() {
        return this.id;
    }
}
