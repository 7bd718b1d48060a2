/*
 * Runs refreshStatus once and syncStatus twice on one StatusHolder inside runBlocking, then checks
 * that each reached its own Status callback exactly that many times.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class StatusCoroutineTest {
    @Test
    fun refreshAndSyncReachTheStatus() {
        var refreshed = 0
        var synced = 0
        val holder = StatusHolder(Status({ delay(10); refreshed++ }, { synced++ }))
        runBlocking {
            refreshStatus(holder)
            syncStatus(holder)
            syncStatus(holder)
        }
        assertEquals(1, refreshed)
        assertEquals(2, synced)
    }
}
