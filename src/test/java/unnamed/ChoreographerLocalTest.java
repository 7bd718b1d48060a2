/*
 * Tests of ChoreographerLocal's two kinds of per-thread values. Kind 0 is a UI coroutine context
 * for looper threads, and kind 1 is a Random for any thread.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoreographerLocalTest {
    @Test
    public void givesEachLooperThreadItsUiContext() throws Exception {
        // Kind 0 caches one context per thread, carrying a UiDispatcher as interceptor and a clock
        // entry.
        ChoreographerLocal local = new ChoreographerLocal(0);
        CoroutineContext context = (CoroutineContext) local.get();
        assertSame(context, local.get());
        assertTrue(context.get(ContinuationInterceptor.Key) instanceof UiDispatcher);
        assertTrue(context.get(ClockSource.KEY) != null);
        boolean[] ran = {false};
        // The launched block runs only once the main looper is idled, since dispatch goes through
        // that looper.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), context, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> {
            ran[0] = true;
            return UnitValue.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // A thread without a looper gets IllegalStateException from get.
        Thread plain = new Thread(() -> {
            try {
                local.get();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        plain.start();
        plain.join();
        assertTrue(failure.get() instanceof IllegalStateException);
    }

    @Test
    public void givesEachThreadItsRandom() throws Exception {
        // Kind 1 gives each thread its own Random, returning the same one on repeated calls.
        ChoreographerLocal local = new ChoreographerLocal(1);
        Object mine = local.get();
        assertTrue(mine instanceof Random);
        assertSame(mine, local.get());
        Object[] other = new Object[1];
        Thread thread = new Thread(() -> other[0] = local.get());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);
    }
}
