/*
 * Turns server models into JSON strings through the injected Moshi instance. This covers sleep,
 * physical and body summaries and physical, blood pressure, steps and calories events. Each method
 * asks Moshi for an adapter by its reified type and writes the model with toJson. The class keeps
 * no state beyond the Moshi instance, so the methods can be called in any order.
 */
package norlevex

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import io.prirotec.sdk.samsung.data.server.model.event.BloodPressureEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.CaloriesEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.PhysicalEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.StepsEventSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.BodySummarySvModel
import io.prirotec.sdk.samsung.data.server.model.summary.PhysicalSummarySvModel
import io.prirotec.sdk.samsung.data.server.model.summary.SleepSummarySvModel

/**
 * The reified adapter<T>() extension from Moshi's Kotlin support is marked as experimental stdlib
 * API, so the opt-in is required to call it.
 */
@OptIn(ExperimentalStdlibApi::class)
class MoshiJsonSerializer(
    private val moshi: Moshi
) {
    /**
     * Moshi throws if it cannot build an adapter for the type, for example when neither a
     * generated adapter nor a reflective factory is registered for the model.
     */
    fun sleepSummaryToJson(sleepSummarySvModel: SleepSummarySvModel): String {
        return moshi.adapter<SleepSummarySvModel>().toJson(sleepSummarySvModel)
    }

    fun physicalSummaryToJson(physicalSummarySvModel: PhysicalSummarySvModel): String {
        return moshi.adapter<PhysicalSummarySvModel>().toJson(physicalSummarySvModel)
    }

    fun bodySummaryToJson(bodySummarySvModel: BodySummarySvModel): String {
        return moshi.adapter<BodySummarySvModel>().toJson(bodySummarySvModel)
    }

    fun physicalEventToJson(physicalEventSvModel: PhysicalEventSvModel): String {
        return moshi.adapter<PhysicalEventSvModel>().toJson(physicalEventSvModel)
    }

    fun bloodPressureEventToJson(bloodPressureEventSvModel: BloodPressureEventSvModel): String {
        return moshi.adapter<BloodPressureEventSvModel>().toJson(bloodPressureEventSvModel)
    }

    fun stepsEventToJson(stepsEventSvModel: StepsEventSvModel): String {
        return moshi.adapter<StepsEventSvModel>().toJson(stepsEventSvModel)
    }

    fun caloriesEventToJson(caloriesEventSvModel: CaloriesEventSvModel): String {
        return moshi.adapter<CaloriesEventSvModel>().toJson(caloriesEventSvModel)
    }
}
