/*
 * Builds each use case that NorleVexObject, the workers and SamsungHealthSync call, from the
 * parts NorleVexModule holds for the context. Parts that need the stored configuration (the
 * authorization manager and the API clients) are built on first use, so a loader called before
 * initRook fails with SHNotInitializedException.
 */
package norlevex

import android.content.Context
import java.time.Clock

internal object SessionLoader {

    suspend fun loadSpyFamilySession(context: Context): SdkInitializer {
        val module = NorleVexModule.getInstance(context)
        return SdkInitializer(
            logger = TimberLogger,
            secretRepository = module.secretsDatabaseHolder.value,
            authorizationRepository = module.familyValue.getOrCompute(),
        )
    }

    suspend fun loadFamilyPair(context: Context): RookDeinitializer {
        val module = NorleVexModule.getInstance(context)
        return RookDeinitializer(
            logger = TimberLogger,
            secretRepository = module.secretsDatabaseHolder.value,
            authorizationRepository = module.familyValue.getOrCompute(),
        )
    }

    suspend fun loadTimezoneSyncer(context: Context): TimezoneSyncer {
        val module = NorleVexModule.getInstance(context)
        return TimezoneSyncer(
            logger = TimberLogger,
            preferences = module.sdkClient.value,
            secretRepository = module.secretsDatabaseHolder.value,
            userRepository = module.userRepositoryValue.getOrCompute(),
        )
    }

    suspend fun loadBleachSession(context: Context): ChangeStatusUseCase {
        val module = NorleVexModule.getInstance(context)
        return ChangeStatusUseCase(
            secretRepository = module.secretsDatabaseHolder.value,
            userRepository = module.userRepositoryValue.getOrCompute(),
        )
    }

    suspend fun loadHistoricDaysFetcher(context: Context): HistoricDaysFetcher {
        val module = NorleVexModule.getInstance(context)
        return HistoricDaysFetcher(
            logger = TimberLogger,
            clock = Clock.systemDefaultZone(),
            configRepository = ConfigFetcher(
                module.retrofitProvider.getOrCompute().retrofit.create(PreexistingDataConfigApi::class.java)
            ),
            secretRepository = module.secretsDatabaseHolder.value,
            preferences = module.sdkClient.value,
        )
    }

    suspend fun loadUserIdUpdater(context: Context): UserIdUpdater {
        val module = NorleVexModule.getInstance(context)
        return UserIdUpdater(
            logger = TimberLogger,
            coroutineLauncher = IoScopeHolder,
            userRepository = module.userRepositoryValue.getOrCompute(),
            secretRepository = module.secretsDatabaseHolder.value,
            dailySyncRegistryRepository = module.registryDaoLazy.value,
            capacitySyncRegistryRepository = module.registryDaoSecondLazy.value,
            authorizationRepository = module.familyValue.getOrCompute(),
            changeSamsungHealthStatusUseCase = loadBleachSession(context),
            syncUserTimeZoneUseCase = loadTimezoneSyncer(context),
            preferences = module.sdkClient.value,
            remoteLogger = module.remoteLoggerValue.getOrCompute(),
            webhookLogger = module.healthRecordSource.getOrCompute(),
        )
    }

    suspend fun loadUserDataDeleter(context: Context): UserDataDeleter {
        val module = NorleVexModule.getInstance(context)
        return UserDataDeleter(
            logger = TimberLogger,
            secretRepository = module.secretsDatabaseHolder.value,
            userRepository = module.userRepositoryValue.getOrCompute(),
            authorizationRepository = module.familyValue.getOrCompute(),
            dailySyncRegistryRepository = module.registryDaoLazy.value,
            capacitySyncRegistryRepository = module.registryDaoSecondLazy.value,
            preferences = module.sdkClient.value,
            remoteLogger = module.remoteLoggerValue.getOrCompute(),
            webhookLogger = module.healthRecordSource.getOrCompute(),
        )
    }

    // Summary, event and background loaders.
}
