package unnamed;

import kotlin.jvm.internal.Ref;

public final class VisibilityChangeHandler extends t50 implements TwoArgFunction {

    public VisibilityChangeHandler(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }

    /**
     * Receives the old state first and the new state second. Nothing happens unless represents.u
     * is set and a() differs between the two.
     */
    @Override
    public final Object invoke(final Object first, final Object second) {
        final o30 p1 = (o30) first;
        final o30 p2 = (o30) second;
        t30 represents = (t30) this.i;
        if (represents.u) {
            boolean focused = p2.a();
            if (focused != p1.a()) {
                final OneArgFunction listener = represents.y;
                if (listener != null) {
                    // The listener y, when set, hears the new value before any other update.
                    listener.invoke(focused);
                }
                final r30 kind = u30.v;
                if (focused) {
                    // On gaining, lh1 is launched and the zg0 produced through ScopeLambda is activated
                    // with a() and stored in A. A stays null when ScopeLambda leaves nothing in ref.
                    Launcher.INSTANCE.launch(represents.k0(), null, new lh1(represents, null, 3), 3);
                    final Ref.ObjectRef ref = new Ref.ObjectRef();
                    vp.D(represents, new ScopeLambda(6, ref, represents));
                    zg0 handle = (zg0) ref.element;
                    if (handle != null) {
                        handle.a();
                    } else {
                        handle = null;
                    }
                    represents.A = handle;
                    final hs0 coordinator = represents.B;
                    if (coordinator != null && coordinator.B0().u && represents.u) {
                        ai1.e(represents, kind);
                    }
                } else {
                    // On losing, the stored handle is released with b() and A is cleared, even
                    // when u has since turned false.
                    final zg0 current = represents.A;
                    if (current != null) {
                        current.b();
                    }
                    represents.A = null;
                    if (represents.u) {
                        ai1.e(represents, kind);
                    }
                }
                // Runs on both paths, after A is updated and before the d30 bookkeeping.
                CoroutineScopes.invalidateSemantics(represents);
                final wp0 source = represents.x;
                if (source != null) {
                    final d30 previous = represents.z;
                    if (focused) {
                        // A previous d30 is always ended with an e30 first, so at most one d30 is
                        // ever recorded in z. Nothing is emitted when x is null.
                        if (previous != null) {
                            represents.z0(source, new e30(previous));
                            represents.z = null;
                        }
                        final d30 comp = new d30();
                        represents.z0(source, comp);
                        represents.z = comp;
                    } else {
                        if (previous != null) {
                            represents.z0(source, new e30(previous));
                            represents.z = null;
                        }
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
