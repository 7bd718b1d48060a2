package unnamed;

/**
 * How much of an animated offset was left unconsumed, and the state the animation ended in.
 */
public final class AnimationResult {
    public final float remainingOffset;
    public final AnimStates state;

    public AnimationResult(float remainingOffset, AnimStates state) {
        this.remainingOffset = remainingOffset;
        this.state = state;
    }
}
