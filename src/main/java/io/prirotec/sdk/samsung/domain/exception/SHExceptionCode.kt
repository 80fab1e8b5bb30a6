/*
 * Holds the numeric code each SHException subclass reports in code; the numbers skip 2, 6 and 13,
 * so they are not contiguous.
 */
package io.prirotec.sdk.samsung.domain.exception

/**
 * Internal, so code outside the module sees only the number through SHException.code.
 */
internal object SHExceptionCode {
    const val SDK_NOT_INITIALIZED = 1
    const val NOT_AUTHORIZED = 3
    const val MISSING_PERMISSIONS = 4
    const val HEALTH_KIT_NOT_INSTALLED = 5
    const val RECORDS_NOT_FOUND = 7
    const val DATE_NOT_VALID_EVENT = 8
    const val DATE_NOT_VALID_SUMMARY = 9
    const val USER_NOT_INITIALIZED = 10
    const val HTTP_REQUEST = 11
    const val TIMEOUT = 12
    const val HEALTH_KIT_DISABLED = 14
    const val HEALTH_KIT_NOT_READY = 15
    const val HEALTH_KIT_OUTDATED = 16
    const val SESSION_EXPIRED = 17
    const val SAMSUNG_HEALTH_NOT_ALLOWED = 18
}
