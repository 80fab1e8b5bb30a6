/*
 * Holds the nullable list of sleep apnea objects that a sleep summary carries under its
 * sleep_apnea JSON key.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.prirotec.sdk.samsung.data.server.model.complex.SleepApneaObjectSvModel

@JsonClass(generateAdapter = true)
data class SleepSummaryExtraDataSvModel(
    @Json(name = "sleep_apnea") val sleepApnea: List<SleepApneaObjectSvModel>?
)
