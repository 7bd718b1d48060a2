package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * A focusable node. u: attached; y: told of focus changes; A: the pinned item while focused;
 * B: its coordinates; x: the interaction source focus is reported to, z the focus interaction
 * reported last; container: the pinnable item it sits in (null: none).
 */
public class FocusableNode extends BaseNode {
    public OneArgFunction y;
    public PinnableItem A;
    public NodeCoordinator B;
    public InteractionSource x;
    public FocusedInteraction z;
    public PinnableItem container;
    private final CoroutineScope scope;

    public FocusableNode(CoroutineScope scope) {
        this.scope = scope;
    }

    public CoroutineScope k0() {
        return this.scope;
    }

    /** Emits interaction into source. */
    public void z0(InteractionSource source, Object interaction) {
        source.tryEmit(interaction);
    }
}
