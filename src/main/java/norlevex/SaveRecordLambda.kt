/*
 * On each invocation, builds a log record from the given time, origin, category and source, then
 * stores its entity form through the holder's remoteLogStore.
 */
package norlevex

import java.time.ZonedDateTime

internal class SaveRecordLambda(
    private val time: ZonedDateTime,
    private val origin: InfoOrigin,
    private val dataType: HealthEventType,
    private val extra: String,
    private val holder: LogUploadManager
) {

    suspend operator fun invoke() {
        // Build the log record, convert it to its stored form and insert it
        val record = createInfoLog(time, origin, dataType, extra)
        holder.remoteLogDao.insert(record.toLogRecord())
    }
}
