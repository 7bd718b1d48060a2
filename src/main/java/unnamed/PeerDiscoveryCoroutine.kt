/*
 * Repeats lookup rounds against a DHT node, querying each node the lookup hands out with a random
 * 6-byte token. For each newly seen node whose response carries token, nodes, nodes6 and sig, it
 * sends a PeerResult to the scope. A round ends once every sent query is answered or marked for
 * retry by the lookup. Then timeoutSource decides whether to wait and run another round or to
 * return. resultHashes lives across rounds, so a target sends at most one result per call.
 */
package unnamed

import java.util.LinkedHashSet
import java.util.TreeSet
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun runPeerDiscovery(
    node: DhtNode,
    nonce: ByteArray,
    timeoutSource: TimeoutSource,
    scope: ProducerScope<PeerResult>
) {
    // Hashes of nodes whose result was already sent, kept across lookup rounds
    val resultHashes = TreeSet<Int>()
    var timeoutMs: Long
    while (true) {
        val lookup = PeerLookup(node, nonce)
        lookup.start()
        val responses = LinkedHashSet<PeerResponse>()
        // Query new nodes and collect answers until no request is left pending
        while (true) {
            scope.ensureActive()
            var entry = lookup.nextNode()
            while (entry != null) {
                val token = ByteArray(6)
                Random.nextBytes(token)
                val getRequest = GetRequest(entry.address, node.nodeId, token, node.readOnly, nonce, null)
                val response = PeerResponse(getRequest, entry.target)
                lookup.sendQuery(response, entry)
                responses.add(response)
                scope.ensureActive()
                entry = lookup.nextNode()
            }
            scope.ensureActive()
            val acked = LinkedHashSet<PeerResponse>()
            for (response in responses) {
                if (response.state == ResponseState.RESPONDED) {
                    acked.add(response)
                    val nodeEntry = lookup.take(response)
                    if (nodeEntry != null) {
                        val resp = response.message as GetResponse
                        if (resp.token != null && resp.nodes != null && resp.nodes6 != null && resp.sig != null) {
                            val peerHash = nodeEntry.target.contentHashCode()
                            // Keyed by the content hash of the target bytes, so a target already
                            // reported in any earlier round is skipped.
                            if (resultHashes.add(peerHash)) {
                                val result = PeerResult(resp.token, resp.nodes, resp.nodes6, resp.sig)
                                scope.send(result)
                            }
                        }
                        lookup.complete(nodeEntry)
                    }
                } else if (lookup.isRetry(response)) {
                    acked.add(response)
                }
            }
            // Answered and retry-marked queries leave the pending set; the rest are checked again
            // on the next pass.
            responses.removeAll(acked)
            scope.ensureActive()
            if (responses.isEmpty()) {
                break
            }
        }
        timeoutMs = timeoutSource.timeout()
        // A zero or negative timeout ends discovery instead of starting another round.
        if (timeoutMs <= 0) {
            return
        }
        println("Timeout lookup for $timeoutMs [ms]")
        delay(timeoutMs.toDuration(DurationUnit.MILLISECONDS))
    }
}
