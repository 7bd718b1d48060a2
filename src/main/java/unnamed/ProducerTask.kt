package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The coroutine of an inlined produce: it runs block(receiver) in context, as a child of the job
 * there, and closes channel when the block ends, with the cause when it fails.
 */
class ProducerTask(val context: CoroutineContext, val channel: Channel<Any?>) {
    fun start(mode: StartMode, receiver: Any?, block: (Any?, Any?) -> Any?) {
        CoroutineScope(context).launch(start = CoroutineStart.valueOf(mode.name)) {
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { block(receiver, it) }
                channel.close()
            } catch (e: Throwable) {
                channel.close(e)
                throw e
            }
        }
    }
}
