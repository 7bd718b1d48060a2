/*
 * Two suspend entry points that delegate to the holder's status refresher and syncer.
 */
package unnamed

suspend fun refreshStatus(owner: StatusHolder) {
    owner.status.refresher.refresh()
}

suspend fun syncStatus(owner: StatusHolder) {
    owner.status.syncer.sync()
}
