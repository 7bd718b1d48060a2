package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine

/** Lifecycle states in order: a state "at least" another compares greater or equal. */
enum class LifecycleState { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

/** A lifecycle moved by setting currentState; each observer is told every new state. */
class LifecycleImpl(initial: LifecycleState) {
    private val observers = CopyOnWriteArrayList<(LifecycleState) -> Unit>()

    var currentState: LifecycleState = initial
        set(value) {
            field = value
            for (observer in observers) observer(value)
        }

    /** The observer is told the current state at once. */
    fun addObserver(observer: (LifecycleState) -> Unit) {
        observers.add(observer)
        observer(currentState)
    }

    fun removeObserver(observer: (LifecycleState) -> Unit) {
        observers.remove(observer)
    }
}

/**
 * repeatOnLifecycle's body (kind 7): block runs in a child coroutine while the lifecycle is at
 * least state, is cancelled when it drops below, and the body returns once the lifecycle is
 * destroyed. It runs on the caller's dispatcher.
 */
class LifecycleBlock(
    @JvmField val lifecycle: LifecycleImpl,
    @JvmField val state: LifecycleState,
    @JvmField val block: CoroutineBlock,
    completion: Continuation<Any?>?,
    kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, cont: Any?): Any? =
        callSuspend(cont as Continuation<Any?>) { repeat(scope as CoroutineScope) }

    private suspend fun repeat(scope: CoroutineScope): Any? {
        var job: Job? = null
        var observer: ((LifecycleState) -> Unit)? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val onState = { current: LifecycleState ->
                    if (current >= state && state != LifecycleState.DESTROYED) {
                        if (job == null) job = Launcher.launch(scope, null, block, 3)
                    } else {
                        job?.cancel()
                        job = null
                    }
                    if (current == LifecycleState.DESTROYED && cont.isActive) cont.resume(Unit)
                }
                observer = onState
                lifecycle.addObserver(onState)
            }
        } finally {
            job?.cancel()
            observer?.let { lifecycle.removeObserver(it) }
        }
        return UnitValue.INSTANCE
    }
}

/**
 * Merged suspend blocks. Kind 14 collects the flow (first) and sends each value through the
 * producer (third); kind 18 runs the recompose runner (first) with the frame clock (second).
 */
class CoroutineBlock(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    constructor(runner: suspend CoroutineScope.(Any?) -> Any?, clock: ClockSource, completion: Continuation<Any?>?, kind: Int) :
        this(runner, clock, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, cont: Any?): Any? =
        callSuspend(cont as Continuation<Any?>) { run(scope as CoroutineScope) }

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(scope: CoroutineScope): Any? {
        if (kind == 14) {
            val producer = third as ProducerScope<Any?>
            (first as Flow<Any?>).collect { producer.send(it) }
        } else {
            (first as suspend CoroutineScope.(Any?) -> Any?).invoke(scope, second)
        }
        return UnitValue.INSTANCE
    }
}
