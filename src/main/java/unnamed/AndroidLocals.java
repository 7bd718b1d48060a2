package unnamed;

public final class AndroidLocals {
    /** Key of the composition local that holds the view composed into. */
    public static final Object VIEW = new Object();

    private AndroidLocals() {
    }
}
