/*
 * The event jobs (syncEvents for the 11 types, getActivityEvents, today's steps / calories / heart
 * rate, writeNutritionEvent, recoverWrittenNutritionEvents) run from NorleVex(context) as a host app
 * calls them, over a day of data put into the Samsung Health stand-in and against the backend
 * stand-in; then the rules they rest on: a missing read permission and the 180-day window.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.ExerciseSession
import com.samsung.android.sdk.health.data.device.AccessoryType
import com.samsung.android.sdk.health.data.device.Device
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.Field
import io.prirotec.sdk.samsung.domain.enums.SHNutritionInsertionEventType
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.exception.MissingSamsungHealthPermissionsException
import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForEventsException
import io.prirotec.sdk.samsung.domain.model.SHCalories
import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import io.prirotec.sdk.samsung.domain.model.SHSyncType.Event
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

/**
 * The opt-in lets the test call SDK members marked with ExperimentalNorleVexApi.
 */
@OptIn(ExperimentalNorleVexApi::class)
@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
    @get:Rule val host = HostApp()
    private val health = host.health
    private val norleVex = host.norleVex
    /**
     * today and zone are read once per test instance, so insertDay and every assertion use the
     * same date and offset rules.
     */
    private val today = LocalDate.now()
    private val zone = ZoneId.systemDefault()

    @Before
    fun setUp() {
        host.signIn()
        health.grantedPermissions += DATA_TYPES.flatMap { type -> AccessType.values().map { Permission.of(type, it) } }
        insertDay()
    }

    /**
     * The offset comes from the zoned time itself, so each point keeps the offset that applies at
     * that hour, including on a daylight-saving day.
     */
    private fun point(hour: Int, minute: Int = 0): HealthDataPoint.Builder {
        val time = today.atTime(hour, minute).atZone(zone)
        return HealthDataPoint.builder().setStartTime(time.toInstant(), time.offset)
    }

    /**
     * A single T covers every field pair in one call, so multi-field inserts such as
     * systolic/diastolic or weight/height must share one value type (Float there).
     */
    private fun <T> insert(type: DataType, hour: Int, minute: Int, vararg fields: Pair<Field<T>, T>, device: String? = null) =
        runBlocking {
            // The device id is set only when given, so only the blood-pressure point carries a
            // source device.
            val builder = point(hour, minute).apply { device?.let(::setDeviceId) }
            fields.forEach { (field, value) -> builder.addFieldData(field, value) }
            health.insertData(type.insertDataRequestBuilder.addData(builder.build()).build())
        }

    // Today: a 10:00-10:30 run, readings around it, steps, calories burned, water and a meal.
    private fun insertDay() {
        // The session runs 10:00 to 10:30 (1800 s); the 10:15 heart rate of 150 and the 10:10
        // oxygen of 98 fall inside it, while every other reading falls outside.
        val run = today.atTime(10, 0).atZone(zone).toInstant()
        insert(DataTypes.EXERCISE, 10, 0, DataType.ExerciseType.SESSIONS to listOf(
            ExerciseSession(run, run.plusSeconds(1800), DataType.ExerciseType.PredefinedExerciseType.RUNNING, 250f, 3000,
                DataType.ExerciseType.CountType.STRIDE, distance = 4000f, minHeartRate = 100f, meanHeartRate = 140f, maxHeartRate = 170f),
        ))
        insert(DataTypes.HEART_RATE, 8, 0, DataType.HeartRateType.HEART_RATE to 72f)
        insert(DataTypes.HEART_RATE, 10, 15, DataType.HeartRateType.HEART_RATE to 150f)
        insert(DataTypes.BLOOD_OXYGEN, 8, 30, DataType.BloodOxygenType.OXYGEN_SATURATION to 97.0)
        insert(DataTypes.BLOOD_OXYGEN, 10, 10, DataType.BloodOxygenType.OXYGEN_SATURATION to 98.0)
        insert(DataTypes.BLOOD_GLUCOSE, 9, 0, DataType.BloodGlucoseType.GLUCOSE_LEVEL to 5.5f)
        // The device is registered under the id "cuff" before the blood-pressure point refers to
        // it, so the upload can carry its model and accessory type.
        health.deviceManager.devices["cuff"] = Device("cuff", "Omron", "M7", AccessoryType.BLOOD_PRESSURE_MONITOR)
        insert(DataTypes.BLOOD_PRESSURE, 9, 0, DataType.BloodPressureType.SYSTOLIC to 120f, DataType.BloodPressureType.DIASTOLIC to 80f, device = "cuff")
        insert(DataTypes.BODY_COMPOSITION, 7, 0, DataType.BodyCompositionType.WEIGHT to 70f, DataType.BodyCompositionType.HEIGHT to 175f)
        insert(DataTypes.BODY_TEMPERATURE, 7, 30, DataType.BodyTemperatureType.BODY_TEMPERATURE to 36.6f)
        insert(DataTypes.WATER_INTAKE, 12, 0, DataType.WaterIntakeType.AMOUNT to 250f)
        insert(DataTypes.NUTRITION, 13, 0, DataType.NutritionType.CALORIES to 600f, DataType.NutritionType.PROTEIN to 30f)
        insert(DataTypes.STEPS, 8, 0, DataType.StepsType.COUNT to 1200L)
        insert(DataTypes.STEPS, 9, 0, DataType.StepsType.COUNT to 800L)
        insert(DataTypes.ACTIVITY_SUMMARY, 20, 0, DataType.ActivitySummaryType.CALORIES_BURNED to 2000f,
            DataType.ActivitySummaryType.ACTIVE_CALORIES_BURNED to 500f)
    }

    /**
     * single() fails if the path received no body or more than one, so every test may upload to a
     * path exactly once.
     */
    private fun uploaded(path: String): Map<*, *> = host.received("v2/extracted_data/$path").single()

    /**
     * The field must be a list holding exactly one map; the named key is read from that map.
     */
    private fun first(value: Any?, key: String) = ((value as List<*>).single() as Map<*, *>)[key]

    @Test
    fun eachEventTypeUploadsTheEventsComputedFromTheDayAndAnswersSynced() = runBlocking {
        // Yesterday holds no data, so every Event type answers RECORDS_NOT_FOUND; "$it" names the
        // failing type in the message.
        Event.values().forEach { assertEquals("$it", SHSyncStatus.RECORDS_NOT_FOUND, norleVex.syncEvents(today.minusDays(1), it).getOrThrow()) }
        // A not-found answer uploads nothing, so no extracted-data path has been hit before the
        // sync of today.
        assertTrue(host.backend.received.keys.none { it.startsWith("v2/extracted_data/") })
        Event.values().forEach { assertEquals("$it", SHSyncStatus.SYNCED, norleVex.syncEvents(today, it).getOrThrow()) }
        // The activity event carries the run's 3000 strides and 250 kcal, not the day's 2000
        // steps.
        assertEquals(listOf(3000.0, 250.0), uploaded("physical_health/events/activity").let { listOf(it["steps_number"], it["calories_net_active_kilocalories"]) })
        // 5.5 is stored and 99.0 is expected under a mg/dL key, a factor of 18.
        assertEquals(99.0, uploaded("body_health/events/blood_glucose")["blood_glucose_day_avg_mg_per_dL_number"])
        val pressure = uploaded("body_health/events/blood_pressure")["blood_pressure_granular_data_systolic_diastolic_bp_number"]
        assertEquals(listOf(120.0, 80.0), listOf(first(pressure, "systolic_bp"), first(pressure, "diastolic_bp")))
        // The device's kind travels in its category slot.
        val cuff = uploaded("body_health/events/blood_pressure")["device_source_data_array"]
        assertEquals(listOf("M7", "BLOOD_PRESSURE_MONITOR"), listOf(first(cuff, "model_string"), first(cuff, "device_category_string")))
        // BMI is 70 / 1.75² = 22.857…, expected as 22.9, so the value is rounded to one decimal.
        assertEquals(listOf(70.0, 22.9), uploaded("body_health/events/body_metrics").let { listOf(it["weight_kg_number"], it["bmi_number"]) })
        // Body heart rate is the reading outside the run; the run's own figures go to the physical endpoint.
        assertEquals(72.0, uploaded("body_health/events/heart_rate")["hr_avg_bpm"])
        // The physical figures are the session's own mean 140 and max 170, not the 150 reading
        // taken during the run.
        assertEquals(listOf(140.0, 170.0), uploaded("physical_health/events/heart_rate").let { listOf(it["hr_avg_bpm"], it["hr_max_bpm"]) })
        assertEquals(250.0, uploaded("body_health/events/hydration")["water_total_consumption_ml_number"])
        assertEquals(listOf(600.0, 30.0), uploaded("body_health/events/nutrition").let { listOf(it["calories_intake_number"], it["protein_intake_g_number"]) })
        // Oxygen is split the same way as heart rate: 97 at 08:30 lies outside the run and goes to
        // body, while 98 at 10:10 lies inside it and goes to physical.
        assertEquals(97.0, uploaded("body_health/events/oxygenation")["saturation_avg_percentage"])
        assertEquals(98.0, uploaded("physical_health/events/oxygenation")["saturation_avg_percentage"])
        // 36.6f widened to a double is not exactly 36.6, hence the 0.01 tolerance.
        assertEquals(36.6, first(uploaded("body_health/events/temperature")["temperature_avg_celsius"], "temperature_celsius") as Double, 0.01)
        assertEquals(2000.0, uploaded("physical_health/events/steps")["accumulated_steps_int"])
        assertEquals(listOf(1500.0, 500.0), uploaded("physical_health/events/calories").let { listOf(it["basal_float"], it["active_float"]) })
    }

    @Test
    fun getActivityEventsReturnsTheDaysSessions() = runBlocking {
        // The cast to Synced throws if the call answers any other status, which fails the test.
        val events = norleVex.getActivityEvents(today).getOrThrow()
        val run = (events as SHSyncStatusWithData.Synced).data.single()
        // steps is an Int (3000) and traveledDistanceMeters a Double (4000.0), both taken from the
        // session.
        assertEquals(listOf(3000, 4000.0), listOf(run.steps, run.traveledDistanceMeters))
    }

    @Test
    fun todaysStepsCaloriesAndHeartRateComeFromTheDay() = runBlocking {
        // 1200 + 800 steps.
        assertEquals(SHSyncStatusWithData.Synced(2000), norleVex.getTodayStepsCount().getOrThrow())
        // Burned calories split into basal and active; heart rate spans the run and the rest of the day.
        assertEquals(SHSyncStatusWithData.Synced(SHCalories(1500.0, 500.0)), norleVex.getTodayCaloriesCount().getOrThrow())
        val heartRate = (norleVex.getTodayHeartRate().getOrThrow() as SHSyncStatusWithData.Synced).data
        // The maximum, 170, is the run's max heart rate and the minimum, 72, is the 08:00 reading,
        // so the day's range takes in both sources.
        assertEquals(listOf(170, 72), listOf(heartRate.hrMaximumBpm, heartRate.hrMinimumBpm))
    }

    private val meal = today.atTime(19, 0).atZone(zone).run { withZoneSameInstant(offset) }.let {
        SHNutritionInsertionEvent(it, it.plusMinutes(30), "Dinner", SHNutritionInsertionEventType.DINNER, caloriesKcal = 700f, proteinGrams = 40f)
    }

    @Test
    fun writeNutritionEventStoresAndUploadsAndRecoverReadsBackOnlyWhatThisAppWrote() = runBlocking {
        assertEquals(meal, norleVex.writeNutritionEvent(meal).getOrThrow())
        // syncEvents is never called in this test, so the single nutrition upload is the written
        // meal at 700 kcal, not the 600 kcal point from insertDay.
        assertEquals(700.0, uploaded("body_health/events/nutrition")["calories_intake_number"])
        // The 13:00 point of 600 kcal that insertDay stored is left out of the result; only the
        // meal written through the SDK comes back, equal to the input.
        assertEquals(listOf(meal), norleVex.recoverWrittenNutritionEvents(today).getOrThrow())
    }

    @Test
    fun withoutReadPermissionEventsReadNothingAndRecoveringFails() = runBlocking {
        // Only READ on nutrition is removed; WRITE and every other type stay granted.
        health.grantedPermissions -= Permission.of(DataTypes.NUTRITION, AccessType.READ)
        // A missing read permission makes the event sync answer RECORDS_NOT_FOUND rather than
        // fail, while recovery fails with MissingSamsungHealthPermissionsException.
        assertEquals(SHSyncStatus.RECORDS_NOT_FOUND, norleVex.syncEvents(today, Event.NUTRITION).getOrThrow())
        assertTrue(norleVex.recoverWrittenNutritionEvents(today).exceptionOrNull() is MissingSamsungHealthPermissionsException)
    }

    @Test
    fun eventsAreReadOnlyFromTodayBackTo180Days() = runBlocking {
        // 180 days back is still inside the window, so it answers not-found instead of an error;
        // 181 days back and tomorrow fall outside it.
        assertEquals(SHSyncStatus.RECORDS_NOT_FOUND, norleVex.syncEvents(today.minusDays(180), Event.HYDRATION).getOrThrow())
        listOf(today.plusDays(1), today.minusDays(181)).forEach { date ->
            assertTrue("$date", norleVex.syncEvents(date, Event.HYDRATION).exceptionOrNull() is SHDateNotValidForEventsException)
        }
    }

    companion object {
        /**
         * FLOORS_CLIMBED is granted as well, though no floor data is inserted.
         */
        private val DATA_TYPES = listOf(
            DataTypes.EXERCISE, DataTypes.HEART_RATE, DataTypes.BLOOD_OXYGEN, DataTypes.BLOOD_GLUCOSE, DataTypes.BLOOD_PRESSURE,
            DataTypes.BODY_COMPOSITION, DataTypes.BODY_TEMPERATURE, DataTypes.WATER_INTAKE, DataTypes.NUTRITION, DataTypes.STEPS,
            DataTypes.ACTIVITY_SUMMARY, DataTypes.FLOORS_CLIMBED,
        )
    }
}
