/*
 * Runs seven separate suspend bodies in one class, chosen by switchId: a channel reader, a channel
 * writer, a list walk, a lifecycle-bound flow start, a download into the shared downloads
 * collection, a scheduler runner, a state-observing flow and a drag-scroll loop. invoke asks
 * create for a fresh instance that holds the captured values and the receiver, then calls
 * invokeSuspend on it with a unit result. Each body keeps its locals in ctxA to ctxE across
 * suspension points and sets label before every suspending call, so the next invokeSuspend resumes
 * in the matching branch. A suspending callee returns COROUTINE_SUSPENDED, and that marker is
 * passed straight back up.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Several suspend bodies merged into one class: [switchId] selects the body,
 * [label] is the point at which the body resumes.
 */
class StateMachineCoroutine(
    @JvmField var ctxA: Any?,
    @JvmField var ctxB: Any?,
    @JvmField val ctxC: Any?,
    completion: Continuation<Any?>?,
    @JvmField val switchId: Int
) : SuspendingLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Builds body 3. ctxA holds the target lifecycle state, ctxB the flow, ctxC the target value,
     * and ctxE the lifecycle. create fills ctxD with the ProducerScope receiver.
     */
    constructor(
        lifecycle: LifecycleImpl,
        state: LifecycleState,
        flow: Flow<Any?>,
        target: Any?,
        completion: Continuation<Any?>?
    ) : this(state, flow, target, completion, 3) {
        ctxE = lifecycle
    }

    /**
     * Builds body 6. The state reader goes into ctxC, ctxA and ctxB start null, and create later
     * puts the FlowCollector receiver into ctxB.
     */
    constructor(reader: () -> Any?, completion: Continuation<Any?>?) : this(null, null, reader, completion, 6)

    /**
     * Shared form for the other bodies. first goes into ctxB, second into ctxC, and ctxA starts
     * null. Body 5 does not use this form; it goes through the primary constructor so its
     * scheduler can sit in ctxA.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, switchId: Int) :
        this(null, first, second, completion, switchId)

    /**
     * Builds body 4. registry goes into ctxB, holder into ctxC, and name into ctxD. Body 4 does
     * not take a receiver, so create passes none.
     */
    constructor(name: String, registry: DownloadRegistry, holder: Holder, completion: Continuation<Any?>?) :
        this(null, registry, holder, completion, 4) {
        ctxD = name
    }

    /**
     * 0 means the body has not started. Each suspension point writes its own number here before
     * the suspending call. Every body treats a number it does not know as a resume that came
     * before invoke.
     */
    @JvmField
    var label = 0
    /**
     * Picks the body by switchId and then the resume point by label. result holds the outcome of
     * the call that suspended, and Coroutines.throwOnFailure turns a failed outcome back into an
     * exception. The method returns COROUTINE_SUSPENDED while waiting, and unit or the body's
     * value when the body ends.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (switchId) {
            // Body 0 runs the block from ctxB against a ReaderScopeImpl over the channel in ctxC.
            // It then settles the child job and waits for it to finish.
            0 -> {
                val unit = UnitValue.INSTANCE
                val channel = ctxC as ByteChannelHandle
                val suspended = SuspendMarker.COROUTINE_SUSPENDED

                // Completes the reader job, or cancels it and the channel on failure, then waits for the job.
                fun finishReader(scope: CoroutineScope, job: CompletableJob, readFailure: Throwable?): Any? {
                    var failure = readFailure
                    // This runs only when the block succeeded. If the outer scope's job was
                    // cancelled in the meantime, the channel is closed with that cancellation so
                    // the other end sees it. An exception thrown here moves the method onto the
                    // failure path below.
                    if (failure == null) {
                        try {
                            job.complete(unit)
                            if (Coroutines.job(scope.coroutineContext).isCancelled) {
                                channel.close(Coroutines.job(scope.coroutineContext).cancellationException())
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Clearing ctxD and ctxE before the join drops the scope and job references
                    // that no later label reads. Label 2 only checks the join's outcome.
                    if (failure == null) {
                        ctxD = null
                        ctxE = null
                        label = 2
                        if (job.join(this) === suspended) return suspended
                        return unit
                    }
                    // The block's failure cancels the job with a CancellationException that wraps
                    // it, and closes the channel with the failure itself. The method then returns
                    // unit after the join at label 3, so the block's failure reaches others
                    // through the job and the channel, not by being thrown here.
                    try {
                        val cancellation = CancellationException("Exception thrown while reading from channel")
                        cancellation.initCause(failure)
                        job.cancel(cancellation)
                        channel.close(failure)
                    } catch (e: Throwable) {
                        ctxD = null
                        ctxE = null
                        ctxA = e
                        label = 4
                        if (job.join(this) !== suspended) throw e
                        return suspended
                    }
                    ctxD = null
                    ctxE = null
                    label = 3
                    if (job.join(this) === suspended) return suspended
                    return unit
                }

                when (label) {
                    0 -> {
                        Coroutines.throwOnFailure(result)
                        val scope = ctxD as CoroutineScope
                        // The new job is a child of the scope's job, so cancelling the scope also
                        // cancels the block. The block runs in the scope's context plus this job.
                        val job = Job(Coroutines.job(scope.coroutineContext))
                        try {
                            val block = ctxB as (Any?, Any?) -> Any?
                            val readerScope = ReaderScopeImpl(channel, scope.coroutineContext.plus(job))
                            ctxD = scope
                            ctxE = job
                            // Label 1 is set before invoking the block. If the block suspends, the
                            // resume reads the scope and job back from ctxD and ctxE.
                            label = 1
                            if (block.invoke(readerScope, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            return finishReader(scope, job, e)
                        }
                        return finishReader(scope, job, null)
                    }
                    // The block finished after suspending. A failed result becomes the failure
                    // passed to finishReader, just as a throw does on the direct path.
                    1 -> {
                        val scope = ctxD as CoroutineScope
                        val job = ctxE as CompletableJob
                        try {
                            Coroutines.throwOnFailure(result)
                        } catch (e: Throwable) {
                            return finishReader(scope, job, e)
                        }
                        return finishReader(scope, job, null)
                    }
                    // Reached after the join. Label 2 follows success and label 3 follows a
                    // failure that was already handled. Both check only the join's own result.
                    2, 3 -> {
                        Coroutines.throwOnFailure(result)
                        return unit
                    }
                    // ctxA is read before throwOnFailure. A failed join therefore takes
                    // precedence, and otherwise the saved close failure is rethrown.
                    4 -> {
                        val cause = ctxA as Throwable
                        Coroutines.throwOnFailure(result)
                        throw cause
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Body 1 is the writer counterpart of body 0. It runs the block against a
            // WriterScopeImpl, settles the child job, joins it, and always ends by flushing and
            // closing the channel.
            1 -> {
                val unit = UnitValue.INSTANCE
                val channel = ctxC as ByteChannelHandle
                val suspended = SuspendMarker.COROUTINE_SUSPENDED

                // Flushes and closes the channel; a failure while doing so is ignored.
                fun closeChannel(nextLabel: Int): Any? {
                    // The flush label is stored before the call. Because the catch swallows any
                    // error from flushAndClose, a direct failure also ends with unit. Labels 3 and
                    // 5 likewise ignore a failed resume.
                    try {
                        ctxD = null
                        ctxE = null
                        ctxA = null
                        label = nextLabel
                        if (channel.flushAndClose(this) === suspended) return suspended
                    } catch (ignored: Throwable) {
                    }
                    return unit
                }

                // Flushes and closes the channel, then rethrows the failure that ended the writer.
                fun closeChannelAndRethrow(cause: Throwable): Any? {
                    // The cause is parked in ctxA under label 7 so a suspended flush can still
                    // rethrow it on resume. A flush error never replaces the cause.
                    try {
                        ctxD = null
                        ctxE = null
                        ctxA = cause
                        label = 7
                        if (channel.flushAndClose(this) === suspended) return suspended
                    } catch (ignored: Throwable) {
                    }
                    throw cause
                }

                // Completes the writer job, or cancels it and the channel on failure, then waits for the job.
                fun finishWriter(scope: CoroutineScope, job: CompletableJob, writeFailure: Throwable?): Any? {
                    var failure = writeFailure
                    if (failure == null) {
                        try {
                            job.complete(unit)
                            if (Coroutines.job(scope.coroutineContext).isCancelled) {
                                channel.close(Coroutines.job(scope.coroutineContext).cancellationException())
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // On success, ctxD keeps the scope and the join uses label 2. Label 2 then
                    // calls closeChannel(3). Example: a block that returns without suspending goes
                    // finishWriter(null), then join, then flush, then unit.
                    if (failure == null) {
                        ctxD = scope
                        ctxE = null
                        label = 2
                        if (job.join(this) === suspended) return suspended
                        return closeChannel(3)
                    }
                    // The block failed. The job is cancelled with a wrapping
                    // CancellationException, the channel is closed with the failure, and the join
                    // uses label 4. Label 4 calls closeChannel(5), so this path returns unit and
                    // does not rethrow.
                    try {
                        val cancellation = CancellationException("Exception thrown while writing to channel")
                        cancellation.initCause(failure)
                        job.cancel(cancellation)
                        channel.close(failure)
                    } catch (e: Throwable) {
                        ctxD = scope
                        ctxE = null
                        ctxA = e
                        label = 6
                        if (job.join(this) === suspended) return suspended
                        return closeChannelAndRethrow(e)
                    }
                    ctxD = scope
                    ctxE = null
                    label = 4
                    if (job.join(this) === suspended) return suspended
                    return closeChannel(5)
                }

                // Label map: 0 start; 1 after the block; 2, 4 and 6 after the join; 3, 5 and 7
                // after the flush.
                when (label) {
                    0 -> {
                        Coroutines.throwOnFailure(result)
                        val scope = ctxD as CoroutineScope
                        val job = Job(Coroutines.job(scope.coroutineContext))
                        try {
                            val block = ctxB as (Any?, Any?) -> Any?
                            val writerScope = WriterScopeImpl(channel, scope.coroutineContext.plus(job))
                            ctxD = scope
                            ctxE = job
                            label = 1
                            if (block.invoke(writerScope, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            return finishWriter(scope, job, e)
                        }
                        return finishWriter(scope, job, null)
                    }
                    1 -> {
                        val scope = ctxD as CoroutineScope
                        val job = ctxE as CompletableJob
                        try {
                            Coroutines.throwOnFailure(result)
                        } catch (e: Throwable) {
                            return finishWriter(scope, job, e)
                        }
                        return finishWriter(scope, job, null)
                    }
                    // A failed join is thrown here before any flush. Only a clean join moves on to
                    // closing the channel.
                    2 -> {
                        Coroutines.throwOnFailure(result)
                        return closeChannel(3)
                    }
                    3, 5 -> {
                        try {
                            Coroutines.throwOnFailure(result)
                        } catch (ignored: Throwable) {
                        }
                        return unit
                    }
                    4 -> {
                        Coroutines.throwOnFailure(result)
                        return closeChannel(5)
                    }
                    // The join after a failed cancel or close. The saved cause goes on to the
                    // flush-and-rethrow step.
                    6 -> {
                        val cause = ctxA as Throwable
                        Coroutines.throwOnFailure(result)
                        return closeChannelAndRethrow(cause)
                    }
                    // After the flush, any flush failure is dropped and the saved cause is always
                    // thrown.
                    7 -> {
                        val cause = ctxA as Throwable
                        try {
                            Coroutines.throwOnFailure(result)
                        } catch (ignored: Throwable) {
                        }
                        throw cause
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Body 2 walks the list from ctxB, keeping the output list from ctxC and the value
            // passed to create in ctxA. When the iterator runs out, it returns that current value.
            2 -> {
                val entries: MutableList<Any?>
                val iterator: Iterator<*>
                val current: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        iterator = ctxE as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        entries = ctxA as MutableList<Any?>
                        Coroutines.throwOnFailure(result)
                        current = result
                    } else {
                        current = ctxD
                        iterator = ctxE as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        entries = ctxA as MutableList<Any?>
                        Coroutines.throwOnFailure(result)
                        // A true result appends ListItem(1, null) to the output list before the
                        // state is saved under label 2.
                        if (result as Boolean) {
                            entries.add(ListItem(1, null))
                            ctxA = entries
                            ctxE = iterator
                            ctxD = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                } else {
                    Coroutines.throwOnFailure(result)
                    current = ctxA
                    val source = ctxB as List<*>
                    @Suppress("UNCHECKED_CAST")
                    entries = ctxC as ArrayList<Any?>
                    iterator = source.iterator()
                }
                // If the source list is empty, the value given to create comes back unchanged at
                // once, and the output list is never touched.
                if (!iterator.hasNext()) {
                    return current
                }
                // Before the throw, the output list, iterator and current value are stored under
                // label 1 so a resume can carry on from this element.
                if (iterator.next() == null) {
                    ctxA = entries
                    ctxE = iterator
                    ctxD = current
                    label = 1
                    throw NullPointerException()
                }
                Errors.fail()
                return null
            }
            // Body 3 starts work tied to the lifecycle in ctxE once it reaches the state in ctxA.
            // It ends when the coroutineScope around the LifecycleBlock ends.
            3 -> {
                val unit = UnitValue.INSTANCE
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Coroutines.throwOnFailure(result)
                } else {
                    Coroutines.throwOnFailure(result)
                    val producer = ctxD as ProducerScope<Any?>
                    val lifecycle = ctxE as LifecycleImpl
                    val state = ctxA as LifecycleState
                    // The flow, the target value and the producer receiver are bundled into a
                    // block that LifecycleBlock is given to run.
                    val block = CoroutineBlock(ctxB as Flow<Any?>, ctxC, producer, null, 14)
                    // Label 1 is set before the checks, so a suspended coroutineScope resumes in
                    // the branch that only checks the result and returns unit.
                    label = 1
                    // INITIALIZED is rejected as an argument error before the lifecycle is
                    // examined.
                    if (state == LifecycleState.INITIALIZED) {
                        Errors.illegalArgument("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                        return null
                    }
                    // Nothing is started once the lifecycle has been destroyed.
                    if (lifecycle.currentState != LifecycleState.DESTROYED &&
                        ScopeBuilders.coroutineScope(LifecycleBlock(lifecycle, state, block, null, 7), this) === suspended
                    ) {
                        return suspended
                    }
                }
                return unit
            }
            // Body 4 creates an entry in the shared downloads collection and streams the transfer
            // for name into it. It then reports the entry's uri to the listener registered for the
            // call in holder.second.
            4 -> {
                val name = ctxD as String
                val registry = ctxB as DownloadRegistry
                val holder = ctxC as Holder
                val call = holder.second as CallInfo
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val stream: OutputStream?
                val uri: Uri
                var failure: Throwable? = null
                if (label == 0) {
                    Coroutines.throwOnFailure(result)
                    // If the parsed address equals the endpoint address held by the service node,
                    // that address is routed in node.routes to the loopback interface on port
                    // 5001. Any other address leaves the routes unchanged.
                    val address = Addresses.parse(RawAddress(name))
                    val matchesEndpoint =
                        address == ((AppGraph.instance.inner as ServiceNode).payload as Endpoint).address
                    val node = AppGraph.instance.inner as ServiceNode
                    if (matchesEndpoint) {
                        // Map this address to the loopback interface.
                        val socketAddress = InetSocketAddress(InetAddress.getLoopbackAddress(), 5001)
                        @Suppress("UNCHECKED_CAST")
                        (node.routes as ConcurrentHashMap<Any, Any>).put(address, socketAddress)
                    }
                    // The display name and MIME type come from the call's fields through the
                    // registry. The entry is placed under the standard Downloads directory.
                    val fileName = registry.readString(call, FieldKeys.NAME_KEY)
                    val mimeType = registry.readString(call, FieldKeys.MIME_KEY)
                    val graph = AppGraph.instance
                    val directory = Environment.DIRECTORY_DOWNLOADS
                    val values = ContentValues()
                    values.put("_display_name", fileName)
                    values.put("mime_type", mimeType)
                    values.put("relative_path", directory)
                    val inserted = (graph.payload as Context).contentResolver
                        .insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    // A null insert result ends the body through Errors.illegalState, before any
                    // stream is opened.
                    if (inserted == null) {
                        Errors.illegalState("Required value was null.")
                        return null
                    }
                    uri = inserted
                    // The insert uses the context from AppGraph.payload. The query and the stream
                    // use holder.first's context.
                    val contentResolver: ContentResolver? = (holder.first as Context).contentResolver
                    if (contentResolver == null) {
                        Errors.illegalState("Required value was null.")
                        return null
                    }
                    // The entry's current _size is passed to transfer. When the query gives no
                    // cursor, the size is 0. The cursor is always closed, even if reading the
                    // column throws.
                    val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
                    val size: Long
                    if (cursor != null) {
                        try {
                            cursor.moveToFirst()
                            size = cursor.getLong(cursor.getColumnIndex("_size"))
                        } finally {
                            cursor.close()
                        }
                    } else {
                        size = 0L
                    }
                    // Appends to whatever the entry already holds.
                    stream = contentResolver.openOutputStream(uri, "wa")
                    if (stream != null) {
                        try {
                            val sink = OutputStreamSink(stream)
                            val progress = ProgressCallback(24, registry, holder)
                            // The uri and stream are saved under label 1 so a resumed transfer can
                            // still close the stream and report the uri.
                            ctxE = uri
                            ctxA = stream
                            label = 1
                            if (node.transfer(sink, name, size, progress, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            failure = e
                        }
                    } else {
                        // A null stream becomes the failure. It is thrown below without any
                        // transfer.
                        failure = IllegalStateException("Required value was null.")
                    }
                } else {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resume after transfer. A failed result becomes the failure that closes the
                    // stream and is rethrown.
                    stream = ctxA as OutputStream?
                    uri = ctxE as Uri
                    try {
                        Coroutines.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // On failure, the stream is closed with the failure passed in and the failure is
                // rethrown, so the listener is sent nothing.
                if (failure != null) {
                    Checks.closeFinally(stream, failure)
                    throw failure
                }
                Checks.closeFinally(stream, null)
                // The result map has two entries: the status field set to the text for true, and
                // the uri field set to the entry's uri string, which FieldValue.validate checks
                // first.
                val statusEntry = Holder(FieldKey(FieldKeys.STATUS_KEY), FieldValue(Formats.booleanText(true)))
                val uriText = uri.toString()
                FieldValue.validate(uriText)
                val uriEntry = Holder(FieldKey(FieldKeys.URI_FIELD), FieldValue(uriText))
                val map = Maps.mapOf(arrayOf(statusEntry, uriEntry))
                // The listener is looked up by the call's id and cast to ResultSink. The map is
                // sent to it.
                val sink = registry.listeners.get(call.id)
                (sink as ResultSink).send(map)
                return UnitValue.INSTANCE
            }
            // Body 5 registers the scheduler in ctxA as running under the scope's job. It adds an
            // apply observer, invalidates every scope in the known compositions, and runs the
            // block from ctxB with the clock from ctxC. It always unregisters again afterwards.
            5 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED

                // Detaches the apply observer and unregisters this runner from the scheduler.
                fun release(job: Job, handle: ObserverHandle) {
                    handle.dispose()
                    val scheduler = ctxA as CompositionScheduler
                    // runnerJob is cleared only if it still holds this body's job. A runner
                    // registered later is left in place.
                    synchronized(scheduler.stateLock) {
                        if (scheduler.runnerJob === job) {
                            scheduler.runnerJob = null
                        }
                        if (scheduler.deriveStateLocked() != null) {
                            Errors.illegalState("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    RecomposerInfo.remove((ctxA as CompositionScheduler).recomposerInfo)
                }

                if (label == 0) {
                    Coroutines.throwOnFailure(result)
                    val job = Coroutines.job((ctxD as CoroutineScope).coroutineContext)
                    val scheduler = ctxA as CompositionScheduler
                    // Checked under the state lock: a recorded close cause is rethrown, a state at
                    // or below ShuttingDown is refused, and a second runner is refused. Only after
                    // that is runnerJob claimed.
                    synchronized(scheduler.stateLock) {
                        val cause = scheduler.closeCause
                        if (cause != null) {
                            throw cause
                        }
                        if ((scheduler.state.value as SchedulerState).compareTo(SchedulerState.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (scheduler.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        scheduler.runnerJob = job
                        if (scheduler.deriveStateLocked() != null) {
                            Errors.illegalState("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    // The observer is added to Snapshots.applyObservers under Snapshots.lock. The
                    // returned handle's dispose is what release calls.
                    val observer = ApplyObserver(13, ctxA as CompositionScheduler)
                    Snapshots.prepare(Snapshots.initialState)
                    synchronized(Snapshots.lock) {
                        Snapshots.applyObservers = Lists.plus(Snapshots.applyObservers, observer)
                    }
                    val handle = ObserverHandle(observer)
                    // Appends this scheduler's info to the shared ordered set of running schedulers.
                    val info = (ctxA as CompositionScheduler).recomposerInfo
                    var current: OrderedSet
                    var updated: OrderedSet
                    // Compare-and-set loop. If the info is already present, updated equals current
                    // and the loop ends without writing. For an empty set, info becomes both first
                    // and last with NONE links. Otherwise the old last gets info as its next, info
                    // gets the old last as its previous, and info becomes last.
                    do {
                        val running = CompositionScheduler.runningRecomposers
                        current = running.value as OrderedSet
                        val none = EndMarker.NONE
                        val links = current.links
                        if (links.containsKey(info)) {
                            updated = current
                        } else if (current.isEmpty()) {
                            updated = OrderedSet(info, info, links.put(info, Links(none, none)))
                        } else {
                            val last = current.last
                            val lastLinks = links.get(last) as Links
                            updated = OrderedSet(
                                current.first,
                                info,
                                links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, none))
                            )
                        }
                    } while (current !== updated && !running.compareAndSet(current, updated))
                    // Every ScopeEntry in the slot tables of all known compositions is invalidated
                    // before the block runs. The compositions are taken under the state lock, but
                    // the invalidation happens outside it.
                    val outcome = try {
                        val owner = ctxA as CompositionScheduler
                        val compositions = synchronized(owner.stateLock) {
                            owner.knownCompositions()
                        }
                        val size = compositions.size
                        for (i in 0 until size) {
                            for (slot in (compositions.get(i) as CompositionImpl).slotTable.slots) {
                                val scope = if (slot is ScopeEntry) slot else null
                                if (scope != null) {
                                    val composition = scope.owner
                                    if (composition != null) {
                                        composition.invalidate(scope, null)
                                    }
                                }
                            }
                        }
                        // ctxD and ctxE take the job and handle under label 1 so the resume branch
                        // can run release. If coroutineScope throws directly, release runs before
                        // the rethrow.
                        val block = CoroutineBlock(ctxB as suspend CoroutineScope.(Any?) -> Any?, ctxC as ClockSource, null, 18)
                        ctxD = job
                        ctxE = handle
                        label = 1
                        ScopeBuilders.coroutineScope(block, this)
                    } catch (e: Throwable) {
                        release(job, handle)
                        throw e
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                    release(job, handle)
                    return UnitValue.INSTANCE
                }
                // The block resumed. release runs whether the result failed or not, and a failure
                // is rethrown after it.
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val handle = ctxE as ObserverHandle
                val job = ctxD as Job
                try {
                    Coroutines.throwOnFailure(result)
                } catch (e: Throwable) {
                    release(job, handle)
                    throw e
                }
                release(job, handle)
                return UnitValue.INSTANCE
            }
            // Body 6 emits the reader's value, then waits on the signals channel. On each signal
            // it re-reads and emits only when the value has changed, and it disposes of the
            // observer whenever something fails.
            6 -> {
                val reader = ctxC as () -> Any?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED

                // Unregisters the read observer and rethrows the failure that ended collection.
                fun disposeAndThrow(manager: ObserverManager, signals: Channel<Any?>, failure: Throwable): Nothing {
                    // A live registration is detached from the channel and stopped. Dispose is
                    // then called on the manager's observer, which must still be set, and the
                    // observer is cleared.
                    val registration = manager.observer as ObserverRegistration?
                    if (registration != null) {
                        registration.removeChannel(signals)
                        registration.stop()
                    }
                    val current = manager.observer as ObserverRegistration?
                    if (current == null) {
                        Errors.illegalState("Called dispose on a manager that has been disposed of")
                    }
                    current!!.dispose()
                    manager.observer = null
                    throw failure
                }

                val collector: FlowCollector<Any?>
                val manager: ObserverManager
                val signals: Channel<Any?>
                var latest: Any? = null
                var awaitSignal: Boolean
                when (label) {
                    0 -> {
                        Coroutines.throwOnFailure(result)
                        collector = ctxB as FlowCollector<Any?>
                        manager = ObserverManager(8, false)
                        manager.observer = ReadObserver()
                        // The channel that manager.read hooks to state changes. Each receive on it
                        // starts one re-read.
                        signals = ChannelFactory.create(1, 6, null)
                        try {
                            // The first read is always emitted, with no comparison.
                            latest = manager.read(signals, reader)
                            ctxB = collector
                            ctxE = manager
                            ctxA = signals
                            ctxD = latest
                            label = 1
                            if (collector.emit(latest, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            disposeAndThrow(manager, signals, e)
                        }
                        awaitSignal = true
                    }
                    // Labels 1 and 3 resume after an emit, so the next step waits for a signal.
                    // Label 2 resumes after a receive, so the next step re-reads.
                    1, 3 -> {
                        latest = ctxD
                        signals = ctxA as Channel<Any?>
                        manager = ctxE as ObserverManager
                        collector = ctxB as FlowCollector<Any?>
                        try {
                            Coroutines.throwOnFailure(result)
                        } catch (e: Throwable) {
                            disposeAndThrow(manager, signals, e)
                        }
                        awaitSignal = true
                    }
                    2 -> {
                        latest = ctxD
                        signals = ctxA as Channel<Any?>
                        manager = ctxE as ObserverManager
                        collector = ctxB as FlowCollector<Any?>
                        try {
                            Coroutines.throwOnFailure(result)
                        } catch (e: Throwable) {
                            disposeAndThrow(manager, signals, e)
                        }
                        awaitSignal = false
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Waits for a change signal, re-reads the state and emits it when it differs from the last value.
                while (true) {
                    try {
                        if (awaitSignal) {
                            ctxB = collector
                            ctxE = manager
                            ctxA = signals
                            ctxD = latest
                            label = 2
                            // The loop waits here under label 2. When the receive does not
                            // suspend, it goes straight to a re-read.
                            if (signals.receive(this) === suspended) return suspended
                            awaitSignal = false
                            continue
                        }
                        val next = manager.read(signals, reader)
                        // Example: the reader returns 5 and is emitted. A signal arrives and it
                        // returns 5 again, so nothing is emitted. The next signal gives 6, which
                        // is emitted and becomes latest.
                        if (AddressUtil.areEqual(next, latest)) {
                            awaitSignal = true
                            continue
                        }
                        ctxB = collector
                        ctxE = manager
                        ctxA = signals
                        // ctxD holds next before the emit, so a suspended emit that resumes at
                        // label 3 already treats next as latest.
                        ctxD = next
                        label = 3
                        if (collector.emit(next, this) === suspended) return suspended
                        latest = next
                        awaitSignal = true
                    } catch (e: Throwable) {
                        disposeAndThrow(manager, signals, e)
                    }
                }
            }
            else -> {
                // Body 7 scrolls with each drag event until an event marked stop arrives. ctxC
                // holds the latest event, shared with the caller through a Ref.
                val logic = ctxB as ScrollLogic
                val latestEvent = ctxC as Ref.ObjectRef<Any?>
                val node = ctxA as DragNode
                val suspended = SuspendMarker.COROUTINE_SUSPENDED

                // Stores the received event, feeds the velocity trackers and scrolls by the accumulated delta.
                fun onEventReceived(scope: ScrollReceiver, eventRef: Ref.ObjectRef<Any?>, received: Any?) {
                    // The event's delta packs two Float bit patterns into one Long. The upper 32
                    // bits feed the first axis tracker and the lower 32 bits feed the second.
                    eventRef.element = received
                    val event = latestEvent.element as DragEvent
                    val tracker = node.tracker
                    val time = event.time
                    val delta = event.delta
                    (tracker.first as AxisTracker).addPoint(time, Float.fromBits((delta shr 32).toInt()))
                    (tracker.second as AxisTracker).addPoint(time, Float.fromBits((delta and 0xffffffffL).toInt()))
                    // One queued event, if there is one, is also fed to the trackers and merged
                    // into the latest event, so both are scrolled in a single step.
                    val pending = DragNode.nextEvent(node.events)
                    if (pending != null) {
                        val pendingTracker = node.tracker
                        val pendingTime = pending.time
                        val pendingDelta = pending.delta
                        (pendingTracker.first as AxisTracker).addPoint(
                            pendingTime,
                            Float.fromBits((pendingDelta shr 32).toInt())
                        )
                        (pendingTracker.second as AxisTracker).addPoint(
                            pendingTime,
                            Float.fromBits((pendingDelta and 0xffffffffL).toInt())
                        )
                        latestEvent.element = (latestEvent.element as DragEvent).merge(pending)
                    }
                    // The merged delta is reversed and turned into a float by the scroll logic.
                    // The node's logic then maps it back to an offset on its axis and scrolls by
                    // it with source 1, and the reversed result of scrollBy is dispatched.
                    val amount = logic.toFloat(logic.reverse((latestEvent.element as DragEvent).delta))
                    val nodeLogic = node.logic
                    nodeLogic.dispatch(nodeLogic.reverse(scope.scrollBy(1, nodeLogic.alignToAxis(nodeLogic.toOffset(amount)))))
                }

                val scope: ScrollReceiver
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val eventRef = ctxE as Ref.ObjectRef<Any?>
                    scope = ctxD as ScrollReceiver
                    Coroutines.throwOnFailure(result)
                    onEventReceived(scope, eventRef, result)
                } else {
                    // On the first run, the event already in the Ref is scrolled before any new
                    // event is awaited.
                    Coroutines.throwOnFailure(result)
                    scope = ctxD as ScrollReceiver
                    val amount = logic.toFloat(logic.reverse((latestEvent.element as DragEvent).delta))
                    val nodeLogic = node.logic
                    nodeLogic.dispatch(nodeLogic.reverse(scope.scrollBy(1, nodeLogic.alignToAxis(nodeLogic.toOffset(amount)))))
                }
                while (true) {
                    // A stop event ends the body after it has been scrolled. An initial event that
                    // is a stop still scrolls once.
                    if ((latestEvent.element as DragEvent).isStop) {
                        return UnitValue.INSTANCE
                    }
                    val events = node.events
                    ctxD = scope
                    ctxE = latestEvent
                    label = 1
                    // The receive of the next event runs under label 1. If it suspends, the resume
                    // passes the received event to onEventReceived.
                    val received = ScopeBuilders.coroutineScope(ChannelBlock(events, null, 19), this)
                    if (received === suspended) {
                        return suspended
                    }
                    onEventReceived(scope, latestEvent, received)
                }
            }
        }
    }

    /**
     * Holds the receiver set by create for most bodies, and otherwise whatever each body saves
     * across its suspension points.
     */
    @JvmField
    var ctxD: Any? = null

    /**
     * Only ever assigned for state saved across suspension. Body 3 is the one exception, where the
     * constructor places the lifecycle here.
     */
    @JvmField
    var ctxE: Any? = null
    /**
     * Copies this instance's captured fields into a new instance with the given completion. The
     * receiver goes where the body reads it at label 0: ctxA for body 2, ctxB for body 6, nothing
     * for body 4, and ctxD for the rest.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        when (switchId) {
            0 -> {
                val ret = StateMachineCoroutine(ctxB as (Any?, Any?) -> Any?, ctxC as ByteChannelHandle, completion, 0)
                ret.ctxD = value
                return ret
            }
            1 -> {
                val ret = StateMachineCoroutine(ctxB as (Any?, Any?) -> Any?, ctxC as ByteChannelHandle, completion, 1)
                ret.ctxD = value
                return ret
            }
            2 -> {
                val ret = StateMachineCoroutine(ctxB as List<*>, ctxC as ArrayList<*>, completion, 2)
                ret.ctxA = value
                return ret
            }
            3 -> {
                val ret = StateMachineCoroutine(
                    ctxE as LifecycleImpl,
                    ctxA as LifecycleState,
                    ctxB as Flow<Any?>,
                    ctxC,
                    completion
                )
                ret.ctxD = value
                return ret
            }
            4 -> return StateMachineCoroutine(ctxD as String, ctxB as DownloadRegistry, ctxC as Holder, completion)
            5 -> {
                val ret = StateMachineCoroutine(
                    ctxA as CompositionScheduler,
                    ctxB as suspend CoroutineScope.(Any?) -> Any?,
                    ctxC as ClockSource,
                    completion,
                    5
                )
                ret.ctxD = value
                return ret
            }
            6 -> {
                val ret = StateMachineCoroutine(ctxC as () -> Any?, completion)
                ret.ctxB = value
                return ret
            }
            else -> {
                val ret = StateMachineCoroutine(ctxA as DragNode, ctxB as ScrollLogic, ctxC as Ref.ObjectRef<Any?>, completion, 7)
                ret.ctxD = value
                return ret
            }
        }
    }

    /**
     * Each call creates a fresh instance starting at label 0, so calls never share label or saved
     * state. p1 is cast to the receiver type that body expects, and p2 is the completion.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (switchId) {
            0, 1, 4, 5 -> (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as StateMachineCoroutine).invokeSuspend(unit)
            2 -> (create(p2 as Continuation<Any?>, p1) as StateMachineCoroutine).invokeSuspend(unit)
            3 -> (create(p2 as Continuation<Any?>, p1 as ProducerScope<Any?>) as StateMachineCoroutine).invokeSuspend(unit)
            6 -> {
                (create(p2 as Continuation<Any?>, p1 as FlowCollector<Any?>) as StateMachineCoroutine).invokeSuspend(unit)
                SuspendMarker.COROUTINE_SUSPENDED
            }
            else -> (create(p2 as Continuation<Any?>, p1 as ScrollReceiver) as StateMachineCoroutine).invokeSuspend(unit)
        }
    }

}
