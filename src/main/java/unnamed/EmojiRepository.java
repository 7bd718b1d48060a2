package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The emoji metadata (emoji2 MetadataRepo) as a trie of code points. It is read from the metadata
 * file shipped with the app, one emoji a line: "id;code points in hex;E" (E for emoji style by
 * default, T for text style); '#' starts a comment.
 */
public final class EmojiRepository {
    public final Object rootNode = new TrieNode();

    public void put(GlyphEntry e) {
        if (e.getCodepointsLength() <= 0) {
            throw new IllegalArgumentException("invalid metadata codepoint length");
        }
        ((TrieNode) this.rootNode).put(e, 0, e.getCodepointsLength() - 1);
    }

    public static EmojiRepository read(InputStream input) throws IOException {
        EmojiRepository repo = new EmojiRepository();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split(";");
            String[] hex = fields[1].trim().split(" +");
            int[] codepoints = new int[hex.length];
            for (int i = 0; i < hex.length; i++) {
                codepoints[i] = Integer.parseInt(hex[i], 16);
            }
            repo.put(new GlyphEntry(Integer.parseInt(fields[0].trim()), codepoints, fields[2].trim().equals("E")));
        }
        return repo;
    }
}
