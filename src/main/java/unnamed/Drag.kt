package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

// Offsets are packed float pairs: x in the high 32 bits, y in the low 32 bits.
private fun packOffset(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
private fun offsetX(offset: Long): Float = Float.fromBits((offset shr 32).toInt())
private fun offsetY(offset: Long): Float = Float.fromBits((offset and 0xffffffffL).toInt())

/** Scrolls by a packed offset; source 1 is user input. Returns the offset consumed. */
fun interface ScrollReceiver {
    fun scrollBy(source: Int, offset: Long): Long
}

/** One drag step: when it happened, its packed delta, and whether it ends the drag. */
class DragEvent(@JvmField val time: Long, @JvmField val delta: Long, @JvmField val isStop: Boolean) {
    /** This step followed by other: their deltas added, other's time; a stop if either is one. */
    fun merge(other: DragEvent): DragEvent = DragEvent(
        other.time,
        packOffset(offsetX(delta) + offsetX(other.delta), offsetY(delta) + offsetY(other.delta)),
        isStop || other.isStop
    )
}

/** Velocity tracking of one axis: the (time, position change) points given so far. */
class AxisTracker {
    @JvmField val points = ArrayList<Pair<Long, Float>>()

    fun addPoint(time: Long, value: Float) {
        points.add(time to value)
    }
}

/**
 * Scroll logic of a draggable node on one axis: reverse flips an offset when the direction is
 * reversed, and dispatch adds a consumed offset to the total.
 */
class ScrollLogic(@JvmField val vertical: Boolean, @JvmField val reversed: Boolean) {
    @JvmField var consumed = 0L

    fun reverse(offset: Long): Long = if (reversed) packOffset(-offsetX(offset), -offsetY(offset)) else offset
    fun toFloat(offset: Long): Float = if (vertical) offsetY(offset) else offsetX(offset)
    fun toOffset(value: Float): Long = if (vertical) packOffset(0f, value) else packOffset(value, 0f)
    fun alignToAxis(offset: Long): Long = toOffset(toFloat(offset))

    fun dispatch(offset: Long) {
        consumed = packOffset(offsetX(consumed) + offsetX(offset), offsetY(consumed) + offsetY(offset))
    }
}

/** A draggable node: its x and y velocity trackers, its queue of drag events and its scroll logic. */
class DragNode(@JvmField val logic: ScrollLogic) {
    @JvmField val tracker = Pair(AxisTracker(), AxisTracker())
    @JvmField val events = Channel<Any?>(Channel.UNLIMITED)

    companion object {
        /** The next queued event, without waiting; null when there is none. */
        fun nextEvent(events: ReceiveChannel<Any?>): DragEvent? = events.tryReceive().getOrNull() as DragEvent?
    }
}

/** Merged channel blocks; kind 19 waits for the next event of the channel and returns it. */
class ChannelBlock(@JvmField val events: ReceiveChannel<Any?>, completion: Continuation<Any?>?, kind: Int) :
    (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, cont: Any?): Any? = callSuspend(cont as Continuation<Any?>) { events.receive() }
}
