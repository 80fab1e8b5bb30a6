/*
 * Forwards to the owner's authorizeCalories and returns its state, which may be null.
 */
package norlevex

class KeyedContinuation(private val owner: AuthorizationManager) {
  suspend fun invokeSuspend(): RequestState<Nothing, HealthDataPointsPage>? {
    return owner.authorizeCalories()
  }
}
