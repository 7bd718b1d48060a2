/*
 * Acts as a handler scope whose unit conversions all go through its owner. It lets a caller
 * suspend until a pass delivers a result, and runs a block under a timeout. runInDirection records
 * the pass mode and a cancellable waiter. withTimeoutDelay launches a timer job in the owner's
 * scope beside the block and cancels it once the block finishes or fails. withTimeout wraps that
 * call and turns HandlerTimeoutException into null. Resuming this object removes it from the
 * owner's handlers under lock before passing the result on.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class DelayedTimeoutScope(val owner: HandlerOwner, val continuation: CancellableResumable) : UnitConverter, Continuation<Any?> {
    val delegate = owner
    /**
     * Pass mode recorded by the latest runInDirection call.
     */
    var layoutDirection = PassMode.Main
    /**
     * Waiter created by runInDirection; withTimeoutDelay fails it when the timeout is not
     * positive.
     */
    var pendingTimer: CancellableResumable? = null
    val ctx: EmptyCoroutineContext = EmptyCoroutineContext

    override fun roundToPx(px: Float): Int = delegate.roundToPx(px)
    override fun roundToPxLong(px: Long): Long = delegate.roundToPxLong(px)
    override fun toDpFromPxLong(px: Long): Float = delegate.toDpFromPxLong(px)
    /**
     * Wraps the intercepted frame in a cancellable waiter, records the mode and waiter, and
     * returns awaitResult, which is either a value or the suspension marker.
     */
    fun runInDirection(direction: PassMode, frame: Continuation<Any?>): Any? =
        CancellableResumable(1, RuntimeSupport.intercepted(frame)).also {
            it.initCancellation()
            layoutDirection = direction
            pendingTimer = it
        }.awaitResult()

    override fun toSpLong(value: Float): Long = delegate.toSpLong(value)
    fun centeringOffset(): Long {
        val owner = owner
        val containerSize = owner.roundToPxLong(RuntimeSupport.hostOf(owner).configuration.targetSize())
        // For example, a container of 100x60 and a node of 40x80 give x = (100-40)/2 = 30 and y =
        // max(0, 60-80)/2 = 0. Container halves are float bits, while node halves are integers.
        val nodeSize = owner.boundsSize

        // Both sizes pack the x part in the high 32 bits and the y part in the low 32 bits.
        val offsetX = max(0f, Float.fromBits((containerSize shr 32).toInt()) - (nodeSize shr 32).toInt()) / 2f
        val offsetY = max(0f, Float.fromBits((containerSize and 0xffffffffL).toInt()) - (nodeSize and 0xffffffffL).toInt()) / 2f

        // Packs both offsets back as raw float bits, x high and y low.
        return (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
    }

    fun getNodeState(): HostConfiguration = RuntimeSupport.hostOf(owner).configuration
    fun withTimeoutDelay(timeMillis: Long, block: (Any?, Any?) -> Any?, frame: Continuation<Any?>): Any? {
        // A frame flagged with the sign bit is being resumed and is reused.
        val call = if (frame is TimeoutDelayFrame && (frame.label and Int.MIN_VALUE) != 0) {
            // Subtracting the flag leaves only the step number.
            frame.label -= Int.MIN_VALUE
            frame
        } else {
            TimeoutDelayFrame(this, frame)
        }
        var result = call.result
        val job: Job
        when (call.label) {
            0 -> {
                Coroutines.throwOnFailure(result)
                if (timeMillis <= 0L) {
                    pendingTimer?.resumeWith(Result.failure(HandlerTimeoutException(timeMillis)))
                }
                // The timer is launched before the block runs, so it keeps running while the block
                // is suspended.
                val timerJob = Launcher.launch(owner.coroutineScope(), null, TimeoutTask(timeMillis, this, null), 3)
                try {
                    // The job is stored in the frame because only the frame survives a suspension.
                    call.job = timerJob
                    call.label = 1
                    result = block.invoke(this, call)
                } catch (e: Throwable) {
                    timerJob.cancel(TimeoutCancellation.INSTANCE)
                    throw e
                }
                if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                    return result
                }
                job = timerJob
            }

            1 -> {
                job = call.job
                try {
                    Coroutines.throwOnFailure(result)
                } catch (e: Throwable) {
                    job.cancel(TimeoutCancellation.INSTANCE)
                    throw e
                }
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached once the block returns without suspending or after it resumes successfully; the
        // timer is no longer needed.
        job.cancel(TimeoutCancellation.INSTANCE)
        return result
    }

    override val context: CoroutineContext get() = ctx
    /**
     * Returns the block's result, or null when HandlerTimeoutException is thrown at once or
     * delivered on resume.
     */
    fun withTimeout(timeMillis: Long, block: (Any?, Any?) -> Any?, frame: ContinuationBase): Any? {
        val call = if (frame is TimeoutFrame && (frame.label and Int.MIN_VALUE) != 0) {
            frame.label -= Int.MIN_VALUE
            frame
        } else {
            TimeoutFrame(this, frame)
        }
        val result = call.result
        return when (call.label) {
            0 -> {
                Coroutines.throwOnFailure(result)
                try {
                    // Label 1 is set first so that a suspended inner call resumes into the second
                    // branch.
                    call.label = 1
                    withTimeoutDelay(timeMillis, block, call)
                } catch (e: HandlerTimeoutException) {
                    null
                }
            }

            1 -> try {
                Coroutines.throwOnFailure(result)
                result
            } catch (e: HandlerTimeoutException) {
                null
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }

    override fun toDpFromInt(value: Int): Float = delegate.toDpFromInt(value)
    override fun getFontScaleValue(): Float = delegate.getFontScaleValue()
    override fun resumeWith(result: Result<Any?>) {
        // The removal is done under handlersLock so the handler collection is not changed
        // concurrently.
        synchronized(owner.handlersLock) { owner.handlers.remove(this) }
        continuation.resumeWith(result)
    }

    /**
     * Divides by density; for example, 30 px at density 2.0 gives 15.
     */
    override fun fromPxToUnit(px: Float): Float = px / delegate.getDensityScale()
    override fun getDensityScale(): Float = delegate.getDensityScale()
    override fun toPxLong(value: Float): Long = delegate.toPxLong(value)
    override fun toDpSize(packed: Long): Long = delegate.toDpSize(packed)
    override fun toPxFromDp(value: Float): Float = delegate.getDensityScale() * value
    override fun toDpFromSp(value: Long): Float = delegate.toDpFromSp(value)
}
