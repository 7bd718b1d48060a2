/*
 * One-argument callback for a host view whose behaviour is chosen by kind. It either moves focus
 * in a given direction through the view's focus owner, or runs an action on the thread of the
 * view's handler. Both paths return unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Ref;

/**
 * Kind 0 takes a FocusDirection and passes its value to the focus owner's focusSearch. Any other
 * kind takes a NoArgFunction and runs it on the owner's handler thread.
 */
public final class FocusRequestLambda extends LambdaBase implements OneArgFunction {
    public final int kind;
    public final HostView owner;

    public FocusRequestLambda(final HostView owner, final int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o) {
        int kind = this.kind;
        final UnitValue unit = UnitValue.INSTANCE;
        final HostView owner = this.owner;
        switch (kind) {
            case 0:
                final FocusDirection direction = (FocusDirection) o;
                final FocusControllerImpl focusOwner = (FocusControllerImpl) owner.getFocusOwner();
                final HostView view = focusOwner.view;
                final Ref.ObjectRef focusTransactionManager = new Ref.ObjectRef();
                // element starts as false. The RequestFocusFunction passed to focusSearch receives
                // the same holder.
                focusTransactionManager.element = false;
                final FocusTarget previous = focusOwner.getFocusedTarget();
                // focusSearch receives the direction value, the embedded view's focus rect and a
                // RequestFocusFunction sharing focusTransactionManager. Its Boolean result may be
                // null.
                final Boolean moved = focusOwner.focusSearch(direction.value, view.getEmbeddedViewFocusRect(), new RequestFocusFunction(direction.value, focusTransactionManager));
                // The nested checks below only read values and change no state.
                if (!AddressUtil.areEqual(moved, Boolean.TRUE) || previous == focusOwner.getFocusedTarget()) {
                    if (moved != null) {
                        if (focusTransactionManager.element != null) {
                            if (moved) {
                                ((Boolean) focusTransactionManager.element).getClass();
                            }
                        }
                    }
                }
                // Kind 0 always returns unit, whatever focusSearch reports.
                return unit;
            default:
                final NoArgFunction action = (NoArgFunction) o;
                // The uncaught exception handler getter is called and its result is discarded.
                owner.getUncaughtExceptionHandler$ui();
                final Handler handler = owner.getHandler();
                Looper looper;
                if (handler != null) {
                    looper = handler.getLooper();
                } else {
                    looper = null;
                }
                // When the view has no handler, looper is null. It then matches Looper.myLooper()
                // only on a thread without a looper, and there the action runs inline. Otherwise
                // the action is wrapped in FunctionRunnable and posted, and it is dropped if the
                // handler has become null.
                if (looper == Looper.myLooper()) {
                    action.invoke();
                } else {
                    final Handler handler2 = owner.getHandler();
                    if (handler2 != null) {
                        handler2.post(new FunctionRunnable(action));
                    }
                }
                return unit;
        }
    }
}
