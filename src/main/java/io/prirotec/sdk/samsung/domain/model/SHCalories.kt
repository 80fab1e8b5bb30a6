/*
 * Holds basal and active calorie values; either may be null.
 */
package io.prirotec.sdk.samsung.domain.model

public data class SHCalories(
    val basal: Double?,
    val active: Double?
)
