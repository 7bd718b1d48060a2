package unnamed;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.Map;

/**
 * The module matrix of a QR code, encoded by zxing. scale is its size in modules.
 */
public final class Metrics {
    public final ByteMatrix matrix;
    public final int scale;

    public Metrics(String data, ComponentMode mode) {
        try {
            this.matrix = Encoder.encode(data, mode.level, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8")).getMatrix();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        this.scale = this.matrix.getWidth();
    }

    public final boolean get(int x, int y) {
        return this.matrix.get(x, y) == 1;
    }
}
