package unnamed;

import java.io.EOFException;

public final class BufferReads {
    private BufferReads() {
    }

    /** Reads exactly count bytes, or throws EOFException when fewer are buffered. */
    public static byte[] readBytes(ByteWriter buffer, int count) throws EOFException {
        if (buffer.size < count) throw new EOFException();
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) bytes[i] = buffer.readByte();
        return bytes;
    }
}
