/*
 * Runs as a suspendable task that opens a connection, reads signed address lists from it and
 * publishes the newest verified list. A producer started on the connection feeds a channel, and
 * the main loop pulls one list at a time. Each list must come from the expected signer key, pass
 * signature verification, and parse into at least one socket address. The four atomics are shared
 * with whoever built the task: a list is kept only when its timestamp is newer than latestVersion,
 * and repeated equal timestamps count toward setting rejected. Every way out of the loop closes
 * the connection.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow

class AddressListUpdater(
    val trustedSet: Set<Any?>,
    val publicKey: ByteArray,
    val keyHolder: KeyHolder,
    val latestVersion: AtomicLong,
    val failureCount: AtomicInteger,
    val resolvedAddresses: AtomicReference<Any?>,
    val rejected: AtomicBoolean,
    completion: Continuation<Any?>) : SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {
    var dispatcher: ChannelReader? = null
    var socket: Connection? = null
    /**
     * Resume point: 0 before the first run, 1 while waiting for the connection to open, 2 while
     * waiting on the channel's hasNext; any other value is an illegal resume.
     */
    var state = 0
    /**
     * Holds the coroutine scope from create until the channel exists, then it is cleared.
     */
    var key: Any? = null
    override fun invoke(scope: Any?, cont: Any?): Any? =
        (create(cont as Continuation<Any?>, scope as CoroutineScope) as AddressListUpdater).invokeSuspend(UnitValue.INSTANCE)

    /**
     * Copies every captured value into a fresh instance and stores the scope argument in key;
     * invoke calls this and then starts it with Unit.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = AddressListUpdater(trustedSet, publicKey, keyHolder, latestVersion, failureCount, resolvedAddresses, rejected, completion).also {
        it.key = value
    }

    // Reads signed address lists from the connection and publishes the newest verified one.
    override fun invokeSuspend(result: Any?): Any? {
        val latestVersion = latestVersion
        val keyHolder = keyHolder
        val scope = key as CoroutineScope?
        val rejected = rejected
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val socket: Connection
        val dispatcher: ChannelReader
        var hasNext: Any?
        when (state) {
            0, 1 -> {
                val opened: Any?
                if (state == 0) {
                    Coroutines.throwOnFailure(result)
                    val token = Connections.createToken()
                    key = scope
                    // State is set to 1 before open so that, if open suspends, the resume takes
                    // the else branch with the connection as result.
                    state = 1
                    opened = Connections.open(token, trustedSet, this)
                    if (opened === suspended) {
                        return suspended
                    }
                } else {
                    Coroutines.throwOnFailure(result)
                    opened = result
                }
                socket = opened as Connection
                try {
                    val handler = ReceiveTask(socket, publicKey, CallbackAction(6, rejected), null)
                    dispatcher = ChannelReader(ProducerTask(RuntimeSupport.newContext(scope!!.coroutineContext, EmptyCoroutineContext, true).let { context ->
                        val defaultDispatcher = DefaultDispatchers.DEFAULT
                        // Adds the default dispatcher only when the context is not already it and
                        // has no interceptor of its own.
                        if (context !== defaultDispatcher && context.get(ContextKeys.INTERCEPTOR) == null) context.plus(defaultDispatcher) else context
                    }, ChannelFactory.create(0, 4, BufferOverflow.SUSPEND)).also { producer ->
                        producer.start(StartMode.DEFAULT, producer, handler)
                    }.channel)
                    // The scope is no longer needed; socket and dispatcher go into fields because
                    // locals do not survive a suspension.
                    key = null
                    this.socket = socket
                    this.dispatcher = dispatcher
                    state = 2
                    hasNext = dispatcher.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                } catch (e: CancellationException) {
                    // Cancellation closes the connection and ends normally instead of rethrowing.
                    socket.close()
                    return UnitValue.INSTANCE
                } catch (e: Throwable) {
                    socket.close()
                    throw e
                }
            }

            2 -> {
                // Resumed after hasNext suspended; the result is the Boolean it produced.
                dispatcher = this.dispatcher!!
                socket = this.socket!!
                try {
                    Coroutines.throwOnFailure(result)
                    hasNext = result
                } catch (e: CancellationException) {
                    socket.close()
                    return UnitValue.INSTANCE
                } catch (e: Throwable) {
                    socket.close()
                    throw e
                }
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        try {
            while (hasNext as Boolean) {
                val item = dispatcher.next() as SignedAddressList
                // A list that fails verification or parsing is reported and skipped.
                try {
                    val timestamp = item.timestamp
                    val addresses = item.payload
                    val signature = item.signature

                    // The signer key must match the holder's encoded key byte for byte, or the
                    // list is skipped.
                    if (!Arrays.equals(item.signerKey, keyHolder.encoded)) {
                        throw IllegalArgumentException("invalid public key (not the expected one)")
                    }

                    addresses as BytesPayload
                    val payload = addresses.bytes
                    Signatures.verify(keyHolder, timestamp, payload, signature)
                    // The payload is a sequence of (address bytes, unsigned 16-bit port) entries.
                    val resolved = mutableListOf<InetSocketAddress>()
                    ByteWriter().apply {
                        write(payload, payload.size)
                        while (!isExhausted()) {
                            // readSize gives the address length; getByAddress accepts 4 or 16
                            // bytes and throws otherwise. The port goes through toUShort so a
                            // short of -1 becomes 65535.
                            resolved.add(BufferReads.readBytes(this, readSize()).let {
                                InetSocketAddress(InetAddress.getByAddress(it), readShort().toUShort().toInt())
                            })
                        }
                    }
                    if (resolved.isEmpty()) {
                        throw IllegalArgumentException("empty addresses (not allowed)")
                    }
                    // Newer timestamps replace the list and reset failureCount. Equal ones
                    // increment it, so after a reset the fourth repeat makes the count 4 and sets
                    // rejected. Older ones are ignored.
                    val latest = latestVersion.get()
                    try {
                        when {
                            timestamp > latest -> {
                                latestVersion.set(timestamp)
                                failureCount.set(0)
                                resolvedAddresses.set(resolved)
                            }

                            timestamp == latest -> if (failureCount.addAndGet(1) > 3) rejected.set(true)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Saves state before asking for the next item so a suspended hasNext resumes at
                // state 2.
                key = null
                this.socket = socket
                this.dispatcher = dispatcher
                state = 2
                hasNext = dispatcher.hasNext(this)
                if (hasNext === suspended) {
                    return suspended
                }
            }
        } catch (e: CancellationException) {
            socket.close()
            return UnitValue.INSTANCE
        } catch (e: Throwable) {
            socket.close()
            throw e
        }

        // Channel exhausted: close the connection and finish.
        socket.close()
        return UnitValue.INSTANCE
    }
}
