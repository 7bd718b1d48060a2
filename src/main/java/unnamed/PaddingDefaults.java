package unnamed;

public abstract class PaddingDefaults {
    public static final int PADDING;

    static {
        // PADDING is always 0. The check compares constants, so Errors.illegalArgument is never
        // reached.
        PADDING = 0;
        ServiceLocator.packColor(4284900966L);
        if (((0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0)) == 0) {
            Errors.illegalArgument("Padding must be non-negative");
        }
    }
}
