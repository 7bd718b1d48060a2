package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the suspend lambdas written as state machines: kotlinx starts one through its
 * Function2 invoke(receiver, completion), which creates a copy and runs invokeSuspend(Unit).
 * invokeSuspend gets the raw result: the value, or a kotlin.Result.Failure.
 */
abstract class SuspendingLambda(arity: Int, @JvmField val completion: Continuation<Any?>?) :
    Continuation<Any?>, (Any?, Any?) -> Any? {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    abstract fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?>

    override fun resumeWith(result: Result<Any?>) {
        val raw = result.fold({ it }, { Coroutines.failure(it) })
        val outcome = try {
            val r = invokeSuspend(raw)
            if (r === COROUTINE_SUSPENDED) return
            Result.success(r)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

typealias SuspendLambdaBase = SuspendingLambda
