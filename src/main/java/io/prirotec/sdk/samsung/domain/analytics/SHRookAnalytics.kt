/*
 * Keeps the framework and app version in singleton fields: framework starts as NATIVE, and version
 * stays null until its setter runs.
 */
package io.prirotec.sdk.samsung.domain.analytics

object SHRookAnalytics {
    private var rookFramework: SHRookFramework = SHRookFramework.NATIVE
    private var rookAppVersion: String? = null

    fun setFramework(framework: SHRookFramework) {
        rookFramework = framework
    }

    fun getFramework(): SHRookFramework = rookFramework

    fun setAppVersion(version: String) {
        rookAppVersion = version
    }

    fun getAppVersion(): String? = rookAppVersion
}
