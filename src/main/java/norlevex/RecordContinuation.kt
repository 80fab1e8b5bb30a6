/*
 * Loads a session through SessionLoader without specifying a session type.
 */
package norlevex

class RecordContinuation(private val loader: SessionLoader) {
    suspend operator fun invoke() = loader.loadSession(sessionType = null) }
