/*
 * Runs the download state machine under Robolectric. It fetches a record from a node served on a
 * local socket, writes it into a MediaStore Downloads row, and reports progress and the final
 * status to listener c1. init points AppGraph at a test node and sets up the shadow content
 * resolver so the first insert gets id 1 and writes into an in-memory stream that records its
 * closing. Each test checks the written bytes, that the stream was closed, and the maps the
 * listener received.
 */
package unnamed

import android.content.ContentUris
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** StateMachineCoroutine body 4: a peer's record into MediaStore Downloads, reported to the call's listener. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Kept before init replaces AppGraph.instance, so a test can switch back to the app's own
     * graph.
     */
    private val appGraph = AppGraph.instance
    private val routes = ConcurrentHashMap<Any, Any>()
    private val node = ServiceNode(Endpoint("self"), routes)
    private val maps = mutableListOf<Map<*, *>>()
    /**
     * Registers only listener c1, which appends each reported map so tests can compare the whole
     * sequence.
     */
    private val registry = DownloadRegistry().apply { listeners["c1"] = ResultSink { maps.add(it) } }
    private val call = CallInfo("c1", mapOf(FieldKeys.NAME_KEY to "a.txt", FieldKeys.MIME_KEY to "text/plain"))
    /**
     * Row id 1 matches setNextDatabaseIdForInserts, so the stream registered for this uri receives
     * the inserted entry's bytes.
     */
    private val row = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
    private var closed = false
    /**
     * Records closing while keeping the buffered bytes readable, so a test can check the entry was
     * closed even after a failure.
     */
    private val output = object : ByteArrayOutputStream() {
        override fun close() { closed = true }
    }

    init {
        AppGraph.instance = AppGraph(app, node)
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(1)
        shadowOf(app.contentResolver).registerOutputStream(row, output)
    }

    /**
     * Invokes the state machine's body as a suspending block inside runBlocking; name is a route
     * followed by a record id, such as peer/5.
     */
    @Suppress("UNCHECKED_CAST")
    private fun download(name: String) = runBlocking {
        (StateMachineCoroutine(name, registry, Holder(app, call), null) as suspend CoroutineScope.() -> Any?).invoke(this)
    }

    /**
     * One expected entry of a listener map.
     */
    private fun field(key: String, text: String) = FieldKey(key) to FieldValue(text)

    @Test
    fun downloadsAPeerRecordIntoDownloadsAndReportsIt() {
        // Port 0 picks a free port; the peer route points at it, and record 5 is the 1000-byte
        // test file.
        App.serve(node, 0, FileServeTest.files(app, 1000L)).use { server ->
            routes["peer"] = InetSocketAddress(server.inetAddress, server.localPort)
            download("peer/5")
        }
        assertArrayEquals(FileTransferTest.pattern(1000), output.toByteArray())
        assertTrue(closed)
        // The one insert carries the call's name and mime type and places the file under Download.
        val values = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("a.txt", values.getAsString("_display_name"))
        assertEquals("text/plain", values.getAsString("mime_type"))
        assertEquals("Download", values.getAsString("relative_path"))
        // The listener sees one progress map at 1.0, then a status map with true and the row's
        // uri.
        assertEquals(
            listOf(mapOf(field("progress", "1.0")), mapOf(field("status", "true"), field("uri", row.toString()))),
            maps
        )
    }

    @Test
    fun theAppsOwnNodeServesItsNameOnLoopbackPort5001() {
        AppGraph.instance = appGraph
        app.records.putAll(FileServeTest.records(app, 1000L))
        download("self/5")
        assertEquals(InetSocketAddress("127.0.0.1", 5001), ((appGraph.inner as ServiceNode).routes as Map<*, *>)["self"])
        assertEquals(1000, output.size())
    }

    @Test
    fun aFailedTransferClosesTheEntryAndReportsNothing() {
        App.serve(node, 0, FileServeTest.files(app, 1000L)).use { server ->
            routes["peer"] = InetSocketAddress(server.inetAddress, server.localPort)
            // The server has no record 7, so the transfer fails with EOFException; the entry is
            // still closed and no map reaches the listener.
            assertThrows(EOFException::class.java) { download("peer/7") }
        }
        assertTrue(closed)
        assertEquals(emptyList<Any>(), maps)
    }
}
