/*
 * Builds and caches the SDK's shared dependencies for one Android context: a settings store,
 * health data storage, an encrypted secrets database, and a Room registry database with its two
 * DAO wrappers. Heavy objects are built on first access through Kotlin lazy delegates, while
 * per-value state is wrapped in SuspendableValue instances that are handed initializer lambdas.
 * The secrets database takes its file name and password from manifest metadata first. If that
 * fails, it falls back to a fixed name with a password from the secondary installation id. A
 * volatile companion field lets callers share one container; getInstance builds it once. The
 * authorization manager, the authenticated client, the user repository, the log upload manager
 * and the webhook sender are built on first use from the stored configuration.
 */
package norlevex

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.room.Room
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import timber.log.Timber

internal class NorleVexModule(internal val context: Context) {
    /**
     * Built on first read. The default synchronized lazy mode means concurrent first reads still
     * produce a single RookPreferences.
     */
    val preferences: Lazy<RookPreferences> = lazy { providePreferences() }

    val healthDataStoreHolder: Lazy<HealthDataStorage> = lazy { provideHealthDataStore() }

    val secretsDatabaseHolder: Lazy<ConfigurationRepository> = lazy { provideSecretsDatabase() }

    /**
     * Each SuspendableValue only receives its initializer lambda here, so constructing the
     * container runs none of these initializers.
     */
    val configuration = SuspendableValue { secretsDatabaseHolder.value.getConfiguration() }

    val clientUuid = SuspendableValue { secretsDatabaseHolder.value.getClientUuid() }

    val environment = SuspendableValue { secretsDatabaseHolder.value.getEnvironment() }

    val historicDays = SuspendableValue { secretsDatabaseHolder.value.getHistoricDays() }

    val registrationDate = SuspendableValue { secretsDatabaseHolder.value.getRegistrationDate() }

    val userId = SuspendableValue { secretsDatabaseHolder.value.getUserId() }

    /**
     * Both DAO wrappers below and the log upload manager share this one database handle, built
     * the first time any of them is read.
     */
    val registryDatabaseLazy: Lazy<RookRegistryDatabase> = lazy { provideRegistryDatabase() }

    val dailySyncRepository: Lazy<DailySyncRepository> = lazy { provideDailySyncRepository() }

    val capacitySyncRepository: Lazy<HealthCapacitySync> = lazy { provideCapacitySyncRepository() }

    val packageName = SuspendableValue { secretsDatabaseHolder.value.getPackageName() }

    val secretWord = SuspendableValue { secretsDatabaseHolder.value.getSecretWord() }

    val token = SuspendableValue { secretsDatabaseHolder.value.getToken() }

    val authorizationValue = SuspendableValue { ApiClientFactory(this)() as AuthorizationManager }

    val retrofitProvider = SuspendableValue { ConfigureEnvironmentLambda(this) }

    val userRepositoryValue = SuspendableValue { BaseUrlLambda(this)() }

    val remoteLoggerValue = SuspendableValue { LogsBaseUrlLambda(this)() as LogUploadManager }

    val webhookLogger = SuspendableValue { createWebhookLogger(this) }

    companion object {
        /**
         * Volatile so a container stored by one thread is visible to threads reading instance
         * later. This field only holds the reference and creates nothing itself.
         */
        @Volatile
        var instance: NorleVexModule? = null

        private val provider = SingletonProvider()

        fun getInstance(context: Context): NorleVexModule = provider.getInstance(context)

        /**
         * The providers are extension functions on the container, so they can read its context
         * and registryDatabaseLazy.
         */
        private fun NorleVexModule.providePreferences(): RookPreferences = RookPreferences(context)

        private fun NorleVexModule.provideHealthDataStore(): HealthDataStorage {
            // Pairs the store from the SamsungHealthStoreHolder singleton with the host
            // application's package name.
            return SamsungHealthStoreHolder.getStore(context).healthDataStore.let {
                HealthDataStorage(it, context.packageName)
            }
        }

        private fun NorleVexModule.provideSecretsDatabase(): ConfigurationRepository {
            // metaData!! throws NullPointerException when the application declares no meta-data.
            // That case becomes an empty Bundle, so the key lookups below fail the same way as for
            // a missing key.
            val metaData = try {
                context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData!!
            } catch (e: NullPointerException) {
                Bundle()
            }

            // Each getString(...)!! throws NullPointerException when its key is absent. The
            // generic Exception branch turns that into a failed Result instead of letting it
            // escape.
            val metadataConfiguration: Result<StorageConfiguration> = try {
                Result.success(
                    StorageConfiguration(
                        name = metaData.getString("io.prirotec.samsung.security.storage.FILE_NAME")!!,
                        password = metaData.getString("io.prirotec.samsung.security.storage.PASSWORD")!!
                    )
                )
            } catch (e: UnknownHostException) {
                // An UnknownHostException is reported to callers as SHTimeoutException rather than
                // as the network exception.
                Result.failure(SHTimeoutException())
            } catch (e: HealthDataException) {
                // Samsung Health error codes are mapped to the SDK's own exceptions
                val exception = when (e.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
                Result.failure(exception)
            } catch (e: Exception) {
                // Kotlin's coroutine CancellationException is this same JVM class. Rethrowing it
                // keeps coroutine cancellation propagating instead of burying it in a failed
                // Result.
                if (e is CancellationException) {
                    throw e
                }
                Result.failure(e)
            }

            // A missing key arrives here as NullPointerException and is logged without a stack
            // trace. Any other failure is logged together with its throwable. Execution then
            // continues to the default configuration.
            metadataConfiguration.onFailure { throwable ->
                val errorMessage =
                    "Metadata (io.prirotec.samsung.security.storage.FILE_NAME, io.prirotec.samsung.security.storage.PASSWORD) from AndroidManifest not found, switching to the default configuration..."
                when (throwable) {
                    is NullPointerException -> {
                        Timber.w(errorMessage)
                    }
                    else -> {
                        Timber.w(throwable, errorMessage)
                    }
                }
            }

            // Example: a manifest with FILE_NAME but no PASSWORD fails the first attempt. The
            // database then opens under the fixed default name with the installation-id password,
            // never a mix of manifest and default values.
            val storageConfiguration = if (metadataConfiguration.isFailure) {
                val defaultConfiguration: Result<StorageConfiguration> = try {
                    // getOrThrow rethrows the provider's failure so the same catch chain below
                    // converts it.
                    val password = InstallationIds.getSecondaryInstallationId(context).getOrThrow()
                    Result.success(
                        StorageConfiguration(
                            name = "6b5y4ZuS",
                            password = password
                        )
                    )
                } catch (e: UnknownHostException) {
                    Result.failure(SHTimeoutException())
                } catch (e: HealthDataException) {
                    val exception = when (e.errorCode) {
                        2003 -> SamsungHealthNotAllowedException()
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> e
                    }
                    Result.failure(exception)
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    Result.failure(e)
                }

                // If the default also fails, the error is logged and getOrThrow throws out of
                // provideSecretsDatabase. Because Kotlin lazy stores no value after an exception,
                // the next read of secretsDatabaseHolder tries again.
                defaultConfiguration.onFailure { throwable ->
                    Timber.e(throwable, "Error getting storage configuration from default")
                }.getOrThrow()
            } else {
                metadataConfiguration.getOrThrow()
            }

            // Both DAOs handed to ConfigurationRepository come from this one database instance.
            val database = DatabaseProvider().getDatabase(
                context = context,
                name = storageConfiguration.name,
                password = storageConfiguration.password,
            )

            return ConfigurationRepository(tokenDao = database.tokenDao(), stringPreferenceDao = database.preferencesDao())
        }

        private fun NorleVexModule.provideRegistryDatabase(): RookRegistryDatabase {
            // Locks on the RookRegistryDatabase companion and reuses its stored instance. Separate
            // containers in one process therefore share a single Room database named
            // rook_samsung_registry instead of each building their own.
            return synchronized(RookRegistryDatabase) {
                RookRegistryDatabase.instance ?: Room.databaseBuilder(
                    context,
                    RookRegistryDatabase::class.java,
                    "rook_samsung_registry"
                ).build().also { RookRegistryDatabase.instance = it }
            }
        }

        private fun NorleVexModule.provideDailySyncRepository(): DailySyncRepository {
            // Reading registryDatabaseLazy here is what first builds the registry database, if no
            // DAO wrapper has done so yet.
            return DailySyncRepository(registryDatabaseLazy.value.syncRegistryDao())
        }

        private fun NorleVexModule.provideCapacitySyncRepository(): HealthCapacitySync {
            return HealthCapacitySync(registryDatabaseLazy.value.capacitySyncRegistryDao())
        }
    }
}
