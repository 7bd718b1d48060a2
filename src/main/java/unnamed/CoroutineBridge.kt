/*
 * Lets callers that pass continuations by hand use kotlinx suspend APIs: each wrapper runs the
 * matching suspend call on the given continuation through callSuspend, and the builders cast plain
 * two-argument lambdas to suspend scope blocks.
 */
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs a suspending block on an explicit continuation: its value, or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
fun <T> callSuspend(cont: Continuation<Any?>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(cont as Continuation<T>)

/**
 * Ignores value, since the job completes without a result; true only for the call that completes
 * it.
 */
fun CompletableJob.complete(value: Any?): Boolean = complete()
fun Job.join(cont: Continuation<Any?>): Any? = callSuspend(cont) { join() }
@OptIn(InternalCoroutinesApi::class)
fun Job.cancellationException(): java.util.concurrent.CancellationException = getCancellationException()
fun ReceiveChannel<Any?>.receive(cont: Continuation<Any?>): Any? = callSuspend(cont) { receive() }
fun FlowCollector<Any?>.emit(value: Any?, cont: Continuation<Any?>): Any? = callSuspend(cont) { emit(value) }

object ScopeBuilders {
    /**
     * block must take the scope and then a continuation, as a suspend scope lambda does.
     */
    @Suppress("UNCHECKED_CAST")
    fun coroutineScope(block: (Any?, Any?) -> Any?, cont: Continuation<Any?>): Any? =
        callSuspend(cont) { kotlinx.coroutines.coroutineScope(block as suspend CoroutineScope.() -> Any?) }
}

/**
 * mask is ignored; a null context launches with the scope's own context alone.
 */
object Launcher {
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: (Any?, Any?) -> Any?, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)
}

object RuntimeSupport {
    fun intercepted(cont: Continuation<Any?>): Continuation<Any?> = cont.intercepted()
    /**
     * isNew is ignored; entries of b replace those of a sharing a key.
     */
    fun newContext(a: CoroutineContext, b: CoroutineContext, isNew: Boolean): CoroutineContext = a + b
}
