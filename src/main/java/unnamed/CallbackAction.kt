package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** A merged callback; kind 6 answers whether the relay's address lists were rejected. */
class CallbackAction(kind: Int, private val rejected: AtomicBoolean) : () -> Any? {
    override fun invoke(): Any? = rejected.get()
}
