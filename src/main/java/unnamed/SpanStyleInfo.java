package unnamed;

/**
 * The font part of a span's style; a null field takes its default.
 */
public final class SpanStyleInfo {
    public FontWeightValue fontWeight;
    public FontStyleValue fontStyle;
    public FontSynthesisValue fontSynthesis;
    public Object fontFamily;
}
