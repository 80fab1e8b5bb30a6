/*
 * HealthDataStorage over the Samsung Health stand-in: reads and aggregates answer with what was
 * inserted in the window, and a missing read permission empties a read or fails a written-record read.
 */
package norlevex

import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.MissingSamsungHealthPermissionsException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class HealthDataStorageTest {

    private val store = HealthDataService.getStore(RuntimeEnvironment.getApplication())
    private val start = Instant.parse("2026-03-10T06:00:00Z")

    private val offset = ZoneId.systemDefault().rules.getOffset(start)

    private fun point(hours: Long) = HealthDataPoint.builder().setStartTime(start.plusSeconds(hours * 3600), offset)

    @Test
    fun readsAndAggregatesAnswerFromInsertedPointsWithinPermissions() = runBlocking {
        store.clear()
        store.grantedPermissions += listOf(DataTypes.STEPS, DataTypes.NUTRITION)
            .flatMap { type -> AccessType.values().map { Permission.of(type, it) } }
        listOf(1L to 1200L, 2L to 800L, 30L to 5000L).forEach { (hours, steps) ->
            store.insertData(
                DataTypes.STEPS.insertDataRequestBuilder
                    .addData(point(hours).addFieldData(DataType.StepsType.COUNT, steps).build()).build()
            )
        }
        store.insertData(
            DataTypes.NUTRITION.insertDataRequestBuilder
                .addData(point(3).addFieldData(DataType.NutritionType.CALORIES, 300f).build()).build()
        )
        val storage = HealthDataStorage(store, "client-1")
        storage.writeNutrition(point(4).addFieldData(DataType.NutritionType.CALORIES, 450f))
        val day = LocalTimeFilter.toLocalTimeFilter(TimeInterval(start, start.plusSeconds(12 * 3600)))

        assertEquals(2000L, storage.aggregateTotalSteps(day).single().value)
        assertEquals(750f, storage.aggregateTotalCalories(day).single().value)
        assertEquals(listOf(450f, 300f), storage.readNutrition(day).map { it.getValue(DataType.NutritionType.CALORIES) })
        assertEquals(listOf(450f), storage.readWrittenNutrition(day).map { it.getValue(DataType.NutritionType.CALORIES) })

        store.grantedPermissions -= Permission.of(DataTypes.NUTRITION, AccessType.READ)
        assertTrue(storage.readNutrition(day).isEmpty())
        assertTrue(runCatching { storage.readWrittenNutrition(day) }.exceptionOrNull() is MissingSamsungHealthPermissionsException)
    }
}
