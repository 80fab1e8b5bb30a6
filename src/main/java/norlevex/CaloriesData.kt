/*
 * Holds a basal and an active kilocalorie value, each nullable, and its toString names both
 * fields.
 */
package norlevex

data class CaloriesData(
    public val caloriesBasalKilocalories: Double?,
    public val caloriesActiveKilocalories: Double?
) {
    public override fun toString(): String = "CaloriesData(caloriesBasalKilocalories=$caloriesBasalKilocalories, caloriesActiveKilocalories=$caloriesActiveKilocalories)"
}
