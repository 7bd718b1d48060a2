/*
 * Runs a preferences DataStore against a real file in a temporary folder, with TypedHolder(13) as
 * its versioned cache. The tests cover a write followed by reading it back, skipping the write
 * when a transform returns equal data, recovery from a corrupt file, rejecting in-place mutation,
 * and the error for a missing parent directory. Test bodies run in runBlocking because the store's
 * calls suspend.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DataStoreTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Shared with the store within a test; after a write it holds the written VersionedData with
     * its version.
     */
    private val cache = TypedHolder(13)

    /**
     * Preferences with one byte-array entry; the read-back assertions show that equality compares
     * the array contents.
     */
    private fun prefs(bytes: ByteArray) = MutablePreferences().apply { set(PreferencesKey("primary_bytes"), bytes) }

    @Test
    fun writesReadsBackAndWritesOnlyChanges() = runBlocking {
        val store = DataStoreCoroutine(File(tmp.root, "p.pb"), cache)
        // A store whose file does not exist yet reads as empty preferences.
        assertEquals(MutablePreferences(), DataStoreCoroutine.readCurrent(store, true).value)
        // The first write returns version 1 and leaves the cache at the same version.
        assertEquals(1, store.writeData(prefs(byteArrayOf(1, 2)), true))
        assertEquals(1, (cache.getValue2() as VersionedData).version)
        val current = DataStoreCoroutine.readCurrent(store, true)
        assertEquals(prefs(byteArrayOf(1, 2)), current.value)
        assertEquals(1, current.version)

        // An equal result is not written; a different one is.
        assertEquals(prefs(byteArrayOf(1, 2)), readAndCompare(store, EmptyCoroutineContext) { prefs(byteArrayOf(1, 2)) })
        // The equal result was not written, so the version stays at 1.
        assertEquals(1, store.coordinator().version())
        readAndCompare(store, EmptyCoroutineContext) { prefs(byteArrayOf(3)) }
        // The changed result was written, raising the version to 2, and the file now holds it.
        assertEquals(2, store.coordinator().version())
        assertEquals(prefs(byteArrayOf(3)), store.readFromFile())
        assertTrue(!File(tmp.root, "p.pb.tmp").exists())

        // edit runs a transform that writes in place (ByteWriteLambda) on a copy
        store.edit(ByteWriteLambda(byteArrayOf(7), null, 0) as suspend (MutablePreferences) -> Unit)
        assertEquals(prefs(byteArrayOf(7)), store.readFromFile())
    }

    @Test
    fun recoversCorruptFileAndRefusesMutation() = runBlocking {
        val file = File(tmp.root, "p.pb")
        // Bytes that do not parse as preferences, so a direct file read throws
        // DataCorruptionException.
        file.writeBytes(byteArrayOf(0x0A, 0x7F, 1))
        val store = DataStoreCoroutine(file, cache)
        try {
            store.readFromFile()
            fail()
        } catch (e: DataCorruptionException) {
        }
        // readCurrent with true recovers by replacing the corrupt content with empty preferences
        // at version 1, and later direct reads succeed.
        val recovered = DataStoreCoroutine.readCurrent(store, true)
        assertEquals(MutablePreferences(), recovered.value)
        assertEquals(1, recovered.version)
        assertEquals(MutablePreferences(), store.readFromFile())

        try {
            // The transform changes the data it was handed and returns it; the store detects this
            // and throws instead of writing.
            readAndCompare(store, EmptyCoroutineContext) { (it as MutablePreferences).apply { set(PreferencesKey("k"), byteArrayOf(9)) } }
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Data in DataStore was mutated but DataStore is only compatible with Immutable types.", e.message)
        }
    }

    @Test
    fun missingParentIsNamed() = runBlocking {
        try {
            // Writing beneath directories that do not exist fails with FileNotFoundException, and
            // its message includes the missing parent path.
            writeFileData(File(tmp.root, "no/such/x"), MutablePreferences())
            fail()
        } catch (e: FileNotFoundException) {
            assertTrue(e.message!!.contains(File(tmp.root, "no/such").path))
        }
    }
}
