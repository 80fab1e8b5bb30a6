/*
 * Builds RemoteLog records for errors, data sends, login and logout, app activation, low battery,
 * permission requests and background sync toggles. Every record is stamped with the current epoch
 * milliseconds from Instant.now() and carries a fixed level and type string. dataType,
 * dataTypeTimestamp and dataOrigin are filled only when the event concerns a specific health data
 * item. Error text is cut to its first 151 characters, with "Unknown error" used when a throwable
 * has no message.
 */
package norlevex

import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Only the throwable's message is truncated, before the fixed SUMMARY prefix is added, so a
 * 400-character message contributes its first 151 characters and the full extra string is longer
 * than 151.
 */
internal fun createErrorLog(throwable: Throwable): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "error",
        type = "background_failure",
        dataType = null,
        dataTypeTimestamp = null,
        dataOrigin = null,
        extra = "Error enabling SUMMARY: ${throwable.message?.take(151) ?: "Unknown error"}"
    )
}

/**
 * The LocalDate is turned into the instant at midnight UTC of that day before formatInstant
 * renders it, so the logged timestamp does not depend on the device's zone.
 */
internal fun createExtractionErrorLog(infoDataTypeTimestamp: LocalDate, infoDataType: HealthEventType, throwable: Throwable): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "error",
        type = "extraction",
        dataType = infoDataType.name,
        dataTypeTimestamp = infoDataTypeTimestamp.atStartOfDay(UTC_ZONE).toInstant().formatInstant(),
        dataOrigin = null,
        extra = throwable.message?.take(151) ?: "Unknown error"
    )
}

/**
 * Unlike the error builders, extra is passed through untruncated and may be null, and this is the
 * only builder that records a dataOrigin, taken from infoOrigin.value.
 */
internal fun createInfoLog(infoDataTypeTimestamp: ZonedDateTime, infoOrigin: InfoOrigin, infoDataType: HealthEventType, infoExtra: String?): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "info",
        type = "send",
        dataType = infoDataType.name,
        dataTypeTimestamp = infoDataTypeTimestamp.formatDateTime(),
        dataOrigin = infoOrigin.value,
        extra = infoExtra
    )
}

/**
 * The caller's text is cut to 151 characters, and dataOrigin is always null here, unlike the
 * matching info log.
 */
internal fun createSendErrorLog(infoDataTypeTimestamp: ZonedDateTime, infoDataType: HealthEventType, infoExtra: String?): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "error",
        type = "send",
        dataType = infoDataType.name,
        dataTypeTimestamp = infoDataTypeTimestamp.formatDateTime(),
        dataOrigin = null,
        extra = infoExtra?.take(151) ?: "Unknown error"
    )
}

internal fun createLoginLog(): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "info",
        type = "login",
        dataType = null,
        dataTypeTimestamp = null,
        dataOrigin = null,
        extra = null
    )
}

/**
 * The user ID is written into extra as plain text after a fixed "Deleted user" prefix.
 */
internal fun createLogoutLog(userID: String): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "info",
        type = "logout",
        dataType = null,
        dataTypeTimestamp = null,
        dataOrigin = null,
        extra = "Deleted user $userID"
    )
}

internal fun createAppBecomeActiveLog(): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "info",
        type = "app_become_active",
        dataType = null,
        dataTypeTimestamp = null,
        dataOrigin = null,
        extra = null
    )
}

internal fun createLowBatteryLog(): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "info",
        type = "low_battery",
        dataType = null,
        dataTypeTimestamp = null,
        dataOrigin = null,
        extra = null
    )
}

/**
 * The logged text uses the enum constant's name, so renaming a PermissionType constant changes
 * what appears in extra.
 */
internal fun createPermissionRequestLog(permissionType: PermissionType): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "info",
        type = "permission_request_launched",
        dataType = null,
        dataTypeTimestamp = null,
        dataOrigin = null,
        extra = "Attempt to request ${permissionType.name} permissions"
    )
}

/**
 * As with permission requests, the BackgroundType constant's name is embedded in extra.
 */
internal fun createBackgroundSyncEnableLog(backgroundType: BackgroundType): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "info",
        type = "enable_background_sync",
        dataType = null,
        dataTypeTimestamp = null,
        dataOrigin = null,
        extra = "Attempt to enable ${backgroundType.name}"
    )
}

/**
 * The extra text is fixed and names BACKGROUND_SYNC regardless of which background type was
 * enabled earlier.
 */
internal fun createBackgroundSyncDisableLog(): RemoteLog {
    return RemoteLog(
        timestamp = Instant.now().toEpochMilli(),
        level = "info",
        type = "disable_background_sync",
        dataType = null,
        dataTypeTimestamp = null,
        dataOrigin = null,
        extra = "Attempt to disable BACKGROUND_SYNC"
    )
}
