/*
 * Runs the hydration sync use case for one date, with its flag set to false.
 */
package norlevex

import java.time.LocalDate

internal class ValidationContinuation(
  private val useCase: HydrationSyncUseCase
) {
  suspend fun validate(date: LocalDate): Any = useCase.syncHydrationEvent(date, false)
}
