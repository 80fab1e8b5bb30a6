/*
 * Lets success and failure paths return one Result type.
 */
package norlevex

import kotlin.Result

/**
 * Helper functions that wrap values and exceptions in a Result.
 */
fun <T> T.success(): Result<T> = Result.success(this)

/**
 * Result<Nothing> fits any Result<T>, as Result is covariant.
 */
fun Exception.failure(): Result<Nothing> = Result.failure(this)
