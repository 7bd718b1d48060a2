/*
 * Tests of coroutine scope helpers. They cover ReusableJob's cached child context and how it is
 * cancelled, the exception handler delegate, CloseableContext, and frames that resume their owners
 * or sources. They also cover DelayedTimeoutScope's unit conversion, its timeouts and its removal
 * from the owner's handler list. Blocks run under Unconfined or runBlocking, so most effects are
 * visible by the next line.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineScopesTest {
    /**
     * Hands the raw continuation to block. A return of COROUTINE_SUSPENDED suspends the caller
     * until that continuation is resumed; any other value is returned at once.
     */
    private suspend fun call(block: (Continuation<Any?>) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn { block(it) }

    @Test
    fun reusableJobHandsOutOneChildContextAndCancelsIt() {
        // shared is computed once and cached, and its Job is a new child of the parent Job.
        val parent = Job()
        val scope = ReusableJob(parent + Dispatchers.Unconfined)
        val context = scope.shared
        assertSame(context, scope.shared)
        assertTrue(context[Job] in parent.children)
        // onForgotten cancels that child job.
        scope.onForgotten()
        assertTrue(context[Job]!!.isCancelled)
        val abandoned = ReusableJob(parent)
        // onAbandoned resets cached to UNINITIALIZED, and the context read afterwards carries a
        // cancelled job.
        abandoned.onAbandoned()
        assertSame(ReusableJob.UNINITIALIZED, abandoned.cached)
        assertTrue(abandoned.shared[Job]!!.isCancelled)
    }

    @Test
    fun failuresGoToTheParentHandlerOrAreRethrown() {
        var got: Throwable? = null
        val scope = ReusableJob(Job() + CoroutineExceptionHandler { _, e -> got = e } + FrameClock())
        // The shared context replaces the given handler with an ExceptionHandlerDelegate, which
        // hands failures to the parent's handler.
        assertTrue(scope.shared[CoroutineExceptionHandler] is ExceptionHandlerDelegate)
        CoroutineScope(scope.shared + Dispatchers.Unconfined).launch { throw IOException("x") }
        assertEquals("x", got?.message)
        val bare = ExceptionHandlerDelegate(FrameClock(), ReusableJob(Job()))
        // Without a parent handler the delegate rethrows the exception.
        assertThrows(IOException::class.java) { bare.handleException(EmptyCoroutineContext, IOException("y")) }
    }

    @Test
    fun closeableContextCancelsItsJob() = runBlocking {
        val job = Job()
        val closeable = CloseableContext(job + Dispatchers.Unconfined)
        val child = closeable.launch { awaitCancellation() }
        // Closing cancels the Job in the context, and with it every child. A context with no Job
        // closes without error.
        closeable.close()
        assertTrue(job.isCancelled && child.isCancelled)
        CloseableContext(EmptyCoroutineContext).close()
    }

    @Test
    fun framesResumeTheirOwners() = runBlocking {
        val deferred = CompletableDeferred<Any?>()
        // continueWith suspends until the deferred completes, then returns its value.
        val awaited = launch(Dispatchers.Unconfined) { assertEquals("v", SuspendingOwner(deferred).continueWith()) }
        deferred.complete("v")
        awaited.join()
        assertEquals("s", SuspendingSource("s").run())
        val channel = Channel<Any?>()
        launch { SuspendingSource("c").collect(FlowCollector<Any?> { channel.send(it) }) }
        assertEquals("c", channel.receive())
        val mutex = Mutex(true)
        // The mutex starts locked, so the worker waits. Once it holds the lock, the block sees it
        // locked, and the lock is released when the worker finishes.
        val worker = async { AsyncWorker(mutex) { mutex.isLocked }.resume() }
        delay(10)
        mutex.unlock()
        assertEquals(true, worker.await())
        assertTrue(!mutex.isLocked)
        val seen = ArrayList<Any?>()
        // Kind 0 collects the wrapped flow into the collector, keeping order across the delay.
        val upstream = TaggedHolder(0, flow { emit(1); delay(5); emit(2) }, null)
        upstream.runSuspended(FlowCollector<Any?> { seen.add(it) })
        assertEquals(listOf(1, 2), seen)
    }

    class Owner(private val scope: CoroutineScope) : HandlerOwner {
        /**
         * Bounds pack 60 into the high 32 bits and 80 into the low bits. configuration returns
         * 100f and 50f packed the same way.
         */
        override val boundsSize = (60L shl 32) or 80L
        override val handlers = ArrayList<Any?>()
        override val handlersLock = Any()
        override val configuration = HostConfiguration { (100f.toRawBits().toLong() shl 32) or 50f.toRawBits().toLong() }
        override fun coroutineScope() = scope
        override fun getDensityScale() = 2f
        override fun roundToPxLong(px: Long) = px
        override fun roundToPx(px: Float): Int = TODO(); override fun toDpFromPxLong(px: Long): Float = TODO()
        override fun toSpLong(value: Float): Long = TODO(); override fun toDpFromInt(value: Int): Float = TODO()
        override fun getFontScaleValue(): Float = TODO(); override fun fromPxToUnit(px: Float): Float = TODO()
        override fun toPxLong(value: Float): Long = TODO(); override fun toDpSize(packed: Long): Long = TODO()
        override fun toPxFromDp(value: Float): Float = TODO(); override fun toDpFromSp(value: Long): Float = TODO()
    }

    @Test
    fun timeoutsEndTheWaitAndCancelTheTimer() = runBlocking {
        val timers = Job()
        val owner = Owner(CoroutineScope(coroutineContext + timers))
        // Timers started by the scope run in the owner's scope, as children of timers.
        val scope = DelayedTimeoutScope(owner, CancellableResumable(1, Continuation<Any?>(EmptyCoroutineContext) {}))
        // From 60×80 bounds and the 100×50 configuration, the scope expects the pair 20f, 0f.
        assertEquals((20f.toRawBits().toLong() shl 32) or 0f.toRawBits().toLong(), scope.centeringOffset())
        // At density 2, pixels are halved into units and dp are doubled into pixels.
        assertEquals(5f, scope.fromPxToUnit(10f))
        assertEquals(6f, scope.toPxFromDp(3f))
        val waits: (Any?, Any?) -> Any? = { s, c -> (s as DelayedTimeoutScope).runInDirection(PassMode.Main, c as Continuation<Any?>) }
        // The waiting block does not finish within 50 ms, so withTimeout gives null.
        assertNull(call { scope.withTimeout(50, waits, TestFrame(it)) })
        // withTimeoutDelay throws WaitTimeoutException naming the 20 ms instead of returning null.
        val e = assertThrows(WaitTimeoutException::class.java) { runBlocking { call { scope.withTimeoutDelay(20, waits, it) } } }
        assertEquals("Timed out waiting for 20 ms", e.message)
        // A block that returns at once wins over the 1000 ms timer.
        assertEquals(7, call { scope.withTimeout(1000, { _, _ -> 7 }, TestFrame(it)) })
        // Every timer job is cancelled once its wait has ended.
        assertTrue(timers.children.all { it.isCancelled })
    }

    @Test
    fun handlerCompletionLeavesTheOwner() {
        var got: Any? = null
        val owner = Owner(CoroutineScope(EmptyCoroutineContext))
        val waiting = CancellableResumable(1, Continuation<Any?>(EmptyCoroutineContext) { got = it.getOrNull() })
        val scope = DelayedTimeoutScope(owner, waiting)
        owner.handlers.add(scope)
        // Nothing has resumed the wrapper yet, so awaitResult reports suspension.
        assertSame(COROUTINE_SUSPENDED, waiting.awaitResult())
        // Resuming passes 1 to the wrapped continuation and removes the scope from the owner's
        // handlers.
        scope.resumeWith(Result.success(1))
        assertEquals(1, got)
        assertTrue(owner.handlers.isEmpty())
    }
}
