package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

typealias HandlerTimeoutException = WaitTimeoutException

/** Density conversions: dp, sp and px values, sizes and offsets packed as pairs in a Long. */
interface UnitConverter {
    fun roundToPx(px: Float): Int
    fun roundToPxLong(px: Long): Long
    fun toDpFromPxLong(px: Long): Float
    fun toSpLong(value: Float): Long
    fun toDpFromInt(value: Int): Float
    fun getFontScaleValue(): Float
    fun fromPxToUnit(px: Float): Float
    fun getDensityScale(): Float
    fun toPxLong(value: Float): Long
    fun toDpSize(packed: Long): Long
    fun toPxFromDp(value: Float): Float
    fun toDpFromSp(value: Long): Float
}

/** Which pass of a pointer event a handler waits for. */
enum class PassMode { Initial, Main, Final }

/** The host's view configuration: the minimum touch target size, as a packed dp size. */
fun interface HostConfiguration {
    fun targetSize(): Long
}

/**
 * A pointer input node that runs handler coroutines: its density, its packed integer size, the
 * scope its timers run in, the handlers running now, and its host's configuration.
 */
interface HandlerOwner : UnitConverter {
    val boundsSize: Long
    val handlers: MutableCollection<Any?>
    val handlersLock: Any
    val configuration: HostConfiguration
    fun coroutineScope(): CoroutineScope
}

/** The host of a node: the node itself carries its host's configuration. */
fun RuntimeSupport.hostOf(owner: HandlerOwner): HandlerOwner = owner

/** The timer of a handler's timeout: after timeMillis it fails the handler's pending wait. */
class TimeoutTask(@JvmField val timeMillis: Long, @JvmField val scope: DelayedTimeoutScope, completion: Continuation<Any?>?) :
    (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, cont: Any?): Any? = callSuspend(cont as Continuation<Any?>) {
        delay(timeMillis - 1)
        delay(1)
        scope.pendingTimer?.resumeWith(Result.failure(HandlerTimeoutException(timeMillis)))
        UnitValue.INSTANCE
    }
}
