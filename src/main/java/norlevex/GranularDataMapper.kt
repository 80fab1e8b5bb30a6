/*
 * Converts the four granular sample types into their server models one sample at a time. Each
 * mapper turns the sample's timestamp into a zoned date-time and formats it with formatDateTime.
 * The single measured value is copied across with no scaling or unit change.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

/**
 * All four mappers handle the timestamp the same way and differ only in the value field they copy.
 * A change to date handling therefore belongs in all four.
 */
internal fun HrGranularData.toHrSvModel(): HrGranularDataSvModel = HrGranularDataSvModel(
    dateTime = dateTime.toZonedDateTime().formatDateTime(),
    hrBpm = hrBpm
)


internal fun HrvRmssdGranularData.toHrvRmssdSvModel(): HrvRmssdGranularDataSvModel = HrvRmssdGranularDataSvModel(
    dateTime = dateTime.toZonedDateTime().formatDateTime(),
    hrvRmssd = hrvRmssd
)


internal fun HrvSdnnGranularData.toHrvSdnnSvModel(): HrvSdnnGranularDataSvModel = HrvSdnnGranularDataSvModel(
    dateTime = dateTime.toZonedDateTime().formatDateTime(),
    hrvSdnn = hrvSdnn
)


fun SaturationGranularData.toSaturationSvModel(): SaturationGranularDataSvModel = SaturationGranularDataSvModel(
    dateTime = dateTime.toZonedDateTime().formatDateTime(),
    saturationPercentage = saturationPercentage
)
