/*
 * Lazily creates one shared NorleVexModule, storing it in the module's static instance field
 * under a lock.
 */
package norlevex

import android.content.Context

internal class SingletonProvider {
    fun getInstance(context: Context): NorleVexModule {
        return synchronized(this) {
            NorleVexModule.instance ?: NorleVexModule(context).also { NorleVexModule.instance = it }
        }
    }
}
