package norlevex

/**
 * RemoteLogDbModel - Database model for persistent log storage
 */
data class RemoteLogDbModel(
    val timestamp: Long,
    val infoLevel: String,
    val infoAction: String,
    val infoDataType: String?,
    val infoDataTypeTimestamp: String?,
    val infoOrigin: String?,
    val infoExtra: String?
)
