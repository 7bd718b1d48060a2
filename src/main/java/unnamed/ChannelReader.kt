package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.Continuation

/** The iterator of a for-loop over a channel, its hasNext run on an explicit continuation. */
class ChannelReader(channel: ReceiveChannel<Any?>) {
    private val iterator = channel.iterator()

    fun hasNext(cont: Continuation<Any?>): Any? = callSuspend(cont) { iterator.hasNext() }

    fun next(): Any? = iterator.next()
}
