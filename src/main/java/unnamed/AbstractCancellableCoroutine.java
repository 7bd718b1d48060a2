package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;

/**
 * Base for a coroutine whose context is its parent's context combined with itself. Subclasses
 * react to completion by overriding the two empty hooks below.
 */
public abstract class AbstractCancellableCoroutine extends xd0 implements rp, kq {
    public final aq context;

    public AbstractCancellableCoroutine(aq parentContext, boolean active) {
        super(active);
        // This must run before the context field is assigned. It only reads the parent context,
        // not this object's context.
        S((Job) parentContext.p(p2.S));
        context = parentContext.l(this);
    }

    @Override
    public final aq e() {
        return this.context;
    }

    @Override
    public final aq f() {
        return this.context;
    }

    @Override
    public final String F() {
        StringBuilder message = new StringBuilder();
        message.append(getClass().getSimpleName());
        message.append(" was cancelled");
        return message.toString();
    }

    @Override
    public final void R(wl exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(this.context, exception);
    }

    @Override
    public final void a0(Object state) {
        // A vl state counts as a failure. Any other state, including null, goes to
        // onCompletionValue.
        if ((state instanceof vl)) {
            vl failure = (vl) state;
            // The hook receives true only when the vl flag reads exactly 1.
            onCompletionExceptionally(failure.a, vl.b.get(failure) == 1);
            return;
        }
        onCompletionValue(state);
    }

    public void onCompletionExceptionally(Throwable cause, boolean handled) {
    }

    public void onCompletionValue(Object value) {
    }

    @Override
    public final void i(Object result) {
        // A failed result is wrapped as vl with flag false before W sees it. When W returns j6.o,
        // B is skipped.
        Throwable failure = l71.a(result);
        if (failure != null) {
            result = new vl(failure, false);
        }
        result = W(result);
        if (result == j6.o) {
            return;
        }
        B(result);
    }

    public final void startWith(nq start, AbstractCancellableCoroutine receiver, TwoArgFunction block) {
        int ordinal = start.ordinal();
        UnitValue unit = UnitValue.INSTANCE;
        // Ordinal 0 dispatches the block and ordinal 2 resumes it directly. Ordinal 1 returns
        // without running anything. Ordinal 3 falls through to the inline path below.
        switch (ordinal) {
            case 0:
                try {
                    sm0.v(bq.H(bq.w(receiver, this, block)), unit);
                    return;
                } catch (Throwable e) {
                    ServiceLocator.D(this, e);
                    throw null;
                }
            case 1:
                return;
            case 2:
                block.getClass();
                bq.H(bq.w(receiver, this, block)).i(unit);
                return;
            case 3:
                break;
            default:
                Log2.s();
                return;
        }
        // Undispatched start: run the block in the current thread with this coroutine's context installed
        Object value;
        try {
            aq context = this.context;
            Object previousState = j6.D(context, null);
            try {
                if (!(block instanceof bd)) {
                    value = bq.X(block, receiver, this);
                } else {
                    pk.h(2, block);
                    value = block.invoke(receiver, this);
                }
            } finally {
                // The previous state is restored in finally, so the thread is left as it was found
                // even when the block throws.
                j6.v(context, previousState);
            }
        } catch (Throwable e) {
            // An ou is unwrapped to its h field before being reported as the failed result.
            i(Coroutines.failure(e instanceof ou ? ((ou) e).h : e));
            return;
        }
        // A suspended block completes later through i, so only a direct value is passed on here.
        if (value != SuspendMarker.COROUTINE_SUSPENDED) {
            i(value);
        }
    }
}
