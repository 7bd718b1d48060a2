package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.Channel

/** The block whose value a snapshot flow emits. */
typealias ReadObserver = SubscriptionTracker
typealias ObserverRegistration = SubscriptionTracker

/** The channel a snapshot flow manager signals when a watched state changes. */
class Subscription(@JvmField val channel: SendChannel<Any?>)

/**
 * Snapshot flow manager (kind 8): read runs the reader in a snapshot whose reads the registration
 * (observer) watches, starting from an empty watch set.
 */
class ObserverManager(kind: Int, flag: Boolean) {
    @JvmField var observer: ObserverRegistration? = null

    fun read(channel: Channel<Any?>, reader: () -> Any?): Any? {
        val registration = checkNotNull(observer) { "Called runAndWatch on a manager that has been disposed of" }
        registration.removeChannel(channel)
        val previous = Snapshots.current()
        val snapshot = Snapshots.makeCurrent(previous)
        snapshot.readObserver = registration.readObserverFor(channel)
        try {
            return reader()
        } finally {
            Snapshots.restore(previous, snapshot, null)
            registration.stop()
        }
    }
}

/**
 * Single-subscription snapshot flow manager. Its read observer (ResultDispatcher kind 27) fills
 * the working watch set: soleWatched for one object, watchSet from the second on. stop commits
 * it, and the apply observer signals the subscription when an applied change touches a committed
 * object.
 */
class SubscriptionTracker {
    @JvmField var subscription: Subscription? = null
    @JvmField var watchSet: KeyedSet? = null
    @JvmField var soleWatched: Any? = null
    private var committedSet: KeyedSet? = null
    private var committedSole: Any? = null
    private val applyObserver: (Any?, Any?) -> Any? = { changed, _ -> onApplied(changed as Set<*>) }

    init {
        synchronized(Snapshots.lock) {
            Snapshots.applyObservers = Lists.plus(Snapshots.applyObservers, applyObserver)
        }
    }

    fun readObserverFor(channel: Channel<Any?>): OneArgFunction {
        subscription = Subscription(channel)
        return ResultDispatcher(27, this)
    }

    /** Starts an empty working watch set for the channel's next read. */
    fun removeChannel(channel: Channel<Any?>) {
        watchSet = null
        soleWatched = null
    }

    fun stop() {
        committedSet = watchSet
        committedSole = soleWatched
    }

    fun dispose() {
        ObserverHandle(applyObserver).dispose()
        subscription = null
        watchSet = null
        soleWatched = null
        stop()
    }

    private fun onApplied(changed: Set<*>): Any? {
        val set = committedSet
        val sole = committedSole
        if (changed.any { it === sole || set?.contains(it) == true }) {
            subscription?.channel?.trySend(UnitValue.INSTANCE)
        }
        return UnitValue.INSTANCE
    }
}
