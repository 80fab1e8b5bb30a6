/*
 * Builds each use case that NorleVexObject, the workers and SamsungHealthSync call, from the
 * parts NorleVexModule holds for the context. Parts that need the stored configuration (the
 * authorization manager and the API clients) are built on first use, so a loader called before
 * initRook fails with SHNotInitializedException.
 */
package norlevex

import android.content.Context
import java.time.Clock
import kotlinx.coroutines.Dispatchers

/**
 * Each loader takes a Context only to find the module and constructs a new use case on every call.
 * Nothing in this object holds state between calls.
 */
internal object SessionLoader {

    /**
     * The secrets database is read through `.value` and the authorization manager through
     * getOrCompute. Because of the latter, this loader already needs the stored configuration.
     */
    suspend fun loadSdkInitializer(context: Context): SdkInitializer {
        val module = NorleVexModule.getInstance(context)
        return SdkInitializer(
            logger = TimberLogger,
            secretRepository = module.secretsDatabaseHolder.value,
            authorizationRepository = module.authorizationValue.getOrCompute(),
        )
    }

    /**
     * Takes the same three parts as loadSdkInitializer, fetched again from the module.
     */
    suspend fun loadRookDeinitializer(context: Context): RookDeinitializer {
        val module = NorleVexModule.getInstance(context)
        return RookDeinitializer(
            logger = TimberLogger,
            secretRepository = module.secretsDatabaseHolder.value,
            authorizationRepository = module.authorizationValue.getOrCompute(),
        )
    }

    /**
     * Needs the user repository, which comes through getOrCompute, together with the preferences
     * and the secrets database.
     */
    suspend fun loadTimezoneSyncer(context: Context): TimezoneSyncer {
        val module = NorleVexModule.getInstance(context)
        return TimezoneSyncer(
            logger = TimberLogger,
            preferences = module.preferences.value,
            secretRepository = module.secretsDatabaseHolder.value,
            userRepository = module.userRepositoryValue.getOrCompute(),
        )
    }

    /**
     * Needs only the secrets database and the user repository. loadUserIdUpdater also calls it to
     * build its status use case.
     */
    suspend fun loadChangeStatusUseCase(context: Context): ChangeStatusUseCase {
        val module = NorleVexModule.getInstance(context)
        return ChangeStatusUseCase(
            secretRepository = module.secretsDatabaseHolder.value,
            userRepository = module.userRepositoryValue.getOrCompute(),
        )
    }

    /**
     * The clock uses the device's default zone, so day boundaries follow the device's time zone.
     * The configuration repository is whatever ClientFactoryLambda builds for the module.
     */
    suspend fun loadHistoricDaysFetcher(context: Context): HistoricDaysFetcher {
        val module = NorleVexModule.getInstance(context)
        return HistoricDaysFetcher(
            logger = TimberLogger,
            clock = Clock.systemDefaultZone(),
            configRepository = ClientFactoryLambda(module)(),
            secretRepository = module.secretsDatabaseHolder.value,
            preferences = module.preferences.value,
        )
    }

    /**
     * The sleep reader is the BloodPressureSummarizer that sleepSummaryReader builds. Passing the
     * capacity store makes this the background-sync variant, unlike loadSleepSummarySession.
     */
    suspend fun loadSleepSummaryUseCase(context: Context): SyncSleepSummariesUseCase {
        val module = NorleVexModule.getInstance(context)
        return SyncSleepSummariesUseCase(TimberLogger, Dispatchers.IO, module.capacitySyncRepository.value, module.sleepSummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    /**
     * The same argument order as the sleep loader, with the physical summary repository as the
     * reader.
     */
    suspend fun loadPhysicalSummaryUseCase(context: Context): SyncPhysicalSummaryUseCase {
        val module = NorleVexModule.getInstance(context)
        return SyncPhysicalSummaryUseCase(TimberLogger, Dispatchers.IO, module.capacitySyncRepository.value, module.physicalSummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    /**
     * The arguments are positional and must match BodySummaryUseCase's constructor: logger,
     * dispatcher, capacity store, body summary reader, transmitter, interval builder. A new
     * BuildSummaryIntervalUseCase is made on each call.
     */
    suspend fun loadBodySummaryUseCase(context: Context): BodySummaryUseCase {
        val module = NorleVexModule.getInstance(context)
        return BodySummaryUseCase(TimberLogger, Dispatchers.IO, module.capacitySyncRepository.value, module.bodySummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    /**
     * Also calls loadChangeStatusUseCase and loadTimezoneSyncer, each of which looks the module up
     * again. Launches go through IoScopeHolder, and both sync registries, daily and capacity, are
     * handed over.
     */
    suspend fun loadUserIdUpdater(context: Context): UserIdUpdater {
        val module = NorleVexModule.getInstance(context)
        return UserIdUpdater(
            logger = TimberLogger,
            coroutineLauncher = IoScopeHolder,
            userRepository = module.userRepositoryValue.getOrCompute(),
            secretRepository = module.secretsDatabaseHolder.value,
            dailySyncRegistryRepository = module.dailySyncRepository.value,
            capacitySyncRegistryRepository = module.capacitySyncRepository.value,
            authorizationRepository = module.authorizationValue.getOrCompute(),
            changeSamsungHealthStatusUseCase = loadChangeStatusUseCase(context),
            syncUserTimeZoneUseCase = loadTimezoneSyncer(context),
            preferences = module.preferences.value,
            remoteLogger = module.remoteLoggerValue.getOrCompute(),
            webhookLogger = module.webhookLogger.getOrCompute(),
        )
    }

    /**
     * Receives both sync registries and the preferences alongside the user and authorization
     * repositories, so it can reach every store this object wires up.
     */
    suspend fun loadUserDataDeleter(context: Context): UserDataDeleter {
        val module = NorleVexModule.getInstance(context)
        return UserDataDeleter(
            logger = TimberLogger,
            secretRepository = module.secretsDatabaseHolder.value,
            userRepository = module.userRepositoryValue.getOrCompute(),
            authorizationRepository = module.authorizationValue.getOrCompute(),
            dailySyncRegistryRepository = module.dailySyncRepository.value,
            capacitySyncRegistryRepository = module.capacitySyncRepository.value,
            preferences = module.preferences.value,
            remoteLogger = module.remoteLoggerValue.getOrCompute(),
            webhookLogger = module.webhookLogger.getOrCompute(),
        )
    }

    // Event loaders. Each builds its syncer from the module's storage, authorization manager and
    // remote logger (the reader) and an EventTransmitter, reading on the IO dispatcher.

    suspend fun loadPhysicalEventSession(context: Context): PhysicalEventSyncer {
        // loadPhysicalEventSession and loadPhysicalEventSyncer build two different syncer classes
        // from identical parts, each with its own new EventCollector.
        val module = NorleVexModule.getInstance(context)
        return PhysicalEventSyncer(TimberLogger, Dispatchers.IO, module.eventCollector(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadPhysicalEventSyncer(context: Context): PhysicalEventSync {
        // Same parts as the loader above; only the resulting class differs.
        val module = NorleVexModule.getInstance(context)
        return PhysicalEventSync(TimberLogger, Dispatchers.IO, module.eventCollector(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    /**
     * The glucose reader comes from BloodGlucoseFetcherLambda instead of being built inline.
     */
    suspend fun loadBloodGlucoseEventSession(context: Context): BloodGlucoseSyncer {
        val module = NorleVexModule.getInstance(context)
        return BloodGlucoseSyncer(TimberLogger, Dispatchers.IO, BloodGlucoseFetcherLambda(module)(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadBloodPressureEventSession(context: Context): BloodPressureSyncer {
        val module = NorleVexModule.getInstance(context)
        // Blood pressure, body metrics, temperature and steps readers are built inline from the
        // module's storage, authorization manager and remote logger, in that order.
        val reader = BloodPressureReader(module.healthDataStoreHolder.value, module.authorizationValue.getOrCompute(), module.remoteLoggerValue.getOrCompute())
        return BloodPressureSyncer(TimberLogger, Dispatchers.IO, reader, CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadBodyMetricsEventSession(context: Context): BodyMetricsSync {
        val module = NorleVexModule.getInstance(context)
        val reader = BodyCompositionReader(module.healthDataStoreHolder.value, module.authorizationValue.getOrCompute(), module.remoteLoggerValue.getOrCompute())
        return BodyMetricsSync(TimberLogger, Dispatchers.IO, reader, CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadBodyHeartRateEventSession(context: Context): BodyHeartRateSyncUseCase {
        val module = NorleVexModule.getInstance(context)
        // The three heart rate use cases each get a fresh HeartRateRepository from
        // heartRateReader, so they share no reader instance.
        return BodyHeartRateSyncUseCase(TimberLogger, Dispatchers.IO, module.heartRateReader(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadPhysicalHeartRateEventSession(context: Context): HeartRateSyncUseCase {
        val module = NorleVexModule.getInstance(context)
        return HeartRateSyncUseCase(TimberLogger, Dispatchers.IO, module.heartRateReader(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadHeartRateSyncer(context: Context): HeartRateSyncer {
        val module = NorleVexModule.getInstance(context)
        return HeartRateSyncer(TimberLogger, Dispatchers.IO, module.heartRateReader(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadHydrationEventSession(context: Context): HydrationSyncUseCase {
        val module = NorleVexModule.getInstance(context)
        // The hydration reader comes from HydrationDataSourceLambda.
        return HydrationSyncUseCase(TimberLogger, Dispatchers.IO, HydrationDataSourceLambda(module)(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadNutritionEventSession(context: Context): NutritionSyncer {
        val module = NorleVexModule.getInstance(context)
        // NutritionRepositoryLambda.invoke is a plain method, not an operator, so it is called by
        // name.
        return NutritionSyncer(TimberLogger, Dispatchers.IO, NutritionRepositoryLambda(module).invoke(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadNutritionEventWriter(context: Context): NutritionEventWriter {
        val module = NorleVexModule.getInstance(context)
        // The writer gets a transmitter but no interval builder.
        return NutritionEventWriter(TimberLogger, Dispatchers.IO, NutritionRepositoryLambda(module).invoke(), CreateTransmitterLambda(module)())
    }

    suspend fun loadNutritionEventRecoverer(context: Context): NutritionEventRecoverer {
        val module = NorleVexModule.getInstance(context)
        // The recoverer gets the nutrition repository and an interval builder but no transmitter.
        return NutritionEventRecoverer(TimberLogger, Dispatchers.IO, NutritionRepositoryLambda(module).invoke(), BuildEventIntervalUseCase)
    }

    suspend fun loadBodyOxygenationEventSession(context: Context): BodyOxygenationSyncer {
        val module = NorleVexModule.getInstance(context)
        // Body and physical oxygenation each get their own OxygenHealthRepository, built by
        // oxygenationReader.
        return BodyOxygenationSyncer(TimberLogger, Dispatchers.IO, module.oxygenationReader(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadPhysicalOxygenationEventSession(context: Context): PhysicalOxygenationSync {
        val module = NorleVexModule.getInstance(context)
        return PhysicalOxygenationSync(TimberLogger, Dispatchers.IO, module.oxygenationReader(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadTemperatureEventSession(context: Context): TemperatureEventSync {
        val module = NorleVexModule.getInstance(context)
        val reader = TemperatureCollector(module.healthDataStoreHolder.value, module.authorizationValue.getOrCompute(), module.remoteLoggerValue.getOrCompute())
        return TemperatureEventSync(TimberLogger, Dispatchers.IO, reader, CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadStepsEventSession(context: Context): StepsEventSyncer {
        val module = NorleVexModule.getInstance(context)
        // StepsRepositoryImpl is built here with the same three module parts as the other inline
        // readers.
        val reader = StepsRepositoryImpl(module.healthDataStoreHolder.value, module.authorizationValue.getOrCompute(), module.remoteLoggerValue.getOrCompute())
        return StepsEventSyncer(TimberLogger, Dispatchers.IO, reader, CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    suspend fun loadCaloriesEventSession(context: Context): CaloriesReader {
        val module = NorleVexModule.getInstance(context)
        // caloriesBurnedSync returns a CaloriesBurnedSync, which CaloriesReader accepts as its
        // CaloriesEventSource.
        return CaloriesReader(TimberLogger, Dispatchers.IO, module.caloriesBurnedSync(), CreateTransmitterLambda(module)(), BuildEventIntervalUseCase)
    }

    /**
     * These private extensions keep the reader constructors in one place. Each call fetches
     * authorization and the remote logger through getOrCompute again.
     */
    private suspend fun NorleVexModule.eventCollector() =
        EventCollector(healthDataStoreHolder.value, authorizationValue.getOrCompute(), remoteLoggerValue.getOrCompute())

    private suspend fun NorleVexModule.heartRateReader() =
        HeartRateRepository(healthDataStoreHolder.value, authorizationValue.getOrCompute(), remoteLoggerValue.getOrCompute())

    private suspend fun NorleVexModule.oxygenationReader() =
        OxygenHealthRepository(healthDataStoreHolder.value, authorizationValue.getOrCompute(), remoteLoggerValue.getOrCompute())

    // Summary loaders. The sessions (date, flag, flag) answer a sync status and serve
    // SamsungHealthSync and the summary worker; the syncers (date) answer the day's summaries and
    // serve NorleVexObject's getters. Each reads through its repository on the IO dispatcher and
    // uploads through an EventTransmitter.

    suspend fun loadSleepSummarySession(context: Context): SummaryFetcher {
        val module = NorleVexModule.getInstance(context)
        // The summary sessions take no capacity store, unlike the Sync*UseCase and
        // BodySummaryUseCase loaders. Each gets a new BuildSummaryIntervalUseCase.
        return SummaryFetcher(TimberLogger, Dispatchers.IO, module.sleepSummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    suspend fun loadPhysicalSummarySession(context: Context): PhysicalSummarySyncer2 {
        val module = NorleVexModule.getInstance(context)
        return PhysicalSummarySyncer2(TimberLogger, Dispatchers.IO, module.physicalSummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    suspend fun loadBodySummarySession(context: Context): BodySummarySyncer2 {
        val module = NorleVexModule.getInstance(context)
        return BodySummarySyncer2(TimberLogger, Dispatchers.IO, module.bodySummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    suspend fun loadSleepSummarySyncer(context: Context): SleepSummarySyncer {
        val module = NorleVexModule.getInstance(context)
        // The syncers use the same readers, transmitter and interval builder as the matching
        // sessions above, in the same argument order.
        return SleepSummarySyncer(TimberLogger, Dispatchers.IO, module.sleepSummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    suspend fun loadPhysicalSummarySyncer(context: Context): PhysicalSummarySyncer {
        val module = NorleVexModule.getInstance(context)
        return PhysicalSummarySyncer(TimberLogger, Dispatchers.IO, module.physicalSummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    suspend fun loadBodySummarySyncer(context: Context): BodySummarySyncer {
        val module = NorleVexModule.getInstance(context)
        return BodySummarySyncer(TimberLogger, Dispatchers.IO, module.bodySummaryReader(), CreateTransmitterLambda(module)(), BuildSummaryIntervalUseCase())
    }

    private suspend fun NorleVexModule.sleepSummaryReader() =
        BloodPressureSummarizer(healthDataStoreHolder.value, authorizationValue.getOrCompute(), remoteLoggerValue.getOrCompute())

    private suspend fun NorleVexModule.physicalSummaryReader() =
        PhysicalSummaryRepository(healthDataStoreHolder.value, authorizationValue.getOrCompute(), remoteLoggerValue.getOrCompute())

    /**
     * Fetches the storage, authorization manager and remote logger once and shares them among the
     * inline readers. heartRateReader and oxygenationReader fetch their own copies through
     * getOrCompute.
     */
    private suspend fun NorleVexModule.bodySummaryReader(): BodySummaryRepository {
        val storage = healthDataStoreHolder.value
        val authorization = authorizationValue.getOrCompute()
        val remoteLogger = remoteLoggerValue.getOrCompute()
        // Positional arguments: authorization and remote logger first, then the body metrics,
        // glucose, pressure, hydration, heart rate, oxygenation and temperature readers.
        // Reordering them breaks the match with BodySummaryRepository's constructor.
        return BodySummaryRepository(
            authorization,
            remoteLogger,
            BodyCompositionReader(storage, authorization, remoteLogger),
            BloodGlucoseFetcher(storage, authorization, remoteLogger),
            BloodPressureReader(storage, authorization, remoteLogger),
            SamsungHydrationDataSource(storage, authorization, remoteLogger),
            heartRateReader(),
            oxygenationReader(),
            TemperatureCollector(storage, authorization, remoteLogger),
        )
    }

    // Summary, event and background loaders.
}
