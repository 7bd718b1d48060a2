package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Animates a scroll by offset, starting at velocity; onStep hears each step's delta. Returns an
 * AnimationResult, or the suspended marker.
 */
public interface SnapAnimator {
    Object animate(AnimTarget target, Float offset, Float velocity, StepCallback onStep, Continuation continuation);
}
