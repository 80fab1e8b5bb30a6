/*
 * Signals that Samsung Health permissions were not granted, reporting code 4 and a fixed message.
 */
package io.prirotec.sdk.samsung.domain.exception

class MissingSamsungHealthPermissionsException : SHException() {
    override val code: Int = SHExceptionCode.MISSING_PERMISSIONS
    override val message: String
        get() = SHExceptionMessage.MISSING_PERMISSIONS_SH

    override fun toString(): String {
        return "MissingSamsungHealthPermissionsException(code=$code, message='$message')"
    }
}
