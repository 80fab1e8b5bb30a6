/*
 * Sends health records to a remote service and turns each outcome into a Result<Unit> instead of
 * throwing. Every upload method follows the same path. It reads the user id from the configuration
 * source, converts the domain entity into its server form with that id, calls the matching API
 * endpoint and hands the Retrofit response to handleResponse. handleResponse decides success or
 * failure from the HTTP status and reports either outcome to the remote logger, tagged with the
 * record type and the record timestamp. Network, health SDK and missing-user failures come back as
 * failed results; only coroutine cancellation escapes as an exception.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHException
import io.prirotec.sdk.samsung.domain.exception.SHHttpRequestException
import io.prirotec.sdk.samsung.domain.exception.SHSessionExpiredException
import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

/**
 * Implements TransmissionRepository and keeps no mutable state of its own, so concurrent uploads
 * share only the injected collaborators.
 */
internal class EventTransmitter(
    val secretRepository: ConfigurationRepository,
    val remoteLogger: LogUploadManager,
    val authorizationRepository: AuthorizationManager,
    val transmissionApiService: SamsungHealthApi,
    val moshiJsonSerializer: MoshiJsonSerializer,
) : TransmissionRepository {

    /**
     * Uploads a sleep summary. isPreExistingData is used only when building the server entity. The
     * logged timestamp comes from metadata.dateTime, as for the body and physical summaries.
     */
    override suspend fun uploadSleepSummary(
        entity: SleepSummaryRecord,
        isHistory: Boolean,
        isPreExistingData: Boolean,
    ): Result<Unit> {
        // The catch order matters. UnknownHostException and HealthDataException are more specific
        // than Exception, so they must come first or the generic branch would absorb them
        // unconverted.
        return try {
            // The user id is fetched before conversion. With no stored id, nothing is built or
            // sent, and the result is a failure holding SHUserNotInitializedException from the
            // generic catch.
            val userId = fetchUserId()
            val serverEntity = entity.toSleepSummarySvModel(userId, isPreExistingData)
            val response = this.transmissionApiService.uploadSleepSummary("application/json", "application/json", serverEntity)
            // Arguments are evaluated before the call. The log JSON is serialized even when the
            // response turns out to be an error, and an exception thrown while serializing also
            // becomes a failed result. The JSON is built from the value returned by
            // withoutGranularData, not from the object that was sent.
            this.handleResponse(
                response = response,
                sleepType = DataType.SLEEP_SUMMARY,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
                jsonForLogs = moshiJsonSerializer.sleepSummaryToJson(serverEntity.withoutGranularData()),
            )
        } catch (e: UnknownHostException) {
            // UnknownHostException is raised when the host name cannot be resolved. It is replaced
            // by whatever createTimeoutException returns, so callers see that exception and not
            // the resolver error.
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            // Health SDK errors are translated by the private mapper at the end of this file;
            // codes it does not list keep the original exception.
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            // kotlinx coroutine cancellation is this same CancellationException type. Rethrowing
            // it lets a cancelled caller stop normally instead of receiving a failed Result, and
            // without this line cancellation would be swallowed here.
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Same flow as the sleep summary, with the physical summary endpoint, the PHYSICAL_SUMMARY
     * record type and metadata.dateTime as the logged timestamp.
     */
    override suspend fun uploadPhysicalSummary(
        entity: PhysicalSummary,
        isHistory: Boolean,
        isPreExistingData: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toSummaryModel(userId, isPreExistingData)
            val response = this.transmissionApiService.uploadPhysicalSummary("application/json", "application/json", serverEntity)
            this.handleResponse(
                response = response,
                sleepType = DataType.PHYSICAL_SUMMARY,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
                jsonForLogs = moshiJsonSerializer.physicalSummaryToJson(serverEntity.withoutGranularData()),
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Same flow as the other summaries, with the body summary endpoint and BODY_SUMMARY record
     * type. The log JSON comes from withoutGranularData on the server entity.
     */
    override suspend fun uploadBodySummary(
        entity: BodySummary,
        isHistory: Boolean,
        isPreExistingData: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toBodySummarySvModel(userId, isPreExistingData)
            val response = this.transmissionApiService.uploadBodySummary("application/json", "application/json", serverEntity)
            this.handleResponse(
                response = response,
                sleepType = DataType.BODY_SUMMARY,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
                jsonForLogs = moshiJsonSerializer.bodySummaryToJson(serverEntity.withoutGranularData()),
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Events take no isPreExistingData flag. This one logs metadata.dateTime as its timestamp and
     * builds its log JSON from stripGranularData rather than withoutGranularData.
     */
    override suspend fun uploadPhysicalActivityEvent(
        entity: PhysicalEvent,
        isHistory: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toPhysicalEventSvModel(userId)
            val response = this.transmissionApiService.uploadPhysicalActivityEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            this.handleResponse(
                response = response,
                sleepType = DataType.ACTIVITY_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
                jsonForLogs = moshiJsonSerializer.physicalEventToJson(serverEntity.stripGranularData()),
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * No jsonForLogs is passed, so handleResponse falls back to its null default and the success
     * record is saved without a JSON payload.
     */
    override suspend fun uploadBloodGlucoseEvent(
        entity: BloodGlucoseEvent,
        isHistory: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toSvModel(userId)
            val response = this.transmissionApiService.uploadBloodGlucoseEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            this.handleResponse(
                response = response,
                sleepType = DataType.BLOOD_GLUCOSE_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * The log JSON is built from the copy returned by copyWithoutUserId, not from the entity that
     * was uploaded.
     */
    override suspend fun uploadBloodPressureEvent(
        entity: BloodPressureEvent,
        isHistory: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = BloodPressureEventMapper.toSvModel(entity, userId)
            val response = this.transmissionApiService.uploadBloodPressureEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            this.handleResponse(
                response = response,
                sleepType = DataType.BLOOD_PRESSURE_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
                jsonForLogs = moshiJsonSerializer.bloodPressureEventToJson(serverEntity.copyWithoutUserId()),
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Like blood glucose, this passes no log JSON, so a successful upload is recorded with null in
     * that slot.
     */
    override suspend fun uploadBodyMetricsEvent(
        entity: BodyMetricsEvent,
        isHistory: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toBodyMetricsEvent(userId)
            val response = this.transmissionApiService.uploadBodyMetricsEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            this.handleResponse(
                response = response,
                sleepType = DataType.BODY_METRICS_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Heart rate events go to one of two endpoints depending on the physical-activity flag, and
     * the recorded type follows the same split.
     */
    override suspend fun uploadHeartRateEvent(
        entity: HeartRateEvent,
        isHistory: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.map(userId)
            // The endpoint is chosen from the server entity's flag. For example, true sends the
            // record through uploadPhysicalHeartRateEvent and false through
            // uploadBodyHeartRateEvent.
            val response = if (serverEntity.wasTheUserUnderPhysicalActivity) {
                this.transmissionApiService.uploadPhysicalHeartRateEvent(
                    "application/json",
                    "application/json",
                    serverEntity,
                )
            } else {
                this.transmissionApiService.uploadBodyHeartRateEvent(
                    "application/json",
                    "application/json",
                    serverEntity,
                )
            }
            // The record type is chosen from the domain entity's metadata flag. True gives
            // HEART_RATE_PHYSICAL_EVENT and false gives HEART_RATE_BODY_EVENT.
            this.handleResponse(
                response = response,
                sleepType = if (entity.metadata.wasTheUserUnderPhysicalActivity) {
                    DataType.HEART_RATE_PHYSICAL_EVENT
                } else {
                    DataType.HEART_RATE_BODY_EVENT
                },
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Single endpoint and no log JSON; otherwise identical to the other event uploads.
     */
    override suspend fun uploadHydrationEvent(
        entity: HydrationEvent,
        isHistory: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toServerEvent(userId)
            val response = this.transmissionApiService.uploadHydrationEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            this.handleResponse(
                response = response,
                sleepType = DataType.HYDRATION_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Single endpoint and no log JSON. The timestamp comes from metadata.dateTime, like most event
     * types.
     */
    override suspend fun uploadNutritionEvent(
        entity: NutritionEvent,
        isHistory: Boolean,
    ): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toNutritionEventModel(userId)
            val response = this.transmissionApiService.uploadNutritionEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            this.handleResponse(
                response = response,
                sleepType = DataType.NUTRITION_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Mirrors the heart rate upload. The server entity's flag picks between the physical and body
     * oxygenation endpoints, and the metadata flag picks OXYGENATION_PHYSICAL_EVENT or
     * OXYGENATION_BODY_EVENT.
     */
    override suspend fun uploadOxygenationEvent(entity: OxygenationEvent, isHistory: Boolean): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toOxygenationEvent(userId)
            val response = if (serverEntity.wasTheUserUnderPhysicalActivity) {
                this.transmissionApiService.uploadPhysicalOxygenationEvent(
                    "application/json",
                    "application/json",
                    serverEntity,
                )
            } else {
                this.transmissionApiService.uploadBodyOxygenationEvent(
                    "application/json",
                    "application/json",
                    serverEntity,
                )
            }
            this.handleResponse(
                response = response,
                sleepType = if (entity.metadata.wasTheUserUnderPhysicalActivity) {
                    DataType.OXYGENATION_PHYSICAL_EVENT
                } else {
                    DataType.OXYGENATION_BODY_EVENT
                },
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Single endpoint and no log JSON. Failures are converted through the same catch chain as
     * every other upload.
     */
    override suspend fun uploadTemperatureEvent(entity: TemperatureEvent, isHistory: Boolean): Result<Unit> {
        return try {
            val userId = fetchUserId()
            val serverEntity = entity.toTemperatureEvent(userId)
            val response = this.transmissionApiService.uploadTemperatureEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            this.handleResponse(
                response = response,
                sleepType = DataType.TEMPERATURE_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Steps and calories are the only uploads that call the authorization checker before anything
     * else.
     */
    override suspend fun uploadStepsEvent(entity: StepsEvent, isHistory: Boolean): Result<Unit> {
        return try {
            // This runs before the user id is read. If it throws, nothing is converted or sent,
            // and the exception goes through the catch chain below: mapped if it is a
            // HealthDataException, rethrown if it is cancellation, otherwise returned as a
            // failure.
            this.authorizationRepository.authorizeSteps()
            val userId = fetchUserId()
            val serverEntity = entity.toStepsEventSvModel(userId)
            val response = this.transmissionApiService.uploadPhysicalStepsEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            // The log JSON is serialized from the value returned by clearUserId on the server
            // entity.
            this.handleResponse(
                response = response,
                sleepType = DataType.STEPS_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
                jsonForLogs = moshiJsonSerializer.stepsEventToJson(serverEntity.clearUserId()),
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Same shape as the steps upload, with authorizeCalories as the gate and the physical calories
     * endpoint.
     */
    override suspend fun uploadCaloriesEvent(entity: CaloriesEvent, isHistory: Boolean): Result<Unit> {
        return try {
            this.authorizationRepository.authorizeCalories()
            val userId = fetchUserId()
            val serverEntity = entity.toCaloriesEvent(userId)
            val response = this.transmissionApiService.uploadPhysicalCaloriesEvent(
                "application/json",
                "application/json",
                serverEntity,
            )
            // The log JSON comes from clearUserID, spelled differently from the steps method's
            // clearUserId.
            this.handleResponse(
                response = response,
                sleepType = DataType.CALORIES_EVENT,
                isHistory = isHistory,
                timestamp = entity.metadata.dateTime,
                jsonForLogs = moshiJsonSerializer.caloriesEventToJson(serverEntity.clearUserID()),
            )
        } catch (e: UnknownHostException) {
            Result.failure(exception = e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSHHealthDataException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }
    }

    /**
     * Suspends while the configuration source looks up the id. A null result becomes
     * SHUserNotInitializedException. Because every caller catches Exception, this surfaces as a
     * failed Result, never as a crash.
     */
    suspend fun fetchUserId(): String {
        return this.secretRepository.getUserId() ?: throw SHUserNotInitializedException()
    }

    /**
     * Turns a finished HTTP response into the upload result and reports it remotely. It is not
     * suspending and does no I/O on the response beyond reading its error body. isHistory only
     * selects the origin tag: true records InfoOrigin.AUTO and false records InfoOrigin.MANUAL.
     */
    fun handleResponse(
        response: Response<*>,
        sleepType: DataType,
        isHistory: Boolean,
        timestamp: ZonedDateTime,
        jsonForLogs: String? = null,
    ): Result<Unit> {
        // Only 201 and 409 count as success, so a record the server reports as a conflict is
        // treated as uploaded. Any other code, including 200, takes the failure branch.
        return if (response.code() == HttpURLConnection.HTTP_CREATED || response.code() == HttpURLConnection.HTTP_CONFLICT) {
            // The local success log includes the record type and timestamp, such as a
            // SLEEP_SUMMARY line followed by the record's ZonedDateTime.
            Timber.i(message = "$sleepType of $timestamp: Uploaded successfully!")
            this.remoteLogger.saveRecord(
                timestamp,
                if (isHistory) InfoOrigin.AUTO else InfoOrigin.MANUAL,
                HealthRecordTypeMapper.toRecordType(sleepType),
                jsonForLogs,
            )
            // Success is reported only after the remote logger has saved the record. If saveRecord
            // throws, the caller's catch turns it into a failure even though the server accepted
            // the data.
            Result.success(value = Unit)
        } else {
            // The error body is read before the exception is built, so both exception kinds carry
            // the server's message.
            val errorBody = response.errorMessage()
            // 401 is singled out as an expired session. For example, 401 yields
            // SHSessionExpiredException(body), while 503 yields SHHttpRequestException(503, body).
            val exception: SHException = if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                SHSessionExpiredException(errorBody)
            } else {
                SHHttpRequestException(response.code(), errorBody)
            }
            // The error is written to the local log and sent to the remote logger with the same
            // record type and timestamp used for successes. Only the exception message is
            // forwarded, not the stack trace.
            Timber.e(t = exception, message = "Failed to upload $sleepType of $timestamp")
            this.remoteLogger.sendError(
                timestamp,
                HealthRecordTypeMapper.toRecordType(sleepType),
                exception.message,
            )
            // The returned failure holds the same SHException instance that was logged, so callers
            // can tell a session expiry from other HTTP errors by type.
            Result.failure(exception = exception)
        }
    }
}

// Maps Samsung Health SDK error codes to the SDK's own exceptions; other codes keep the original exception.
private fun HealthDataException.toSHHealthDataException(): Throwable {
    // The upload methods wrap whatever this returns in Result.failure, so an unlisted code still
    // produces a failed result carrying the SDK's own exception.
    return when (errorCode) {
        2003 -> SamsungHealthNotAllowedException()
        3000 -> SamsungHealthNotInstalledException()
        3001 -> SamsungHealthOutdatedException()
        3002 -> SamsungHealthDisabledException()
        3003 -> SamsungHealthNotReadyException()
        else -> this
    }
}
