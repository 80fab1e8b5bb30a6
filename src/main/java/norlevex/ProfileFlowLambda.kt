/*
 * Builds a session result from the app scope, a webhook client created from the auth source's
 * Retrofit instance, and the secrets store.
 */
package norlevex

suspend fun createSessionResult(dependencies: ServiceLocator): SessionResult = SessionResult(
    applicationScope = AppScope.appScope,
    webhookApi = dependencies.authSource.get().retrofit.create(HealthClient::class.java),
    secretsStore = dependencies.secretsDatabaseHolder.value
)
