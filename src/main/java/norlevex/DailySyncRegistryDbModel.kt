package norlevex

/**
 * DailySyncRegistryDbModel - Tracks daily synced data
 */
data class DailySyncRegistryDbModel(
    val id: Int,
    val dataType: String,
    val date: Long
)
