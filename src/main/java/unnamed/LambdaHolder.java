package unnamed;

public final class LambdaHolder {
    /** An item's content: its label. */
    public static final ItemContentRenderer itemContent = (item, composer, changed) -> new ModeDispatcher(item, 1).apply(composer, changed);

    private LambdaHolder() {
    }
}
