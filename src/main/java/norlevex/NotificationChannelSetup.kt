/*
 * Reads the notification icon, title and text resource IDs from the app's manifest metadata and
 * registers the sync notification channel, all during construction. If any of the three IDs is
 * missing or unreadable, the whole SyncConfiguration falls back to its defaults. The channel uses
 * default importance, lights, vibration and public lock-screen visibility.
 */
package norlevex

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

internal class NotificationChannelSetup(context: Context) {

    // Result value
    val notificationConfig: SyncConfiguration
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // metaData is null when the manifest declares none. The !! turns that null into the
        // NullPointerException caught below.
        val bundle =
            try {
                context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                ).metaData!!
            } catch (e: NullPointerException) {
                // Without metadata, use an empty bundle and proceed to load default values
                Bundle()
            }

        notificationConfig =
            try {
                // Missing icon, title or description is read as 0, in which case the default
                // SyncConfiguration values are used
                val icon: Int = bundle.getInt(metadataKeyNotificationIcon)
                val title: Int = bundle.getInt(metadataKeyNotificationTitle)
                val description: Int = bundle.getInt(metadataKeyNotificationText)

                // All three IDs must be present for a custom config. For example, an icon and
                // title with no text gives description 0, so every value reverts to the default
                // instead of mixing custom and default values.
                if (icon == 0 || title == 0 || description == 0) {
                    SyncConfiguration()
                } else {
                    SyncConfiguration(icon, title, description)
                }
            } catch (e: Exception) {
                // Icon or title or description can not be read, make use of default values
                SyncConfiguration()
            }

        val notificationChannel =
            NotificationChannel(
                notificationChannelId,
                "Rook Samsung Health Services",
                NotificationManager.IMPORTANCE_DEFAULT
            )

        // Configure the notification channel.
        notificationChannel.enableLights(true)

        notificationChannel.enableVibration(true)

        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        // Android keeps a single channel per ID, so building this class more than once does not
        // add duplicate channels.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    companion object {
        private const val notificationChannelId = "io.prirotec.samsung.health"

        // Metadata KEYs
        private const val metadataKeyNotificationIcon = "io.prirotec.samsung.sync.notification.ICON"
        private const val metadataKeyNotificationTitle = "io.prirotec.samsung.sync.notification.TITLE"
        private const val metadataKeyNotificationText = "io.prirotec.samsung.sync.notification.CONTENT"
    }
}
