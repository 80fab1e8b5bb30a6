/*
 * Holds optional body measurements, any of which may be absent, and reports whether at least one
 * was recorded.
 */
package norlevex

data class BodyMetricsData(
    val waistCircumferenceCm: Double?,
    val hipCircumferenceCm: Double?,
    val chestCircumferenceCm: Double?,
    val boneCompositionPercentage: Double?,
    val muscleCompositionPercentage: Double?,
    val waterCompositionPercentage: Double?,
    val weightKg: Double?,
    val heightCm: Double?,
    val bmi: Double?
) {
    /**
     * Returns true when at least one of the nine fields is non-null: only weightKg = 70.0 gives
     * true, and all nulls give false.
     */
    fun hasAnyValue(): Boolean {
        return !(waistCircumferenceCm == null &&
                hipCircumferenceCm == null &&
                chestCircumferenceCm == null &&
                boneCompositionPercentage == null &&
                muscleCompositionPercentage == null &&
                waterCompositionPercentage == null &&
                weightKg == null &&
                heightCm == null &&
                bmi == null)
    }
}
