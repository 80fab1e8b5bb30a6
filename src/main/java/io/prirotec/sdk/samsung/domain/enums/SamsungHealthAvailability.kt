/*
 * States Samsung Health can be in on the device, from installed to not ready.
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SamsungHealthAvailability {
    INSTALLED,
    NOT_INSTALLED,
    OUTDATED,
    DISABLED,
    NOT_READY
}
