/*
 * Declares Retrofit endpoints that post Samsung Health summaries and events to a server, one POST
 * per data category. Each call takes the Content-Type and Accept headers from the caller and the
 * model as the body, serialized by whatever converter the Retrofit instance was built with. Paths
 * are relative, so they resolve against that instance's base URL. Every method returns a Response
 * wrapper whose body is not read, so callers judge success from the status code.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.BloodGlucoseEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.BloodPressureEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.BodyMetricsEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.CaloriesEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.HeartRateEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.HydrationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.NutritionEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.OxygenationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.PhysicalEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.StepsEventSvModel
import io.prirotec.sdk.samsung.data.server.model.event.TemperatureEventSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.BodySummarySvModel
import io.prirotec.sdk.samsung.data.server.model.summary.PhysicalSummarySvModel
import io.prirotec.sdk.samsung.data.server.model.summary.SleepSummarySvModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime; every method is a suspend call, so it must run
 * inside a coroutine and suspends until the HTTP exchange finishes.
 */
internal interface SamsungHealthApi {

    /**
     * Because the return type is Response, a non-2xx status comes back as an ordinary value and
     * does not throw; transport failures such as an IOException still propagate out of the suspend
     * call.
     */
    @POST("v2/extracted_data/sleep_health/summary")
    suspend fun uploadSleepSummary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: SleepSummarySvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/physical_health/summary")
    suspend fun uploadPhysicalSummary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: PhysicalSummarySvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/physical_health/events/activity")
    suspend fun uploadPhysicalActivityEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: PhysicalEventSvModel,
    ): Response<Void?>

    /**
     * HeartRateEventSvModel is also sent by uploadBodyHeartRateEvent, so the same model reaches
     * the physical or the body path depending only on which method the caller picks; routing is
     * decided here, not by the model.
     */
    @POST("v2/extracted_data/physical_health/events/heart_rate")
    suspend fun uploadPhysicalHeartRateEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: HeartRateEventSvModel,
    ): Response<Void?>

    /**
     * Shares OxygenationEventSvModel with uploadBodyOxygenationEvent, so only the method choice
     * separates physical from body oxygenation.
     */
    @POST("v2/extracted_data/physical_health/events/oxygenation")
    suspend fun uploadPhysicalOxygenationEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: OxygenationEventSvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/physical_health/events/steps")
    suspend fun uploadPhysicalStepsEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: StepsEventSvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/physical_health/events/calories")
    suspend fun uploadPhysicalCaloriesEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: CaloriesEventSvModel,
    ): Response<Void?>

    /**
     * Body-health endpoints start here; they follow the same shape as the physical ones, each
     * taking the two header strings before the body.
     */
    @POST("v2/extracted_data/body_health/summary")
    suspend fun uploadBodySummary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: BodySummarySvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/body_health/events/blood_glucose")
    suspend fun uploadBloodGlucoseEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: BloodGlucoseEventSvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/body_health/events/blood_pressure")
    suspend fun uploadBloodPressureEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: BloodPressureEventSvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/body_health/events/body_metrics")
    suspend fun uploadBodyMetricsEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: BodyMetricsEventSvModel,
    ): Response<Void?>

    /**
     * Counterpart of uploadPhysicalHeartRateEvent with the same body type and the body_health
     * path.
     */
    @POST("v2/extracted_data/body_health/events/heart_rate")
    suspend fun uploadBodyHeartRateEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: HeartRateEventSvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/body_health/events/hydration")
    suspend fun uploadHydrationEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: HydrationEventSvModel,
    ): Response<Void?>

    @POST("v2/extracted_data/body_health/events/nutrition")
    suspend fun uploadNutritionEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: NutritionEventSvModel,
    ): Response<Void?>

    /**
     * Counterpart of uploadPhysicalOxygenationEvent with the body_health path.
     */
    @POST("v2/extracted_data/body_health/events/oxygenation")
    suspend fun uploadBodyOxygenationEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: OxygenationEventSvModel,
    ): Response<Void?>

    /**
     * The Void? type argument means no response payload is parsed into a model; only the status
     * and headers carry information back.
     */
    @POST("v2/extracted_data/body_health/events/temperature")
    suspend fun uploadTemperatureEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: TemperatureEventSvModel,
    ): Response<Void?>
}
