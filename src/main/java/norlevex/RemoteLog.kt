/*
 * One log record with a required timestamp, level and action, plus nullable data-type, origin and
 * extra fields.
 */
package norlevex

internal data class RemoteLog(
    val timestamp: Long,
    val infoLevel: String,
    val infoAction: String,
    val infoDataType: String?,
    val infoDataTypeTimestamp: String?,
    val infoOrigin: String?,
    val infoExtra: String?,
)
