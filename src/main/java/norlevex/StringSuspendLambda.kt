/*
 * The message becomes a log, then an entity, and the logger's remoteLogStore inserts it.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

// Builds a remote log from the message and stores it.
internal suspend fun CoroutineScope.runStringLambda(s: String, o: RemoteLogger) {
    val b = createRemoteLog(s)
    val k = toRemoteLogEntity(b)
    o.remoteLogStore.insert(k)
}
