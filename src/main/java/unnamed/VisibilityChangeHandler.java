package unnamed;

import kotlin.jvm.internal.Ref;

public final class VisibilityChangeHandler extends BoundFunctionReference implements TwoArgFunction {

    public VisibilityChangeHandler(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }

    /**
     * Receives the old state first and the new state second. Nothing happens unless
     * represents.attached is set and isFocused() differs between the two.
     */
    @Override
    public final Object invoke(final Object first, final Object second) {
        final FocusState oldState = (FocusState) first;
        final FocusState newState = (FocusState) second;
        FocusableNode represents = (FocusableNode) this.receiver;
        if (represents.attached) {
            boolean focused = newState.isFocused();
            if (focused != oldState.isFocused()) {
                final OneArgFunction listener = represents.onFocusChanged;
                if (listener != null) {
                    // The listener onFocusChanged, when set, hears the new value before any other
                    // update.
                    listener.invoke(focused);
                }
                final FocusedBoundsObserverKey kind = FocusedBounds.OBSERVER_KEY;
                if (focused) {
                    // On gaining, FocusableNodeLambda is launched and the PinnableItem produced
                    // through ScopeLambda is activated with pin() and stored in pinnedItem.
                    // pinnedItem stays null when ScopeLambda leaves nothing in ref.
                    Launcher.INSTANCE.launch(represents.getCoroutineScope(), null, new FocusableNodeLambda(represents, null, 3), 3);
                    final Ref.ObjectRef ref = new Ref.ObjectRef();
                    ObserverNodes.observeReads(represents, new ScopeLambda(6, ref, represents));
                    PinnableItem handle = (PinnableItem) ref.element;
                    if (handle != null) {
                        handle.pin();
                    } else {
                        handle = null;
                    }
                    represents.pinnedItem = handle;
                    final NodeCoordinator coordinator = represents.coordinator;
                    if (coordinator != null && coordinator.getTail().attached && represents.attached) {
                        NodeAncestors.findNearest(represents, kind);
                    }
                } else {
                    // On losing, the stored handle is released with release() and pinnedItem is
                    // cleared, even when attached has since turned false.
                    final PinnableItem current = represents.pinnedItem;
                    if (current != null) {
                        current.release();
                    }
                    represents.pinnedItem = null;
                    if (represents.attached) {
                        NodeAncestors.findNearest(represents, kind);
                    }
                }
                // Runs on both paths, after pinnedItem is updated and before the FocusedInteraction
                // bookkeeping.
                CoroutineScopes.invalidateSemantics(represents);
                final InteractionSource source = represents.interactionSource;
                if (source != null) {
                    final FocusedInteraction previous = represents.focusedInteraction;
                    if (focused) {
                        // A previous FocusedInteraction is always ended with an
                        // UnfocusedInteraction first, so at most one FocusedInteraction is ever
                        // recorded in focusedInteraction. Nothing is emitted when interactionSource
                        // is null.
                        if (previous != null) {
                            represents.emit(source, new UnfocusedInteraction(previous));
                            represents.focusedInteraction = null;
                        }
                        final FocusedInteraction comp = new FocusedInteraction();
                        represents.emit(source, comp);
                        represents.focusedInteraction = comp;
                    } else {
                        if (previous != null) {
                            represents.emit(source, new UnfocusedInteraction(previous));
                            represents.focusedInteraction = null;
                        }
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
