/*
 * The Samsung Health read side of each event type, as its syncers see it: one interface per
 * reader, each implemented by the reader that stands under its name in this package.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent

/**
 * Answers a list for the range, so one read can yield many sessions or, on success, none.
 */
interface PhysicalEventRepository {
    suspend fun readExerciseSessions(dateRange: TimeInterval): Result<List<PhysicalEvent>>
}

interface DataFetcher {
    suspend fun fetchBloodGlucose(range: TimeInterval): Result<List<BloodGlucoseEvent>>
}

interface BloodPressureEventRepository {
    suspend fun collectBloodPressureEvents(range: TimeInterval): Result<List<BloodPressureEvent>>
}

interface BodyMetricsRepository {
    suspend fun collectBodyMetrics(range: TimeInterval): Result<List<BodyMetricsEvent>>
}

/**
 * Three loaders with the same signature, each answering a HeartRateEvent list and differing only
 * in the events they are named for.
 */
interface HeartRateReader {
    suspend fun loadBodyEvents(range: TimeInterval): Result<List<HeartRateEvent>>
    suspend fun loadPhysicalEvents(range: TimeInterval): Result<List<HeartRateEvent>>
    suspend fun loadHeartRateEvents(range: TimeInterval): Result<List<HeartRateEvent>>
}

/**
 * Unlike the list readers, it answers a single HydrationEvent for the interval.
 */
interface SamsungHydrationDataSourceContract {
    suspend fun fetchHydrationEvent(interval: TimeInterval): Result<HydrationEvent>
}

/**
 * Both reads and writes: an insert takes an SHNutritionInsertionEvent and answers a
 * NutritionEvent, and readWrittenNutritionEvents returns insertion events for a range.
 */
interface NutritionEventRepository {
    suspend fun getNutritionSummary(range: TimeInterval): Result<NutritionEvent>
    suspend fun insertNutritionEvent(nutritionEvent: SHNutritionInsertionEvent): Result<NutritionEvent>
    suspend fun readWrittenNutritionEvents(range: TimeInterval): Result<List<SHNutritionInsertionEvent>>
}

/**
 * Body and physical oxygenation are two methods of one repository, and both answer
 * OxygenationEvent lists.
 */
interface SyncRepository {
    suspend fun readBodyOxygenation(r: TimeInterval): Result<List<OxygenationEvent>>
    suspend fun readPhysicalOxygenation(r: TimeInterval): Result<List<OxygenationEvent>>
}

interface ResultOwner {
    suspend fun collectTemperatureEvents(range: TimeInterval): Result<List<TemperatureEvent>>
}

/**
 * Steps, like calories below, answer one event per range rather than a list.
 */
interface StepsRepository {
    suspend fun getSteps(request: TimeInterval): Result<StepsEvent>
}

interface CaloriesEventSource {
    suspend fun fetchCalories(range: TimeInterval): Result<CaloriesEvent>
}
