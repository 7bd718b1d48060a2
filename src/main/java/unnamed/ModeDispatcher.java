/*
 * Composable callback for one DisplayItem, chosen by mode: mode 0 hands the item to the shared
 * LambdaHolder.itemContent renderer, and any other mode draws the item's content label through
 * TextComponent.draw. Both branches first ask the composer whether to run, otherwise skip the
 * remaining group, and return UnitValue.INSTANCE.
 */
package unnamed;

public final class ModeDispatcher implements Callback2 {
    public final int mode;
    public final DisplayItem target;

    public ModeDispatcher(DisplayItem item, int mode) {
        this.mode = mode;
        if (mode != 1) {
            ItemContentRenderer renderer = LambdaHolder.itemContent;
        }
        this.target = item;
    }

    @Override
    public final Object apply(Object composerArg, Object changedArg) {
        int currentMode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        DisplayItem item = this.target;
        switch (currentMode) {
            case 0: {
                UiComposer composer = (UiComposer)composerArg;
                int changed = ((Number)changedArg).intValue();
                // Bit 0 of changed is passed on as is, and the second argument is false only when
                // the low two bits equal 2.
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    ItemContentRenderer renderer = LambdaHolder.itemContent;
                    item.getClass();
                    renderer.render(item, composer, 0);
                    return unit;
                }
                composer.skipRemaining();
                return unit;
            }
            default: 
        }
        UiComposer composer = (UiComposer)composerArg;
        int changed = ((Number)changedArg).intValue();
        boolean shouldRun = composer.shouldRun(changed & 1, (changed & 3) != 2);
        if (shouldRun) {
            TextComponent.draw(item.content.label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            return unit;
        }
        composer.skipRemaining();
        return unit;
    }
}
