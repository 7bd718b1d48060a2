package unnamed;

/**
 * A request to prepare one item ahead of its scrolling into view. Stand-in: there is no
 * composition to prepare it in, so executing it only marks it done, unless it was cancelled.
 */
public final class PrefetchRequest implements PrefetchHandle {
    public final PrefetchContext context;
    public final int index;
    public final AppInitializer metrics;
    public final PrefetchItem item;
    public PackedConstraints constraints;
    public boolean done;
    public boolean canceled;

    public PrefetchRequest(PrefetchContext context, int index, AppInitializer metrics, PrefetchItem item) {
        this.context = context;
        this.index = index;
        this.metrics = metrics;
        this.item = item;
    }

    public void execute() {
        this.done = !this.canceled;
    }

    @Override
    public void cancel() {
        this.canceled = true;
    }
}
