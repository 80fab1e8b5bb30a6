/*
 * Groups Kotlin's parameter null checks so that an exception and a string value can be validated
 * with one call.
 */
package norlevex

import kotlin.jvm.internal.Intrinsics

internal object ParameterChecks {
    // Null-checks the arguments, naming the offending one in the thrown exception.
    fun requireValid(
        logger: TimberLogger,
        exception: Throwable?,
        exceptionMessage: String,
        value: String?,
        memberName: String
    ) {
        // The exception is checked first, so when both arguments are null the failure names
        // exceptionMessage.
        Intrinsics.checkNotNullParameter(exception, exceptionMessage)
        Intrinsics.checkNotNullParameter(value, memberName)
    }
}
