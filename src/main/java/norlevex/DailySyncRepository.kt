/*
 * Wraps the registry store passed in as dailySyncRegistryDao so that every call returns a Result
 * instead of throwing. Each method follows the same path: it calls the store, converts between
 * DailySyncRegistry domain objects and stored records, and maps any failure. An
 * UnknownHostException goes through toTimeoutException. HealthDataException codes 2003 and 3000 to
 * 3003 become the matching SamsungHealth exceptions, and any other Exception is returned
 * unchanged. Cancellation is the only exception rethrown, and dates cross the store boundary as
 * epoch days.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

/**
 * DailySyncRepository - 일일 동기화 기록 관리 Repository
 *
 * 각 데이터 타입별 날짜 기록을 관리하며, 에러 처리를 포함합니다.
 *
 * 주요 기능:
 * - 새 기록 삽입
 * - 모든 기록 조회
 * - 특정 기록 조회
 * - 오래된 기록 삭제 (특정 날짜 이전)
 * - 모든 기록 삭제
 */
internal class DailySyncRepository(
    private val dailySyncRegistryDao: AppleWatchDataListener
) : PermissionListener {

    /**
     * 새로운 daily sync 기록 삽입
     *
     * @param dataType 데이터 타입
     * @param date 동기화된 날짜
     * @return 성공 시 Unit, 실패 시 에러
     */
    suspend fun insertRecord(
        dataType: DataType,
        date: LocalDate
    ): Result<Unit> {
        // The domain object is built first and turned into a stored record by toRecord, so a
        // failure during that conversion also ends up as a failed Result rather than a throw.
        return try {
            val domain = DailySyncRegistry(dataType, date)
            val record = domain.toRecord()
            dailySyncRegistryDao.insert(record)
            Result.success(Unit)
        } catch (e: UnknownHostException) {
            // Catch order matters here: this branch and the HealthDataException branch come before
            // the catch-all, so these two types never reach the generic branch below.
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    // Codes not listed here fall through to else, and the original
                    // HealthDataException is returned unchanged as the failure.
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )
        } catch (e: Exception) {
            // CancellationException은 반드시 다시 던져야 합니다!!
            if (e is CancellationException) {
                // Kotlin coroutine cancellation uses this same exception type on the JVM, so
                // wrapping it in a Result would swallow the cancellation and let the calling
                // coroutine carry on.
                throw e
            }
            Result.failure(e)
        }
    }

    /**
     * 모든 daily sync 기록 조회
     *
     * @return 성공 시 기록 리스트, 실패 시 에러
     */
    suspend fun getAllRecords(): Result<List<DailySyncRegistry>> {
        return try {
            val records = dailySyncRegistryDao.getAll()
            val domains = records.map { it.fromRecord() }
            Result.success(domains)
        } catch (e: UnknownHostException) {
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )
        } catch (e: Exception) {
            // CancellationException은 반드시 다시 던져야 합니다!!!
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    /**
     * 특정 데이터 타입과 날짜로 기록 조회
     *
     * @param dataType 데이터 타입
     * @param date 날짜
     * @return 성공 시 기록 (없으면 null), 실패 시 에러
     */
    suspend fun findRecord(
        dataType: DataType,
        date: LocalDate
    ): Result<DailySyncRegistry?> {
        return try {
            // The lookup uses dataType.name as the type key and the date as an epoch day, so
            // 1970-01-11 is passed as 10.
            val record = dailySyncRegistryDao.getByTypeAndDate(
                dataType = dataType.name,
                date = date.toEpochDay()
            )
            // A missing record gives a successful Result holding null, so callers must check
            // isSuccess to tell absence apart from failure.
            val domain = record?.fromRecord()
            Result.success(domain)
        } catch (e: UnknownHostException) {
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )
        } catch (e: Exception) {
            // CancellationException은 반드시 다시 던져야 합니다!!!
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    /**
     * 특정 날짜보다 오래된 기록 모두 삭제
     *
     * @param date 기준 날짜
     * @return 성공 시 Unit, 실패 시 에러
     */
    suspend fun deleteRecordsByDate(date: LocalDate): Result<Unit> {
        return try {
            // Only the epoch day of the cutoff is passed, and deleteOlderThan decides which
            // records count as older and whether the cutoff day itself is included.
            dailySyncRegistryDao.deleteOlderThan(date.toEpochDay())
            Result.success(Unit)
        } catch (e: UnknownHostException) {
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )
        } catch (e: Exception) {
            // CancellationException은 반드시 다시 던져야 합니다!!!!
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    /**
     * 모든 기록 삭제
     *
     * @return 성공 시 Unit, 실패 시 에러
     */
    suspend fun deleteAllRecords(): Result<Unit> {
        return try {
            // Success here only means the store call returned, and the Result carries no count of
            // removed records.
            dailySyncRegistryDao.deleteAll()
            Result.success(Unit)
        } catch (e: UnknownHostException) {
            Result.failure(e.toTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )
        } catch (e: Exception) {
            // CancellationException은 반드시 다시 던져야합니다!!!!!
            if (e is CancellationException) {
                throw e
            }
            // Any other Exception becomes a failure, while Errors are not caught by this block and
            // still propagate to the caller.
            Result.failure(e)
        }
    }

}
