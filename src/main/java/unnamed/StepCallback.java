package unnamed;

/**
 * Hears each step of an animation with that step's delta.
 */
public interface StepCallback {
    void onStep(float delta);
}
