package unnamed;

/** A failure of a dispatcher; h is the exception the dispatcher threw. */
public final class ou extends RuntimeException {
    public final Throwable h;

    public ou(Throwable h) {
        super(h);
        this.h = h;
    }
}
