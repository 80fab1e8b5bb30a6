/*
 * Declares an opt-in marker, so any use of a marked class, function or field must opt in
 * explicitly or the compiler reports it.
 */
package io.prirotec.sdk.samsung.domain.annotation

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * BINARY retention keeps the marker visible to callers in other modules without exposing it to
 * runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD
)
@RequiresOptIn(message = "This element (class, method or field) is not in stable state yet. " +
        "It may be renamed, changed or even removed in a future version.")
annotation class ExperimentalNorleVexApi(
    val message: String = "Experimental Rook Samsung API")
