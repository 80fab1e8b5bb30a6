/*
 * Reports configuration, user identification and permission state, with separate sync states for
 * background and manual syncing.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.enums.SHDiagnosticStatePermissions

public data class SHDiagnosticState(
    val isConfigured: Boolean,
    val userIdentified: Boolean,
    val permissions: SHDiagnosticStatePermissions,
    val backgroundSync: SHDiagnosticSyncState,
    val manualSync: SHDiagnosticSyncState
)
