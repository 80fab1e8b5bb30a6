/*
 * Reads the stored SHConfiguration from the repository, and the result may be null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHConfiguration

internal class EnvironmentContinuation(private val owner: ConfigurationRepository) {
  suspend fun invokeSuspend(): SHConfiguration? = owner.getConfiguration()
}
