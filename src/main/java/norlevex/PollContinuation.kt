/*
 * Reads the secret word from the configuration repository, suspending until the call returns.
 */
package norlevex

internal suspend fun pollSecretWord(repository: ConfigurationRepository) = repository.getSecretWord()
