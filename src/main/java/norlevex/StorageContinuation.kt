/*
 * Reads nutrition data points from HealthDataStorage, passing a null request.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint

class StorageContinuation(
    private val storage: HealthDataStorage
)
{
    suspend fun readNutrition(): List<HealthDataPoint> =
        storage.readNutrition(request = null)
}
