/*
 * Keeps one shared HealthDataStore holder, and @Volatile makes each write to instance visible to
 * all threads.
 */
package norlevex

import com.samsung.android.sdk.health.data.HealthDataStore
import kotlin.jvm.Volatile

class HealthStoreHolder(val healthDataStore: HealthDataStore) {
  companion object {
    @Volatile
    var instance: HealthStoreHolder? = null
  }
}
