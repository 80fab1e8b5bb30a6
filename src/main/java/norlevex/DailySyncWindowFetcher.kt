/*
 * Deletes registry records by date, passing the day 180 days before today on the device clock.
 */
package norlevex

import java.time.LocalDate

internal class DailySyncWindowFetcher(private val dailySyncRegistryRepository: DailySyncRepository) {
    suspend fun deleteOutdatedRegistries() =
        dailySyncRegistryRepository.deleteRecordsByDate(
            date = LocalDate.now().minusDays(180),
        )
}
