/*
 * Reads names from the "permissions" extra as SamsungHealthWritePermission constants and maps each
 * to write access on its data type. It passes the resulting set, with this activity, to
 * WritePermissionResultSender, launched in lifecycleScope so it stops when the activity is
 * destroyed.
 */
package io.prirotec.sdk.samsung.client.permission

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.R
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthWritePermission
import kotlinx.coroutines.launch
import norlevex.WritePermissionResultSender

class RequestWritePermissionsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_request_samsung_health_permissions)

        val permissions = (
                intent.getStringArrayExtra("permissions")
                    ?.map { SamsungHealthWritePermission.valueOf(it) }
                    ?.map {
                        // The when is an exhaustive expression, so adding a constant to
                        // SamsungHealthWritePermission fails compilation until it gets its own
                        // branch; NUTRITION maps to write access on DataTypes.NUTRITION.
                        when (it) {
                            SamsungHealthWritePermission.NUTRITION -> {
                                Permission.of(DataTypes.NUTRITION, AccessType.WRITE)
                            }
                        }
                    }.orEmpty()
                ).toSet()

        lifecycleScope.launch { WritePermissionResultSender(this@RequestWritePermissionsActivity, permissions).send() }
    }

    companion object {
        @JvmField
        var requestCount: Int = 0
    }
}
