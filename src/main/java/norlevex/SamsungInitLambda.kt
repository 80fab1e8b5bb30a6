/*
 * Builds a session from the context, then checks Samsung Health, initializing all data.
 */
package norlevex

import android.content.Context

class SamsungInitLambda(private val context: Context) {
    suspend operator fun invoke() {
        SessionLoader.createSession(context).checkSamsungHealth(initAllData = true, sessionType = null) }
}
