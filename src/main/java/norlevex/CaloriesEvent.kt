/*
 * Pairs event metadata with calorie data as one HealthEvent subtype, with data-class equality and
 * copy.
 */
package norlevex

data class CaloriesEvent(
    val metadata: Metadata,
    val caloriesData: CaloriesData
) : HealthEvent()
