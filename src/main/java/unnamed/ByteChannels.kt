package unnamed

import java.io.ByteArrayOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A byte channel: writers append to buffer. close ends it, with the failure that ended it or
 * null; only the first close counts.
 */
class ByteChannelHandle {
    @JvmField val buffer = ByteArrayOutputStream()
    @JvmField var isClosed = false
    @JvmField var closedCause: Throwable? = null

    fun close(cause: Throwable?): Boolean {
        if (isClosed) return false
        isClosed = true
        closedCause = cause
        return true
    }

    /** The buffer needs no flushing, so this closes at once without suspending. */
    fun flushAndClose(cont: Continuation<Any?>): Any? {
        close(null)
        return UnitValue.INSTANCE
    }
}

/** The scope of a reader or writer block: its channel and its coroutine context. */
class ReaderScopeImpl(@JvmField val channel: ByteChannelHandle, override val coroutineContext: CoroutineContext) : CoroutineScope

typealias WriterScopeImpl = ReaderScopeImpl

/** A data migration's clean-up step (kind 1 captures the migration); the list only holds it. */
class ListItem(kind: Int, captured: Any?)
