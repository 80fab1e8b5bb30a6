/*
 * Calls the manager's uploadIfEnoughLogs and returns its result unchanged.
 */
package norlevex

/**
 * MutexLockContinuation - Resumes uploadIfEnoughLogs and returns its result
 */
internal class MutexLockContinuation(
    private val manager: LogUploadManager
) {
    suspend operator fun invoke(): Any? {
        return manager.uploadIfEnoughLogs()
    }
}
