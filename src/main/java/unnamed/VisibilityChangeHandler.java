package unnamed;

import kotlin.jvm.internal.Ref;

public final class VisibilityChangeHandler extends BoundFunctionReference implements TwoArgFunction {

    public VisibilityChangeHandler(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }

    /**
     * Receives the old state first and the new state second. Nothing happens unless represents.u
     * is set and a() differs between the two.
     */
    @Override
    public final Object invoke(final Object first, final Object second) {
        final FocusState p1 = (FocusState) first;
        final FocusState p2 = (FocusState) second;
        FocusableNode represents = (FocusableNode) this.i;
        if (represents.u) {
            boolean focused = p2.a();
            if (focused != p1.a()) {
                final OneArgFunction listener = represents.y;
                if (listener != null) {
                    // The listener y, when set, hears the new value before any other update.
                    listener.invoke(focused);
                }
                final FocusedBoundsObserverKey kind = FocusedBounds.v;
                if (focused) {
                    // On gaining, FocusableNodeLambda is launched and the PinnableItem produced through ScopeLambda is activated
                    // with a() and stored in A. A stays null when ScopeLambda leaves nothing in ref.
                    Launcher.INSTANCE.launch(represents.k0(), null, new FocusableNodeLambda(represents, null, 3), 3);
                    final Ref.ObjectRef ref = new Ref.ObjectRef();
                    ObserverNodes.D(represents, new ScopeLambda(6, ref, represents));
                    PinnableItem handle = (PinnableItem) ref.element;
                    if (handle != null) {
                        handle.a();
                    } else {
                        handle = null;
                    }
                    represents.A = handle;
                    final NodeCoordinator coordinator = represents.B;
                    if (coordinator != null && coordinator.B0().u && represents.u) {
                        NodeAncestors.e(represents, kind);
                    }
                } else {
                    // On losing, the stored handle is released with b() and A is cleared, even
                    // when u has since turned false.
                    final PinnableItem current = represents.A;
                    if (current != null) {
                        current.b();
                    }
                    represents.A = null;
                    if (represents.u) {
                        NodeAncestors.e(represents, kind);
                    }
                }
                // Runs on both paths, after A is updated and before the FocusedInteraction bookkeeping.
                CoroutineScopes.invalidateSemantics(represents);
                final InteractionSource source = represents.x;
                if (source != null) {
                    final FocusedInteraction previous = represents.z;
                    if (focused) {
                        // A previous FocusedInteraction is always ended with an UnfocusedInteraction first, so at most one FocusedInteraction is
                        // ever recorded in z. Nothing is emitted when x is null.
                        if (previous != null) {
                            represents.z0(source, new UnfocusedInteraction(previous));
                            represents.z = null;
                        }
                        final FocusedInteraction comp = new FocusedInteraction();
                        represents.z0(source, comp);
                        represents.z = comp;
                    } else {
                        if (previous != null) {
                            represents.z0(source, new UnfocusedInteraction(previous));
                            represents.z = null;
                        }
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
