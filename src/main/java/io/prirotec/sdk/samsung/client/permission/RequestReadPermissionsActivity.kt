/*
 * Turns the permission names passed in the intent into a set of platform permissions and hands
 * them, with this activity, to permissionResultCoroutine in lifecycleScope.
 */
package io.prirotec.sdk.samsung.client.permission

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import io.prirotec.sdk.samsung.R
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import kotlinx.coroutines.launch
import norlevex.permissionResultCoroutine
import norlevex.toPermission

class RequestReadPermissionsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_samsung_health_permissions)

        // A missing extra yields an empty set, duplicate names collapse in toSet, and a name that
        // is no SamsungHealthPermission constant makes valueOf throw IllegalArgumentException
        // inside onCreate.
        val permissions = (
                intent.getStringArrayExtra("permissions")
                    ?.map { SamsungHealthPermission.valueOf(it) }
                    ?.map { it.toPermission() }.orEmpty()
        ).toSet()

        lifecycleScope.launch { permissionResultCoroutine(permissions) }

    }

    companion object {
        @JvmField
        var requestCount: Int = 0
    }
}
