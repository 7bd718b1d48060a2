package unnamed

/** The owner of a status, whose refresher and syncer StatusCoroutine.kt runs. */
class StatusHolder(@JvmField val status: Status)

class Status(@JvmField val refresher: Refresher, @JvmField val syncer: Syncer)

fun interface Refresher {
    suspend fun refresh()
}

fun interface Syncer {
    suspend fun sync()
}
