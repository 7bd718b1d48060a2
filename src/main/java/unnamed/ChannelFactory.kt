package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel


/** Channel(capacity, policy) as an inlined produce builds it; the defaults mask is not needed. */
object ChannelFactory {
    fun create(capacity: Int, defaultsMask: Int, policy: BufferOverflow?): Channel<Any?> = Channel(capacity, policy ?: BufferOverflow.SUSPEND)
}
