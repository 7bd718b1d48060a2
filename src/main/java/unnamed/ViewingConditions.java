/*
 * Holds a set of derived float parameters and builds one shared instance, SRGB, in its static
 * block. The block maps the white point through each matrix row to get three channel values. It
 * computes a degree clamped to [0, 1], per-channel factors, an adaptation value and background
 * terms, then passes them to the constructor in its parameter order.
 */
package unnamed;

/**
 * Ten precomputed values. SRGB is built once from AddressUtil.WHITE_POINT_D65 (three entries) and
 * the 3x3 AddressUtil.XYZ_TO_CAM16RGB.
 */
public final class ViewingConditions {
    public static final ViewingConditions SRGB;
    public final float achromaticResponse;
    public final float adaptingLuminance;
    public final float brightness;
    public final float chroma;
    public final float discountingFactor;
    public final float nbb;
    public final float ncb;
    public final float saturation;
    public final float surroundImpact;
    public final float[] whitePoint;

    static {
        float[] white = AddressUtil.WHITE_POINT_D65;
        // luminance is 0.5689655172413793 cubed, times 100, times 63.66197723675813, divided by
        // 100, which is roughly 11.73.
        float luminance = (float) (Math.pow(0.5689655172413793d, 3.0d) * 100.0d * 63.66197723675813d / 100.0d);
        float[][] matrix = AddressUtil.XYZ_TO_CAM16RGB;
        float whiteX = white[0];
        float[] row0 = matrix[0];
        // Each of red, green and blue is the dot product of one matrix row with the white point,
        // accumulated from 0.
        float red0 = (row0[0] * whiteX) + 0.0f;
        float whiteY = white[1];
        float red1 = red0 + (row0[1] * whiteY);
        float whiteZ = white[2];
        float red = red1 + (row0[2] * whiteZ);
        float[] row1 = matrix[1];
        float green0 = 0.0f + (row1[0] * whiteX);
        float green1 = green0 + (row1[1] * whiteY);
        float green = green1 + (row1[2] * whiteZ);
        float[] row2 = matrix[2];
        float blue0 = 0.0f + (whiteX * row2[0]);
        float blue1 = blue0 + (whiteY * row2[1]);
        float blue = blue1 + (whiteZ * row2[2]);
        // degree = 1 - 0.2777778 * exp(-(luminance + 42) / 92). With luminance near 11.73 this is
        // about 1 - 0.2778 * 0.558, or about 0.845, so the clamp below leaves it unchanged.
        float degree = (1.0f - (0.2777778f * ((float) Math.exp(-((luminance + 42.0f) / 92.0f))))) * 1.0f;
        if (degree > 1.0d) {
            degree = 1.0f;
        } else if (degree < 0.0d) {
            degree = 0.0f;
        }
        // Each factor blends 1 with 100 divided by its channel value, weighted by degree: factor =
        // degree * 100 / channel + 1 - degree. A channel value of 100 gives a factor of 1.
        float redFactor = ((degree * (100.0f / red)) + 1.0f) - degree;
        float greenFactor = ((degree * (100.0f / green)) + 1.0f) - degree;
        float blueFactor = ((degree * (100.0f / blue)) + 1.0f) - degree;
        float[] factors = {redFactor, greenFactor, blueFactor};
        // k = 1 / (5 * luminance + 1). adaptation mixes k^4 * luminance with 0.1 * (1 - k^4)^2 *
        // cbrt(5 * luminance).
        float k = 1.0f / ((5.0f * luminance) + 1.0f);
        float k4 = k * k * k * k;
        float oneMinusK4 = 1.0f - k4;
        float adaptation = (k4 * luminance) + (oneMinusK4 * 0.1f * oneMinusK4 * ((float) Math.cbrt(luminance * 5.0d)));
        // relativeBackground divides the same cubed and scaled term by the white point's second
        // entry.
        float relativeBackground = ((float) (Math.pow(0.5689655172413793d, 3.0d) * 100.0d)) / white[1];
        float rootTerm = ((float) Math.sqrt(relativeBackground)) + 1.48f;
        float scale = 0.725f / ((float) Math.pow(relativeBackground, 0.20000000298023224d));
        // The first entry uses factors[0] and the other two use the named factor variables, which
        // hold the same values.
        float[] adapted = {(float) Math.pow((((factors[0] * adaptation) * red) / 100.0f) * 1.0f, 0.41999998688697815d), (float) Math.pow((((greenFactor * adaptation) * green) / 100.0f) * 1.0f, 0.41999998688697815d), (float) Math.pow((((blueFactor * adaptation) * blue) / 100.0f) * 1.0f, 0.41999998688697815d)};
        float redAdapted = adapted[0];
        float greenAdapted = adapted[1];
        float blueAdapted = adapted[2];
        float[] responses = {(400.0f * redAdapted) / (redAdapted + 27.13f), (400.0f * greenAdapted) / (greenAdapted + 27.13f), (400.0f * blueAdapted) / (blueAdapted + 27.13f)};
        // Arguments follow the constructor order. relativeBackground becomes adaptingLuminance,
        // and the sum (2 * R + G + 0.05 * B) times scale becomes brightness. scale fills both
        // chroma and saturation, followed by 0.69000006 and 1.0. The factors array becomes
        // whitePoint, adaptation becomes nbb, its fourth root becomes ncb, and rootTerm becomes
        // achromaticResponse.
        SRGB = new ViewingConditions(relativeBackground, ((responses[2] * 0.05f) + (responses[1] + (responses[0] * 2.0f))) * scale, scale, scale, 0.69000006f, 1.0f, factors, adaptation, (float) Math.pow(adaptation, 0.25d), rootTerm);
    }

    public ViewingConditions(float adaptingLuminance, float brightness, float chroma, float saturation, float surroundImpact, float discountingFactor, float[] whitePoint, float nbb, float ncb, float achromaticResponse) {
        this.adaptingLuminance = adaptingLuminance;
        this.brightness = brightness;
        this.chroma = chroma;
        this.saturation = saturation;
        this.surroundImpact = surroundImpact;
        this.discountingFactor = discountingFactor;
        this.whitePoint = whitePoint;
        this.nbb = nbb;
        this.ncb = ncb;
        this.achromaticResponse = achromaticResponse;
    }
}
