/*
 * Wraps a suspend call that deletes the user through the client, passing null.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

class DeleteUserContinuation(private val client: NorleVexObject) {
  suspend fun invokeSuspend() = client.deleteUserFromRook(null)
}
