/*
 * One log record with a required timestamp, level and action, plus nullable data-type, origin and
 * extra fields.
 */
package norlevex

internal data class RemoteLog(
    val timestamp: Long,
    val level: String,
    val type: String,
    val dataType: String?,
    val dataTypeTimestamp: String?,
    val dataOrigin: String?,
    val extra: String?,
)
