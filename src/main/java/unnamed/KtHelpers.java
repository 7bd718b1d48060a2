package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class KtHelpers {
    private KtHelpers() {
    }

    /**
     * Scrolls target by offset along a spring that starts from state, telling onStep each step's
     * delta; stops early when target consumes less than it was given. Returns what was left of
     * offset with the final state.
     * Stand-in for a frame-clocked animation: it steps the spring at once, 16 ms a frame, and
     * never suspends.
     */
    public static Object animate(AnimTarget target, float offset, AnimStates state, Object spec, StepCallback onStep, Continuation continuation) {
        double w = Math.sqrt(((SpringConfig) spec).stiffness);
        double start = state.value - offset;
        double c = state.velocity + w * start;
        float consumedUpToNow = 0f;
        for (int frame = 1; frame <= 600; frame++) {
            double t = frame * 0.016;
            double decay = Math.exp(-w * t);
            float value = (float) (offset + (start + c * t) * decay);
            float velocity = (float) ((state.velocity - w * c * t) * decay);
            boolean settled = Math.abs(value - offset) < 0.01f && Math.abs(velocity) < 0.01f;
            if (settled || (offset > 0 ? value > offset : value < offset)) {
                value = offset;
            }
            state.value = value;
            state.velocity = settled ? 0f : velocity;
            float delta = value - consumedUpToNow;
            float consumed = target.scrollBy(delta);
            onStep.onStep(delta);
            consumedUpToNow += delta;
            if (Math.abs(delta - consumed) > 0.5f || value == offset) {
                break;
            }
        }
        return new AnimationResult(offset - consumedUpToNow, state);
    }

    /** kotlin.lazy(mode, initializer) as a LazyRef. */
    public static LazyRef lazyOf(LazyThreadSafetyMode mode, Function0 initializer) {
        return new LazyRef(LazyKt.lazy(mode, initializer));
    }
}
