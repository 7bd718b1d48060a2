package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** The recomposer's states in order: at or below ShuttingDown it takes no more work. */
enum class RunnerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

typealias SchedulerState = RunnerState
typealias CompositionScheduler = CompositionRunner
/** The block a recomposer runs while it is registered, given the parent frame clock. */

/** A state flow whose update(expected, value) sets the value when expected is null, else compares and sets. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class RunnerStateFlow(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun update(expected: Any?, value: Any?): Boolean =
        if (expected == null) {
            this.value = value
            true
        } else compareAndSet(expected, value)
}

/**
 * The recomposer (the parts the runner and its shutdown use): one runner job at a time, its
 * state, the compositions it knows, the changed states waiting for work, and the close cause.
 */
class CompositionRunner {
    @JvmField val stateLock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val state = RunnerStateFlow(RunnerState.Inactive)
    @JvmField var runnerJob: Job? = null
    /** The work loop waiting for changes, resumed when there is work. */
    @JvmField var awaiter: CancellableContinuation<Any?>? = null
    @JvmField val recomposerInfo = Any()
    @JvmField val compositions = ArrayList<Any?>()
    @JvmField val invalidations = LinkedHashSet<Any?>()

    fun knownCompositions(): List<Any?> = ArrayList(compositions)

    /** Called under stateLock: sets the state from the runner job and the pending changes; the waiting work to resume, or null. */
    fun deriveStateLocked(): CancellableContinuation<Any?>? {
        if ((state.value as RunnerState) <= RunnerState.ShuttingDown) {
            invalidations.clear()
            awaiter = null
            return null
        }
        val pending = invalidations.isNotEmpty()
        val next = when {
            runnerJob == null -> if (pending) RunnerState.InactivePendingWork else RunnerState.Inactive
            pending -> RunnerState.PendingWork
            else -> RunnerState.Idle
        }
        state.value = next
        if (next != RunnerState.PendingWork) return null
        return awaiter.also { awaiter = null }
    }

    companion object {
        /** The ordered set of the infos of running recomposers. */
        @JvmField val runningRecomposers = MutableStateFlow<Any?>(OrderedSet.EMPTY)
    }
}

/**
 * Merged apply observers. Kind 13 is the recomposer's: while it is at least Idle it records the
 * changed states and resumes the waiting work, if any.
 */
class ApplyObserver(kind: Int, @JvmField val runner: CompositionRunner) : (Any?, Any?) -> Any? {
    override fun invoke(changed: Any?, snapshot: Any?): Any? {
        val work = synchronized(runner.stateLock) {
            if ((runner.state.value as RunnerState) >= RunnerState.Idle) {
                runner.invalidations.addAll(changed as Set<*>)
                runner.deriveStateLocked()
            } else null
        }
        work?.resume(UnitValue.INSTANCE)
        return UnitValue.INSTANCE
    }
}

/** Handle of a registered apply observer: dispose removes it. */
class ObserverHandle(@JvmField val observer: Any?) : Disposer {
    override fun dispose() {
        synchronized(Snapshots.lock) {
            Snapshots.applyObservers = Snapshots.applyObservers.filter { it !== observer }
        }
    }
}

/**
 * Merged completion handlers. Kind 26 runs when the runner job ends after a shutdown: the close
 * cause becomes the effect job's cause (with a runner failure other than cancellation added as
 * suppressed), and the state ShutDown.
 */
class CompletionAction(kind: Int, @JvmField val runner: CompositionRunner, @JvmField val cause: Throwable?) :
    (Throwable?) -> Unit {
    override fun invoke(runnerCause: Throwable?) {
        synchronized(runner.stateLock) {
            runner.closeCause = cause?.apply {
                if (runnerCause != null && runnerCause !is CancellationException) addSuppressed(runnerCause)
            }
            runner.state.value = RunnerState.ShutDown
        }
    }
}

object RecomposerInfo {
    /** Removes info from the running set, retrying when another thread changed the set first. */
    fun remove(info: Any?) {
        val running = CompositionRunner.runningRecomposers
        while (true) {
            val current = running.value as OrderedSet
            val updated = current.remove(info)
            if (current === updated || running.compareAndSet(current, updated)) return
        }
    }
}

object EndMarker {
    @JvmField val NONE = NamedToken("NONE", 1)
}

/** An element's neighbours in an OrderedSet (EndMarker.NONE at the ends). */
class Links(@JvmField val previous: Any?, @JvmField val next: Any?)

/** An immutable map: put and remove return a new map. */
class LinkMap(private val map: Map<Any?, Any?>) {
    fun containsKey(key: Any?) = map.containsKey(key)
    fun get(key: Any?) = map[key]
    fun put(key: Any?, value: Any?) = LinkMap(map + (key to value))
    fun remove(key: Any?) = LinkMap(map - key)
    fun isEmpty() = map.isEmpty()
}

/** An immutable set in insertion order: links maps each element to its Links. */
class OrderedSet(@JvmField val first: Any?, @JvmField val last: Any?, @JvmField val links: LinkMap) {
    fun isEmpty() = links.isEmpty()

    fun remove(element: Any?): OrderedSet {
        val link = links.get(element) as Links? ?: return this
        val none = EndMarker.NONE
        var map = links.remove(element)
        if (link.previous !== none) map = map.put(link.previous, Links((map.get(link.previous) as Links).previous, link.next))
        if (link.next !== none) map = map.put(link.next, Links(link.previous, (map.get(link.next) as Links).next))
        return OrderedSet(if (link.previous === none) link.next else first, if (link.next === none) link.previous else last, map)
    }

    companion object {
        @JvmField val EMPTY = OrderedSet(EndMarker.NONE, EndMarker.NONE, LinkMap(emptyMap()))
    }
}

/** A composition as the recomposer sees it: the slots of its table, and the scopes invalidated. */
class CompositionImpl {
    @JvmField val slotTable = SlotTable()
    @JvmField val invalidated = ArrayList<Any?>()

    fun invalidate(scope: Any?, instance: Any?) {
        invalidated.add(scope)
    }

    class SlotTable {
        @JvmField val slots = ArrayList<Any?>()
    }
}

/** A recompose scope held in a slot; owner is its composition. */
class ScopeEntry(@JvmField val owner: CompositionImpl?)
