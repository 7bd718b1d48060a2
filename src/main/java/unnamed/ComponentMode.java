package unnamed;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * Error-correction level of a QR code; Auto takes the lowest.
 */
public enum ComponentMode {
    Auto(ErrorCorrectionLevel.L),
    Low(ErrorCorrectionLevel.L),
    Medium(ErrorCorrectionLevel.M),
    MediumHigh(ErrorCorrectionLevel.Q),
    High(ErrorCorrectionLevel.H);

    public final ErrorCorrectionLevel level;

    ComponentMode(ErrorCorrectionLevel level) {
        this.level = level;
    }
}
