/*
 * Computes SHA-512 digests with one JDK MessageDigest that update calls feed.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha512Hasher implements MessageHasher {
    private final MessageDigest digest;

    public Sha512Hasher() {
        try {
            this.digest = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            // A JVM without SHA-512 fails here, at construction.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void update(byte[] input, int offset, int length) {
        this.digest.update(input, offset, length);
    }

    @Override
    public byte[] digest() {
        // MessageDigest.digest also resets the digest, so the next update starts a new hash.
        return this.digest.digest();
    }
}
