/*
 * Loads hydration data from the owner with a null argument, and the result may be null.
 */
package norlevex

class OwnerContinuation(private val owner: SamsungHydrationDataSource) {
  suspend fun invokeSuspend(): List<HydrationData>? {
    return owner.loadHydrationData(null)
  }
}
