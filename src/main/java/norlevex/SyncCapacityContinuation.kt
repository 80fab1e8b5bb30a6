/*
 * Sends through the Transmitter with a null argument, without forcing upload.
 */
package norlevex

class SyncCapacityContinuation(private val fetcher: Transmitter) {
    suspend fun sync() = fetcher.send(null, forceUpload = false)
}
