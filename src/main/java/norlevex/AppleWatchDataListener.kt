/*
 * The daily sync registry DAO of the registry database: per-day sync rows added, read by type and
 * day, and pruned.
 */
package norlevex

internal interface AppleWatchDataListener : HeartRateListener {
    suspend fun insert(model: DailySyncRegistryDbModel)

    suspend fun getAll(): List<DailySyncRegistryDbModel>

    suspend fun getByTypeAndDate(dataType: String, date: Long): DailySyncRegistryDbModel?

    suspend fun deleteOlderThan(date: Long)

    suspend fun deleteAll()
}
