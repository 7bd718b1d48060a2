package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The file store of DataStore (androidx.datastore DataStoreImpl over a FileStorage): it reads and
 * writes one file, counts the versions its writes made, and keeps the latest data in [cache]
 * (TypedHolder kind 13).
 */
class DataStoreCoroutine(val file: File, val cache: StateStore) {
    private val coordinator = Coordinator()

    /** The file's data, or the default when there is no file; unreadable bytes throw DataCorruptionException. */
    suspend fun readFromFile(): Any? =
        try {
            FileInputStream(file).use { DataWriter.read(it) }
        } catch (e: FileNotFoundException) {
            if (file.exists()) throw e
            DataWriter.defaultValue()
        }

    fun coordinator(): Coordinator = coordinator

    /** Writes to a scratch file that then replaces the file; returns the version this write made. */
    suspend fun writeData(value: Any?, updateCache: Boolean): Int {
        val scratch = File(file.path + ".tmp")
        try {
            writeFileData(scratch, value)
            if (!scratch.renameTo(file)) {
                throw IOException("Unable to rename $scratch to $file")
            }
        } catch (e: IOException) {
            if (scratch.exists()) scratch.delete()
            throw e
        }
        val version = coordinator.counter.incrementAndGet()
        if (updateCache) cache.updateValue(VersionedData(value, value?.hashCode() ?: 0, version))
        return version
    }

    /** DataStore's edit: runs [transform] on a mutable copy of the preferences and writes the copy. */
    suspend fun edit(transform: suspend (MutablePreferences) -> Unit): Any? =
        readAndCompare(this, EmptyCoroutineContext) { MutablePreferences().apply { values.putAll((it as MutablePreferences).values); transform(this) } }

    companion object {
        /** The current data and version; corrupt data is replaced by the default value, written anew. */
        suspend fun readCurrent(store: DataStoreCoroutine, hasWriteFileLock: Boolean): VersionedData {
            val data = Ref.ObjectRef<Any?>()
            val version = Ref.IntRef()
            try {
                data.element = store.readFromFile()
                version.element = store.coordinator().version()
            } catch (e: DataCorruptionException) {
                data.element = DataWriter.defaultValue()
                readOrRecover(store, data, version)
            }
            return VersionedData(data.element, data.element?.hashCode() ?: 0, version.element)
        }
    }
}

/** The version counter of a single-process store (InterProcessCoordinator). */
class Coordinator {
    val counter = AtomicInteger(0)

    fun version(): Int = counter.get()
}
