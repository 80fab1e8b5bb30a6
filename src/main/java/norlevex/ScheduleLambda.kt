/*
 * Coroutine body that records a send error: it builds an error log from the time, event type and
 * name, converts it to a database model and inserts it through the holder's remote log store.
 * label marks whether the insert has been issued, so a resume after suspension only checks the
 * outcome and finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package norlevex

import java.time.ZonedDateTime
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ScheduleLambda(
    val time: ZonedDateTime,
    val rule: HealthEventType,
    val name: String,
    val holder: LogUploadManager,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 before the insert, 1 after it has been issued; any other value throws.
     */
    var label = 0

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // A failed start input is rethrown before any log is built.
                o.getOrThrow()

                val errorLog = createSendErrorLog(
                    this.time,
                    this.rule,
                    this.name
                )
                val store: RemoteLogDao = this.holder.remoteLogStore
                val errorLogModel = toLogEntryDbModel(errorLog)

                // Set before the insert so a later resume lands in branch 1 and the row is not
                // inserted twice.
                this.label = 1
                // Requires the store to be RemoteLogDaoImpl, otherwise ClassCastException; the
                // insert's own return value is ignored, and only suspension is checked.
                if ((store as RemoteLogDaoImpl).insert(errorLogModel, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> {
                // Rethrows if the insert resumed with a failure; otherwise control falls through
                // to return Unit.
                o.getOrThrow()
            }

            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Fresh instance with label 0 for each launch, carrying the same inputs.
        val scope = ScheduleLambda(
            this.time,
            this.rule,
            this.name,
            this.holder,
            completion as Continuation<Any?>
        )
        return scope as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        // Going through create means every invoke starts from label 0 instead of reusing this
        // object's state.
        return (this.create(scope, completion) as ScheduleLambda).invokeSuspend(Result.success(Unit))
    }
}
