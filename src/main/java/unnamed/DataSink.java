package unnamed;

import java.io.IOException;

/** Takes bytes out of a buffer. */
public interface DataSink {
    void write(ByteWriter source, long byteCount) throws IOException;
}
