/*
 * The remote-log DAO of the registry database: stored log rows counted, read, added and pruned.
 */
package norlevex

import kotlinx.coroutines.flow.Flow

internal interface RemoteLogStore : WaterIntakeListener {
    suspend fun insert(log: RemoteLogDbModel)

    suspend fun getAllLogs(): List<RemoteLogDbModel>

    suspend fun getLogsForUser(userID: String): List<RemoteLogDbModel>

    suspend fun countLogs(): Int

    fun observeCount(): Flow<Int>

    suspend fun deleteOlderThan(timestampBefore: Long)
}
