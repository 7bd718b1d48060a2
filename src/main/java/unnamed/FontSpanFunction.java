/*
 * Bundles three unrelated callbacks behind one ThreeArgFunction, picked by the branch fixed at
 * construction, which also decides how target and extra are cast. Branches 0 and 1 take a scope, a
 * UiComposer and change flags, and either draw a screen or skip the group. Any other branch
 * resolves a Typeface for a span style through the paragraph's FontState and sets it on the
 * Spannable between the given offsets. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

public final class FontSpanFunction implements ThreeArgFunction {

    public final Object target;
    public final Object extra;
    public final int branch;

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (this.branch) {
            case 0: {
                AppViewModel viewModel = (AppViewModel) this.target;
                ScreenData screenData = (ScreenData) this.extra;
                LayoutScope layoutScope = (LayoutScope) a;
                UiComposer composer = (UiComposer) b;
                int changed = (Integer) c;
                // getClass() throws NullPointerException when the scope is null, so a null scope
                // fails here.
                layoutScope.getClass();
                // The second argument is false only when changed & 17 equals 16: changed = 16
                // gives false, while 0 or 17 give true.
                if (composer.shouldRun(changed & 1, (changed & 17) != 16)) {
                    MainScreens.content(viewModel, screenData, composer, 0);
                } else {
                    composer.skipGroup();
                }
                break;
            }
            case 1: {
                AppViewModel viewModel2 = (AppViewModel) this.target;
                MutableObservableValue state = (MutableObservableValue) this.extra;
                ItemScope itemScope = (ItemScope) a;
                UiComposer composer2 = (UiComposer) b;
                int changed2 = (Integer) c;
                itemScope.getClass();
                if (composer2.shouldRun(changed2 & 1, (changed2 & 17) != 16)) {
                    Object remembered = composer2.rememberedValue();
                    SlotMarker empty = Slots.EMPTY;
                    // The StateLambda is built only while the slot still holds the EMPTY marker,
                    // so later passes reuse the stored instance.
                    if (remembered == empty) {
                        remembered = new StateLambda(state, 2);
                        composer2.updateRememberedValue(remembered);
                    }
                    ServiceLocator.screen(viewModel2, (OneArgFunction) remembered, composer2, 48);
                } else {
                    composer2.skipGroup();
                }
                break;
            }
            default: {
                Spannable spannable = (Spannable) this.target;
                ParagraphLayout paragraph = (ParagraphLayout) this.extra;
                SpanStyleInfo style = (SpanStyleInfo) a;
                int start = (Integer) b;
                int end = (Integer) c;
                FontWeightValue weight = style.fontWeight;
                // A missing weight falls back to FontWeightValue.DEFAULT, a missing style to 0 and
                // missing synthesis to 65535 before resolving.
                if (weight == null) {
                    weight = FontWeightValue.DEFAULT;
                }
                FontStyleValue fontStyle = style.fontStyle;
                FontSynthesisValue synthesis = style.fontSynthesis;
                int styleValue = fontStyle != null ? fontStyle.value : 0;
                int synthesisValue = synthesis != null ? synthesis.value : 65535;
                FontState fontState = paragraph.fontState;
                ValueSource result = ((FontResolver) fontState.resolver).resolve(style.fontFamily, weight, styleValue, synthesisValue);
                Typeface typeface;
                // A FontResult already carries its typeface; any other result is wrapped in a new
                // AppInitializer chained to the previous one, whose context is used.
                if (!(result instanceof FontResult)) {
                    // remember the result so later changes can be tracked
                    AppInitializer previous = fontState.lastTypeface;
                    Object current = (fontState.lastTypeface = new AppInitializer(result, previous)).context;
                    typeface = (Typeface) current;
                } else {
                    typeface = (Typeface) result.getValue();
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // the range does not take the span.
                spannable.setSpan(new FontSpan(1, typeface), start, end, 33);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    public FontSpanFunction(int branch, Object target, Object extra) {
        this.branch = branch;
        this.target = target;
        this.extra = extra;
    }
}
