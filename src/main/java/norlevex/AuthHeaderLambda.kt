/*
 * Suspend lambda that reads the authorization header from a repository it casts to
 * DefaultAuthorizationRepository. When label is 0, it starts the read. When label is 1, it returns
 * the value delivered on resume. If the read returns at once, the second state is never used, and
 * invoke starts each run from a fresh instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package norlevex

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class AuthHeaderLambda(
    @JvmField val authorizationRepository: AuthorizationRepository,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state == 1) {
                result.throwOnFailure()
                // The header arrives as the raw result value and is returned as is, once any
                // failure in it has been thrown.
                return result.value
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val repository = authorizationRepository
        label = 1
        // label is set before the call, so if the call suspends, the resume is routed to the
        // state-1 branch.
        val header = (repository as DefaultAuthorizationRepository).getAuthorizationHeader(this)
        if (header === suspended) {
            return suspended
        }
        return header
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AuthHeaderLambda(authorizationRepository, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * The scope is ignored; a new instance is started with Unit, which passes the initial failure
     * check.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        AuthHeaderLambda(authorizationRepository, completion).invokeSuspend(Result<Any?>(Unit))
}
