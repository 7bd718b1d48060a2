package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * A focusable node. onFocusChanged: told of focus changes; pinnedItem: the pinned item while
 * focused; coordinator: its coordinates; interactionSource: the interaction source focus is
 * reported to, focusedInteraction the focus interaction reported last; container: the pinnable item
 * it sits in (null: none).
 */
public class FocusableNode extends BaseNode {
    public OneArgFunction onFocusChanged;
    public PinnableItem pinnedItem;
    public NodeCoordinator coordinator;
    public InteractionSource interactionSource;
    public FocusedInteraction focusedInteraction;
    public PinnableItem container;
    private final CoroutineScope scope;

    public FocusableNode(CoroutineScope scope) {
        this.scope = scope;
    }

    public CoroutineScope getCoroutineScope() {
        return this.scope;
    }

    /** Emits interaction into source. */
    public void emit(InteractionSource source, Object interaction) {
        source.tryEmit(interaction);
    }
}
