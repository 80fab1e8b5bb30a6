/*
 * Exposes getDiagnosticState as a suspending extension and returns its result unchanged.
 */
package norlevex

import android.content.Context

import io.prirotec.sdk.samsung.NorleVexObject

suspend fun NorleVexObject.diagnosticStateContinuation(context: Context) = getDiagnosticState(context)
