/*
 * Names the meal slot that a nutrition insertion is recorded under.
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SHNutritionInsertionEventType {
    BREAKFAST,
    LUNCH,
    DINNER,
    MORNING_SNACK,
    AFTERNOON_SNACK,
    EVENING_SNACK
}
