/*
 * Builds the webhook sender (HealthSyncManager) from the app scope, a webhook client created from the auth source's
 * Retrofit instance, and the secrets store.
 */
package norlevex

internal suspend fun createWebhookLogger(dependencies: NorleVexModule): HealthSyncManager = HealthSyncManager(
    coroutineScope = AppScope.appScope,
    webhookApi = dependencies.retrofitProvider.getOrCompute().retrofit.create(WebhookApi::class.java),
    secretRepository = dependencies.secretsDatabaseHolder.value
)
