/*
 * Uploads one summary or event to the backend and answers success or failure; EventTransmitter
 * is the implementation. isHistory marks data of a past day, isPreExistingData a summary that may
 * already exist on the server.
 */
package norlevex

interface TransmissionRepository {
    suspend fun uploadSleepSummary(entity: SleepSummaryRecord, isHistory: Boolean, isPreExistingData: Boolean): Result<Unit>

    suspend fun uploadPhysicalSummary(entity: PhysicalSummary, isHistory: Boolean, isPreExistingData: Boolean): Result<Unit>

    suspend fun uploadBodySummary(entity: BodySummary, isHistory: Boolean, isPreExistingData: Boolean): Result<Unit>

    suspend fun uploadPhysicalActivityEvent(entity: PhysicalEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadBloodGlucoseEvent(entity: BloodGlucoseEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadBloodPressureEvent(entity: BloodPressureEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadBodyMetricsEvent(entity: BodyMetricsEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadHeartRateEvent(entity: HeartRateEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadHydrationEvent(entity: HydrationEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadNutritionEvent(entity: NutritionEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadOxygenationEvent(entity: OxygenationEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadTemperatureEvent(entity: TemperatureEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadStepsEvent(entity: StepsEvent, isHistory: Boolean): Result<Unit>

    suspend fun uploadCaloriesEvent(entity: CaloriesEvent, isHistory: Boolean): Result<Unit>
}
