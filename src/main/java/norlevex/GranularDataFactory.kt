/*
 * Wraps stress granular data into a StressData whose other fields are all null.
 */
package norlevex

object GranularDataFactory {

    fun buildGranularSummary(
        tssGranularData: List<Any>
    ): StressData {
        return StressData(
            null,
            null,
            null,
            null,
            null,
            tssGranularData.ifEmpty { null },
            null,
            null
        )
    }
}
