/*
 * Maps a daily sync record lookup to one of two result markers, and passes repository failures
 * through unchanged.
 */
package norlevex

import java.time.LocalDate

/**
 * Looks up the daily sync registry of a data type for a given day.
 */
internal class DailySyncChecker(
    private val dailySyncRegistryRepository: DailySyncRepository
) {
    suspend fun fetchRegistry(
        dataType: DataType,
        dayLocalDate: LocalDate
    ): Result<Any> {
        val resp = dailySyncRegistryRepository.findRecord(dataType, dayLocalDate)
        resp.onFailure {
            return Result.failure(it)
        }
        // A failure has already returned, so null means no record was found; that gives
        // DataTypeDateEntry (pending), and a found record gives RegistrySynced.
        if (resp.getOrNull() == null) {
            return Result.success(DataTypeDateEntry(dataType, dayLocalDate))
        }
        return Result.success(RegistrySynced(dataType, dayLocalDate))
    }
}
