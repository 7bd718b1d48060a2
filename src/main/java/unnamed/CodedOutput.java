/*
 * Encodes protobuf wire data one byte at a time: tags and lengths go out as base-128 varints
 * through writeRawByte, which newInstance sends to an OutputStream as UncheckedIOException-wrapped
 * writes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * The protobuf encoder (CodedOutputStream) over an OutputStream. wrapper is the writer
 * (TypedHolder kind 10) that registered itself on this output.
 */
public abstract class CodedOutput {
    public Object wrapper;

    public abstract void writeRawByte(int value);

    public final void writeTag(int fieldNumber, int wireType) {
        // Field 1 with wire type 2 gives 1<<3|2 = 10, a single byte.
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public final void writeUInt32NoTag(int value) {
        // Seven low bits go first, with the high bit set while more follow: 300 becomes 0xAC 0x02;
        // the unsigned shift makes a negative value end after five bytes.
        while ((value & ~0x7F) != 0) {
            writeRawByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public final void writeByteArrayNoTag(byte[] value) {
        writeUInt32NoTag(value.length);
        for (byte b : value) {
            writeRawByte(b);
        }
    }

    public static CodedOutput newInstance(OutputStream out) {
        return new CodedOutput() {
            @Override
            public void writeRawByte(int value) {
                try {
                    out.write(value);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
    }
}
