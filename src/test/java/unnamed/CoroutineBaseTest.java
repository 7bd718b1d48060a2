/*
 * Plain JUnit tests of coroutine building blocks. They cover the start modes and completion hooks
 * of AbstractCancellableCoroutine, exception and handler texts, semaphore constants, the
 * field-updater helper for PendingFuture, and the byte-writing preference lambda.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public class CoroutineBaseTest {
    /**
     * Records completion: value keeps "none" until a result arrives, and failure holds the last
     * exception.
     */
    static final class Probe extends AbstractCancellableCoroutine {
        Object value = "none";
        Throwable failure;

        Probe(CoroutineContext context) {
            super(context, true);
        }

        @Override
        public void onCompletionValue(Object value) {
            this.value = value;
        }

        @Override
        public void onCompletionExceptionally(Throwable cause, boolean handled) {
            failure = cause;
        }
    }

    @org.junit.Test
    public void startsInPlaceDispatchedOrLazily() {
        Probe inPlace = new Probe(EmptyCoroutineContext.INSTANCE);
        // UNDISPATCHED runs the block on the calling thread, so its 42 is recorded before
        // startWith returns.
        inPlace.startWith(CoroutineStart.UNDISPATCHED, inPlace, (receiver, completion) -> 42);
        assertEquals(42, inPlace.value);
        Probe dispatched = new Probe(Dispatchers.getUnconfined());
        // DEFAULT goes through the dispatcher; with Unconfined the block still completes before
        // the next line.
        dispatched.startWith(CoroutineStart.DEFAULT, dispatched, (receiver, completion) -> 42);
        assertEquals(42, dispatched.value);
        Probe lazy = new Probe(EmptyCoroutineContext.INSTANCE);
        // LAZY only creates the coroutine, so the block never runs and value stays "none".
        lazy.startWith(CoroutineStart.LAZY, lazy, (receiver, completion) -> 42);
        assertEquals("none", lazy.value);
    }

    @org.junit.Test
    public void failuresReachTheFailureHook() {
        IOException e = new IOException("x");
        Probe thrown = new Probe(EmptyCoroutineContext.INSTANCE);
        // An exception thrown by the block reaches onCompletionExceptionally as the cause.
        thrown.startWith(CoroutineStart.UNDISPATCHED, thrown, (receiver, completion) -> {
            throw new IllegalStateException("boom");
        });
        assertEquals("boom", thrown.failure.getMessage());
        Probe resumed = new Probe(EmptyCoroutineContext.INSTANCE);
        // Resuming with a failed result hands the same exception instance to the hook.
        resumed.resumeWith(Coroutines.failure(e));
        assertSame(e, resumed.failure);
    }

    @org.junit.Test
    public void timeoutsTokensAndHandlersDescribeThemselves() {
        WaitTimeoutException timeout = new WaitTimeoutException(250);
        assertEquals("Timed out waiting for 250 ms", timeout.getMessage());
        // The timeout exception carries no stack trace.
        assertEquals(0, timeout.getStackTrace().length);
        assertEquals(16, SemaphoreConstants.segmentSize);
        assertEquals(100, SemaphoreConstants.maxSpinCycles);
        assertEquals("<PERMIT>", SemaphoreConstants.permitState.toString());
        Disposer handle = () -> { };
        // Kind 1 wraps a disposer and names it in its text. Kind 0 wraps a user callback, shown by
        // its simple class name and an @ suffix.
        assertEquals("DisposeOnCancel[" + handle + "]", new CancelHandler(1, handle).toString());
        OneArgFunction callback = cause -> null;
        assertTrue(new CancelHandler(0, callback).toString().startsWith("CancelHandler.UserSupplied[" + callback.getClass().getSimpleName() + "@"));
    }

    @org.junit.Test
    public void fieldUpdatesCompareAndSetAndLazySet() {
        // The updaters, in order, are: waiter thread, waiter next, future waiters, future
        // listeners and future value.
        FieldUpdaterHelper helper = new FieldUpdaterHelper(
                AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "thread"),
                AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "next"),
                AtomicReferenceFieldUpdater.newUpdater(PendingFuture.class, WaiterNode.class, "waiters"),
                AtomicReferenceFieldUpdater.newUpdater(PendingFuture.class, ListenerNode.class, "listeners"),
                AtomicReferenceFieldUpdater.newUpdater(PendingFuture.class, Object.class, "value"));
        PendingFuture future = new PendingFuture();
        WaiterNode waiter = new WaiterNode();
        WaiterNode next = new WaiterNode();
        assertTrue(helper.casValue(future, null, "x"));
        // casValue succeeds only while value still matches the expected null, so the second
        // attempt fails and "x" stays.
        assertFalse(helper.casValue(future, null, "y"));
        assertEquals("x", future.value);
        // casState from null stores ListenerNode.TOMBSTONE in listeners.
        assertTrue(helper.casState(future, null));
        assertSame(ListenerNode.TOMBSTONE, future.listeners);
        // casNext compares against future.waiters, which is still null. Expecting next therefore
        // fails, and expecting null succeeds.
        assertFalse(helper.casNext(future, next, waiter));
        assertTrue(helper.casNext(future, null, waiter));
        assertSame(waiter, future.waiters);
        // setNext and setThread write the waiter's own fields.
        helper.setNext(waiter, next);
        helper.setThread(waiter, Thread.currentThread());
        assertSame(next, waiter.next);
        assertSame(Thread.currentThread(), waiter.thread);
    }

    @org.junit.Test
    public void byteWriteLambdaStoresUnderTheKeyOfItsKind() {
        MutablePreferences preferences = new MutablePreferences();
        byte[] bytes = {1, 2};
        // Kind 0 stores the very array under PRIMARY_BYTES_KEY and returns UnitValue.INSTANCE;
        // kind 5 uses SECONDARY_BYTES_KEY instead.
        assertSame(UnitValue.INSTANCE, new ByteWriteLambda(bytes, null, 0).invoke(preferences, null));
        new ByteWriteLambda(new byte[]{3}, null, 5).invoke(preferences, null);
        assertSame(bytes, preferences.values.get(ServiceLocator.PRIMARY_BYTES_KEY));
        assertEquals(3, ((byte[]) preferences.values.get(ServiceLocator.SECONDARY_BYTES_KEY))[0]);
    }
}
