/*
 * Registers the user with a null argument, returning the repository's Result.
 */
package norlevex

internal suspend fun ServiceCallContinuation(`$this$registerUser`: RookUserRepository): Result<*> {
    return `$this$registerUser`.registerUser(null)
}
