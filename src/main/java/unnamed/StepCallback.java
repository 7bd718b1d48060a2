package unnamed;

/**
 * Hears each step of an animation with the offset still left to cover.
 */
public interface StepCallback {
    void onStep(float remaining);
}
