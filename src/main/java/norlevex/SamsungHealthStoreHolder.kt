/*
 * Wraps the Samsung Health data store in a HealthStoreHolder, creating it once under a lock and
 * returning that same cached holder on later calls.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.HealthDataService

object SamsungHealthStoreHolder {

    // The instance is cached on HealthStoreHolder and shared by every caller
    fun getStore(context: Context): HealthStoreHolder {
        return synchronized(this) {
            HealthStoreHolder.instance ?: HealthStoreHolder(HealthDataService.getStore(context)).also {
                HealthStoreHolder.instance = it
            }
        }
    }
}
