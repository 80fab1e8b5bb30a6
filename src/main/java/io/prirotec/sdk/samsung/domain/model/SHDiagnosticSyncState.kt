/*
 * Pairs a sync's enabled flag with its last sync time, which may be null.
 */
package io.prirotec.sdk.samsung.domain.model

import java.time.Instant

public data class SHDiagnosticSyncState(
    val enabled: Boolean,
    val lastSync: Instant?
)
