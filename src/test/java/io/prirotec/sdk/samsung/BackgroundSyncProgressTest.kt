/*
 * The progress ids that background sync broadcasts map back to their stages; unknown ids are refused.
 */
package io.prirotec.sdk.samsung

import io.prirotec.sdk.samsung.domain.enums.SHBackgroundSyncProgress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundSyncProgressTest {

    @Test
    fun idsMapBackAndGapsAreRefused() {
        SHBackgroundSyncProgress.values().forEach { assertEquals(it, SHBackgroundSyncProgress.fromId(it.id)) }
        listOf(2, 3, 0).forEach {
            runCatching { SHBackgroundSyncProgress.fromId(it) }
                .onSuccess { throw AssertionError("id $it was accepted") }
        }
    }
}
