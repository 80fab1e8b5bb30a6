/*
 * Uploads the request through the repository and unwraps the Result, throwing its failure.
 */
package norlevex

suspend fun TemperatureEventSync.delegatedResultCoroutine(request: SyncRequest) =
    repository.upload(request).getOrThrow()
