/*
 * Result of a permission request: either sent or already granted.
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SHRequestPermissionsStatus {
    REQUEST_SENT,
    ALREADY_GRANTED
}
