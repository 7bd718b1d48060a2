package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.EOFException
import java.net.SocketException
import kotlin.coroutines.Continuation

/**
 * The producer body of AddressListUpdater (its receiver is the ProducerTask). It sends the trusted
 * public key as the subscription, then reads frames [timestamp: 8][signer key: 32][signature: 64]
 * [payload length: 4][payload] (big-endian) and sends each as a SignedAddressList, until the relay
 * ends the stream or onEvent says the lists were rejected.
 */
class ReceiveTask(val conn: Connection, val publicKey: ByteArray, val onEvent: CallbackAction, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, cont: Any?): Any? = callSuspend(cont as Continuation<Any?>) {
        val channel = (receiver as ProducerTask).channel
        withContext(Dispatchers.IO) {
            conn.output.write(publicKey)
            conn.output.flush()
        }
        while (true) {
            // Cancelling closes the socket under a blocked read: that ends the loop quietly.
            val item = try {
                withContext(Dispatchers.IO) { read() }
            } catch (e: SocketException) {
                if (currentCoroutineContext().isActive) throw e else null
            } ?: break
            if (onEvent() == true) break
            channel.send(item)
        }
    }

    private fun read(): SignedAddressList? {
        val input = conn.input
        val timestamp = try {
            input.readLong()
        } catch (e: EOFException) {
            return null
        }
        val signerKey = ByteArray(32).also { input.readFully(it) }
        val signature = ByteArray(64).also { input.readFully(it) }
        val payload = ByteArray(input.readInt()).also { input.readFully(it) }
        return SignedAddressList(timestamp, BytesPayload(payload), signature, signerKey)
    }
}
