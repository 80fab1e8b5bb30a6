package norlevex

/**
 * Returns the historic days obtained from the HistoricDaysFetcher.
 */
internal class ProcessContinuation7(private val fetcher: HistoricDaysFetcher) {
    suspend operator fun invoke() = fetcher.getHistoricDays()
}
