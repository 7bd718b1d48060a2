package unnamed;

/**
 * The walk of matchEmojiSequence over the trie (emoji2 ProcessorSm): state 1 waits at the root,
 * state 2 is inside a sequence of depth code points.
 */
public final class TrieWalker {
    public final TrieNode root;
    public TrieNode current;
    public int state;
    public int depth;
    public TrieNode matched;
    public int lastCodePoint;

    public TrieWalker(TrieNode root) {
        this.root = root;
        this.current = root;
        this.state = 1;
    }

    public void reset() {
        this.state = 1;
        this.current = this.root;
        this.depth = 0;
    }

    /** A single code point is an emoji if it is one by default or was followed by FE0F. */
    public boolean acceptsSingle() {
        return this.current.entry.isDefaultEmoji() || this.lastCodePoint == 0xFE0F;
    }
}
