/*
 * Converts sync attempts to and from stored entities, keeping the type as its enum name, the date
 * as an epoch day and the last try as epoch milliseconds.
 */
package norlevex

import java.time.Instant
import java.time.LocalDate

internal fun SyncAttempt.toEntity(): SyncAttemptEntity {
    return SyncAttemptEntity(
        id = 0,
        dataType = dataType.name,
        dateEpochDay = date.toEpochDay(),
        lastTryMillis = lastTry.toEpochMilli(),
        lastHash = lastHash,
        capacity = capacity,
    )
}

internal fun SyncAttemptEntity.toSleepSession(): SyncAttempt {
    return SyncAttempt(
        dataType = SleepType.valueOf(dataType),
        date = LocalDate.ofEpochDay(dateEpochDay),
        lastTry = Instant.ofEpochMilli(lastTryMillis),
        lastHash = lastHash,
        capacity = capacity,
    )
}
