package unnamed;

public abstract class ServiceLocator {
    /** The view model's items, one row each; a chosen item would be handed to onValue. */
    public static void screen(AppViewModel viewModel, OneArgFunction onValue, UiComposer composer, int changed) {
        for (DisplayItem item : viewModel.items) {
            new ModeDispatcher(item, 0).apply(composer, 0);
        }
    }

    public static TwoArgFunction rememberLambda(int key, Object block, UiComposer composer) {
        return (TwoArgFunction) block;
    }

    /** An sRGB colour from 0xAARRGGBB, packed with the ARGB in the high 32 bits. */
    public static long c(long color) {
        return (color & 0xFFFFFFFFL) << 32;
    }
}
