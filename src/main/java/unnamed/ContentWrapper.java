/*
 * Captures the arguments of a Components.render call and replays them whenever it is invoked with
 * a composer and an Integer, so the same content can be run again later with identical inputs. All
 * captured values are final and set once in the constructor, and invoke passes them through in a
 * fixed order and returns Unit.
 */
package unnamed;

public final class ContentWrapper implements TwoArgFunction {
    public final AlignmentSpec alignment;
    public final ColorSet colorsA;
    public final ColorSet colorsB;
    public final DirectionSpec direction;
    public final int flags;
    public final int flagsExtra;
    public final LayoutSpec layout;
    public final UiModifier modifier;
    public final SizingSpec sizing;
    public final float spacing;
    public final StyleSpec style;

    public ContentWrapper(UiModifier modifier, ColorSet colorsA, ColorSet colorsB, AlignmentSpec alignment, StyleSpec style, float spacing, SizingSpec sizing, LayoutSpec layout, DirectionSpec direction, int flags, int flagsExtra) {
        this.modifier = modifier;
        this.colorsA = colorsA;
        this.colorsB = colorsB;
        this.alignment = alignment;
        this.style = style;
        this.spacing = spacing;
        this.sizing = sizing;
        this.layout = layout;
        this.direction = direction;
        this.flags = flags;
        this.flagsExtra = flagsExtra;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the ComposeContext and the second a non-null Integer; a wrong
        // type fails with ClassCastException, a null second argument fails with
        // NullPointerException, and the Integer's value is not used.
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of flags is set before CoroutineScopes.changedFlags. flagsExtra goes through
        // CoroutineScopes.changedFlags as it is.
        Components.render(this.modifier, this.colorsA, this.colorsB, this.alignment, this.style, this.spacing, this.sizing, this.layout, this.direction, composer, CoroutineScopes.changedFlags(this.flags | 1), CoroutineScopes.changedFlags(this.flagsExtra));
        return UnitValue.INSTANCE;
    }
}
