/*
 * Holds an optional minimum, average and maximum, each any Serializable value or null.
 */
package norlevex

import java.io.Serializable

data class MinAvgMax<T : Serializable?>(
    val minimum: T,
    val average: T,
    val maximum: T
)
