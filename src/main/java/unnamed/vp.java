package unnamed;

public final class vp {
    private vp() {
    }

    /** Runs block for node; nothing here re-runs it when what it read changes. */
    public static void D(t30 node, NoArgFunction block) {
        block.invoke();
    }
}
