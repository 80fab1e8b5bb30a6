/*
 * Provides two independent installation ids. Each is a random UUID saved in its own file under the
 * app's no-backup directory and then cached in memory. Both getters are synchronized on the
 * object, so concurrent first calls cannot both create the file. After the first success the
 * cached value is returned without touching disk. Failures come back as Result.failure, with
 * Samsung Health error codes mapped to the SDK's own exceptions.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException

object InstallationIds {
    /**
     * Stays null until the first successful read and is never cleared, so a file deleted later is
     * not noticed while the process lives.
     */
    private var installationId: String? = null

    private var secondaryInstallationId: String? = null

    // Reads the id from no-backup storage, creating a random one on first use.
    @Synchronized
    fun getInstallationId(context: Context): Result<String> {
        return try {
            val id = installationId ?: run {
                val file = File(context.noBackupFilesDir, "SH_INSTALLATION_ID")
                // The file is written only when it is missing, so the same id is returned across
                // launches.
                if (!file.exists()) {
                    val output = FileOutputStream(file)
                    val uuid = UUID.randomUUID().toString().toByteArray()
                    output.write(uuid)
                    output.close()
                }
                val input = RandomAccessFile(file, "r")
                // Reads the whole file, so the id is exactly the stored bytes, decoded with the
                // platform default charset.
                val bytes = ByteArray(input.length().toInt())
                input.readFully(bytes)
                input.close()
                String(bytes)
            }
            installationId = id
            Result.success(id)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Known error codes become specific exceptions. Any other code keeps the original
            // HealthDataException.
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
            // Cancellation is rethrown instead of being wrapped, so a cancelled caller stops
            // rather than getting a failure result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * Follows the same flow as getInstallationId, but with its own file and cache field, so the
     * two ids are generated separately.
     */
    @Synchronized
    fun getSecondaryInstallationId(context: Context): Result<String> {
        return try {
            val id = secondaryInstallationId ?: run {
                val file = File(context.noBackupFilesDir, "SHS_INSTALLATION_ID")
                if (!file.exists()) {
                    val output = FileOutputStream(file)
                    val uuid = UUID.randomUUID().toString().toByteArray()
                    output.write(uuid)
                    output.close()
                }
                val input = RandomAccessFile(file, "r")
                val bytes = ByteArray(input.length().toInt())
                input.readFully(bytes)
                input.close()
                String(bytes)
            }
            secondaryInstallationId = id
            Result.success(id)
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
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
