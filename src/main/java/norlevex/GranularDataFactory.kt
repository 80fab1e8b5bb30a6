/*
 * Wraps stress granular data into a StressData whose other fields are all null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.TssGranularData

object GranularDataFactory {

    fun buildStressData(
        tssGranularData: List<TssGranularData>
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
