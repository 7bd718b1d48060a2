package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A flatbuffer table (flatbuffers Table): its fields are found through the vtable that the int
 * at position points back to.
 */
public final class FlatTable {
    /** A table whose vtable lists no field, so every offset is 0. */
    public static final FlatTable EMPTY = empty();
    public final Object buffer;
    public final int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The field's offset from position, or 0 when the table lacks the field. */
    public int offset(int vtableOffset) {
        ByteBuffer bb = (ByteBuffer) this.buffer;
        int vtable = this.position - bb.getInt(this.position);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }

    private static FlatTable empty() {
        ByteBuffer bb = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(0, (short) 4).putShort(2, (short) 4).putInt(4, 4);
        return new FlatTable(bb, 4);
    }
}
