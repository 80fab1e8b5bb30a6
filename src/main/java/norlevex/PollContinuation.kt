/*
 * Reads the secret word from the configuration repository, suspending until the call returns.
 */
package norlevex

suspend fun pollSecretWord(repository: ConfigurationRepository) = repository.getSecretWord()
