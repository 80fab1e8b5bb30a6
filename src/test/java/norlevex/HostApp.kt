/*
 * The host app the job tests share, as a JUnit rule: each test starts as a fresh process (the SDK's
 * singletons and WorkManager's start over, the Samsung Health stand-in is emptied), WorkManager is
 * initialised as an app does it with a direct executor, and the backend stand-in runs.
 * signIn() then does what an app does before its calls: NorleVex(context).initRook and updateUserID;
 * await() waits for what the SDK does on its own scopes and threads.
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
import org.robolectric.shadows.ShadowLooper

class HostApp : ExternalResource() {
    val context: Application = RuntimeEnvironment.getApplication()
    val backend = BackendStandIn("client-uuid", "secret")
    val health = HealthDataService.getStore(context)
    val norleVex = NorleVex(context)
    val configuration = SHConfiguration("client-uuid", "secret", SHEnvironment.SANDBOX)

    override fun before() {
        NorleVexModule.instance = null
        RookSecretsDatabase.instance = null
        RookRegistryDatabase.instance = null
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null) // else initialize keeps the last test's instance, on its Application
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
        norleVex.initRook(configuration).getOrThrow()
        norleVex.updateUserID("user-1").getOrThrow()
    }

    /** Waits until [done] holds, idling the main looper between looks. */
    fun await(what: String, done: suspend () -> Boolean) {
        repeat(1000) {
            if (runBlocking { done() }) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        throw AssertionError("$what did not happen; the backend saw ${backend.report()}")
    }

    /** The bodies the backend stand-in received on [path]. */
    fun received(path: String): List<Map<*, *>> = synchronized(backend) { backend.received[path].orEmpty().map { it as Map<*, *> } }
}
