package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

typealias OverflowPolicy = BufferOverflow

/** Channel(capacity, policy) as an inlined produce builds it; the defaults mask is not needed. */
object ChannelFactory {
    fun create(capacity: Int, defaultsMask: Int, policy: OverflowPolicy?): Channel<Any?> = Channel(capacity, policy ?: OverflowPolicy.SUSPEND)
}
