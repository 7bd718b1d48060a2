package unnamed;

/**
 * A critically damped spring of the given stiffness (unit mass).
 */
public final class SpringConfig {
    public final float stiffness;

    public SpringConfig() {
        this(400f);
    }

    public SpringConfig(float stiffness) {
        this.stiffness = stiffness;
    }
}
