package unnamed;

import android.util.SparseArray;

/**
 * A node of the emoji trie (emoji2 MetadataRepo.Node): children by code point, and the entry of
 * the sequence that ends here.
 */
public final class TrieNode {
    public final SparseArray children = new SparseArray(1);
    public GlyphEntry entry;

    /** Adds the entry's code points from start to end (inclusive) below this node. */
    public void put(GlyphEntry e, int start, int end) {
        int codePoint = e.getCodepointAt(start);
        TrieNode node = (TrieNode) this.children.get(codePoint);
        if (node == null) {
            node = new TrieNode();
            this.children.put(codePoint, node);
        }
        if (end > start) {
            node.put(e, start + 1, end);
        } else {
            node.entry = e;
        }
    }
}
