/*
 * Reads the stored RookConfiguration from the repository, and the result may be null.
 */
package norlevex

class EnvironmentContinuation(private val owner: ConfigurationRepository) {
  suspend fun invokeSuspend(): RookConfiguration? = owner.getConfiguration()
}
