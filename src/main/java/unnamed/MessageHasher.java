package unnamed;

/** A message digest fed in pieces; append is update under a second name. */
public interface MessageHasher {
    void update(byte[] input, int offset, int length);

    default void append(byte[] input, int offset, int length) {
        update(input, offset, length);
    }

    byte[] digest();
}
