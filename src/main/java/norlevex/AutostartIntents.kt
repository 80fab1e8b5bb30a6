/*
 * Builds explicit intents for system settings activities chosen by the device's manufacturer name.
 * A branch may add one or two candidate components, and an unrecognized manufacturer yields an
 * empty list. Nothing here checks that a component exists on the device.
 */
package norlevex

import android.content.ComponentName
import android.content.Intent
import android.os.Build

internal fun getAutostartComponents(): List<Intent> {
    // Lowercasing makes the match case-insensitive, so any capitalization of a listed name selects
    // its branch.
    val manufacturer = Build.MANUFACTURER.lowercase()
    val intents = mutableListOf<Intent>()

    when (manufacturer) {
        "xiaomi" -> {
            intents.add(
                createComponentIntent(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity",
                ),
            )
        }
        "huawei", "honor" -> {
            intents.add(
                createComponentIntent(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                ),
            )
            // This branch serves two names, but the second intent is added only for the first
            // name.
            if (manufacturer == "huawei") {
                intents.add(
                    createComponentIntent(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity",
                    ),
                )
            }
        }
        "oppo", "realme" -> {
            intents.add(
                createComponentIntent(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                ),
            )
            intents.add(createComponentIntent("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"))
        }
        "vivo" -> {
            intents.add(
                createComponentIntent(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
                ),
            )
            intents.add(createComponentIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"))
        }
        "oneplus" -> {
            // This component is the same one the previous branch adds first, so two manufacturer
            // names can open the same activity.
            intents.add(createComponentIntent("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"))
            intents.add(createComponentIntent("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"))
        }
    }
    return intents
}

fun createComponentIntent(
    packageName: String,
    componentName: String,
): Intent {
    // Assigning flags replaces any earlier ones and leaves only FLAG_ACTIVITY_NEW_TASK, which lets
    // the activity start from a non-activity context.
    return Intent().apply {
        component = ComponentName(packageName, componentName)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
}
