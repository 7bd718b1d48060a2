package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

/** The iterator of a for-loop over a channel, its hasNext run on an explicit continuation. */
class ChannelReader(channel: ReceiveChannel<Any?>) {
    private val iterator = channel.iterator()

    fun hasNext(cont: Resumable): Any? = callSuspend(cont) { iterator.hasNext() }

    fun next(): Any? = iterator.next()
}
