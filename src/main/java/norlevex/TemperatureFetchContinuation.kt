/*
 * Passes an optional request to the repository's temperature fetch when the suspending load runs.
 */
package norlevex

internal class TemperatureFetchContinuation(
  private val repository: SamsungHealthRepository
) {
  suspend fun load(request: Any?): Any = repository.fetchTemperature(request)
}
