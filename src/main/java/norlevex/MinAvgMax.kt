/*
 * Holds an optional minimum, average and maximum, each any Serializable value or null.
 */
package norlevex

import java.io.Serializable

data class MinAvgMax(
    val minimum: Serializable?,
    val average: Serializable?,
    val maximum: Serializable?
)
