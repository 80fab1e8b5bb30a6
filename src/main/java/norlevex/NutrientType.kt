/*
 * The micronutrients a nutrition event carries besides its main fields, as the keys of its
 * extraData map (each with its unit in the name).
 */
package norlevex

enum class NutrientType {
    CALCIUM_MILLIGRAMS,
    IRON_MILLIGRAMS,
    MONOUNSATURATED_FAT_GRAMS,
    POLYUNSATURATED_FAT_GRAMS,
    POTASSIUM_MILLIGRAMS,
    SATURATED_FAT_GRAMS,
    VITAMIN_A_MICROGRAMS,
    VITAMIN_C_MILLIGRAMS,
}
