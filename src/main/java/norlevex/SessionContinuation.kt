/*
 * When invoked, calls SamsungHealthPermissions.requestWritePermissions with both arguments null
 * and returns its result.
 */
package norlevex

class SessionContinuation {
    suspend operator fun invoke() =
        SamsungHealthPermissions.requestWritePermissions(null, null)
}
