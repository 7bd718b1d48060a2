/*
 * Suspend helpers for a file-backed store: one loads data and version, rewriting the held data
 * when the file is corrupt; one runs a transform on a fresh snapshot and writes only a changed
 * result; one serializes data into a file and syncs it.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

suspend fun readOrRecover(store: DataStoreCoroutine, data: Ref.ObjectRef<Any?>, version: Ref.IntRef) {
    try {
        data.element = store.readFromFile()
        version.element = store.coordinator().version()
    } catch (e: DataCorruptionException) {
        // Rewrite the last known data and take the version that write produced
        version.element = store.writeData(data.element, true)
    }
}

suspend fun readAndCompare(
    store: DataStoreCoroutine,
    context: CoroutineContext,
    transform: suspend (Any?) -> Any?
): Any? {
    val snapshot = DataStoreCoroutine.readCurrent(store, true)
    val value = withContext(context) { transform(snapshot.value) }
    val storage = snapshot.value
    val hash = storage?.hashCode() ?: 0
    // A hash that differs from the snapshot's means its value was changed in place after reading,
    // which is rejected.
    if (hash == snapshot.hash) {
        if (snapshot.value != value) {
            store.writeData(value, true)
        }
        return value
    } else {
        error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
    }
}

suspend fun writeFileData(file: File, data: Any?) {
    try {
        FileOutputStream(file).use { stream ->
            DataWriter.write(data, WrappedOutputStream(stream))
            // Flush the written bytes to disk before the stream is closed
            stream.fd.sync()
        }
    } catch (e: Exception) {
        // A missing file is rethrown through NetUtil.fileNotFound with the parent directory; other
        // failures pass through unchanged.
        throw if (e is FileNotFoundException) NetUtil.fileNotFound(file.parent, e) else e
    }
}
