/*
 * Write permissions, with nutrition as the only member. They have their own intent action and
 * extras, separate from the read-permission ones, so that write results are never mistaken for
 * read results.
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SamsungHealthWritePermission {
    NUTRITION;

    companion object {
        const val ACTION_SAMSUNG_HEALTH_WRITE_PERMISSIONS = "io.prirotec.samsung.intent.action.SAMSUNG_HEALTH_WRITE_PERMISSIONS"
        const val EXTRA_SAMSUNG_HEALTH_WRITE_PERMISSIONS_GRANTED = "io.prirotec.samsung.intent.extra.SAMSUNG_HEALTH_WRITE_PERMISSIONS_GRANTED"
        const val EXTRA_SAMSUNG_HEALTH_WRITE_PERMISSIONS_PARTIALLY_GRANTED = "io.prirotec.samsung.intent.extra.SAMSUNG_HEALTH_WRITE_PERMISSIONS_PARTIALLY_GRANTED"
    }
}
