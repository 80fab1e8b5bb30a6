/*
 * Loads the status use case for the context and switches the Samsung Health data source on.
 */
package norlevex

import android.content.Context

class SamsungInitLambda(private val context: Context) {
    suspend operator fun invoke() {
        SessionLoader.loadChangeStatusUseCase(context)(enabled = true, newUserId = null) }
}
