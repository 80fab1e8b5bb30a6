/*
 * Tracks a permission through the not-requested, requested and granted states.
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SHDiagnosticStatePermissions {
    NOT_REQUESTED,
    REQUESTED,
    GRANTED
}
