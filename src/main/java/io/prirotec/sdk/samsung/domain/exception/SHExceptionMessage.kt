/*
 * Holds the text each exception returns as its message. Most entries are fixed, but two are format
 * patterns filled in by String.format.
 */
package io.prirotec.sdk.samsung.domain.exception

internal object SHExceptionMessage {
    const val SDK_NOT_INITIALIZED = "SDK was not initialized or failed to initialize"
    const val NOT_AUTHORIZED = "Requested operation needs an authorization level that your clientUUID doesn't have"
    /**
     * The _SH suffix differs from the matching code names, so MISSING_PERMISSIONS is paired with
     * this key.
     */
    const val MISSING_PERMISSIONS_SH = "Samsung Health permissions were not granted"
    const val HEALTH_KIT_NOT_INSTALLED_SH = "Samsung Health is not installed"
    /**
     * SHRecordsNotFoundException fills %s with its dataType. For example, "steps" gives
     * "...related with steps".
     */
    const val RECORDS_NOT_FOUND = "The SDK could not find any health data related with %s"
    const val DATE_NOT_VALID_EVENT = "The provided date is not in the allowed range to extract events"
    const val DATE_NOT_VALID_SUMMARY = "The provided date is not in the allowed range to extract summaries"
    const val USER_NOT_INITIALIZED = "The user was not initialized or failed to initialize"
    /**
     * Takes an Int and then a String, which SHHttpRequestException passes as httpCode and
     * httpMessage in that order. A null message prints as null, so 500 and null give "httpCode:
     * 500, httpMessage: null".
     */
    const val HTTP_REQUEST = "The API failed, try again, httpCode: %d, httpMessage: %s"
    const val TIMEOUT = "Acme API Timeout"
    const val HEALTH_KIT_DISABLED = "The samsung health kit is installed but disabled"
    const val HEALTH_KIT_NOT_READY = "Samsung Health has been installed but the user didn't perform an initial process, such as agreeing to the Terms and Conditions."
    const val HEALTH_KIT_OUTDATED = "The version of Samsung Health is too old."
    const val SESSION_EXPIRED = "Session expired, init the SDK again"
    const val SAMSUNG_HEALTH_NOT_ALLOWED = "This app is not allowed to use Samsung Health. Please submit your package name and signing key for a partnership in Samsung Developer Portal. In case of testing the app enable developer mode on Samsung Health Settings."
}
