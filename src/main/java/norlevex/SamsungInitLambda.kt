/*
 * Builds the status use case from the context, then marks Samsung Health enabled for the stored user.
 */
package norlevex

import android.content.Context

internal class SamsungInitLambda(private val context: Context) {
    suspend operator fun invoke() {
        SessionLoader.loadBleachSession(context)(enabled = true, bearerToken = null) }
}
