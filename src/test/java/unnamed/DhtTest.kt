/*
 * Tests a DHT layer whose messages are bencoded. Get and put queries and get responses are
 * compared byte for byte with expected strings, request equality and hashing are checked, and peer
 * discovery runs over real UDP sockets on the loopback address. Discovery tests chain DhtNode
 * instances that each start out knowing only their bootstrap nodes. Waits are supplied through
 * TimeoutSource, so the test sets the number and length of rounds.
 */
package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DhtTest {
    private val loop = InetAddress.getLoopbackAddress()
    private val addr = InetSocketAddress("127.0.0.1", 6881)
    /**
     * Transaction id, written under the t key of each encoded message.
     */
    private val tid = "abcdef".toByteArray()
    /**
     * The 20-byte lookup target, the same length as a node id.
     */
    private val target = fill('T', 20)

    private fun fill(c: Char, n: Int) = ByteArray(n) { c.code.toByte() }
    private fun s(c: Char, n: Int) = c.toString().repeat(n)
    /**
     * ISO-8859-1 maps each byte 0-255 to the character with the same code, so binary fields turn
     * into strings that can be compared exactly.
     */
    private fun text(b: ByteArray) = String(b, Charsets.ISO_8859_1)
    /**
     * Runs an encoder into a fresh ByteWriter and reads back all of its bytes as text.
     */
    private fun wire(encode: (ByteWriter) -> Unit): String {
        val w = ByteWriter()
        encode(w)
        return text(BufferReads.readBytes(w, w.size.toInt()))
    }
    /**
     * A node whose 20-byte id repeats one character, bound to a free loopback port, whose routing
     * starts with the given nodes' addresses and ids.
     */
    private fun node(id: Char, ro: Boolean, vararg boot: DhtNode) =
        DhtNode(fill(id, 20), ro, InetSocketAddress(loop, 0), boot.map { NodeEntry(it.address, it.nodeId) })
    /**
     * Collects each result that discovery sends on the producer channel; toList returns once
     * runPeerDiscovery ends and the channel closes.
     */
    private fun discover(a: DhtNode, timeouts: TimeoutSource) =
        runBlocking { produce { runPeerDiscovery(a, target, timeouts, this) }.toList() }

    @Test
    fun getQueryBytes() {
        val a = s('A', 20)
        // Dictionary keys appear sorted: a, q, t, y outside and id, ro, target inside a. ro is
        // written as i1e only when true, and seq only when it is non-null, as the second case
        // shows.
        assertEquals("d1:ad2:id20:${a}6:target20:${s('B', 20)}e1:q3:get2:roi1e1:t6:abcdef1:y1:qe",
            wire { GetRequest(addr, fill('A', 20), tid, true, fill('B', 20), null).encode(it) })
        assertEquals("d1:ad2:id20:${a}3:seqi5e6:target20:${s('B', 20)}e1:q3:get1:t6:abcdef1:y1:qe",
            wire { GetRequest(addr, fill('A', 20), tid, false, fill('B', 20), 5L).encode(it) })
    }

    @Test
    fun putQueryBytes() {
        val a = s('A', 20)
        // A put with only its required fields has id, token and v; a byte-string v encodes as
        // 5:hello.
        assertEquals("d1:ad2:id20:${a}5:token3:tok1:v5:helloe1:q3:put1:t6:abcdef1:y1:qe", wire {
            PutRequest(addr, fill('A', 20), tid, false, "tok".toByteArray(), ByteStringValue("hello".toByteArray()),
                null, null, null, null, null).encode(it)
        })
        // every optional field, in key order whatever the insertion order; v may be any bencode value
        val v = ClientConfig(linkedMapOf("b" to IntegerValue(-3), "a" to ListValue(listOf(ByteStringValue(byteArrayOf(120))))))
        // Keys come out as cas, id, k, salt, seq, sig, token, v, and ro sits in the outer
        // dictionary between q and t, unlike get; the map value puts a before b although b was
        // inserted first, and byte 120 prints as x.
        assertEquals("d1:ad3:casi7e2:id20:${a}1:k32:${s('K', 32)}4:salt1:s3:seqi1e3:sig64:${s('S', 64)}" +
            "5:token3:tok1:vd1:al1:xe1:bi-3eee1:q3:put2:roi1e1:t6:abcdef1:y1:qe", wire {
            PutRequest(addr, fill('A', 20), tid, true, "tok".toByteArray(), v, 7L, fill('K', 32), "s".toByteArray(),
                1L, fill('S', 64)).encode(it)
        })
    }

    @Test
    fun getResponseBytes() {
        val nodes = listOf(NodeEntry(addr, fill('D', 20)))
        assertEquals("d1:rd2:id20:${s('C', 20)}5:nodes26:${s('D', 20)}\u007f\u0000\u0000\u0001\u001a\u00e1" +
            "5:token3:tok1:v5:helloe1:t6:abcdef1:y1:re", wire {
            GetResponse(addr, fill('C', 20), tid, null, "tok".toByteArray(), nodes, emptyList<Any>(),
                ByteStringValue("hello".toByteArray()), null, null, null).encode(it)
        })
        // no token and no nodes: both keys are left out; nodes6 carries 16-byte addresses
        val six = listOf(NodeEntry(InetSocketAddress("::1", 258), fill('E', 20)))
        // The nodes6 entry is 38 bytes: the 20-byte id, the 16 bytes of ::1, and port 258 as 0x01
        // 0x02; k, seq and sig now appear in key order.
        assertEquals("d1:rd2:id20:${s('C', 20)}1:k1:k6:nodes638:${s('E', 20)}${"\u0000".repeat(15)}\u0001\u0001\u0002" +
            "3:seqi3e3:sig1:se1:t6:abcdef1:y1:re", wire {
            GetResponse(addr, fill('C', 20), tid, null, null, emptyList<Any>(), six, null, "k".toByteArray(), 3L,
                "s".toByteArray()).encode(it)
        })
    }

    @Test
    fun equalityAndHash() {
        val id = fill('A', 20)
        val get = GetRequest(addr, id, tid, true, target, null)
        assertEquals(get, GetRequest(addr, id, tid, true, target, null))
        // arrays compare by identity, but hash by content
        val copy = GetRequest(addr, id.clone(), tid.clone(), true, target.clone(), null)
        assertNotEquals(get, copy)
        assertEquals(get.hashCode(), copy.hashCode())
        // Changing seq from null to 1 changes the hash.
        assertNotEquals(get.hashCode(), GetRequest(addr, id, tid, true, target, 1L).hashCode())
        // toString prints arrays by content, so the id shows as the byte value 65 of 'A' repeated.
        assertTrue(get.toString().startsWith("GetRequest(address=/127.0.0.1:6881, id=[65, 65,"))
        // values compare by content
        val tok = "tok".toByteArray()
        // Put requests compare their values by content, and a null seq differs from a seq of 1.
        fun put(v: String, seq: Long?) = PutRequest(addr, id, tid, false, tok, ByteStringValue(v.toByteArray()), null, null, null, seq, null)
        assertEquals(put("v", 1L), put("v", 1L))
        assertEquals(put("v", 1L).hashCode(), put("v", 1L).hashCode())
        assertNotEquals(put("v", 1L), put("w", 1L))
        assertNotEquals(put("v", null), put("v", 1L))
        // Node entries built from cloned ids still compare equal, while a response carrying an ip
        // differs from one without.
        fun resp(ip: ByteArray?) = GetResponse(addr, id, tid, ip, null, listOf(NodeEntry(addr, id.clone())), emptyList<Any>(), null, null, null, null)
        assertEquals(resp(null), resp(null))
        assertNotEquals(resp(null), resp(byteArrayOf(1)))
    }

    @Test
    fun discoveryFindsStoredValueOnceAcrossRounds() {
        val c = node('C', false)
        val b = node('B', false, c)
        val a = node('A', true, b)
        // C stores an item for the target; B only knows C; A only knows B
        val put = PutRequest(c.address, a.nodeId, tid, false, "tok".toByteArray(), ByteStringValue("hello".toByteArray()),
            null, fill('K', 32), null, 1L, fill('S', 64))
        val item = PeerResponse(put, target)
        item.value = put.version
        // Entries are keyed by Arrays.hashCode of the target's content, so a cloned target with
        // the same bytes finds the item.
        c.entries[Arrays.hashCode(target)] = item
        // round 1 asks B, which names C; round 2 asks B and C and finds the item; round 3 finds it again
        val waits = ArrayDeque(listOf(50L, 50L, 0L))
        val results = discover(a, TimeoutSource { waits.removeFirst() })
        // The item is reported once, although more than one round finds it; its token from C is 8
        // bytes long.
        assertEquals(1, results.size)
        assertTrue(results[0].sig().contentEquals(fill('S', 64)))
        assertEquals(8, results[0].token().size)
        assertTrue(waits.isEmpty())
        // A learned C from B's answer and added it to its own node set.
        assertTrue(a.nodes.contains(NodeEntry(c.address, c.nodeId)))
        // C's get handler answers with the stored value, found (RD 18) by the target's content
        val call = PeerResponse(GetRequest(c.address, a.nodeId, tid, true, target.clone(), null), target)
        // Sends a get straight to C and polls for up to about 5 s while the call is still SENT,
        // then reads the version from C's answer.
        a.send(call)
        for (i in 0..500) if (call.state == ResponseState.SENT) Thread.sleep(10)
        assertEquals(item.value, (call.message as GetResponse).version)
        listOf(a, b, c).forEach { it.close() }
    }

    @Test
    fun silentNodeTimesOutAndWireBytesAreTheEncoders() {
        DatagramSocket(0, loop).use { silent ->
            val peer = NodeEntry(silent.localSocketAddress as InetSocketAddress, fill('S', 20))
            val a = DhtNode(fill('A', 20), true, InetSocketAddress(loop, 0), listOf(peer))
            val lookup = PeerLookup(a, target)
            lookup.counter = AtomicInteger(3)
            // RetryDelay gives 5000 ms for a counter of 3; the counter is then set to 8 before
            // discovery draws its waits from the same object.
            assertEquals(5000L, RetryDelay(lookup, 8).invoke())
            (lookup.counter as AtomicInteger).set(8)
            // The silent peer never answers, so discovery returns nothing and takes at least
            // PeerLookup.TIMEOUT_MS.
            val started = System.nanoTime()
            assertTrue(discover(a, TimeoutSource(RetryDelay(lookup, 8))).isEmpty())
            assertTrue(System.nanoTime() - started >= PeerLookup.TIMEOUT_MS * 1_000_000)
            // The silent socket still got the query; its decoded t lets the test rebuild the
            // expected GetRequest with the same transaction id and compare the bytes on the wire
            // with the encoder's output.
            val packet = DatagramPacket(ByteArray(1500), 1500)
            silent.receive(packet)
            val sent = packet.data.copyOf(packet.length)
            val sentTid = ((BencodeDecoder.decode(sent) as ClientConfig).entries()["t"] as ByteStringValue).bytes
            assertEquals(wire { GetRequest(peer.address, a.nodeId, sentTid, true, target, null).encode(it) }, text(sent))
            a.close()
        }
    }

    @Test
    fun errorReplyEndsCallAtOnce() {
        DatagramSocket(0, loop).use { peer ->
            val a = DhtNode(fill('A', 20), false, InetSocketAddress(loop, 0),
                listOf(NodeEntry(peer.localSocketAddress as InetSocketAddress, fill('P', 20))))
            // The fake peer answers the first query with an error message: y is e, and e is a list
            // holding code 201 and a text.
            val answer = Thread {
                val packet = DatagramPacket(ByteArray(1500), 1500)
                peer.receive(packet)
                val t = ((BencodeDecoder.decode(packet.data.copyOf(packet.length)) as ClientConfig).entries()["t"] as ByteStringValue).bytes
                val w = ByteWriter()
                ClientConfig.writeMap(mapOf("t" to ByteStringValue(t), "y" to ByteStringValue("e".toByteArray()),
                    "e" to ListValue(listOf(IntegerValue(201), ByteStringValue("x".toByteArray())))), w)
                val reply = BufferReads.readBytes(w, w.size.toInt())
                peer.send(DatagramPacket(reply, reply.size, packet.socketAddress))
            }
            answer.start()
            val started = System.nanoTime()
            // With zero waits, the error reply ends discovery empty before TIMEOUT_MS has passed,
            // so the call does not wait out the timeout.
            assertTrue(discover(a, TimeoutSource { 0L }).isEmpty())
            assertTrue(System.nanoTime() - started < PeerLookup.TIMEOUT_MS * 1_000_000)
            answer.join()
            a.close()
        }
    }
}
