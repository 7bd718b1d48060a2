/*
 * Tests an Ed25519 signature check and a coroutine that subscribes to a relay for signed address
 * lists. The check is run against signatures made by the JDK. The updater runs against a local
 * RelayStandIn while four shared atomics record the newest accepted version, a failure count, the
 * accepted addresses and whether the relay was rejected. Tests drive the relay one message at a
 * time and poll those atomics, then wait for the updater's job to end and the relay's connection
 * to close.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * net.ed25519 and net.relay-addresses.
 */
class RelayTest {
    /**
     * Port 65535 is the largest valid port, and b is an IPv6 loopback, so payloads cover both
     * address families.
     */
    private val a = InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), 65535)
    private val b = InetSocketAddress(InetAddress.getByName("::1"), 4001)
    private val latest = AtomicLong()
    private val failures = AtomicInteger()
    private val addresses = AtomicReference<Any?>()
    private val rejected = AtomicBoolean()

    /**
     * The raw 32-byte key is wrapped together with its own length.
     */
    private fun verify(key: ByteArray, signature: ByteArray, message: ByteArray) =
        AppInitializer(TypedHolder(key, key.size), null, null).verifySignature(signature, message)

    private fun failure(key: ByteArray, signature: ByteArray, message: ByteArray) = assertThrows(Exception::class.java) { verify(key, signature, message) }.message

    @Test
    fun verifiesJdkSignatureAndRefusesOthers() {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        // The X.509 encoding of an Ed25519 public key ends with the raw 32-byte key, so the last
        // 32 bytes are taken.
        val key = pair.public.encoded.let { it.copyOfRange(it.size - 32, it.size) }
        val message = "relay list".toByteArray()
        val signature = Signature.getInstance("Ed25519").run { initSign(pair.private); update(message); sign() }
        verify(key, signature, message)

        assertEquals("Signature check failed.", failure(key, signature, "relay lisT".toByteArray()))
        assertEquals("The length of the signature is not 64", failure(key, signature.copyOf(63), message))
        // S + L names the same scalar, but S must be below L.
        val s = BigInteger(1, signature.copyOfRange(32, 64).reversedArray()).add(BigInteger.ONE.shiftLeft(252).add(BigInteger("27742317777372353535851937790883648493")))
        // S is the second half of the signature in little-endian order, so it is reversed for
        // BigInteger and reversed back when written.
        val malleable = signature.copyOf()
        // S + L lies between 2^252 and 2^254, so toByteArray gives exactly 32 bytes and all of
        // them are copied.
        s.toByteArray().reversedArray().copyInto(malleable, 32, 0, 32)
        assertEquals("Signature check failed.", failure(key, malleable, message))
        // y = 2 is on no point of the curve.
        assertTrue(failure(ByteArray(32).also { it[0] = 2 }, signature, message)!!.contains("No square root exists"))
    }

    /**
     * The completion continuation discards the updater's result. The job comes from launching the
     * updater itself as the coroutine body on the default dispatcher, with the relay's one address
     * and key.
     */
    private fun start(relay: RelayStandIn): Job {
        val completion = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {}
        }
        val keyHolder = KeyHolder(relay.publicKey)
        val updater = AddressListUpdater(setOf<Any?>(relay.address()), relay.publicKey, keyHolder, latest, failures, addresses, rejected, completion)
        @Suppress("UNCHECKED_CAST")
        return CoroutineScope(Dispatchers.Default).launch(block = updater as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Polls every 5 ms for up to 5 seconds and fails with "timed out".
     */
    private fun await(condition: () -> Boolean) {
        val end = System.nanoTime() + 5_000_000_000
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            Thread.sleep(5)
        }
    }

    /**
     * A normal end needs the job to finish without being cancelled and the relay to see its
     * connection closed within 5 seconds.
     */
    private fun finish(job: Job, relay: RelayStandIn) {
        runBlocking { withTimeout(5000) { job.join() } }
        assertFalse(job.isCancelled)
        assertTrue(relay.closed.await(5, TimeUnit.SECONDS))
        relay.close()
    }

    @Test
    fun updaterKeepsNewestVerifiedList() {
        val relay = RelayStandIn()
        val job = start(relay)
        // The second list repeats version 100, which counts one failure. The 200 list then
        // replaces it and brings the count back to 0.
        relay.send(100, RelayStandIn.payload(a))
        relay.send(100, RelayStandIn.payload(a))
        await { failures.get() == 1 }
        relay.send(200, RelayStandIn.payload(a, b))
        relay.end()
        finish(job, relay)
        // The key the relay received from the subscriber is the relay's own public key.
        assertArrayEquals(relay.publicKey, relay.subscriberKey)
        assertEquals(200L, latest.get())
        assertEquals(0, failures.get())
        assertEquals(listOf(a, b), addresses.get())
    }

    @Test
    fun skipsBadListsAndRejectsTheFourthRepeat() {
        val relay = RelayStandIn()
        val job = start(relay)
        val list = RelayStandIn.payload(a)
        relay.send(100, list)
        // Three repeats of version 100 give three failures. An older version, a signature over
        // another payload, a foreign key and an empty payload follow, and none of them sets
        // rejected or changes the kept list.
        repeat(3) { relay.send(100, list) }
        await { failures.get() == 3 }
        relay.send(50, RelayStandIn.payload(b))
        relay.send(150, RelayStandIn.payload(b), relay.sign(150, list), relay.publicKey)
        val foreign = RelayStandIn()
        relay.send(150, RelayStandIn.payload(b), foreign.sign(150, RelayStandIn.payload(b)), foreign.publicKey)
        foreign.close()
        relay.send(150, ByteArray(0))
        assertFalse(rejected.get())
        // The fourth repeat brings failures to 4 and sets rejected.
        relay.send(100, list)
        await { rejected.get() }
        assertEquals(4, failures.get())
        assertEquals(100L, latest.get())
        assertEquals(listOf(a), addresses.get())
        // Once rejected, the receiver takes no further list and the connection is closed.
        relay.send(300, RelayStandIn.payload(b))
        finish(job, relay)
        assertEquals(100L, latest.get())
    }

    @Test
    fun cancellingClosesTheConnection() {
        var uncaught: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from the cancelled coroutine would reach the default handler. It is
        // swapped for one that records them and is restored before the final check.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught = e }
        val relay = RelayStandIn()
        val job = start(relay)
        relay.send(100, RelayStandIn.payload(a))
        await { latest.get() == 100L }
        // Cancelling must close the relay connection, not only stop the job.
        job.cancel()
        assertTrue(relay.closed.await(5, TimeUnit.SECONDS))
        runBlocking { withTimeout(5000) { job.join() } }
        relay.close()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(null, uncaught)
    }
}
