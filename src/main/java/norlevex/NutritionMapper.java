/*
 * Builds two lookup tables that turn enum ordinals into case numbers for switch dispatch. One
 * covers the SDK's SHNutritionInsertionEventType and the other the Samsung nutrition MealType.
 * Both are filled once, in the static initializer, when the class is first used. Any constant not
 * listed keeps 0, and each catch lets the remaining entries still be filled if a constant is
 * missing at run time.
 */
package norlevex;

import com.samsung.android.sdk.health.data.request.DataType;

import io.prirotec.sdk.samsung.domain.enums.SHNutritionInsertionEventType;

/** Switch tables for SHNutritionInsertionEventType and the Samsung meal type. */
public abstract class NutritionMapper {
    /**
     * Slots hold 1 through 6 in listing order, BREAKFAST through EVENING_SNACK; this enum has no
     * UNDEFINED entry.
     */
    public static final int[] $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SHNutritionInsertionEventType =
            new int[SHNutritionInsertionEventType.values().length];
    /**
     * Slots hold 1 through 7, with UNDEFINED taking 1.
     */
    public static final int[] $SwitchMap$com$samsung$android$sdk$health$data$request$DataType$NutritionType$MealType =
            new int[DataType.NutritionType.MealType.values().length];

    static {
        int[] events = $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SHNutritionInsertionEventType;
        try {
            events[SHNutritionInsertionEventType.BREAKFAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[SHNutritionInsertionEventType.LUNCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            events[SHNutritionInsertionEventType.DINNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            events[SHNutritionInsertionEventType.MORNING_SNACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            events[SHNutritionInsertionEventType.AFTERNOON_SNACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            events[SHNutritionInsertionEventType.EVENING_SNACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}

        // Because UNDEFINED takes 1, every meal number here is one above its event counterpart:
        // BREAKFAST is 1 in the events table but 2 in this one, and EVENING_SNACK is 6 there but 7
        // here. Any switch pairing the two tables must account for that offset. The Enum casts
        // only expose ordinal(); the slot index is still that constant's position in its own enum.
        int[] meals = $SwitchMap$com$samsung$android$sdk$health$data$request$DataType$NutritionType$MealType;
        try {
            meals[((Enum) DataType.NutritionType.MealType.UNDEFINED).ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            meals[((Enum) DataType.NutritionType.MealType.BREAKFAST).ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            meals[((Enum) DataType.NutritionType.MealType.LUNCH).ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            meals[((Enum) DataType.NutritionType.MealType.DINNER).ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            meals[((Enum) DataType.NutritionType.MealType.MORNING_SNACK).ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            meals[((Enum) DataType.NutritionType.MealType.AFTERNOON_SNACK).ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            meals[((Enum) DataType.NutritionType.MealType.EVENING_SNACK).ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
