package unnamed;

/** A source (a SourceBuffer, or an empty ByteWriter) and the byte count it is to give. */
public final class SizedStream {
    public final Object source;
    public final long size;

    public SizedStream(Object source, long size) {
        this.source = source;
        this.size = size;
    }
}
