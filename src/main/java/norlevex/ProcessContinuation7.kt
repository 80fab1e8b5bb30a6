package norlevex

/**
 * Returns the historic days obtained from the HistoricDaysFetcher.
 */
class ProcessContinuation7(private val fetcher: HistoricDaysFetcher) {
    suspend operator fun invoke() = fetcher.getHistoricDays()
}
