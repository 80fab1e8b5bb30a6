/*
 * The summary jobs (getSleepSummary / getPhysicalSummary / getBodySummary, sync(date, summary),
 * sync(date)) run from NorleVex(context) as a host app calls them, over data put into the Samsung
 * Health stand-in and against the backend stand-in; then the rule they rest on: the per-day registry.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.SleepSession
import com.samsung.android.sdk.health.data.data.entries.SleepStage
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataType.SleepType.StageType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.Field
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForSummariesException
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import io.prirotec.sdk.samsung.domain.model.SHSyncType.Summary
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SummaryJobsTest {
    @get:Rule val host = HostApp()
    private val health = host.health
    private val norleVex = host.norleVex
    private val today = LocalDate.now()
    private val zone = ZoneId.systemDefault()

    @Before
    fun setUp() {
        host.signIn()
        // All access types of these 14 types are granted; SLEEP_APNEA data is inserted only by the
        // apnea test.
        health.grantedPermissions += listOf(
            DataTypes.SLEEP, DataTypes.SLEEP_APNEA, DataTypes.HEART_RATE, DataTypes.BLOOD_OXYGEN, DataTypes.STEPS,
            DataTypes.ACTIVITY_SUMMARY, DataTypes.EXERCISE, DataTypes.BODY_COMPOSITION, DataTypes.BODY_TEMPERATURE,
            DataTypes.BLOOD_PRESSURE, DataTypes.BLOOD_GLUCOSE, DataTypes.WATER_INTAKE, DataTypes.NUTRITION,
            DataTypes.FLOORS_CLIMBED,
        ).flatMap { type -> AccessType.values().map { Permission.of(type, it) } }
        insertDay()
    }

    /**
     * at() converts a local time today to an instant in the system zone.
     */
    private fun at(hour: Int, minute: Int = 0): Instant = today.atTime(hour, minute).atZone(zone).toInstant()

    private fun <T> insert(type: DataType, start: Instant, vararg fields: Pair<Field<T>, T>) = runBlocking {
        // The offset is taken from the zone rules at that instant, so it matches daylight saving
        // at that time.
        val builder = HealthDataPoint.builder().setStartTime(start, zone.rules.getOffset(start))
        fields.forEach { (field, value) -> builder.addFieldData(field, value) }
        health.insertData(type.insertDataRequestBuilder.addData(builder.build()).build())
    }

    // A night from start: light, deep, rem and awake stages in turn (minutes), a score of 80.
    private fun night(start: Instant, light: Long, deep: Long, rem: Long, awake: Long) {
        // runningFold walks a cursor from start: each step moves it on by minutes × 60 s and emits
        // a stage from the old cursor, and mapNotNull drops the null seed. For the 00:30 night
        // this gives light 00:30–04:30, deep to 05:30, rem to 07:00 and awake to 07:20.
        val stages = listOf(StageType.LIGHT to light, StageType.DEEP to deep, StageType.REM to rem, StageType.AWAKE to awake)
            .runningFold(start to null as SleepStage?) { (from, _), (stage, minutes) ->
                from.plusSeconds(minutes * 60) to SleepStage(from, from.plusSeconds(minutes * 60), stage)
            }.mapNotNull { it.second }
        // The session spans from start to the end of the last stage, and every night is given a
        // sleep score of 80.
        val point = HealthDataPoint.builder().setStartTime(start, zone.rules.getOffset(start))
            .addFieldData(DataType.SleepType.SESSIONS, listOf(SleepSession(start, stages.last().endTime, stages)))
            .addFieldData(DataType.SleepType.SLEEP_SCORE, 80)
        runBlocking { health.insertData(DataTypes.SLEEP.insertDataRequestBuilder.addData(point.build()).build()) }
    }

    // Today: two nights (00:30 and 22:00), steps, activity totals, heart rate and oxygen, body composition,
    // temperature and blood pressure.
    private fun insertDay() {
        night(at(0, 30), light = 240, deep = 60, rem = 90, awake = 20)
        // This night runs 22:00 plus 350 minutes, so it ends at 03:50 the next day.
        night(at(22), light = 200, deep = 80, rem = 60, awake = 10)
        insert(DataTypes.STEPS, at(8), DataType.StepsType.COUNT to 1200L)
        insert(DataTypes.STEPS, at(9), DataType.StepsType.COUNT to 800L)
        insert(DataTypes.ACTIVITY_SUMMARY, at(20), DataType.ActivitySummaryType.CALORIES_BURNED to 2000f,
            DataType.ActivitySummaryType.ACTIVE_CALORIES_BURNED to 500f, DataType.ActivitySummaryType.DISTANCE to 1500f)
        // The 02:00 reading of 60 lies inside the first night (00:30–07:20), while the 10:00
        // reading of 100 lies outside both nights.
        insert(DataTypes.HEART_RATE, at(2), DataType.HeartRateType.HEART_RATE to 60f)
        insert(DataTypes.HEART_RATE, at(10), DataType.HeartRateType.HEART_RATE to 100f)
        // Oxygen works the same way: 96 at 03:00 lies within the first night, and 98 at 11:00 lies
        // outside it.
        insert(DataTypes.BLOOD_OXYGEN, at(3), DataType.BloodOxygenType.OXYGEN_SATURATION to 96.0)
        insert(DataTypes.BLOOD_OXYGEN, at(11), DataType.BloodOxygenType.OXYGEN_SATURATION to 98.0)
        insert(DataTypes.BODY_COMPOSITION, at(7), DataType.BodyCompositionType.WEIGHT to 70f, DataType.BodyCompositionType.HEIGHT to 175f)
        insert(DataTypes.BODY_TEMPERATURE, at(7, 30), DataType.BodyTemperatureType.BODY_TEMPERATURE to 36.6f)
        insert(DataTypes.BLOOD_PRESSURE, at(9), DataType.BloodPressureType.SYSTOLIC to 120f, DataType.BloodPressureType.DIASTOLIC to 80f)
    }

    /**
     * This returns a list rather than one body, because sleep uploads one summary per night.
     */
    private fun uploaded(kind: String): List<Map<*, *>> = host.received("v2/extracted_data/$kind/summary")

    /**
     * The cast throws if the answer is not Synced, which fails the test.
     */
    private fun <T> SHSyncStatusWithData<T>.data(): T = (this as SHSyncStatusWithData.Synced<T>).data

    @Test
    fun getSleepSummaryAnswersOneSummaryPerNightWithItsStagesAndScore() = runBlocking {
        // The reads come latest first: the 22:00 night, then the 00:30 one; each as light, deep, rem, awake, score.
        val nights = norleVex.getSleepSummary(today).getOrThrow().data().map { it!! }
        // The durations are in seconds, so light sleep is 200 × 60 = 12000 for the 22:00 night;
        // the score of 80 is the sleep_efficiency value.
        assertEquals(listOf(listOf(200 * 60, 80 * 60, 60 * 60, 10 * 60, 80), listOf(240 * 60, 60 * 60, 90 * 60, 20 * 60, 80)), nights.map {
            listOf(it.lightSleepDurationSeconds, it.deepSleepDurationSeconds, it.remSleepDurationSeconds, it.timeAwakeDuringSleepSeconds, it.sleepEfficiency1To100Score)
        })
        // The 00:30 night takes its minimum heart rate, 60, from the 02:00 reading and its
        // saturation, 96.0, from the 03:00 reading, both of which fall inside it.
        assertEquals(60, nights.last().hrMinimumBpm)
        assertEquals(96.0, nights.last().saturationAvgPercentage)
        // The values are compared as a set because the order of uploads is not checked: 240 × 60 =
        // 14400 and 200 × 60 = 12000.
        assertEquals(setOf(14400.0, 12000.0), uploaded("sleep_health").map { it["light_sleep_duration_seconds"] }.toSet())
    }

    @Test
    fun eachNightCarriesOnlyTheApneaSignsReadWithinIt() = runBlocking {
        // The 01:00 sign falls inside the first night and the 23:00 sign inside the second.
        insert(DataTypes.SLEEP_APNEA, at(1), DataType.SleepApneaType.DETECTED_SIGN to DataType.SleepApneaType.DetectedSign.DETECTED)
        insert(DataTypes.SLEEP_APNEA, at(23), DataType.SleepApneaType.DETECTED_SIGN to DataType.SleepApneaType.DetectedSign.NOT_DETECTED)
        norleVex.getSleepSummary(today).getOrThrow()
        val signs = uploaded("sleep_health").map { night ->
            ((night["non_structured_data"] as Map<*, *>)["sleep_apnea"] as List<*>).map { (it as Map<*, *>)["sign"] }
        }
        // The uploads come in read order, 22:00 night first, and each carries only the one sign
        // read inside its own span.
        assertEquals(listOf(listOf("NOT_DETECTED"), listOf("DETECTED")), signs)
    }

    @Test
    fun getPhysicalSummaryAnswersTheDaysFigures() = runBlocking {
        val day = norleVex.getPhysicalSummary(today).getOrThrow().data()!!
        // Steps are 1200 + 800; distance and active calories come from the activity summary; basal
        // is 2000 − 500 = 1500; heart rate is (60 + 100) / 2 = 80 and saturation (96 + 98) / 2 =
        // 97.
        assertEquals(listOf(2000, 1500.0, 500.0, 1500.0, 80, 97.0), listOf(day.steps, day.traveledDistanceMeters,
            day.caloriesNetActiveKcal, day.caloriesBasalMetabolicRateKcal, day.hrAvgBpm, day.saturationAvgPercentage))
        assertEquals(2000.0, uploaded("physical_health").single()["steps_per_day_number"])
    }

    @Test
    fun getBodySummaryAnswersTheDaysFigures() = runBlocking {
        val day = norleVex.getBodySummary(today).getOrThrow().data()!!
        // BMI is 70 / 1.75² = 22.857…, rounded to 22.9.
        assertEquals(listOf(70.0, 175.0, 22.9), listOf(day.weightKg, day.heightCm, day.bmi))
        assertEquals(listOf(120.0, 80.0), listOf(day.bloodPressureAvg?.systolicMmHg, day.bloodPressureAvg?.diastolicMmHg))
        assertEquals(36.6, day.temperatureAvg!!.temperatureCelsius, 0.01)
        // The body maximum and minimum take in the whole day, including the 02:00 reading taken
        // during the night.
        assertEquals(listOf(100, 60), listOf(day.hrMaximumBpm, day.hrMinimumBpm))
        assertEquals(listOf(70.0, 22.9), uploaded("body_health").single().let { listOf(it["weight_kg_number"], it["bmi_number"]) })
    }

    @Test
    fun syncOfOneSummaryUploadsItAndAnswersSynced() = runBlocking {
        Summary.values().forEach { assertEquals("$it", SHSyncStatus.SYNCED, norleVex.sync(today, it).getOrThrow()) }
        // Sleep uploads once per night, so two bodies; the physical and body summaries upload one
        // each.
        assertEquals(listOf(2, 1, 1), listOf("sleep_health", "physical_health", "body_health").map { uploaded(it).size })
    }

    @Test
    fun syncOfADayAnswersAllThreeStatusesWithinTheWindowFrom180DaysAgoThroughToday() = runBlocking {
        // sync(date) answers a result for each of the three summaries.
        suspend fun statuses(date: LocalDate) = norleVex.sync(date).run { listOf(sleepSummary, physicalSummary, bodySummary) }
        assertEquals(List(3) { SHSyncStatus.SYNCED }, statuses(today).map { it.getOrThrow() })
        // 180 days back is inside the window but holds no data.
        assertEquals(List(3) { SHSyncStatus.RECORDS_NOT_FOUND }, statuses(today.minusDays(180)).map { it.getOrThrow() })
        // 181 days back and tomorrow fall outside the window, so each of the three results fails
        // with SHDateNotValidForSummariesException.
        listOf(today.minusDays(181), today.plusDays(1)).forEach { date ->
            assertTrue("$date", statuses(date).all { it.exceptionOrNull() is SHDateNotValidForSummariesException })
        }
    }

    @Test
    fun aDayInThePerDayRegistryIsAnsweredAsSyncedAndOthersAsPending() = runBlocking {
        val registry = NorleVexModule.getInstance(host.context).dailySyncRepository.value
        // The record marks only the sleep summary as synced for today; norlevex.DataType is
        // written in full because DataType here is the Samsung Health one.
        registry.insertRecord(norlevex.DataType.SLEEP_SUMMARY, today)
        val checker = DailySyncChecker(registry)
        // A recorded type and date answers RegistrySynced, while a type with no record answers the
        // DataTypeDateEntry to be synced.
        assertTrue(checker.fetchRegistry(norlevex.DataType.SLEEP_SUMMARY, today).getOrThrow() is RegistrySynced)
        assertTrue(checker.fetchRegistry(norlevex.DataType.BODY_SUMMARY, today).getOrThrow() is DataTypeDateEntry)
    }
}
