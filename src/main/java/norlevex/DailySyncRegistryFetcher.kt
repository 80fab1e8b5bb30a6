/*
 * Picks the rule for daily sync. A stored registration date wins whenever one exists. Otherwise it
 * returns a fixed-date rule, and its first-registry flag depends on whether any daily sync
 * registry is stored.
 */
package norlevex

import timber.log.Timber

internal class DailySyncRegistryFetcher(
    private val secretRepository: ConfigurationRepository,
    private val dailySyncRegistryRepository: DailySyncRepository,
) {
    // Prefers the stored registration date; otherwise checks whether any daily sync registry exists.
    suspend fun loadPreExistingDataPredicate(): DatePredicate {
        val registrationDate = secretRepository.getRegistrationDate()
        if (registrationDate != null) return ByRegistrationDate(registrationDate)
        return dailySyncRegistryRepository.getAllRecords()
            .onFailure {
                Timber.e(it, "Error getting daily sync registries")
                // onFailure is inline, so this return leaves loadPreExistingDataPredicate early; a
                // read error logs and always yields false, never asking for a first registry.
                return FixedDatePredicate(
                    false
                )
            }
            .let {
                // Reached only on success, so getOrThrow does not throw; zero stored records gives
                // true, one or more gives false.
                return FixedDatePredicate(
                    it.getOrThrow().isEmpty()
                )
            }
    }
}
