/*
 * Reading the lazy database's value comes first, then the two providers are called, and only then
 * is the bundle built.
 */
package norlevex

// Loads the registry database and both store providers into one bundle.
internal suspend fun NorleVexModule.computeFamily(): SyncDependencies {
    val value = registryDatabaseLazy.value
    val family = healthDataStoreProvider.get()
    val store = auxiliaryStoreProvider.get()
    return SyncDependencies(value, family, store)
}
