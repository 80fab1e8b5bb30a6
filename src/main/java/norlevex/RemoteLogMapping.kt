/*
 * Maps a log entry to a remote log record, then maps that record to the server model sent as a
 * remote log. The first step copies the timestamp and info fields unchanged. The second adds the
 * user, client and environment values passed by the caller, fixed platform and SDK labels, the app
 * version and framework from SHRookAnalytics, and the running device's brand, model and API level.
 */
package norlevex

import android.os.Build
import io.prirotec.sdk.samsung.data.server.model.RemoteLogDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.RemoteLogInfoSvModel
import io.prirotec.sdk.samsung.data.server.model.RemoteLogSdkSvModel
import io.prirotec.sdk.samsung.data.server.model.RemoteLogSvModel
import io.prirotec.sdk.samsung.domain.analytics.SHRookAnalytics
import java.time.Instant

internal fun RemoteLog.toLogRecord(): RemoteLogDbModel =
    RemoteLogDbModel(
        timestamp = timestamp,
        infoLevel = level,
        infoAction = type,
        infoDataType = dataType,
        infoDataTypeTimestamp = dataTypeTimestamp,
        infoOrigin = dataOrigin,
        infoExtra = extra
    )

internal fun RemoteLogDbModel.toRemoteLogSvModel(
    userId: String?,
    clientUuid: String?,
    environmentName: String?
): RemoteLogSvModel =
    RemoteLogSvModel(
        timestamp = Instant.ofEpochMilli(timestamp).formatInstant(),
        userID = userId,
        clientUUID = clientUuid,
        platform = "Android",
        appVersion = SHRookAnalytics.getAppVersion(),
        environment = environmentName,
        sdk = RemoteLogSdkSvModel(
            sdkID = "Samsung Health",
            sdkVersion = "4.2.0",
            sdkFramework = SHRookAnalytics.getFramework().identifier
        ),
        device = RemoteLogDeviceSvModel(
            deviceBrand = Build.BRAND,
            deviceModel = Build.MODEL,
            deviceOsVersion = Build.VERSION.SDK_INT.toString()
        ),
        info = RemoteLogInfoSvModel(
            infoLevel = infoLevel,
            infoAction = infoAction,
            infoDataType = infoDataType,
            infoDataTypeTimestamp = infoDataTypeTimestamp,
            infoOrigin = infoOrigin,
            infoExtra = infoExtra
        )
    )
