/*
 * The host app the job tests share, as a JUnit rule: each test starts as a fresh process (the SDK's
 * singletons and WorkManager's start over, the Samsung Health stand-in is emptied), WorkManager is
 * initialised as an app does it with a direct executor, and the backend stand-in runs.
 * signIn() then does what an app does before its calls: NorleVex(context).initRook and updateUserID.
 */
package norlevex

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.samsung.android.sdk.health.data.HealthDataService
import io.prirotec.sdk.samsung.NorleVex
import io.prirotec.sdk.samsung.backend.BackendStandIn
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

class HostApp : ExternalResource() {
    val context: Application = RuntimeEnvironment.getApplication()
    val backend = BackendStandIn("client-uuid", "secret")
    val health = HealthDataService.getStore(context)
    val norleVex = NorleVex(context)

    override fun before() {
        NorleVexModule.instance = null
        RookSecretsDatabase.instance = null
        RookRegistryDatabase.instance = null
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
        health.clear()
        backend.start()
    }

    override fun after() {
        RookSecretsDatabase.instance?.close()
        RookRegistryDatabase.instance?.close()
        backend.stop()
    }

    fun signIn() = runBlocking {
        norleVex.initRook(SHConfiguration("client-uuid", "secret", SHEnvironment.SANDBOX)).getOrThrow()
        norleVex.updateUserID("user-1").getOrThrow()
    }

    /** The bodies the backend stand-in received on [path]. */
    fun received(path: String): List<Map<*, *>> = synchronized(backend) { backend.received[path].orEmpty().map { it as Map<*, *> } }
}
