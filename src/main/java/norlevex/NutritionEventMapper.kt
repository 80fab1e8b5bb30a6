package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.NutritionEventExtraDataSvModel
import io.prirotec.sdk.samsung.data.server.model.event.NutritionEventSvModel

/**
 * Maps a nutrition event to its server model for the given user.
 * Metadata and nutrition values are copied field by field; extra nutrients are read from extraData.
 */
fun NutritionEvent.toNutritionEventModel(
    userID: String
): NutritionEventSvModel = NutritionEventSvModel(
    // User identification
    userID = userID,
    
    // Metadata
    dateTime = metadata.dateTime.formatDateTime(),
    sourceOfData = metadata.sourceOfData,
    wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
    
    // Direct nutrition field mapping
    foodIntakeNumber = nutrition.foodIntake,
    caloriesIntakeNumber = nutrition.caloriesIntakeKcal,
    proteinIntakeGNumber = nutrition.proteinIntakeG,
    sugarIntakeGNumber = nutrition.sugarIntakeG,
    fatIntakeGNumber = nutrition.fatIntakeG,
    transFatIntakeGNumber = nutrition.transFatIntakeG,
    carbohydratesIntakeGNumber = nutrition.carbohydratesIntakeG,
    fiberIntakeGNumber = nutrition.fiberIntakeG,
    alcoholIntakeGNumber = nutrition.alcoholIntakeG,
    sodiumIntakeMgNumber = nutrition.sodiumIntakeMg,
    cholesterolIntakeMgNumber = nutrition.cholesterolIntakeMg,
    
    // Extra nutrients from map extraData
    extraData = NutritionEventExtraDataSvModel(
        calciumMilligrams = extraData[NutrientType.CALCIUM_MILLIGRAMS],
        ironMilligrams = extraData[NutrientType.IRON_MILLIGRAMS],
        monounsaturatedFatGrams = extraData[NutrientType.MONOUNSATURATED_FAT_GRAMS],
        polyunsaturatedFatGrams = extraData[NutrientType.POLYUNSATURATED_FAT_GRAMS],
        potassiumMilligrams = extraData[NutrientType.POTASSIUM_MILLIGRAMS],
        saturatedFatGrams = extraData[NutrientType.SATURATED_FAT_GRAMS],
        vitaminAMicrograms = extraData[NutrientType.VITAMIN_A_MICROGRAMS],
        vitaminCMilligrams = extraData[NutrientType.VITAMIN_C_MILLIGRAMS]
    )
)
