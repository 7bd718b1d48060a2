package unnamed;

/** Told when a remembered object enters the composition, leaves it, or is never used. */
public interface RememberListener {
    void onRemembered();

    void onForgotten();

    void onAbandoned();
}
