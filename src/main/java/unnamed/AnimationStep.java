/*
 * Runs one animation step on a target at a velocity, reporting progress through a callback.
 */
package unnamed;

public interface AnimationStep {
    Object step(AnimTarget scope, float velocity, StepCallback callback);
}
