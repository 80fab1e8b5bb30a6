/*
 * Deletes stored capacity sync records dated before today minus SEVEN_DAYS, using the device's
 * current local date.
 */
package norlevex

import java.time.LocalDate

internal class CapacitySyncRegistryCleaner(
    private val capacitySyncRegistryRepository: CapacitySyncSource,
) {

    suspend fun deleteOutdatedRegistries() = run {
        val date = LocalDate.now().minus(DurationConstants.SEVEN_DAYS)
        capacitySyncRegistryRepository.deleteCapacitiesBefore(date)
    }
}
