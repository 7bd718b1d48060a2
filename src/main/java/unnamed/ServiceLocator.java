package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DispatchException;

/**
 * The atomic field operations of a resolvable future (FieldUpdaterHelper does them through
 * reflective updaters), and shared statics.
 */
public abstract class ServiceLocator {
    public static final PreferencesKey PRIMARY_BYTES_KEY = new PreferencesKey("primary_bytes");
    public static final PreferencesKey SECONDARY_BYTES_KEY = new PreferencesKey("secondary_bytes");

    public abstract void setNext(WaiterNode waiter, WaiterNode next);

    public abstract void setThread(WaiterNode waiter, Thread thread);

    public abstract boolean casState(PendingFuture future, ListenerNode expect);

    public abstract boolean casValue(PendingFuture future, Object expect, Object update);

    public abstract boolean casNext(PendingFuture future, WaiterNode expect, WaiterNode update);

    /** A failed dispatch: the continuation is resumed with the failure, which is then thrown. */
    public static void dispatcherFailure(Object continuation, Throwable exception) {
        Throwable cause = exception instanceof DispatchException ? exception.getCause() : exception;
        ((Continuation) continuation).resumeWith(Coroutines.failure(cause));
        ServiceLocator.<RuntimeException>rethrow(cause);
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /** The view model's items, one row each; a click on a row hands its item to onValue. */
    public static void screen(AppViewModel viewModel, OneArgFunction onValue, UiComposer composer, int changed) {
        for (DisplayItem item : (List<DisplayItem>) viewModel.items.getValue()) {
            new ModeDispatcher(item, 0).apply(composer, 0);
            composer.container.getChildAt(composer.viewIndex - 1).setOnClickListener(v -> onValue.invoke(item));
        }
    }

    public static TwoArgFunction rememberLambda(int key, Object block, UiComposer composer) {
        return (TwoArgFunction) block;
    }

    /** An sRGB colour from 0xAARRGGBB, packed with the ARGB in the high 32 bits. */
    public static long packColor(long color) {
        return (color & 0xFFFFFFFFL) << 32;
    }
}
