/*
 * Runs StateMachineCoroutine and ResultDispatcher in the shapes their constructor arguments
 * select. These are channel readers and writers, a migration chain, lifecycle-gated collection, a
 * recomposer run and read recording. The rest are a snapshot flow, a read tracker, a drag loop and
 * session, lock, factory and holder callbacks. Most cases cast the object to a suspend block and
 * run it in a real coroutine scope or flow builder. They then check the returned value and the
 * state left on the objects passed in.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class StateMachineCoroutineTest {
    /**
     * The float bits of x go into the high 32 bits and those of y into the low 32. Masking y stops
     * a negative int from filling the high half with sign bits.
     */
    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    /**
     * coroutineScope gives the block a CoroutineScope receiver and waits for any children it
     * starts.
     */
    private suspend fun inScope(sm: StateMachineCoroutine) = coroutineScope(sm as suspend CoroutineScope.() -> Any?)

    @Test
    fun readerAndWriterCloseTheChannelAsTheBlockEnds() = runBlocking {
        val channel = ByteChannelHandle()
        var nested: Job? = null
        // The reader block receives a ReaderScopeImpl and records its Job, so the test can check
        // how that job ended.
        val reads: (Any?, Any?) -> Any? = { scope, _ -> nested = (scope as ReaderScopeImpl).coroutineContext[Job]; UnitValue.INSTANCE }
        assertSame(UnitValue.INSTANCE, inScope(StateMachineCoroutine(reads, channel, null, 0)))
        // A reader that returns normally completes its job and leaves the channel open.
        assertTrue(nested!!.isCompleted && !nested!!.isCancelled && !channel.isClosed)
        // The block suspends once before it throws, so the failure arrives after a suspension
        // rather than on the first call.
        val fails: (Any?, Any?) -> Any? = { scope, c ->
            nested = (scope as ReaderScopeImpl).coroutineContext[Job]
            callSuspend(c as Continuation<Any?>) { delay(1); throw IOException("x") }
        }
        assertSame(UnitValue.INSTANCE, inScope(StateMachineCoroutine(fails, channel, null, 0)))
        // The failure does not escape. The coroutine still returns Unit, closes the channel with
        // the IOException and cancels the reader job with a wrapping message.
        assertEquals("x", channel.closedCause?.message)
        val cancelled = nested!!.cancellationException()
        assertEquals("Exception thrown while reading from channel", cancelled.message)
        assertEquals("x", cancelled.cause?.message)
        val written = ByteChannelHandle()
        val writes: (Any?, Any?) -> Any? = { scope, _ -> (scope as WriterScopeImpl).channel.buffer.write("hi".toByteArray()); UnitValue.INSTANCE }
        assertSame(UnitValue.INSTANCE, inScope(StateMachineCoroutine(writes, written, null, 1)))
        // A writer closes its channel when the block ends: with no cause on success, and with the
        // thrown exception on failure.
        assertTrue(written.isClosed && written.closedCause == null)
        assertEquals("hi", written.buffer.toString())
        val broken = ByteChannelHandle()
        assertSame(UnitValue.INSTANCE, inScope(StateMachineCoroutine({ _: Any?, _: Any? -> throw IOException("w") }, broken, null, 1)))
        assertEquals("w", broken.closedCause?.message)
    }

    @Test
    fun migrationsReturnTheDataWhenThereAreNone() {
        val done = Continuation<Any?>(EmptyCoroutineContext) {}
        val cleanUps = ArrayList<Any?>()
        // With no migrations the input comes back unchanged. A list holding null fails with
        // NullPointerException instead.
        assertEquals("data", StateMachineCoroutine(emptyList<Any?>(), cleanUps, null, 2).invoke("data", done))
        assertThrows(NullPointerException::class.java) { StateMachineCoroutine(listOf(null), cleanUps, null, 2).invoke("data", done) }
    }

    @Test
    fun collectsWhileTheLifecycleIsStarted() = runBlocking {
        // Each call builds a fresh channelFlow whose producer collects flowOf(1, 2) under the
        // given lifecycle and target state.
        fun flowOn(lifecycle: LifecycleImpl, state: LifecycleState) =
            channelFlow(StateMachineCoroutine(lifecycle, state, flowOf(1, 2), null, null) as suspend ProducerScope<Any?>.() -> Unit)
        // An already destroyed lifecycle ends the flow at once with nothing emitted.
        assertEquals(emptyList<Any?>(), flowOn(LifecycleImpl(LifecycleState.DESTROYED), LifecycleState.STARTED).toList())
        // INITIALIZED is refused as a target state with IllegalArgumentException.
        val e = assertThrows(IllegalArgumentException::class.java) { runBlocking { flowOn(LifecycleImpl(LifecycleState.DESTROYED), LifecycleState.INITIALIZED).toList() } }
        assertEquals("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.", e.message)
        val lifecycle = LifecycleImpl(LifecycleState.CREATED)
        val got = ArrayList<Any?>()
        // Unconfined starts collecting at once on this thread, so got can be checked before any
        // delay. Nothing arrives while the lifecycle is only CREATED.
        val collecting = launch(Dispatchers.Unconfined) { flowOn(lifecycle, LifecycleState.STARTED).collect { got.add(it) } }
        assertTrue(got.isEmpty())
        lifecycle.currentState = LifecycleState.RESUMED
        delay(10)
        assertEquals(listOf(1, 2), got)
        // Moving to DESTROYED ends the producer, which lets the collecting job finish.
        lifecycle.currentState = LifecycleState.DESTROYED
        collecting.join()
        val created = LifecycleImpl(LifecycleState.CREATED)
        // With a DESTROYED target nothing is collected, and the list is empty once the lifecycle
        // is destroyed.
        val none = async(Dispatchers.Unconfined) { flowOn(created, LifecycleState.DESTROYED).toList() }
        delay(10)
        created.currentState = LifecycleState.DESTROYED
        assertEquals(emptyList<Any?>(), none.await())
    }

    @Test
    fun recomposerRunnerRegistersAndReleases() = runBlocking {
        val runner = CompositionRunner()
        val composition = CompositionImpl()
        val scope = ScopeEntry(composition)
        // This scope is expected to end up in composition.invalidated after the run.
        composition.slotTable.slots.add(scope)
        runner.compositions.add(composition)
        val observersBefore = Snapshots.applyObservers.size
        var during: List<Any?>? = null
        // The block samples the runner mid-run: whether runnerJob is set, how many apply observers
        // were added and whether the runner is listed as running.
        val block: suspend CoroutineScope.(Any?) -> Any? = {
            val running = (CompositionRunner.runningRecomposers.value as OrderedSet).links.containsKey(runner.recomposerInfo)
            during = listOf(runner.runnerJob != null, Snapshots.applyObservers.size - observersBefore, running)
        }
        assertSame(UnitValue.INSTANCE, inScope(StateMachineCoroutine(runner, block, ClockSource(null), null, 5)))
        // During the run there is a job, one added observer and a running entry. Afterwards the
        // composition's scope is invalidated and runnerJob is cleared.
        assertEquals(listOf(true, 1, true), during)
        assertEquals(listOf(scope), composition.invalidated)
        assertNull(runner.runnerJob)
        runner.runnerJob = Job()
        // A runner whose runnerJob is already set refuses a second run.
        assertEquals("Recomposer already running", assertThrows(IllegalStateException::class.java) { runBlocking { inScope(StateMachineCoroutine(runner, block, ClockSource(null), null, 5)) } }.message)
        val cause = IOException("e")
        // Invoking the dispatcher with a cause shuts the runner down, keeps the cause and cancels
        // the effect job. A later run rethrows that cause.
        ResultDispatcher(22, runner).invoke(cause)
        assertEquals(RunnerState.ShutDown, runner.state.value)
        assertSame(cause, runner.closeCause)
        assertEquals("Recomposer effect job completed", runner.runnerJob!!.cancellationException().message)
        assertEquals("e", assertThrows(IOException::class.java) { runBlocking { inScope(StateMachineCoroutine(runner, block, ClockSource(null), null, 5)) } }.message)
        val idle = CompositionRunner()
        ResultDispatcher(22, idle).invoke(null)
        assertEquals(RunnerState.ShutDown, idle.state.value)
        idle.closeCause = null
        // With no close cause left, a shut-down runner fails with its own message instead.
        assertEquals("Recomposer shut down", assertThrows(IllegalStateException::class.java) { runBlocking { inScope(StateMachineCoroutine(idle, block, ClockSource(null), null, 5)) } }.message)
    }

    @Test
    fun readsAreRecordedAgainstTheObservedScope() {
        val registry = ObserverRegistry()
        registry.current = ScopeObserver("S", 3)
        // Each read is stored in the current scope's map with the scope's value 3, and that map is
        // the one indexed under the scope's key "S".
        ResultDispatcher(28, registry).invoke("a")
        ResultDispatcher(28, registry).invoke("b")
        val reads = registry.current.scopeMap
        assertSame(reads, registry.current.scopeIndex["S"])
        assertEquals(mapOf("a" to 3, "b" to 3), reads)
        registry.current = null
        // With no current scope, recording a read fails with NullPointerException.
        assertThrows(NullPointerException::class.java) { ResultDispatcher(28, registry).invoke("c") }
    }

    /**
     * A state whose get and set report to Snapshots, so the snapshot flow sees it read and
     * written.
     */
    class State(private var value: Any?) {
        fun get(): Any? = value.also { Snapshots.recordRead(this) }
        fun set(v: Any?) { value = v; Snapshots.recordWrite(this) }
    }

    @Test
    fun snapshotFlowEmitsEachChangedValue() = runBlocking {
        val observersBefore = Snapshots.applyObservers.size
        val state = State(0)
        // The block reads state, so writes to state are what make the flow emit again.
        val values = flow(StateMachineCoroutine({ state.get() }, null) as suspend FlowCollector<Any?>.() -> Unit)
        val got = async(Dispatchers.Unconfined) { values.take(3).toList() }
        for (v in listOf(1, 1, 2)) {
            state.set(v)
            // Emissions 0, 1, 2 come from three writes of 1, 1, 2, so the repeated 1 adds no value
            // and take(3) needs the 2.
            Snapshots.prepare(Snapshots.initialState)
        }
        assertEquals(listOf(0, 1, 2), got.await())
        // The flow's apply observer is removed once take(3) stops it.
        assertEquals(observersBefore, Snapshots.applyObservers.size)
    }

    @Test
    fun trackerPromotesItsSoleWatchedObjectToASet() {
        val tracker = SubscriptionTracker()
        // The observer records each object read. The first stays in soleWatched, and a second
        // moves both into watchSet and clears soleWatched.
        val watch = tracker.readObserverFor(Channel(1))
        watch.invoke("a")
        assertEquals("a", tracker.soleWatched)
        watch.invoke("b")
        watch.invoke("c")
        assertTrue(listOf("a", "b", "c").all { (tracker.watchSet as KeyedSet).contains(it) })
        assertNull(tracker.soleWatched)
        tracker.soleWatched = "d"
        // Having soleWatched and watchSet both set is refused with IllegalStateException. After
        // dispose, the observer fails with NullPointerException.
        assertThrows(IllegalStateException::class.java) { watch.invoke("e") }
        tracker.dispose()
        assertThrows(NullPointerException::class.java) { watch.invoke("f") }
    }

    @Test
    fun dragScrollsUntilTheStopEvent() = runBlocking {
        val logic = ScrollLogic(true, false)
        val node = DragNode(logic)
        // Two events wait in the node's channel: a move with y 10 at time 16 and a final event
        // with y 0 at time 20.
        node.events.trySend(DragEvent(16, pack(0f, 10f), false))
        node.events.trySend(DragEvent(20, pack(0f, 0f), true))
        // latest holds the event that started the drag. It is scrolled first and is not added to
        // the tracker.
        val latest = Ref.ObjectRef<Any?>().apply { element = DragEvent(8, pack(0f, 5f), false) }
        val scrolled = ArrayList<Long>()
        val receiver = ScrollReceiver { _, offset -> offset.also { scrolled.add(it) } }
        val drag = StateMachineCoroutine(node, logic, latest, null, 7) as suspend ScrollReceiver.() -> Any?
        assertSame(UnitValue.INSTANCE, drag(receiver))
        // The loop scrolls 5 for the starting event and 10 for the move. It stops at the final
        // event without scrolling, and the logic records 15 in total.
        assertEquals(listOf(pack(0f, 5f), pack(0f, 10f)), scrolled)
        // The tracker receives time and y for both queued events, including the final one.
        assertEquals(listOf(16L to 10f, 20L to 0f), node.tracker.second.points)
        assertEquals(pack(0f, 15f), logic.consumed)
    }
}

@Suppress("UNCHECKED_CAST")
class ResultDispatcherCoroutineTest {
    @Test
    fun sessionCompletionFailsTheResultAndClosesOnlyACreatedResource() {
        var closed = 0
        val result = kotlinx.coroutines.CompletableDeferred<Any?>()
        val resource = lazy { ClosableResource { closed++ } }
        val session = ChannelSession(result as kotlinx.coroutines.CompletableDeferred<Any>, resource as Lazy<Any>)
        // With no cause and a resource that was never created, completion leaves the result
        // pending and does not create the resource just to close it.
        assertSame(UnitValue.INSTANCE, ResultDispatcher(8, session).invoke(null))
        assertFalse(result.isCompleted || resource.isInitialized())
        resource.value
        // Once the resource exists, a failure completes the result with a value carrying the
        // exception and closes the resource exactly once.
        ResultDispatcher(8, session).invoke(IOException("x"))
        assertEquals("x", Coroutines.exceptionOrNull(result.getCompleted())?.message)
        assertEquals(1, closed)
    }

    @Test
    fun lockReleaseFactoryAndShutdownCases() {
        val lock = SuspendLock(true)
        // Completion with a cancellation releases the lock. A second release on the unlocked lock
        // throws IllegalStateException.
        ResultDispatcher(lock, OwnerToken()).invoke(CancellationException())
        assertFalse(lock.isLocked)
        assertThrows(IllegalStateException::class.java) { ResultDispatcher(lock, OwnerToken()).invoke(null) }
        // The factory case returns whatever the factory builds. The session case calls shutdown
        // once and returns Unit.
        assertEquals("v", ResultDispatcher(26, ValueFactory { "v" }).invoke(null))
        var shutdowns = 0
        assertSame(UnitValue.INSTANCE, ResultDispatcher(99, SessionHandle { shutdowns++ }).invoke(null))
        assertEquals(1, shutdowns)
    }

    @Test
    fun typedHolderCollectsItsUpstreamThroughTheAdapter() = runBlocking {
        val holder = TypedHolder(0)
        holder.value = TaggedHolder(0, flow { emit(1); delay(1); emit(2); emit(3) }, null)
        // Collecting the holder as a Flow runs the upstream flow of its TaggedHolder, including
        // the delay between emissions, and yields all three values in order.
        assertEquals(listOf(1, 2, 3), (holder as kotlinx.coroutines.flow.Flow<Any?>).toList())
    }
}
