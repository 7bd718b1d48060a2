package unnamed;

public final class ObserverNodes {
    private ObserverNodes() {
    }

    /** Runs block for node; nothing here re-runs it when what it read changes. */
    public static void observeReads(FocusableNode node, NoArgFunction block) {
        block.invoke();
    }
}
