package unnamed;

/**
 * A float decay: how long it lasts, where it ends, and its value and velocity at a time.
 */
public interface DecaySpec {
    long durationFor(float initialVelocity);

    float threshold();

    float targetFor(float initialValue, float initialVelocity);

    float valueAt(long playTime, float initialVelocity);

    float velocityAt(float initialValue, float initialVelocity, long playTime);
}
