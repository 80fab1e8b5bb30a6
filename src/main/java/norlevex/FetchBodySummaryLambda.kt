/*
 * Fetches a body summary for a fixed interval. A records-not-found failure becomes null, and any
 * other failure is rethrown to the caller.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException

internal class FetchBodySummaryLambda(val useCase: BodySummaryUseCase, val interval: TimeInterval) {
  suspend operator fun invoke(): BodySummary? {
    return with(useCase) {
      val result = bodySummaryRepository.fetchBodySummary(interval)
      val retrievedData = result.getOrNull()
      if (retrievedData != null) {
        retrievedData
      } else {
        val throwable = result.exceptionOrNull()

        if (throwable != null) {
          when (throwable) {
            is SHRecordsNotFoundException -> {
              null
            }

            else -> {
              throw throwable
            }
          }
        } else {
          // A successful result that holds no summary also yields null.
          null
        }
      }
    }
  }
}
