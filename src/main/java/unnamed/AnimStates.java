package unnamed;

/**
 * The value and velocity of a running float animation.
 */
public final class AnimStates {
    public float value;
    public float velocity;

    public AnimStates(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }

    /** mask is the unused default-arguments mask. */
    public static AnimStates create(float value, float velocity, int mask) {
        return new AnimStates(value, velocity);
    }
}
