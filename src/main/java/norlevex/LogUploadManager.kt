/*
 * Stores sync failures and uploads the stored remote log records as one batch to the log API. Each
 * public entry point first launches a count check and then launches its own work in the shared
 * scope, so these calls return at once and the coroutines run in no fixed order. An upload reads
 * logs from the store and tags each with a user id, client UUID and environment label. On a
 * successful response it deletes stored logs up to the last one's timestamp. uploadMutex
 * serialises count-check and full uploads, and loadMutex serialises per-user uploads, which also
 * take uploadMutex while holding loadMutex so that no two uploads overlap.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.data.server.model.RemoteLogBatchSvModel
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber
import java.time.ZonedDateTime

internal class LogUploadManager(
    val coroutineScope: CoroutineScope,
    val remoteLogDao: RemoteLogStore,
    private val elasticApiService: RemoteLogApi,
    private val secretRepository: ConfigurationRepository
) : StepsListener {

    companion object {
        /**
         * Minimum stored count that makes the count check upload everything, e.g. 49 stored logs
         * upload nothing while 50 upload all of them.
         */
        private const val UPLOAD_THRESHOLD = 50
    }

    private var uploadJob: Job? = null

    private val loadMutex = Mutex()
    private val uploadMutex = Mutex()

    /**
     * The count check and the error logging run as separate coroutines, so the failure logged here
     * may not be counted by the check this call starts.
     */
    fun recordSyncFailure(
        infoDataTypeTimestamp: LocalDate,
        infoDataType: HealthEventType,
        throwable: Throwable
    ) {
        launchCountCheck()

        coroutineScope.launch {
            remoteLogDao.insert(createExtractionErrorLog(infoDataTypeTimestamp, infoDataType, throwable).toLogRecord())
        }
    }

    // Records an upload that succeeded (the uploaded JSON, if given, as its extra).
    fun saveRecord(
        infoDataTypeTimestamp: ZonedDateTime,
        infoOrigin: InfoOrigin,
        infoDataType: HealthEventType,
        infoExtra: String?
    ) {
        launchCountCheck()

        coroutineScope.launch {
            remoteLogDao.insert(createInfoLog(infoDataTypeTimestamp, infoOrigin, infoDataType, infoExtra).toLogRecord())
        }
    }

    // Records an upload the backend refused, with its error message.
    fun sendError(infoDataTypeTimestamp: ZonedDateTime, infoDataType: HealthEventType, infoExtra: String?) {
        launchCountCheck()

        coroutineScope.launch {
            remoteLogDao.insert(createSendErrorLog(infoDataTypeTimestamp, infoDataType, infoExtra).toLogRecord())
        }
    }

    fun triggerUpload() {
        launchCountCheck()

        coroutineScope.launch {
            uploadPendingLogs()
        }
    }

    fun uploadForUser(userID: String) {
        launchCountCheck()

        coroutineScope.launch {
            // A locked loadMutex means another per-user upload holds it, and this call still waits
            // for the lock after cancelling uploadJob.
            if (loadMutex.isLocked) {
                uploadJob?.cancel()
            }

            loadMutex.withLock {
                uploadJob = coroutineContext[Job]
                uploadMutex.withLock {
                    val logs = remoteLogDao.getLogsForUser(userID)
                    uploadBatch(logs)
                }
            }
        }
    }

    // Uploads the stored logs once at least UPLOAD_THRESHOLD of them are pending
    fun launchCountCheck() {
        coroutineScope.launch {
            uploadIfEnoughLogs()
        }
    }

    internal suspend fun uploadIfEnoughLogs() {
        uploadMutex.withLock {
            // The count is read under uploadMutex, so two concurrent checks cannot both see 50
            // logs and upload the same batch twice.
            val count = remoteLogDao.countLogs()
            Timber.i("Remote logs count: $count")

            if (count < UPLOAD_THRESHOLD) {
                Timber.i("Not enough logs to upload")
            } else {
                val logs = remoteLogDao.getAllLogs()
                uploadBatch(logs)
            }
        }
    }

    suspend fun uploadPendingLogs() {
        uploadMutex.withLock {
            val logs = remoteLogDao.getAllLogs()
            uploadBatch(logs)
        }
    }

    private suspend fun uploadBatch(logs: List<RemoteLogDbModel>) {
        // Returning here skips both config resolution and the network call.
        if (logs.isEmpty()) {
            Timber.i("No remote logs to upload")
            return
        }

        // This call does not fail except on cancellation, because a failed lookup yields a LogPII
        // whose fields are all null and the batch is still sent.
        val pii = resolveUploadConfig()
        val logSvBatch = RemoteLogBatchSvModel(
            logs = logs.map { log ->
                log.toRemoteLogSvModel(
                    userId = pii.userID,
                    clientUuid = pii.clientUUID,
                    environmentName = pii.environment
                )
            }
        )

        try {
            val response = elasticApiService.uploadLogBatch(
                accept = "application/json",
                contentType = "application/json",
                batch = logSvBatch
            )

            if (response.isSuccessful) {
                Timber.i("Logs uploaded successfully")
                // drop the stored logs up to the last uploaded one
                val lastLogTimestamp = logs.lastOrNull()?.timestamp ?: return
                Timber.i("Deleting logs older than $lastLogTimestamp")
                remoteLogDao.deleteOlderThan(lastLogTimestamp)
            } else {
                Timber.w("Error uploading logs: ${response.message()}")
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops. Any other error is only logged, and
            // the logs stay stored for the next upload.
            if (e is kotlinx.coroutines.CancellationException) {
                throw e
            }
            Timber.w("Error uploading logs: ${e.message}, retrying...")
        }
    }

    private suspend fun resolveUploadConfig(): LogPII {
        val result: Result<LogPII> = try {
            // Each value falls back to the secret repository on its own, so one configured value
            // can be mixed with repository values for the others.
            val clientUuid = ConfigurationRepository.clientUuid ?: secretRepository.getClientUuid()
            val userId = ConfigurationRepository.userId ?: secretRepository.getUserId()
            val env = ConfigurationRepository.environment ?: secretRepository.getEnvironment()

            Result.success(
                LogPII(
                    clientUUID = clientUuid,
                    userID = userId,
                    environment = env?.let {
                        // This applies only to a non-null env, and DevelopmentMode.isEnabled overrides
                        // the environment. For example, SANDBOX with isEnabled false gives
                        // "sandbox", and a null env stays null.
                        when {
                            DevelopmentMode.isEnabled -> "development"
                            env == SHEnvironment.SANDBOX -> "sandbox"
                            else -> "production"
                        }
                    }
                )
            )
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // map Samsung Health error codes to SDK exceptions
            val mapped: Throwable = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(mapped)
        } catch (e: Exception) {
            // Coroutine cancellation uses this same exception type, so it is rethrown rather than
            // turned into a failed Result.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        // Any failure, including the mapped SDK exceptions, is dropped here and only selects the
        // all-null default.
        return result.getOrDefault(LogPII(null, null, null))
    }
}
