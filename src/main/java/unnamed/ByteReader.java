package unnamed;

/** A cursor over data[position, limit) (TypedHolder kind 6). */
public final class ByteReader {
    public Object data;
    public int position;
    public int limit;

    public ByteReader(byte[] data, int position, int limit) {
        this.data = data;
        this.position = position;
        this.limit = limit;
    }
}
