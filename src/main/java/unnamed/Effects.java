package unnamed;

/**
 * Side effects of a composition pass, each run at once when its key changed (or on the first pass).
 */
public final class Effects {
    private Effects() {
    }

    /** The effect's result is kept; when the key changes an EffectDisposer result is disposed first. */
    public static void sideEffect(Object key, OneArgFunction effect, UiComposer c) {
        boolean changed = c.changed(key);
        Object held = c.rememberedValue();
        if (changed || held == Slots.EMPTY) {
            UiComposer.release(held);
            c.updateRememberedValue(effect.invoke(null));
        }
    }

    public static void launched(TwoArgFunction block, UiComposer c, Object key) {
        boolean changed = c.changed(key);
        Object held = c.rememberedValue();
        if (changed || held == Slots.EMPTY) {
            c.updateRememberedValue(block);
            block.invoke(null, null);
        }
    }
}
